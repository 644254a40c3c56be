/*
 * Renders a list of shipment tracking records as a vertical timeline. getView reuses each row's
 * views through a ViewHold kept in the row's tag. It then sets the row's two connector halves from
 * the row's position. It decides whether to show the status icon and title by comparing the
 * record's status with the previous record's. Finally it picks the title text and icon from the
 * status code, using a highlighted icon variant on the first row. The record time is formatted in
 * its own step, so a bad time value leaves the rest of the row intact.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopKuaidiResult;
import com.libs.view.optional.controller.StockInitController;

import java.util.List;

public class BookOrderKuaidiAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference, not copied. getCount treats null as an empty list, but getItem and
     * getView index it directly.
     */
    private List<MyBookShopKuaidiResult.ContentBean.ResultBean> list;
    private LayoutInflater inflater;
    private String tabName = "";


    public BookOrderKuaidiAdapter(Context context, List<MyBookShopKuaidiResult.ContentBean.ResultBean> list, String tabName) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.tabName = tabName;

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the AdapterView never calls getView in that case.
        return list != null ? list.size() : 0;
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
    public int getItemViewType(int position) {
        // Every row uses the same layout, so any recycled convertView is known to carry a ViewHold
        // tag.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHold holder;
        // The views are looked up only when a row is first inflated. Reused rows get the cached
        // holder back from the tag instead.
        if(convertView == null){
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.base_my_book_order_kuaidi_list_item,null);

            holder.item_content = convertView.findViewById(R.id.item_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_kuaidi_title = convertView.findViewById(R.id.tv_kuaidi_title);
            holder.tv_kuaidi_content = convertView.findViewById(R.id.tv_kuaidi_content);
            holder.tv_line = convertView.findViewById(R.id.tv_line);
            holder.iv_kuaidi = convertView.findViewById(R.id.iv_kuaidi);
            holder.half_line_1 = convertView.findViewById(R.id.half_line_1);
            holder.half_line_2 = convertView.findViewById(R.id.half_line_2);

            convertView.setTag(holder);
        }else {
            holder = (ViewHold)convertView.getTag();
        }

        MyBookShopKuaidiResult.ContentBean.ResultBean data_current;
        try {
            // Each branch sets visibility explicitly because a recycled row keeps whatever its
            // last position set. half_line_1 is hidden only on row 0.
            if(position==0){
                holder.half_line_1.setVisibility(View.INVISIBLE);
            }else {
                holder.half_line_1.setVisibility(View.VISIBLE);
            }

            // half_line_2 is hidden only on the last row, and only when there are at least two
            // rows. With one row, row 0 shows half_line_2 but hides half_line_1.
            if(getCount()>1) {
                if (position == getCount() - 1) {
                    holder.half_line_2.setVisibility(View.INVISIBLE);
                } else {
                    holder.half_line_2.setVisibility(View.VISIBLE);
                }
            }else {
                holder.half_line_2.setVisibility(View.VISIBLE);
            }

            data_current = list.get(position);
            MyBookShopKuaidiResult.ContentBean.ResultBean data_pre = null;
            MyBookShopKuaidiResult.ContentBean.ResultBean data_next = null;
            // The bounds check makes data_pre null on row 0. data_pre is the only neighbour the
            // icon/title rule reads.
            if((position-1)<getCount() && (position-1)>=0){
                data_pre = list.get(position-1);
            }
            if((position+1)<getCount() && (position+1)>=0){
                data_next = list.get(position+1);
            }


            // The icon and title are hidden when the status is not lower than the previous
            // record's, except on the last row, which always shows them. Example: statuses
            // [6,4,4,3]. Row 0 has no previous record, so they are shown. Row 1 has 4 < 6, so
            // shown. Row 2 has 4 >= 4, so hidden. Row 3 is the last row, so shown.
            if(getCount()>1 && position != (getCount()-1)) {
                if(data_pre != null && data_current.getStatus() >= data_pre.getStatus()){
                    holder.iv_kuaidi.setVisibility(View.GONE);
                    holder.tv_kuaidi_title.setVisibility(View.GONE);
                }else {
                    holder.iv_kuaidi.setVisibility(View.VISIBLE);
                    holder.tv_kuaidi_title.setVisibility(View.VISIBLE);
                }
            }else {
                holder.iv_kuaidi.setVisibility(View.VISIBLE);
                holder.tv_kuaidi_title.setVisibility(View.VISIBLE);
            }

            // Statuses 1 to 6 each set a title and an icon, using the "_h" icon variant only on
            // row 0. Status 7 uses one icon at every position. Any other value shows "--" as title
            // and content with the default icon.
            switch (data_current.getStatus()){
                case 1:
                    // holder.setText finds tv_kuaidi_title under item_content on each call, so
                    // that view must sit inside item_content in the layout.
                    holder.setText(R.id.tv_kuaidi_title,"待揽收");
                    if(position == 0){
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_dailanshou_h);
                    }else {
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_dailanshou);
                    }

                    holder.tv_kuaidi_content.setText(data_current.getMessage());
                    break;
                case 2:
                    holder.setText(R.id.tv_kuaidi_title,"已揽件");
                    if(position == 0){
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_yilanshou_h);
                    }else {
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_yilanshou);
                    }

                    holder.tv_kuaidi_content.setText(data_current.getMessage());
                    break;
                case 3:
                    holder.setText(R.id.tv_kuaidi_title,"运输中");
                    if(position == 0){
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_yunshuzhong_h);
                    }else {
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_yunshuzhong);
                    }

                    holder.tv_kuaidi_content.setText(data_current.getMessage());
                    break;
                case 4:
                    holder.setText(R.id.tv_kuaidi_title,"派送中");
                    if(position == 0){
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_paisongzhong_h);
                    }else {
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_paisongzhong);
                    }

                    holder.tv_kuaidi_content.setText(data_current.getMessage());
                    break;
                case 5:
                    holder.setText(R.id.tv_kuaidi_title,"代取件");
                    if(position == 0){
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_daiqujian_h);
                    }else {
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_daiqujian);
                    }

                    holder.tv_kuaidi_content.setText(data_current.getMessage());
                    break;
                case 6:
                    holder.setText(R.id.tv_kuaidi_title,"已签收");
                    if(position == 0){
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_qianshou_h);
                    }else {
                        holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_qianshou);
                    }

                    holder.tv_kuaidi_content.setText(data_current.getMessage());
                    break;
                case 7:
                    holder.setText(R.id.tv_kuaidi_title,"问题件");
                    holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_wentijian);
                    holder.tv_kuaidi_content.setText(data_current.getMessage());

                    break;
                default:
                    holder.setText(R.id.tv_kuaidi_title,"--");
                    holder.iv_kuaidi.setImageResource(R.mipmap.kuaidi_dailanshou);
                    holder.tv_kuaidi_content.setText("--");
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
            // The row is returned as far as it got. tv_time is not touched on this path, so a
            // recycled row keeps its previous time text.
            return convertView;
        }

        // The time has its own try so that a bad value only affects tv_time. On failure tv_time is
        // cleared.
        try{
            // data_current is always assigned here, because every path that fails before
            // assignment has already returned from the catch above.
            holder.tv_time.setText(StockInitController.getDateFormat3(data_current.getTime(),StockInitController.sdf22));
        }catch (Exception e){
            holder.tv_time.setText("");
        }

        return convertView;
    }

    /**
     * setText and getView search item_content by id on every call, rather than using the cached
     * fields.
     */
    public class ViewHold{
        View item_content;
        TextView tv_kuaidi_title;
        TextView tv_kuaidi_content;
        TextView tv_time;
        View tv_line;
        ImageView iv_kuaidi;
        View half_line_1;
        View half_line_2;

        public ViewHold setText(int id,String text){
            ((TextView)item_content.findViewById(id)).setText(text);
            return this;
        }
        public View getView(int id){
            return item_content.findViewById(id);
        }
    }

}
