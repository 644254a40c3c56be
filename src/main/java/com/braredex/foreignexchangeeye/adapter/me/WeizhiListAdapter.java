/*
 * Feeds a list of locations. Each row shows a city, an address and a tick mark on the chosen row.
 * The falg flag, fixed at construction, selects one of two row layouts and which tick image is
 * used, and it turns off the special colour of the first row. setSeclection stores the chosen
 * index, and getView compares against it on the next redraw.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.WeizhiListEntity;

import java.util.List;

public class WeizhiListAdapter extends BaseAdapter {

    private List<WeizhiListEntity.DataBean.ResultBean> list;
    private Context context;
    private int clickTemp = -1;
    /**
     * When true, rows use fanwei_list and iv_click_fanwei. When false, rows use weizhi_list and
     * iv_click. Because falg cannot change after construction, rows from the two layouts are never
     * mixed in one adapter.
     */
    private boolean falg = false;
    //定义变量以区分不同的效果

    public WeizhiListAdapter(Context context, List<WeizhiListEntity.DataBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    public WeizhiListAdapter(Context context, List<WeizhiListEntity.DataBean.ResultBean> list, boolean falg) {
        this.context = context;
        this.list = list;
        this.falg = falg;
    }

    public void setSeclection(int position) {
        this.clickTemp = position;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        View rowView = null;
        if (convertView == null) {
            hold = new ViewHold();
            if (falg) {
                rowView = LayoutInflater.from(context).inflate(R.layout.fanwei_list, null);
            } else {
                rowView = LayoutInflater.from(context).inflate(R.layout.weizhi_list, null);
            }

            hold.tv_biaoshi = (TextView) rowView.findViewById(R.id.tv_biaoshi);
            hold.tv_miaosu = (TextView) rowView.findViewById(R.id.tv_miaosu);
            hold.iv_click = (ImageView) rowView.findViewById(R.id.iv_click);
            // Both tick ids are looked up for either layout; only the one matching falg is used
            // below.
            hold.iv_click_fanwei = (ImageView) rowView.findViewById(R.id.iv_click_fanwei);
            rowView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
            rowView = convertView;
        }

        // An empty city or address hides its text view instead of leaving blank space. The view is
        // made visible again when a recycled row gets a non-empty value.
        if (!TextUtils.isEmpty(list.get(position).getCity())) {
            hold.tv_biaoshi.setVisibility(View.VISIBLE);
            hold.tv_biaoshi.setText(list.get(position).getCity());
        } else {
            hold.tv_biaoshi.setVisibility(View.GONE);
        }

        // In the weizhi layout the first row gets #576B94 and every other row gets #333333. The
        // colour is set on each bind so recycled rows do not keep it.
        if (position == 0 && !falg) {
            hold.tv_biaoshi.setTextColor(Color.parseColor("#576B94"));
        } else {
            hold.tv_biaoshi.setTextColor(Color.parseColor("#333333"));
        }
        if (!TextUtils.isEmpty(list.get(position).getAddress())) {
            hold.tv_miaosu.setVisibility(View.VISIBLE);
            hold.tv_miaosu.setText(list.get(position).getAddress());
        } else {
            hold.tv_miaosu.setVisibility(View.GONE);
        }
        //默认布局
        if (falg) {
            if (clickTemp == position) {
                hold.iv_click_fanwei.setVisibility(View.VISIBLE);
            } else {
                hold.iv_click_fanwei.setVisibility(View.GONE);
            }

        } else {
            if (clickTemp == position) {
                hold.iv_click.setVisibility(View.VISIBLE);
            } else {
                hold.iv_click.setVisibility(View.GONE);
            }
        }
        return rowView;
    }

    static class ViewHold {
        TextView tv_biaoshi, tv_miaosu;
        ImageView iv_click, iv_click_fanwei;
    }
}
