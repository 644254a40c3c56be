/*
 * Renders a user's book shop orders as rows showing product name, image, price, creation time and
 * a status line. One click listener, passed in by the caller, is attached to the action buttons,
 * the name, the image and the row container when a row is first inflated. Every bind then tags
 * those views with the current position, so a click can be mapped back to its order. The numeric
 * status chooses the status text and which of four menu groups is visible. Unpaid orders show
 * either a countdown or an expired state, depending on their expiry time.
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
import com.braredex.foreignexchangeeye.entity.newmy.MyBookShopListResult;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.libs.view.optional.anaother.DrawHelper;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.widget.RoundImageView;

import java.util.Date;
import java.util.List;

public class BookShopAllAdapter extends BaseAdapter {

    /**
     * 1000*60*60*12 = 43,200,000 ms. This is computed in int arithmetic, which fits below the int
     * limit, then widened to long.
     */
    public static final long HOUR_12 = 1000 * 60 * 60 * 12;
    private Context mContext;
    private List<MyBookShopListResult.ContentBean.ResultBean.ItemsBean> list;
    private LayoutInflater inflater;

    private String tabName = "";
    private String tabStatus = "";
    /**
     * Shared by every row. The only per-row information on a clicked view is the position stored
     * in its tag.
     */
    private final View.OnClickListener mListItemOnClickListener;


    public BookShopAllAdapter(Context context, List<MyBookShopListResult.ContentBean.ResultBean.ItemsBean> list, String tabName, String status, View.OnClickListener listItemOnClickListener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.tabName = tabName;
        this.tabStatus = status;
        this.mListItemOnClickListener = listItemOnClickListener;

    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHold holder;
        if(convertView == null){
            holder = new ViewHold();
            convertView = inflater.inflate(R.layout.base_my_book_shop_list_item,null);

            holder.linearLayout = convertView.findViewById(R.id.linearLayout);
            holder.tv_book_status = convertView.findViewById(R.id.tv_book_status);
            holder.tv_book_time = convertView.findViewById(R.id.tv_book_time);
            holder.tv_book_name = convertView.findViewById(R.id.tv_book_name);
            holder.iv_book_logo = convertView.findViewById(R.id.iv_book_logo);
            holder.tv_wait_pay = convertView.findViewById(R.id.tv_wait_pay);

            holder.tv_fahuo_detail = convertView.findViewById(R.id.tv_fahuo_detail);
            holder.tv_shouhuo_wuliu = convertView.findViewById(R.id.tv_shouhuo_wuliu);
            holder.tv_shouhuo_detail = convertView.findViewById(R.id.tv_shouhuo_detail);
            holder.tv_order_finish_wuliu = convertView.findViewById(R.id.tv_order_finish_wuliu);
            holder.tv_order_finish_detail = convertView.findViewById(R.id.tv_order_finish_detail);

            holder.menu_wait_pay = convertView.findViewById(R.id.menu_wait_pay);
            holder.menu_wait_fahuo = convertView.findViewById(R.id.menu_wait_fahuo);
            holder.menu_wait_shouhuo = convertView.findViewById(R.id.menu_wait_shouhuo);
            holder.menu_order_finish = convertView.findViewById(R.id.menu_order_finish);

            holder.tv_real_pay_money = convertView.findViewById(R.id.tv_real_pay_money);

            holder.iv_book_logo_parent = convertView.findViewById(R.id.iv_book_logo_parent);

            // The listener is attached once per inflated row because it is the same for all rows.
            // What changes per bind is the position tag set further down.
            holder.tv_wait_pay.setOnClickListener(this.mListItemOnClickListener);
            holder.tv_fahuo_detail.setOnClickListener(this.mListItemOnClickListener);
            holder.tv_shouhuo_wuliu.setOnClickListener(this.mListItemOnClickListener);
            holder.tv_shouhuo_detail.setOnClickListener(this.mListItemOnClickListener);
            holder.tv_order_finish_wuliu.setOnClickListener(this.mListItemOnClickListener);
            holder.tv_order_finish_detail.setOnClickListener(this.mListItemOnClickListener);

            holder.iv_book_logo_parent.setOnClickListener(this.mListItemOnClickListener);
            holder.tv_book_name.setOnClickListener(this.mListItemOnClickListener);
            holder.linearLayout.setOnClickListener(this.mListItemOnClickListener);

            // tv_order_finish_wuliu is set GONE here and no code in this adapter makes it visible
            // again.
            holder.tv_order_finish_wuliu.setVisibility(View.GONE);
            holder.iv_book_logo.setRound(Dip.dip4);

            convertView.setTag(holder);
        }else {
            holder = (ViewHold)convertView.getTag();
        }

        try {
            // This resets the view, because a recycled row that last showed status 4 without
            // logistics may still have it INVISIBLE.
            holder.tv_shouhuo_wuliu.setVisibility(View.VISIBLE);
            // Tags must be refreshed on every bind. Otherwise a recycled row would report the
            // position it was first created for.
            holder.linearLayout.setTag(position);
            holder.tv_wait_pay.setTag(position);
            holder.tv_fahuo_detail.setTag(position);
            holder.tv_shouhuo_wuliu.setTag(position);
            holder.tv_shouhuo_detail.setTag(position);
            holder.tv_order_finish_wuliu.setTag(position);
            holder.tv_order_finish_detail.setTag(position);
            holder.iv_book_logo_parent.setTag(position);
            holder.tv_book_name.setTag(position);

            MyBookShopListResult.ContentBean.ResultBean.ItemsBean bean = list.get(position);
            // Only the first product's name is shown. An order with no products shows "--".
            if(bean.getProducts().size()>0){
                holder.tv_book_name.setText(bean.getProducts().get(0).getName());
            }else {
                holder.tv_book_name.setText("--");
            }


            // All four menu groups are hidden first, so only the group chosen for this status
            // remains from a recycled row.
            holder.menu_wait_pay.setVisibility(View.GONE);
            holder.menu_wait_fahuo.setVisibility(View.GONE);
            holder.menu_wait_shouhuo.setVisibility(View.GONE);
            holder.menu_order_finish.setVisibility(View.GONE);
            // The status is compared as text through string concatenation. Status 0, and any value
            // not listed, leaves all menus hidden and tv_book_status empty.
            holder.tv_book_status.setText("");
            if("0".equals(bean.getStatus()+"")){

            }
            else if("1".equals(bean.getStatus()+"") || "2".equals(bean.getStatus()+"")){
                holder.tv_book_status.setText("待支付");
                holder.menu_wait_pay.setVisibility(View.VISIBLE);

                // left_long is expiry minus now, in ms. A countdown shows only when 0 < left_long
                // < HOUR_12. Example: expiry 3 h ahead gives 10,800,000, which is below the limit,
                // so the countdown shows. An expiry 13 h ahead, or already past, instead shows the
                // expired text. The countdown is computed only at bind time.
                Date validDate = StockInitController.getDate(bean.getExpired_at());
                Date data_now = new Date();
                long left_long = validDate.getTime() - data_now.getTime();
                if(left_long>0 && left_long<HOUR_12){
                    holder.tv_book_status.setText("待支付"+"  (剩余支付时间:  "+ DrawHelper.formatTime(left_long)+")");
                }else {
                    holder.tv_book_status.setText("已失效");
                    // INVISIBLE keeps the pay menu's space in the layout while the finished-order
                    // menu is shown in its place.
                    holder.menu_wait_pay.setVisibility(View.INVISIBLE);
                    holder.menu_order_finish.setVisibility(View.VISIBLE);
                }

            }
            else if("3".equals(bean.getStatus()+"")){
                holder.tv_book_status.setText("待发货");
                holder.menu_wait_fahuo.setVisibility(View.VISIBLE);
            }
            else if("4".equals(bean.getStatus()+"")){
                holder.tv_book_status.setText("待收货");
                holder.menu_wait_shouhuo.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the detail button's position unchanged when
                // there is no logistics link.
                if(bean.isHas_logistics()){
                    holder.tv_shouhuo_wuliu.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_shouhuo_wuliu.setVisibility(View.INVISIBLE);
                }

            }
            else if("5".equals(bean.getStatus()+"")){
                holder.tv_book_status.setText("已完成");
                holder.menu_order_finish.setVisibility(View.VISIBLE);
            }
            else if("6".equals(bean.getStatus()+"")){
                holder.tv_book_status.setText("已失效");
                holder.menu_order_finish.setVisibility(View.VISIBLE);
            }
            else if("7".equals(bean.getStatus()+"")){
                // Status 7 reuses the awaiting-shipment menu group instead of having its own.
                holder.tv_book_status.setText("退款中");
                holder.menu_wait_fahuo.setVisibility(View.VISIBLE);
            }




          // The currency symbol and a space precede the price, which is passed to
          // DrawHelper.formatNumber with 2.
          holder.tv_real_pay_money.setText(bean.getCy_symbol() + " " + DrawHelper.formatNumber(bean.getPrice(),2));
          holder.tv_book_time.setText(StockInitController.getDateFormat3(bean.getCreated_at(), StockInitController.sdf22));

          // For an order with no products, clear cancels any pending load for this recycled view
          // before the placeholder is set. This keeps a late image from an earlier order from
          // landing on this row.
          if(bean.getProducts().size()>0){
              GlideApp.with(mContext)
                      .load(bean.getProducts().get(0).getImage())
                      .placeholder(R.mipmap.my_book_shop_round)
                      .error(R.mipmap.my_book_shop_round)
                      .into(holder.iv_book_logo);
          }else {
              GlideApp.with(mContext).clear(holder.iv_book_logo);
              holder.iv_book_logo.setImageResource(R.mipmap.my_book_shop_round);
          }

          holder.iv_book_logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);


        }catch (Exception e){
            // Any failure, such as a null product list or expiry date, leaves the row partly bound
            // and still returns it.
            e.printStackTrace();
        }

        return convertView;
    }
    /**
     * Static holder that caches the row's views so findViewById runs only at inflation.
     */
    static class ViewHold {

        public int type = 0;
        public View linearLayout;
        public TextView tv_book_status;
        public TextView tv_book_time;
        public TextView tv_book_name;
        public TextView tv_wait_pay;
        public TextView tv_fahuo_detail;
        public TextView tv_shouhuo_wuliu;
        public TextView tv_shouhuo_detail;
        public TextView tv_order_finish_wuliu;
        public TextView tv_order_finish_detail;

        public TextView tv_real_pay_money;

        public View iv_book_logo_parent;
        public RoundImageView iv_book_logo;

        public View menu_wait_pay;
        public View menu_wait_fahuo;
        public View menu_wait_shouhuo;
        public View menu_order_finish;

    }

}
