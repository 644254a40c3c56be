/*
 * Shows a list of UserItem entries, one row per item with an image loaded through GlideApp, a
 * title and a content text; child views are cached in a ViewHold kept as the row's tag.
 */
package com.braredex.foreignexchangeeye.adapter.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.UserItem;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.List;

public class RenZhengAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held as passed in, so changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<UserItem> list;

    public RenZhengAdapter(Context context, List<UserItem> list) {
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
        // The id is the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if(convertView == null){
            viewHold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.renzheng_adapter,null);
            viewHold.tv_dealer_content = convertView.findViewById(R.id.tv_dealer_content);
            viewHold.tv_text = convertView.findViewById(R.id.tv_text);
            viewHold.iv_ico = convertView.findViewById(R.id.iv_ico);
            convertView.setTag(viewHold);
        }else{
            viewHold = (ViewHold) convertView.getTag();
        }
        // The image is loaded again on every bind, so a recycled row shows the placeholder until
        // the new item's image arrives instead of the old one.
        GlideApp.with(context).load(list.get(position).getImage()).placeholder(R.mipmap.jiaoyishang_moren).into(viewHold.iv_ico);
        viewHold.tv_text.setText(list.get(position).getTitle());
        viewHold.tv_dealer_content.setText(list.get(position).getContent());
        return convertView;
    }

    static class ViewHold{
        TextView tv_dealer_content;
        TextView tv_text;
        ImageView iv_ico;
    }
}
