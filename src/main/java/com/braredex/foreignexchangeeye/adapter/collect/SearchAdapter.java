/*
 * Lists search history texts, each row with a delete control. Tapping it opens a NoticeDialog, and
 * only its confirm button deletes: the text goes to BasicUtils.DeleteSousu, the entry is removed
 * from the shared list, the adapter refreshes, a ZiLiaoEvent with code 6424 is posted on EventBus,
 * then the dialog closes and a toast appears. An exception at any step skips all later steps.
 */
package com.braredex.foreignexchangeeye.adapter.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.SearchData;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as passed in, so a removal made here also changes the caller's list.
     */
    private List<SearchData> list;

    public SearchAdapter(Context context, List<SearchData> list) {
        this.context= context;
        this.list= list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int currentPosition, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if(convertView == null){
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_lishi_layout,null);
            viewHold.tv_text_tv = convertView.findViewById(R.id.tv_text_tv);
            viewHold.iv_shanchu = convertView.findViewById(R.id.iv_shanchu);
            convertView.setTag(viewHold);
        }else{
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_text_tv.setText(list.get(currentPosition).getHistory_text());
        // A new listener replaces the old one on each bind, so a recycled row deletes the entry it
        // shows now and not the one it showed before.
        viewHold.iv_shanchu.setOnClickListener(new View.OnClickListener() {
            /**
             * 删除数据
             */
            @Override
            public void onClick(View v) {
                /** 删除确认弹窗 **/
                NoticeDialog noticeDialog = new NoticeDialog(context, R.style.song_option_dialog,
                       context.getString(R.string._002010), context.getResources().getString(R.string._001019), 1,
                        context.getResources().getString(R.string._018043), "",
                        "#ff4433");
                noticeDialog.show();
                /** 确认删除点击事件 **/
                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       try {
                           // The text is read before list.remove, since after the removal the same
                           // index points at the next entry or lies past the end.
                           BasicUtils.DeleteSousu(list.get(currentPosition).getHistory_text());
                           list.remove(currentPosition);
                           SearchAdapter.this.notifyDataSetChanged();
                           // Subscribers receive code 6424 with an empty string once the row is
                           // gone.
                           EventBus.getDefault().post(new ZiLiaoEvent((short) 6424, ""));
                           noticeDialog.dismiss();
                           DUtils.toastShow("删除成功");
                       }catch (Exception e){
                            // The exception text is built and thrown away, so a failure shows no
                            // toast and leaves the dialog open.
                            e.toString();
                       }
                    }

                });
            }
        });
        return convertView;
    }

    static class ViewHold{
        TextView tv_text_tv;
        LinearLayout iv_shanchu;
   }
}
