/*
 * Renders each rebate entry of a DailishangXiangqing result as a table row with a name line, three
 * value columns and a striped background. getView inflates fanyong_layout only when no recycled
 * view is offered and caches its five child views in the ViewHold tag. On every call it rebinds
 * each field from the list entry at that position, so reused rows carry nothing over. A null list
 * yields no rows.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.DailishangXiangqing;

import java.util.List;

public class FanyongAdapter extends BaseAdapter {
    private Context context;
    private List<DailishangXiangqing.ContentBean.ResultBean.RebatesBean> list;

    public FanyongAdapter(Context context, List<DailishangXiangqing.ContentBean.ResultBean.RebatesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (this.list == null) {
            return 0;
        }
        return list.size();

    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;

        if (view == null) {
            viewHold = new ViewHold();

            view = LayoutInflater.from(context).inflate(R.layout.fanyong_layout, null);
            viewHold.tv_dailishang = (TextView) view.findViewById(R.id.tv_dailishang);
            viewHold.tv_waihui_fanyong = (TextView) view.findViewById(R.id.tv_waihui_fanyong);
            viewHold.tv_huangjinfanyong = (TextView) view.findViewById(R.id.tv_huangjinfanyong);
            viewHold.tv_fanyong_zhouqi = (TextView) view.findViewById(R.id.tv_fanyong_zhouqi);
            viewHold.ll_back = (LinearLayout) view.findViewById(R.id.ll_back);

            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        // When a Chinese name is present, it is appended straight after the English name with no
        // separator; otherwise only the English name is shown.
        if (!TextUtils.isEmpty(list.get(i).getChineseName())) {
            viewHold.tv_dailishang.setText(list.get(i).getEnglishName() + list.get(i).getChineseName());
        } else {
            viewHold.tv_dailishang.setText(list.get(i).getEnglishName());
        }

        // Each of the three value columns shows "--" when the entry's text is null or empty.
        // Because every branch writes some text, a reused row never keeps the value from its
        // previous position.
        if (!TextUtils.isEmpty(list.get(i).getExchangeAmount()) && list.get(i).getExchangeAmount() != null) {
            viewHold.tv_waihui_fanyong.setText(list.get(i).getExchangeAmount());
        } else {
            viewHold.tv_waihui_fanyong.setText("--");
        }

        if (!TextUtils.isEmpty(list.get(i).getGoldAmount()) && list.get(i).getGoldAmount() != null) {
            viewHold.tv_huangjinfanyong.setText(list.get(i).getGoldAmount());
        } else {
            viewHold.tv_huangjinfanyong.setText("--");
        }
        if (!TextUtils.isEmpty(list.get(i).getPeriod()) && list.get(i).getPeriod() != null) {
            viewHold.tv_fanyong_zhouqi.setText(list.get(i).getPeriod());
        } else {
            viewHold.tv_fanyong_zhouqi.setText("--");
        }

        // Backgrounds alternate by position: rows 0, 2 and 4 get #f5f5f5, and rows 1 and 3 get
        // white. Both branches set a colour, so recycled views are repainted for their new
        // position.
        if (i % 2 == 0) {
            viewHold.ll_back.setBackgroundColor(Color.parseColor("#f5f5f5"));
        } else {
            viewHold.ll_back.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return view;
    }


    static class ViewHold {
        TextView tv_dailishang, tv_waihui_fanyong, tv_huangjinfanyong, tv_fanyong_zhouqi;
        LinearLayout ll_back;
    }
}
