/*
 * Shows a capped set of photo thumbnails with rounded corners, plus a "+N" label on the third tile
 * when more photos exist than are shown. setData takes three lists: the photos displayed, the full
 * set used to count the hidden ones and to check clicks, and the large versions handed to
 * ImageShowActivity. Each bind stores the tile's position as a tag on the label view. The click
 * handler reads that tag back to open the viewer at that index.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.libs.view.optional.util.Dip;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.utils.PicUtil;

import java.util.ArrayList;

public class CommentPhotoAskAnswerAdapter<T> extends RecyclerView.Adapter<CommentPhotoAskAnswerAdapter<T>.ViewHolder> {

    public ArrayList<T> listImagesDisplay = new ArrayList<>();//adapter展示图片集合
    public ArrayList<T> listImages = new ArrayList<>();//点击更多的时候需要的图片集合
    public ArrayList<T> listLargeImages = new ArrayList<>();//大图片集合
    private Context mContext;

    public CommentPhotoAskAnswerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * A null listLarge keeps the previous large-image list, while the other two lists fall back to
     * empty ones. No change notification is sent.
     */
    public void setData(ArrayList<T> list , ArrayList<T> listAll,ArrayList<T> listLarge) {
        this.listImagesDisplay = list;
        this.listImages = listAll;
        if (listLarge!=null){
            listLargeImages = listLarge;
        }
        if (listImagesDisplay == null) {
            listImagesDisplay = new ArrayList<T>();
        }
        if (listImages == null) {
            listImages = new ArrayList<>();
        }
    }

    /**
     * 创建View，被LayoutManager所用
     *
     * @param viewGroup
     * @param viewType
     */
    @Override
    public CommentPhotoAskAnswerAdapter<T>.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_detail_photo_item_more, null, false);

        ViewHolder viewHolder = new ViewHolder(view, mItemClickListener);
        return viewHolder;

    }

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
     * 数据的绑定显示
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
      // Hides the spacer after the last tile so no gap trails the row.
      if (position==(listImagesDisplay.size()-1)){
          viewHolder.gap_append_image_ziliao.setVisibility(View.GONE);
      }else {
          viewHolder.gap_append_image_ziliao.setVisibility(View.VISIBLE);

      }
      // The "+N" label shows only on position 2, and only when some photos are not displayed. For
      // example, 3 shown out of 7 gives "+4".
      if (listImagesDisplay.size()<listImages.size()){
          if (position==2){
              viewHolder.more_append_image_ziliao.setVisibility(View.VISIBLE);
              viewHolder.more_append_image_ziliao.setText("+"+(listImages.size()-listImagesDisplay.size()));
          }else {
              viewHolder.more_append_image_ziliao.setVisibility(View.GONE);
          }
      }else {
          viewHolder.more_append_image_ziliao.setVisibility(View.GONE);
      }
       // Rewritten on every bind because holders are recycled, so the tag always matches the row
       // currently shown.
       viewHolder.more_append_image_ziliao.setTag(position);
      String path = (String) listImagesDisplay.get(position);
            viewHolder.image.setCornerRadius(Dip.dip3, Dip.dip3, Dip.dip3, Dip.dip3);
            Glide.with(mContext).asBitmap().load(path).apply(PicUtil.getGlideRequest()).into(viewHolder.image);

    }
    /**
     * 返回显示的数据的条数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return listImagesDisplay.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView image;
        public LinearLayout more_liner;
        private MyItemClickListener mListener;
        public View gap_append_image_ziliao;
        public TextView more_append_image_ziliao;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            gap_append_image_ziliao = itemView.findViewById(R.id.gap_append_image_ziliao);
            more_append_image_ziliao = itemView.findViewById(R.id.more_append_image_ziliao);
            image = itemView.findViewById(R.id.adapter_detail_photo_iv);
            more_liner = itemView.findViewById(R.id.more_liner);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception in the handler, such as a missing tag failing the int cast, is
                    // caught and dropped, so the tap then does nothing.
                    try {
                        // The tap is ignored when DUtils.isDoubleClick(500) reports true.
                        if (DUtils.isDoubleClick(500)){
                            return;
                        }
                      // The position comes from the label's tag set in onBindViewHolder, not from
                      // the holder's own position.
                      int pos = (int) more_append_image_ziliao.getTag();

                        // The bound is checked against listImages, but the viewer receives
                        // listLargeImages at the same index, so both lists must line up.
                        if (listImages !=null && listImages.size() > pos){

                            Intent intent = new Intent(mContext, ImageShowActivity.class);
                            intent.putExtra("thisPicUrl", listLargeImages);
                            intent.putExtra("number", pos);
                            mContext.startActivity(intent);

                        }
                    }catch (Exception e){
                    }
                }
            });
        }
    }
}
