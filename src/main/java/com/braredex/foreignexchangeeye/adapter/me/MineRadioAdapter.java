/*
 * Feeds a RecyclerView with AoneEntity rows, each showing a title, an image and a check mark drawn
 * from the entity's own select flag. The constructor or notifyAdapter either replaces the list or
 * appends to it, and each change redraws every row. Clicking a row passes its current position and
 * the whole list to the listener given to setOnItemClickListener.
 */
package com.braredex.foreignexchangeeye.adapter.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class MineRadioAdapter  extends RecyclerView.Adapter<MineRadioAdapter.ViewHolder>{
    private int secret = 0;//普通视频 私密视频
    private String title = "";//标题
    private Context context;

    /**
     * The list field is still null at construction, so append true copies the items into a new
     * list through getMyLiveList, while append false keeps the caller's list object itself.
     */
    public MineRadioAdapter(Context context, List<AoneEntity> myLiveList, boolean append){
        this.context = context;
        if(!append){
            mMyLiveList = myLiveList;
        }else{//添加列表
            getMyLiveList().addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    public void notifyAdapter(List<AoneEntity> myLiveList, boolean append){
        if(!append){
            mMyLiveList = myLiveList;
        }else{//添加列表
            // Appending uses the field directly, so a list must already be held; after a replace
            // with append false, this adds into the caller's own list object.
            mMyLiveList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    public List<AoneEntity> getMyLiveList() {
        if(mMyLiveList==null){
            mMyLiveList = new ArrayList<>();
        }
        return mMyLiveList;
    }

    private List<AoneEntity> mMyLiveList;
    // 3、自定义ViewHolder继承自RecyclerView的ViewHolder
    public static  class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.radio_img)
        ImageView mRadioImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.root_view)
        RelativeLayout mRootView;
        @BindView(R.id.check_box)
        ImageView mCheckBox;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_live,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mMyLiveList.size();
    }

    //3、RecyclerView绑定/改变数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reads the item at the bound position.
        final AoneEntity liveInfo = mMyLiveList.get(position);
        // The Chinese name wins when present; with cname null or "" the English name is shown,
        // e.g. cname null and ename "Gold" gives "Gold".
        if(!TextUtils.isEmpty(liveInfo.getCname())){
            holder.mTvTitle.setText(liveInfo.getCname());
        }else{
            holder.mTvTitle.setText(liveInfo.getEname());
        }
        // Glide shows the default logo while the image loads and also when loading fails, for
        // example on a null or unreachable path.
        GlideApp.with(context)
                .load(liveInfo.getPath())
                .placeholder(R.mipmap.default_buy_logo)
                .error(R.mipmap.default_buy_logo)
                .into(holder.mRadioImg);

        if(liveInfo.isSelect()){
            holder.mCheckBox.setImageResource(R.mipmap.im_select);
        }else{
            holder.mCheckBox.setImageResource(R.mipmap.im_unselect);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it stays correct after
                // rows move. A listener must be set before any click, because it is called without
                // a null check.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),mMyLiveList);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    private OnItemClickListener mOnItemClickListener;
    public interface OnItemClickListener{
        void onItemClickListener(int pos, List<AoneEntity> entityList);
    }
}
