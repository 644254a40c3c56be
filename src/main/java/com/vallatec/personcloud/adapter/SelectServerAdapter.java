/*
 * Lists RegionInfoBean zones as selectable cards showing a flag image, the region name and a
 * monthly price, with one row highlighted by index. checked holds that index and isHigh picks
 * between two highlight styles; every other row gets the gray border. Taps are passed to a
 * MyItemOnClickListener by position. The caller sets the new selection through setChecked, which
 * redraws all rows.
 */
package com.vallatec.personcloud.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.widget.RoundImageView;
import com.vallatec.personcloud.data.RegionInfoBean;

import java.util.ArrayList;

public class SelectServerAdapter extends RecyclerView.Adapter<SelectServerAdapter.MyViewHolder> {
    private ArrayList<RegionInfoBean.DataBean.ZoneListBean> mList;
    private Context context;
    private int checked = -1; //注意，不在List中索引，所以初始值为-1
    private MyItemOnClickListener clickListener;
    /**
     * True selects the yellow highlight, false the blue one.
     */
    private boolean isHigh = false;

    public SelectServerAdapter(Context context, ArrayList<RegionInfoBean.DataBean.ZoneListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setmList(ArrayList<RegionInfoBean.DataBean.ZoneListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new style appears only on the next bind, for example
     * after setChecked or setmList.
     */
    public void setHigh(boolean isHigh) {
        this.isHigh = isHigh;
    }

    public void setClickListener(MyItemOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, clearing the old highlight and drawing the new one;
     * -1, or any index outside the list, highlights no row.
     */
    public void setChecked(int checked) {
        this.checked = checked;
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_server, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        RegionInfoBean.DataBean.ZoneListBean zoneListBean = mList.get(position);
        // The background is set before the null check, so every row gets either the highlight or
        // the gray border, even one with a null bean. Example: checked 2 with isHigh false gives
        // row 2 the blue border and all other rows gray.
        if(checked == position){
            if (isHigh) {
                holder.rl_body.setBackground(context.getDrawable(R.drawable.bg_yellow_boder_cloud));
            } else {
                holder.rl_body.setBackground(context.getDrawable(R.drawable.bg_blue_boder_cloud));
            }
        }else{
            holder.rl_body.setBackground(context.getDrawable(R.drawable.bg_gray_boder_cloud));
        }

        if (zoneListBean != null) {
            holder.tv_city.setText(zoneListBean.getRegionName());
            String pic = zoneListBean.getFlag();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.trader_default_logo)  //设置占位图
                    .error(R.mipmap.trader_default_logo)              //加载错误时显示的图片
                    .fitCenter();
            Glide.with(context).load(pic).apply(requestOptions).into(holder.iv_banner);

            // The listener is read at click time, so it can be set after binding; the position
            // passed is the one captured in this bind.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener != null){
                        clickListener.setOnClickListener(position);
                    }
                }
            });

            // The amount is joined with the 元/月 suffix, giving for example 30元/月 for 30.
            holder.tv_account.setText(zoneListBean.getAmount() +"元/月");
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds the row views once; iv_banner gets setRound(Dip.dip3) right after lookup.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl_root;
        ImageView iv_checked;
        RoundImageView iv_banner;
        TextView tv_city;
        TextView tv_account;
        RelativeLayout rl_body;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_root = (LinearLayout)itemView.findViewById(R.id.rl_root);
            iv_checked = (ImageView)itemView.findViewById(R.id.iv_checked);
            iv_banner = (RoundImageView)itemView.findViewById(R.id.iv_banner);
            iv_banner.setRound(Dip.dip3);

            tv_city = (TextView)itemView.findViewById(R.id.tv_city);
            tv_account = (TextView)itemView.findViewById(R.id.tv_account);
            rl_body = (RelativeLayout) itemView.findViewById(R.id.rl_body);
        }
    }

    /**
     * Called with the bound position of the tapped zone.
     */
    public interface MyItemOnClickListener{
         void setOnClickListener(int position);
    }
}
