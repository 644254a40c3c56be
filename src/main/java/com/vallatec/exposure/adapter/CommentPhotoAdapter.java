/*
 * Shows a list of image paths as tiles, each loaded by Glide into a RoundedImageView whose corners
 * depend on how many images there are and where the tile sits, so the group reads as one rounded
 * block. setData supplies the paths. onCreateViewHolder builds a holder that keeps whatever click
 * listener is set at that moment. onBindViewHolder picks the corner pattern from the list size and
 * the position. Taps go back through MyItemClickListener with the holder's layout position.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentPhotoAdapter<T> extends RecyclerView.Adapter<CommentPhotoAdapter<T>.ViewHolder> {

    /**
     * Each element is cast to String in onBindViewHolder, so the list must hold path strings
     * whatever T is.
     */
    public List<T> datas = new ArrayList<>();
    private Context mContext;

    public CommentPhotoAdapter(Context context) {
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Keeps the caller's list by reference and turns null into an empty list, so getItemCount
     * never reads a null list. No change notification is sent, so the caller must refresh the view
     * afterwards.
     */
    public void setData(List<T> list) {
        this.datas = list;
        if (datas == null) {
            datas = new ArrayList<T>();
        }
    }

    /**
     * 创建View，被LayoutManager所用
     *
     * @param viewGroup
     * @param viewType
     */
    @Override
    public CommentPhotoAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so layout_* attributes on the root element are not turned into
        // layout params here. The tile size is instead forced on more_liner in the ViewHolder.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_detail_photo_item, null, false);

        // The listener is captured when the holder is created, so setOnItemClickListener must be
        // called before holders exist for them to report clicks.
        ViewHolder viewHolder = new ViewHolder(view, mItemClickListener);
        return viewHolder;

    }

    /**
     * Read only in onCreateViewHolder; while it is null, taps on new holders are ignored.
     */
    private MyItemClickListener  mItemClickListener;

    /**
     * item点击事件回调接口
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    //供activity调用，设置监听接口方法
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
    /**
     * 数据的绑定显示，按图片数量和位置设置圆角
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        String path = (String) datas.get(position);
        int screenW = ScreenUtils.getScreenWidth(mContext);
        int imgW = (screenW - DensityUtils.dp2px(mContext, 38)) / 3;
        // 8dp converted to pixels (24px at density 3), used for every rounded corner below.
        int radius = DensityUtils.dp2px(mContext, 8);

        int size = datas.size();
        // The four setCornerRadius arguments are top-left, top-right, bottom-left, bottom-right. A
        // single image rounds all four.
        if (size == 1) {
            viewHolder.image.setCornerRadius(radius, radius, radius, radius);
            Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
        } else if (size == 2) {
            // Two images side by side: the first rounds its left corners, the second its right
            // corners.
            if (position == 0) {
                viewHolder.image.setCornerRadius(radius, 0, radius, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else {
                viewHolder.image.setCornerRadius(0, radius, 0, radius);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }
        }
        else if (size == 3) {
            // Three in a row: the outer tiles round their outer sides and the middle tile stays
            // square.
            if (position == 0) {
                viewHolder.image.setCornerRadius(radius, 0, radius, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }else if(position==2){
                viewHolder.image.setCornerRadius(0, radius, 0, radius);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }else {
                viewHolder.image.setCornerRadius(0, 0, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }
        } else if (size == 4) {
            // Four images form a 2x2 grid. Positions 0 to 3 each round exactly one corner:
            // top-left, top-right, bottom-left, bottom-right in turn.
            if (position == 0) {
                viewHolder.image.setCornerRadius(radius, 0, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else if (position == 1) {
                viewHolder.image.setCornerRadius(0, radius, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else if (position == 2) {
                viewHolder.image.setCornerRadius(0, 0, radius, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else {
                viewHolder.image.setCornerRadius(0, 0, 0, radius);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }
        }
        else if (size >4&&size<=6) {
            if (position == 0) {
                viewHolder.image.setCornerRadius(radius, 0, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }
            else if (position == 2) {
                viewHolder.image.setCornerRadius(0, radius, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else if (position == 3) {
                viewHolder.image.setCornerRadius(0, 0, radius, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else if (position == 5) {
                viewHolder.image.setCornerRadius(0, 0, 0, radius);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }
            else {
                viewHolder.image.setCornerRadius(0, 0, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }
        }
        else {
            if (position == 0) {
                viewHolder.image.setCornerRadius(radius, 0, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else if (position == 2) {
                viewHolder.image.setCornerRadius(0, radius, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else if (position == 6) {
                viewHolder.image.setCornerRadius(0, 0, radius, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else if (position == 8) {
                viewHolder.image.setCornerRadius(0, 0, 0, radius);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            } else {
                viewHolder.image.setCornerRadius(0, 0, 0, 0);
                Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
            }
        }
    }
    /**
     * 返回显示的数据的条数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Inner rather than static, so it can read the adapter's mContext while sizing the tile.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public FrameLayout more_liner;
        private MyItemClickListener mListener;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            image = itemView.findViewById(R.id.adapter_detail_photo_iv);
            more_liner = itemView.findViewById(R.id.more_liner);
           int screenW = ScreenUtils.getScreenWidth(mContext);
            // Square side is a third of the screen width after removing 82dp. For example, a
            // 1080px screen at density 3 gives (1080 - 246) / 3 = 278px.
            int imgW = (screenW - DensityUtils.dp2px(mContext, 82)) / 3;
            // Replaces more_liner's layout params with a fixed square, so any width or height
            // given for it in the layout file is overridden.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgW, imgW);
            more_liner.setLayoutParams(params);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //回调，传入自身
                    if (mListener != null) {
                        // getLayoutPosition is the position as currently drawn, which can differ
                        // from the adapter position while updates are still pending.
                        mListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
