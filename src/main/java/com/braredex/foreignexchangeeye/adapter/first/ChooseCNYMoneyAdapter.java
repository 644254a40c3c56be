/*
 * Lists currency choices from DangqianHuilvEntity results, one TextView per row holding the
 * entry's Chinese currency name. getView obtains a row view, which may be new, recycled or
 * replaced, and initTag points its Tag at tv_money_type. setData then fills in the text for that
 * position. A null list counts as zero rows.
 */
package com.braredex.foreignexchangeeye.adapter.first;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AsyncBitmapLoader;
import com.braredex.foreignexchangeeye.entity.collect.DangqianHuilvEntity;

import java.util.List;

public class ChooseCNYMoneyAdapter extends BaseAdapter {
    private Context context;
    private List<DangqianHuilvEntity.ContentBean.ResultBean> list;
    private LayoutInflater inflater;
    private AsyncBitmapLoader asyn;

    public ChooseCNYMoneyAdapter(Context context, List<DangqianHuilvEntity.ContentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        asyn = new AsyncBitmapLoader(context);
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
        return i;

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Tag tag;


        // There are three cases: with no recycled view, item_choose_money is inflated. A recycled
        // view that already carries a Tag is reused and its text view is looked up again. A
        // recycled view with any other tag is dropped, and activity_message_item is inflated in
        // its place.
        if (view == null) {
            view = inflater.inflate(R.layout.item_choose_money, null);
            tag = new Tag();
            initTag(tag, view);
            view.setTag(tag);
        } else if (view.getTag() instanceof Tag) {
            tag = (Tag) view.getTag();
            initTag(tag, view);
        } else {
            view = inflater.inflate(R.layout.activity_message_item, null);
            tag = new Tag();
            initTag(tag, view);
            view.setTag(tag);
        }
        setData(tag, i);
        return view;
    }

    private void setData(Tag tag, int i) {
        String money = list.get(i).getChineseCurrencyName();

        tag.tv_money_type.setText(money);
    }


    /**
     * Returns the view it was given; getView ignores the result and relies only on the Tag field
     * being set.
     */
    private View initTag(Tag tag, View view) {
        tag.tv_money_type = (TextView) view.findViewById(R.id.tv_money_type);


        return view;
    }

    private static class Tag {
        TextView tv_money_type;
    }
}
