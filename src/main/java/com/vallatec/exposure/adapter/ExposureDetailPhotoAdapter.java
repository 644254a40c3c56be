/*
 * Binds a grid of image URLs, where each cell is a square RoundedImageView. A cell's corners are
 * rounded only where it sits on the outer edge of the grid, and a grey shape with the same corners
 * sits behind it. The total count decides which positions count as corners: one to three images
 * form a single row, four form a two-by-two grid, five or six form two rows of three, and more
 * than six are treated as three rows of three. Clicks on a cell's frame are forwarded to
 * MyItemClickListener with the cell position. The listener has to be set before holders are
 * created, because each holder copies it when it is constructed.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.vallatec.exposure.framework.view.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExposureDetailPhotoAdapter extends RecyclerView.Adapter<ExposureDetailPhotoAdapter.ViewHolder> {

    /**
     * setData replaces this reference and turns a null list into an empty one, so getItemCount
     * always has a list to measure.
     */
    public List<String> datas = new ArrayList<>();
    private Context mContext;
    private MyItemClickListener mItemClickListener;

    public ExposureDetailPhotoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<String> mData) {
        this.datas = mData;
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's XML layout params are dropped. The holder constructor sets
        // the frame size explicitly instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_detail_photo_item, null, false);
        // The listener is copied into the holder here, so calling setOnItemClickListener later
        // only affects holders created after that call.
        return new ViewHolder(view,mItemClickListener);
    }
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String imgUrl = datas.get(position);
        // An empty or null URL clears the cell's image and grey background and skips the rest of
        // the bind.
        if (imgUrl == null || imgUrl.length() == 0) {
            Glide.with(mContext).clear(holder.image);
            holder.image.setImageDrawable(null);
            holder.image.setBackground(null);
            return;
        }
        int screenWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 38)) / 3;
        // borderWidth0 is half of 1dp in pixels, using integer division. If dp2px returns 3 the
        // width is 1, and if it returns 1 the width is 0.
        int borderRadius = DensityUtils.dp2px(mContext, 8);
        int borderWidth0 = DensityUtils.dp2px(mContext, 1) / 2;
        // The total image count, not the position alone, decides which corners of a cell are
        // rounded.
        int size = datas.size();
        // Only the outer corners of the image grid are rounded
        float[] radiusArr;
        // A single image is rounded on all four corners.
        if (size == 1) {
            holder.image.setCornerRadius(borderRadius, borderRadius, borderRadius, borderRadius);
            Glide.with(mContext)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(PicUtil.getGlideRequest())
                    .into(holder.image);
            // radiusArr holds x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. setCornerRadius takes top-left, top-right, bottom-left, bottom-right.
            // So for two images, position 0 gets (r, 0, r, 0) here and {r, r, 0, 0, 0, 0, r, r}
            // there, and both round the left side.
            radiusArr = new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius};
        } else if (size == 2) {
            // Two images sit side by side: the first has its left corners rounded and the second
            // its right corners.
            if (position == 0) {
                holder.image.setCornerRadius(borderRadius, 0, borderRadius, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .into(holder.image);
                radiusArr = new float[]{borderRadius, borderRadius, 0, 0, 0, 0, borderRadius, borderRadius};
            } else {
                holder.image.setCornerRadius(0, borderRadius, 0, borderRadius);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, borderRadius, borderRadius, borderRadius, borderRadius, 0, 0};
            }
        } else if (size == 3) {
            // Three images form one row. The first cell takes the left corners, the last takes the
            // right corners, and the middle cell is square.
            if (position == 0) {
                holder.image.setCornerRadius(borderRadius, 0, borderRadius, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{borderRadius, borderRadius, 0, 0, 0, 0, borderRadius, borderRadius};
            } else if (position == 2) {
                holder.image.setCornerRadius(0, borderRadius, 0, borderRadius);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, borderRadius, borderRadius, borderRadius, borderRadius, 0, 0};
            } else {
                holder.image.setCornerRadius(0, 0, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            }
        } else if (size == 4) {
            // Four images form a two-by-two grid, so positions 0, 1, 2 and 3 each own one outer
            // corner: top-left, top-right, bottom-left and bottom-right.
            if (position == 0) {
                holder.image.setCornerRadius(borderRadius, 0, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{borderRadius, borderRadius, 0, 0, 0, 0, 0, 0};
            } else if (position == 1) {
                holder.image.setCornerRadius(0, borderRadius, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, borderRadius, borderRadius, 0, 0, 0, 0};
            } else if (position == 2) {
                holder.image.setCornerRadius(0, 0, borderRadius, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, 0, 0, borderRadius, borderRadius};
            } else {
                holder.image.setCornerRadius(0, 0, 0, borderRadius);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, borderRadius, borderRadius, 0, 0};
            }
        } else if (size <= 6) {
            // Five or six images are placed as two rows of three. The corners fall at positions 0
            // (top-left), 2 (top-right), 3 (bottom-left) and 5 (bottom-right), and every other
            // cell is square.
            if (position == 0) {
                holder.image.setCornerRadius(borderRadius, 0, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{borderRadius, borderRadius, 0, 0, 0, 0, 0, 0};
            } else if (position == 2) {
                holder.image.setCornerRadius(0, borderRadius, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, borderRadius, borderRadius, 0, 0, 0, 0};
            } else if (position == 3) {
                holder.image.setCornerRadius(0, 0, borderRadius, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, 0, 0, borderRadius, borderRadius};
            } else if (position == 5) {
                holder.image.setCornerRadius(0, 0, 0, borderRadius);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, borderRadius, borderRadius, 0, 0};
            } else {
                holder.image.setCornerRadius(0, 0, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            }
        } else {
            // More than six images are placed as three rows of three. Positions 0, 2, 6 and 8 take
            // the top-left, top-right, bottom-left and bottom-right corners.
            if (position == 0) {
                holder.image.setCornerRadius(borderRadius, 0, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{borderRadius, borderRadius, 0, 0, 0, 0, 0, 0};
            } else if (position == 2) {
                holder.image.setCornerRadius(0, borderRadius, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, borderRadius, borderRadius, 0, 0, 0, 0};
            } else if (position == 6) {
                holder.image.setCornerRadius(0, 0, borderRadius, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, 0, 0, borderRadius, borderRadius};
            } else if (position == 8) {
                holder.image.setCornerRadius(0, 0, 0, borderRadius);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, borderRadius, borderRadius, 0, 0};
            } else {
                holder.image.setCornerRadius(0, 0, 0, 0);
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .apply(PicUtil.getGlideRequest())
                        .into(holder.image);
                radiusArr = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            }

        }

        // Builds the background from the same radiusArr and the grey colour, so the corners of the
        // backdrop match those of the image drawn over it.
        Drawable indeterDrawable = ShapeUtils.getRoundBt(radiusArr, Color.parseColor("#eeeeee"), false, borderWidth0);
        holder.image.setBackground(indeterDrawable);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the square cell frame and its image view. The side length is computed from the screen
     * width when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public FrameLayout more_liner;
        private MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener listener) {
            super(view);
            this.mListener = listener;
            image = view.findViewById(R.id.adapter_detail_photo_iv);
            more_liner = view.findViewById(R.id.more_liner);
            // The side of each cell is a third of the screen width after 38dp are taken off. For
            // example, a 1080px screen where 38dp is 114px gives (1080 - 114) / 3 = 322px.
            int screenWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 38)) / 3;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth);
            more_liner.setLayoutParams(layoutParams);
            // The click reports the layout position at the moment of the click, so it stays
            // correct after items move.
            more_liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int viewHolder);
    }
}
