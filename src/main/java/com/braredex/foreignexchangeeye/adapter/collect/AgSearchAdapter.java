/*
 * Backs a list of search-history entries, showing each entry's history text in a row with a delete
 * area. Tapping that area opens a NoticeDialog. Confirming it deletes the entry through
 * BasicUtils.AgDeleteSousu, removes it from the list, refreshes the rows, posts a ZiLiaoEvent on
 * the default EventBus and shows a toast. The constructor keeps the caller's list reference rather
 * than a copy, so removals made here also change the caller's list.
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
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AgentsSearch;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgSearchAdapter extends BaseAdapter {
    private Context context;
    /**
     * getCount and getView read this list on every call, so any change to it must be followed by
     * notifyDataSetChanged, as the delete handler does.
     */
    private List<AgentsSearch> list;

    public AgSearchAdapter(Context context, List<AgentsSearch> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the row position, so ids shift after an entry above is removed.
        return i;
    }

    /**
     * 很据position得到对应的view
     */
    @Override
    public View getView(final int currentPosition, View convertView, ViewGroup arg2) {
        ViewHold holder = null;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_lishi_layout, null);
            holder.tv_text_tv = (TextView) convertView.findViewById(R.id.tv_text_tv);
            holder.iv_shanchu = (LinearLayout) convertView.findViewById(R.id.iv_shanchu);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
//    getTag()向view获取数据
            holder = (ViewHold) convertView.getTag();
        }
//        将text显示到tv上
        holder.tv_text_tv.setText(list.get(currentPosition).getHistory_text());
        // The listener is replaced on every bind, so a recycled row's delete area acts on the
        // position it is currently showing.
        holder.iv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NoticeDialog noticeDialog = new NoticeDialog(context, R.style.song_option_dialog, context.getString(R.string._002010), context.getResources().getString(R.string._001019), 1, context.getResources().getString(R.string._018043), "", "#ff4433");
                noticeDialog.show();
                // The confirm listener is attached to the dialog's public tv_confirm field after
                // show() and replaces whatever that button had.
                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion runs first, then list removal, refresh and event, in that
                        // order; an exception at any step skips the remaining ones, so the dialog
                        // stays open and no toast appears.
                        try {
                            BasicUtils.AgDeleteSousu(list.get(currentPosition).getHistory_text());
                            list.remove(currentPosition);
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 6424, ""));
                            noticeDialog.dismiss();
                            DUtils.toastShow("删除成功");

                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                });
            }
        });

        return convertView;
    }


    static class ViewHold {
        TextView tv_text_tv;

        LinearLayout iv_shanchu;

    }
}
