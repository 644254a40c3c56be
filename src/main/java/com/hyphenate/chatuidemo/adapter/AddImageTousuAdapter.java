/*
 * Shows a grid of square image tiles for picking pictures. Each item that equals the string "add"
 * is drawn as an upload button with no delete icon. Every other item is loaded as a local file
 * path with rounded corners and a delete icon. Clicks on a tile and on its delete icon go to one
 * MyItemClickListener as the adapter position.
 */
package com.hyphenate.chatuidemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.libs.view.optional.anaother.FunctionHelper;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.view.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

public class AddImageTousuAdapter<T> extends RecyclerView.Adapter<AddImageTousuAdapter<T>.ViewHolder> {

    private Context mContext;
    public List<T> datas = new ArrayList<T>();

    private int mScreenWidth = 0;
    private int mScreenHeight = 0;

    private MyItemClickListener mItemClickListener;

    /**
     * Screen metrics are read once here. The screen width later sizes every tile.
     */
    public AddImageTousuAdapter(Context context) {
        mContext = context;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards. A null list becomes an empty one, so getItemCount never
     * sees null.
     */
    public void setData(List<T> list) {
        datas = list;
        if (datas == null)
            datas = new ArrayList<T>();
    }


    /**
     * The listener is handed to each holder at creation, so setOnItemClickListener must run before
     * holders are created; holders made earlier keep the old, possibly null, listener.
     */
    @Override
    public AddImageTousuAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(mContext).inflate(R.layout.ease_add_image_item_tousu, null, false);
        return new AddImageTousuAdapter<T>.ViewHolder(inflatedView, mItemClickListener);
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public void onBindViewHolder(AddImageTousuAdapter<T>.ViewHolder holder, int position) {
        T t = datas.get(position);

        int corner= DensityUtils.dp2px(mContext,8);
        int borderSize= DensityUtils.dp2px(mContext,1);
        // The sentinel "add" marks the upload tile; hiding the delete icon here matters because
        // recycled holders may still show it from a photo tile.
        if (t.equals("add")) {
            //设置添加按钮
            Glide.with(mContext).load(R.mipmap.ease_toushu_upload_picture).into(holder.image);
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            RequestOptions requestOptions = new RequestOptions().optionalTransform(new GildeImageView(BasicUtils.dip2px(mContext, 4), GildeImageView.CornerType.ALL));
            GlideApp.with(mContext).load("file://"+t).apply(requestOptions).into(holder.image);
            GlideApp.with(mContext).load(R.drawable.ease_delete_black).apply(requestOptions).into(holder.iv_delete);
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        // The background is reapplied on every bind with the 8dp radius repeated for all eight
        // entries, a light grey fill and a border of half of 1dp.
        holder.image.setBackground(ShapeUtils.getRoundBt(new float[]{corner,corner,corner,corner,corner,corner,corner,corner},Color.parseColor("#eeeeee"),false,borderSize/2));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView iv_delete;
        private MyItemClickListener mListener;
        private FrameLayout more_liner;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;

            image = (ImageView) itemView.findViewById(R.id.image);
            iv_delete = (ImageView) itemView.findViewById(R.id.image_delete);
            more_liner = (FrameLayout) itemView.findViewById(R.id.more_liner);
            // Tiles are square and four fit across. For example, with a 1080 px screen and
            // FunctionHelper.dp2pxInt(40) returning 120, each side is (1080 - 120) / 4 = 240 px.
            more_liner.setLayoutParams(new FrameLayout.LayoutParams((int) ((mScreenWidth - FunctionHelper.dp2pxInt(40)) / 4), (int) ((mScreenWidth - FunctionHelper.dp2pxInt(40)) / 4)));

            // getLayoutPosition is read at click time rather than captured at bind, so the
            // reported index follows the holder after the list shifts.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                    /*如果监听器对象有实例，使用监听器回调点击事件*/
                        mListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
            // The delete icon has its own listener, so tapping it reports onItemDeleteClick
            // instead of onItemClick.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                    /*如果监听器对象有实例，使用监听器回调点击事件*/
                        mListener.onItemDeleteClick(v, getLayoutPosition());

                    }
                }
            });
        }

    }

    /**
     * Callers tell a tile tap from a delete tap by which method fires; both receive the clicked
     * view and the layout position.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);

        public void onItemDeleteClick(View view, int postion);
    }
}
