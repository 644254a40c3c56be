/*
 * Renders a list of users sorted by letter, for adding as friends. Each row shows an avatar and
 * name, an optional VIP badge with an identity tag, an optional verification badge, a content line
 * and an add button whose state comes from the entry's type. A letter header appears on the first
 * row of each initial, found by getSectionForPosition and getPositionForSection. Type 1 buttons
 * open AddHaoyouSendActivity with the user's id. Row taps reach a SortAdapter.OnItemClickListener
 * only if it was set before the rows were bound. updateList swaps in a new list and redraws
 * everything.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.braredex.foreignexchangeeye.entity.newmy.AddDataEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firendcircle.AddHaoyouSendActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.sortview.SortAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TongxunluAddAdapter extends RecyclerView.Adapter<TongxunluAddAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AddDataEntity.DataBean.ResultBean> mData;
    private SortAdapter.OnItemClickListener mOnItemClickListener;
    private int type;

    public TongxunluAddAdapter(Context context, List<AddDataEntity.DataBean.ResultBean> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mContext = context;

    }
    public TongxunluAddAdapter(Context context, List<AddDataEntity.DataBean.ResultBean> mData,int type) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mContext = context;
        this.type = type;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ViewHolder constructor looks up no views, so every field is filled here. header and
        // headerView both point to the same R.id.header view, and onBindViewHolder uses only
        // header.
        View view = mInflater.inflate(R.layout.tongxunlu_layout,
                parent, false);
        ViewHolder holder = new ViewHolder(view);

        holder.avatar = view.findViewById(R.id.iv_imag);
        holder.tv_add_name = view.findViewById(R.id.tv_add_name);
        holder.headerView = (TextView) view.findViewById(R.id.header);
        holder.iv_isvip = view.findViewById(R.id.iv_isvip);

        holder.tv_shenfen = view.findViewById(R.id.tv_shenfen);
        holder.tv_gongsi = view.findViewById(R.id.tv_gongsi);
        holder.iv_biaoshi = view.findViewById(R.id.iv_biaoshi);
        holder.header = view.findViewById(R.id.header);
        holder.view_1 = view.findViewById(R.id.view_1);
        holder.btn_add_haoyou = view.findViewById(R.id.btn_add_haoyou);

        return holder;

    }
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A header is shown when this row is the first index whose letter matches its own. For
        // letters A, A, B: row 0 gives section 65, the scan returns 0 and the header shows. Row 1
        // also maps to 0, so its header is hidden. Row 2 gives 66, the scan returns 2, and the
        // header shows. A lowercase first letter keeps its lowercase code, while the scan compares
        // uppercased letters, so that row gets no header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.header.setVisibility(View.VISIBLE);
            holder.header.setText(mData.get(position).getLetters());
        }else{
            holder.header.setVisibility(View.GONE);
        }

        // 点击哪个Item
        if (mOnItemClickListener != null) {
            // The click reports the position captured when the row was bound, not the holder's
            // current adapter position. A holder recycled while no listener is set keeps any
            // listener it had before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
        String name = mData.get(position).getUsername();

        holder.tv_add_name.setText(name);
        // Corners are rounded with radius 10 and margin 0 on all four corners. The application
        // context is used, so the load is not tied to this list's screen lifecycle.
        Glide.with(MyApplication.getContext())
                .load(mData.get(position).getAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.avatar);

        // With a VIP picture, the badge loads without disk caching, the identity tag switches to
        // gold text on the VIP background and view_1 is shown. The tag text also gets four leading
        // spaces instead of one. Both branches set every one of these views, so a recycled row
        // keeps nothing from its previous user.
        if (!TextUtils.isEmpty(mData.get(position).getVippic())){
            GlideApp.with(mContext).load(mData.get(position).getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_isvip);
            holder.iv_isvip.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setTextColor(Color.parseColor("#CC9330"));
            holder.tv_shenfen.setBackground(mContext.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            holder.view_1.setVisibility(View.VISIBLE);
            holder.tv_shenfen.setText( "    "+mData.get(position).getIdentityName()+" ");
        }else{
            holder.iv_isvip.setVisibility(View.GONE);
            holder.tv_shenfen.setText(" "+mData.get(position).getIdentityName()+" ");
            holder.view_1.setVisibility(View.GONE);
            holder.tv_shenfen.setBackground(mContext.getResources().getDrawable(R.drawable.shenfen_disable));
            holder.tv_shenfen.setTextColor(Color.parseColor("#3296FA"));
        }

        // This check runs after the VIP branch, so an empty identity name hides the tag even when
        // that branch has just styled it.
        if (TextUtils.isEmpty(mData.get(position).getIdentityName())){
            holder.tv_shenfen.setVisibility(View.GONE);

        }else{
            holder.tv_shenfen.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mData.get(position).getAuthpic())){
            GlideApp.with(mContext).load(mData.get(position).getAuthpic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.iv_biaoshi);
            holder.iv_biaoshi.setVisibility(View.VISIBLE);
        }else{
            holder.iv_biaoshi.setVisibility(View.GONE);
        }



        if(!TextUtils.isEmpty(mData.get(position).getContent())){
            holder.tv_gongsi.setVisibility(View.VISIBLE);
            holder.tv_gongsi.setText(mData.get(position).getContent());
        }else{
            holder.tv_gongsi.setVisibility(View.GONE);
        }

        // Type 0 shows a grey label saying the user is already added, type 1 a dark add label on
        // the round background, and type 2 a grey label saying verification is pending. Any other
        // type keeps the text and colors this recycled holder showed before.
        holder.btn_add_haoyou.setVisibility(View.VISIBLE);
        if (mData.get(position).getType()==0){
            holder.btn_add_haoyou.setTextColor(Color.parseColor("#CCCCCC"));

            holder.btn_add_haoyou.setText("已添加");
            holder.btn_add_haoyou.setBackgroundColor(Color.parseColor("#ffffff"));

        }else if (mData.get(position).getType()==1){
            holder.btn_add_haoyou.setTextColor(Color.parseColor("#52170F"));
            holder.btn_add_haoyou.setText("添加");
            holder.btn_add_haoyou.setBackground(mContext.getResources().getDrawable(R.drawable.add_pengyou_round));

        }else if (mData.get(position).getType()==2){
            holder.btn_add_haoyou.setTextColor(Color.parseColor("#CCCCCC"));

            holder.btn_add_haoyou.setText("等待验证");
            holder.btn_add_haoyou.setBackgroundColor(Color.parseColor("#ffffff"));

        }

        // Only type 1 gets a handler. For other types the old handler is removed, and clickable is
        // cleared after that because setting any click listener turns clickable back on.
        if (mData.get(position).getType()==1){
            holder.btn_add_haoyou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddHaoyouSendActivity.class);
                    // The user id is read from mData when the button is clicked, using the
                    // position captured at bind time.
                    intent.putExtra("add_user_id",mData.get(position).getUserid());
                    mContext.startActivity(intent);
                }
            });
        }else{
            holder.btn_add_haoyou.setOnClickListener(null);
            holder.btn_add_haoyou.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(SortAdapter.OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * All fields are assigned in onCreateViewHolder, not in this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView avatar;
        TextView tv_add_name;
        ImageView iv_isvip;
        ImageView iv_biaoshi;
        TextView tv_shenfen;
        TextView tv_gongsi;
        TextView btn_add_haoyou;

        TextView header;
        View view_1;
        TextView headerView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 更新列表
     * @param keyword
     */
    public void updateList(List<AddDataEntity.DataBean.ResultBean> keyword) {

        // The new list is held by reference, and every row is rebound, including the section
        // headers.
        mData = keyword;

        notifyDataSetChanged();
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public Object getItem(int position){
        return mData.get(position);
    }

    /**
     * Returns the raw character code of the first letter without changing its case. The letters
     * value must be non-empty.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).getLetters().charAt(0);
    }

    /**
     * Scans from the top and returns the first index whose uppercased first letter equals section,
     * or -1 when none does. Because each bind runs this scan, binding the whole list costs time
     * quadratic in its length.
     */
    public int getPositionForSection(int section) {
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
