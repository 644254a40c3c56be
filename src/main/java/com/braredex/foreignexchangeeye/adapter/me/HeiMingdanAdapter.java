/*
 * Shows a RecyclerView of contact rows grouped by letter, with a letter header on the first row of
 * each group. Each row also shows an avatar and name, plus an identity badge, VIP icon, mark image
 * and content text that appear only when their data is present. Every optional view has its
 * visibility set on every bind because rows are reused. Group headers come from two helpers:
 * getSectionForPosition takes a row's first character, and getPositionForSection scans from the
 * top for the first row whose uppercased first letter matches it. Clicks go to a
 * SortAdapter.OnItemClickListener set through setOnItemClickListener.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortAdapter;
import com.hyphenate.chatuidemo.model.BlackListBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HeiMingdanAdapter extends RecyclerView.Adapter<HeiMingdanAdapter.ViewHolder> {

    private List<BlackListBean.DataBean.ResultBean> mData;
    private Context mContext;
    private int type;
    /**
     * Typed with SortAdapter's listener interface rather than the interface declared at the bottom
     * of this class.
     */
    private SortAdapter.OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;

    public HeiMingdanAdapter(Context mContext, List<BlackListBean.DataBean.ResultBean> mData) {
        mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;
    }

    public HeiMingdanAdapter(Context mContext, List<BlackListBean.DataBean.ResultBean> mData,int type){
        mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;
        this.type=type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The views are looked up once here and kept in the holder, so binding needs no
        // findViewById calls.
        View view = mInflater.inflate(R.layout.tongxunlu_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.avatar = (ImageView) view.findViewById(R.id.iv_imag);
        viewHolder.tv_add_name = (TextView) view.findViewById(R.id.tv_add_name);
        viewHolder.headerView = (TextView) view.findViewById(R.id.header);
      viewHolder.iv_isvip=view.findViewById(R.id.iv_isvip);//会员标识
        viewHolder.tv_shenfen=view.findViewById(R.id.tv_shenfen);
        viewHolder.tv_gongsi=view.findViewById(R.id.tv_gongsi);
        viewHolder.iv_biaoshi=view.findViewById(R.id.iv_biaoshi);
        viewHolder.header=view.findViewById(R.id.header);
        viewHolder.view_1=view.findViewById(R.id.view_1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A row shows the header only when it is the first row whose uppercased first letter
        // equals its own first character. With letters B, B, C, rows 0 and 2 show "B" and "C" and
        // row 1 hides its header. When no row matches, the scan returns -1, which equals no
        // position, so the header stays hidden.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.header.setVisibility(View.VISIBLE);
            holder.header.setText(mData.get(position).getLetters());
        } else {
            holder.header.setVisibility(View.GONE);
        }
        //当点击事件不为空的时候
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        holder.tv_add_name.setText(mData.get(position).getUsername());

        // Loads the avatar through the application context, with every corner rounded by 10 pixels
        // and no margin.
        Glide.with(MyApplication.getContext())
                .load(mData.get(position).getAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.avatar);

        // A non-empty VIP image shows the icon and the divider view and gives the badge text
        // colour #CC9330, the vip background and four leading spaces. Otherwise the icon and
        // divider hide, and the badge gets blue text, the plain background and one leading space.
        if(!TextUtils.isEmpty(mData.get(position).getVippic())){
            GlideApp.with(mContext).load(mData.get(position).getVippic()).placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_isvip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            holder.tv_shenfen.setBackground(mContext.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            holder.view_1.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setText("    "+""+mData.get(position).getIdentityName()+" ");

        }else {
            holder.iv_isvip.setVisibility(View.GONE);
            holder.tv_shenfen.setText(" "+""+mData.get(position).getIdentityName()+" ");
            holder.view_1.setVisibility(View.GONE);
            holder.tv_shenfen.setBackground(mContext.getResources().getDrawable(R.drawable.shenfen_disable));
            holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
        }
        // Runs after the branch above, so an empty identity name hides the badge whichever style
        // it was given.
        if (TextUtils.isEmpty(mData.get(position).getIdentityName())){
            holder.tv_shenfen.setVisibility(View.GONE);
        }else{
            holder.tv_shenfen.setVisibility(View.VISIBLE);
        }

        // The mark image loads only when a URL is present; otherwise it is hidden so a reused row
        // does not show the previous row's image.
        if (!TextUtils.isEmpty(mData.get(position).getAuthpic())){
            GlideApp.with(mContext).load(mData.get(position).getAuthpic()).placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }else {
            holder.iv_biaoshi.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mData.get(position).getContent())){
            holder.tv_gongsi.setVisibility(View.VISIBLE);
            holder.tv_gongsi.setText(mData.get(position).getContent());
        }else {
            holder.tv_gongsi.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView tv_add_name;
        TextView headerView;
        /**
         * 是否为会员
         */
        ImageView iv_isvip;
        /**
         * 人身份
         */
        TextView tv_shenfen;
        /**
         * 所属公司
         */
        TextView tv_gongsi;
        /**
         * 加精
         */
        ImageView iv_biaoshi;
        /**
         * 字母
         */
        TextView header;
        /**
         * 线
         */
        View view_1;



        public ViewHolder(View itemView) {
            super(itemView);


        }
    }

    //设置OnItemClickListener
    public void setOnItemClickListener(SortAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //更新数据
    public void updateList(List<BlackListBean.DataBean.ResultBean> list) {
        // Replaces the list reference and redraws every row; the new list has to be ordered by
        // letter for each header to sit above its whole group.
        mData = list;
        notifyDataSetChanged();
    }
    public Object getItem(int position) {
        return mData.get(position);
    }

    public int getSectionForPosition(int position) {
        // Returns the first character as its char code, so 'A' gives 65; a null or empty letters
        // string throws here.
        return mData.get(position).getLetters().charAt(0);
    }

    public int getPositionForSection(int section) {
        // A linear scan from the top, so each bind can cost one pass over the whole list.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
