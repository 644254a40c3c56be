/*
 * Displays a list of image URLs as square cells and rounds only the cells at the outer corners of
 * the group, so the whole set reads as one rounded block. The caller supplies URLs through
 * setData, and a click listener through setOnItemClickListener. onCreateViewHolder hands the
 * current listener to each holder. A holder sizes its frame to a third of the usable screen width
 * and reports taps with its layout position. onBindViewHolder picks the corner radii from the
 * total picture count and the cell's position. It then loads the bitmap and draws a light grey
 * rounded background whose corner values match the rounded image corner.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.graphics.Color;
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

public class WikiPhotoAdapter extends RecyclerView.Adapter<WikiPhotoAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The listener is captured when each ViewHolder is built, so it must be set before holders are
     * created; holders made earlier keep the listener they were given, which may be null.
     */
    private MyItemClickListener mItemClickListener;

    public WikiPhotoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public WikiPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The item is inflated without a parent, so the root's XML layout params are not applied;
        // the ViewHolder sets the cell size explicitly instead.
        View mItemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item, null, false);

        return new ViewHolder(mItemView, mItemClickListener);
    }

    public void setOnItemClickListener(WikiPhotoAdapter.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(WikiPhotoAdapter.ViewHolder viewHolder, final int position) {
        final String imageUrl = datas.get(position);
        float conner = 3f;
        // A null or empty URL clears any previous image, corners and background.
        if (imageUrl == null || imageUrl.length() == 0) {
            // Clearing the Glide request cancels any pending load, so a recycled holder cannot
            // later receive an image meant for an earlier URL.
            Glide.with(mContext).clear(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setCornerRadius(0, 0, 0, 0);
            viewHolder.image.setBackground(null);
        } else {
            // c is the 3dp corner radius in pixels; s stays 0, so every corner not at the group's
            // outer edge is square.
            int conner2 = DensityUtils.dp2px(mContext, conner);
            int dp2px = DensityUtils.dp2px(mContext, 1f);
            float s = 0;
            float c = conner2;
            // Integer division halves the 1dp width: if 1dp converts to 3 px the border is 1 px,
            // and if it converts to 1 px the border is 0.
            int border = dp2px / 2;
            // The eight values are four corner pairs; in each branch the rounded pair matches the
            // image's rounded corner, with top-left first, top-right second, bottom-right third
            // and bottom-left last. For example, a bottom-left image corner sets the last two
            // values.
            float[] floats = new float[]{s, s, s, s, s, s, s, s};
            // corner radii of the grid's outer corners depend on the picture count and position
            switch (datas.size()) {
                // A single picture is rounded on all four corners.
                case 1:
                    viewHolder.image.setCornerRadius(c, c, c, c);
                    Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                    floats = new float[]{c, c, c, c, c, c, c, c};
                    break;
                // With two pictures, the first gets both left corners and the second both right
                // corners.
                case 2:
                    if (position == 0) {
                        viewHolder.image.setCornerRadius(c, s, c, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{c, c, s, s, s, s, c, c};
                    } else {
                        viewHolder.image.setCornerRadius(s, c, s, c);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, c, c, c, c, s, s};
                    }
                    break;
                // With three, the outer two get left or right corners and the middle one stays
                // square.
                case 3:
                    if (position == 0) {
                        viewHolder.image.setCornerRadius(c, s, c, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{c, c, s, s, s, s, c, c};
                    } else if (position == 2) {
                        viewHolder.image.setCornerRadius(s, c, s, c);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, c, c, c, c, s, s};
                    } else {
                        viewHolder.image.setCornerRadius(0, 0, 0, 0);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{0, s, s, s, s, s, s, s};
                    }
                    break;
                // Positions 0 to 3 act as a 2-by-2 block: top-left, top-right, bottom-left,
                // bottom-right.
                case 4:
                    if (position == 0) {
                        viewHolder.image.setCornerRadius(c, s, s, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{c, c, s, s, s, s, s, s};
                    } else if (position == 1) {
                        viewHolder.image.setCornerRadius(s, c, s, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, c, c, s, s, s, s};
                    } else if (position == 2) {
                        viewHolder.image.setCornerRadius(s, s, c, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, s, s, s, s, c, c};
                    } else {
                        viewHolder.image.setCornerRadius(s, s, s, c);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, s, s, c, c, s, s};
                    }
                    break;
                // Five or six pictures are treated as two rows of three, so positions 0, 2, 3 and
                // 5 are the block's corners and all others stay square.
                case 5:
                case 6:
                    if (position == 0) {
                        viewHolder.image.setCornerRadius(c, 0, 0, 0);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{c, c, s, s, s, s, s, s};
                    } else if (position == 2) {
                        viewHolder.image.setCornerRadius(s, c, s, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, c, c, s, s, s, s};
                    } else if (position == 3) {
                        viewHolder.image.setCornerRadius(s, s, c, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, s, s, s, s, c, c};
                    } else if (position == 5) {
                        viewHolder.image.setCornerRadius(s, s, s, c);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, s, s, c, c, s, s};
                    } else {
                        viewHolder.image.setCornerRadius(0, 0, 0, 0);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{0, s, s, s, s, s, s, s};
                    }
                    break;
                // Seven or more pictures are treated as rows of three, with positions 0, 2, 6 and
                // 8 as the corners; counts above nine fall into this branch too.
                case 7:
                case 8:
                case 9:
                default:
                    if (position == 0) {
                        viewHolder.image.setCornerRadius(c, 0, 0, 0);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{c, c, s, s, s, s, s, s};
                    } else if (position == 2) {
                        viewHolder.image.setCornerRadius(s, c, 0, 0);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, c, c, s, s, s, s};
                    } else if (position == 6) {
                        viewHolder.image.setCornerRadius(s, s, c, 0);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, s, s, s, s, c, c};
                    } else if (position == 8) {
                        viewHolder.image.setCornerRadius(s, s, s, c);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{s, s, s, s, c, c, s, s};
                    } else {
                        viewHolder.image.setCornerRadius(s, s, s, s);
                        Glide.with(mContext).asBitmap().load(datas.get(position)).apply(PicUtil.getGlideRequest()).into(viewHolder.image);
                        floats = new float[]{0, s, s, s, s, s, s, s};
                    }
                    break;
            }
            // The background is drawn behind the image in #eeeeee, with the same corner layout and
            // the border width worked out above.
            viewHolder.image.setBackground(ShapeUtils.getRoundBt(floats, Color.parseColor("#eeeeee"), false, border));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * datas is public and may be read directly; getItemCount and binding always use whatever list
     * it currently holds.
     */
    public List<String> datas = new ArrayList<>();

    /**
     * A null argument becomes an empty list, so getItemCount returns 0 instead of failing; no
     * refresh is triggered, so the caller must notify the adapter itself.
     */
    public void setData(List<String> datas) {
        this.datas = datas;
        if (null == this.datas) {
            this.datas = new ArrayList<>();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public FrameLayout more_liner;
        private MyItemClickListener mListener;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            image = itemView.findViewById(R.id.adapter_detail_photo_iv);
            more_liner = itemView.findViewById(R.id.more_liner);
            // The cell side is (screen width minus 38dp) divided by 3; if 38dp is 114 px on a 1080
            // px wide screen, each cell is (1080 - 114) / 3 = 322 px square.
            int size = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 38)) / 3;
            FrameLayout.LayoutParams more_liner_params = new FrameLayout.LayoutParams(size, size);
            more_liner.setLayoutParams(more_liner_params);
            more_liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at click time, so it reflects the holder's current
                        // place in the layout rather than the position it was first bound at.
                        mListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });

        }
    }
}
