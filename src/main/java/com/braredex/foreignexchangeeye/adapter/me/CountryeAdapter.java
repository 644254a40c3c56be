/*
 * Lists countries, each row showing the country name and a flag image. The flag is loaded through
 * GlideApp with a default flag as placeholder. Rows reuse their views through a ViewHold stored in
 * the row's tag, and each bind writes the name and starts the flag load for the current position.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ShouHuoEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.List;

public class CountryeAdapter extends BaseAdapter {
    private Context context;
    private List<ShouHuoEntity.ContentBean.ResultBean.ListBean> list;

    /**
     * The list is held by reference and must be non-null, since getCount calls size on it
     * directly.
     */
    public CountryeAdapter(Context context, List<ShouHuoEntity.ContentBean.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        CountryeAdapter.ViewHold viewHold = null;
        // Views are looked up only when a row is first inflated. Reused rows take the holder from
        // the tag.
        if (convertView == null) {
            viewHold = new CountryeAdapter.ViewHold();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.country_layout, null);
            viewHold.ll_back = (LinearLayout) convertView.findViewById(R.id.ll_back);
            viewHold.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            viewHold.tv_text_way = convertView.findViewById(R.id.tv_text_way);
            viewHold.guojia = (ImageView) convertView.findViewById(R.id.guojia);
            convertView.setTag(viewHold);
        } else {
            viewHold = (CountryeAdapter.ViewHold) convertView.getTag();
        }
        // The name and flag are set on every bind, so a recycled row always shows the current
        // country rather than the one it was created for.
        viewHold.tv_text_way.setText(list.get(position).getCountryName());

        // The placeholder shows until the flag loads. Starting a new load into the same ImageView
        // replaces the previous row's flag.
        GlideApp.with(context)
                .load(list.get(position).getAreaFlag())
                .placeholder(R.mipmap.guoqi_moren)
                .into(viewHold.guojia);

        return convertView;
    }
    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    static class ViewHold {
        LinearLayout ll_back;
        RelativeLayout rl_layout;
        TextView tv_text_way;
        ImageView guojia;
    }
}
