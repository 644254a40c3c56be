/*
 * Shows a list of PhotoEntity items in an AdapterView, each row an image loaded through Glide with
 * its description below. getView inflates photoorhonor_layout only when no recycled view is passed
 * in, and keeps the looked-up views in a ViewHold stored as the view's tag.
 */
package com.braredex.foreignexchangeeye.adapter.trader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.collect.PhotoEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.List;

public class PhotoOrHonorAdapter extends BaseAdapter {


    private Context context;
    private List<PhotoEntity> list_data;

    public PhotoOrHonorAdapter(Context context, List<PhotoEntity> list_data) {
        this.context = context;
        this.list_data = list_data;
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold = null;
        if (convertView == null) {
            hold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.photoorhonor_layout, null);
            hold.iv_img = convertView.findViewById(R.id.iv_img);
            hold.tv_text = convertView.findViewById(R.id.tv_text);
            convertView.setTag(hold);
        }
        // The holder is read back from the tag in both cases, so a freshly inflated row and a
        // recycled one take the same binding path.
        hold = (ViewHold) convertView.getTag();
        // jiaoyishang_moren is shown while the image loads. No separate error drawable is set on
        // this request.
        GlideApp.with(context).load(list_data.get(position).getImage()).placeholder(R.mipmap.jiaoyishang_moren).into(hold.iv_img);
        hold.tv_text.setText(list_data.get(position).getDescription());

        return convertView;
    }

    static class ViewHold {
        ImageView iv_img;
        TextView tv_text;
    }
}
