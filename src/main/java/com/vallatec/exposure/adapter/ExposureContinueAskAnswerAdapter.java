/*
 * Shows the follow-up ask and answer entries of an exposure as list rows. Each row has an avatar,
 * a name, a coloured tip badge, a relative time, emoji text that can be expanded, and up to three
 * image thumbnails in a nested grid. setData swaps the backing list and the detail result but
 * calls no notify method itself. Each holder picks up the adapter's context, font and listener
 * when it is created. Touches on a row and clicks on a thumbnail go to the optional MyItemListener
 * along with the row position.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.libs.view.optional.widget.ReadMoreTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vallatec.exposure.data.ExposureContinueAskBean;
import com.vallatec.exposure.data.ExposureDetailsBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.view.GlideDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExposureContinueAskAnswerAdapter extends RecyclerView.Adapter<ExposureContinueAskAnswerAdapter.ViewHolder> {


    /**
     * Used for Glide loads, for formatting the time and, through the inner ViewHolder, for
     * drawables and decorations.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setData runs. setData must not pass null,
     * because getItemCount calls size on this list.
     */
    private List<ExposureContinueAskBean.ResultBean.ItemsBean> data = new ArrayList<>();
    private MyItemListener myItemListener;
    private UserInfo userInfo;
    /**
     * Only dereferenced when binding a row of type 2, so it must be non-null whenever the list
     * holds such rows.
     */
    private ExposureDetailsBean.ResultBean resultBean;

    public ExposureContinueAskAnswerAdapter(Context context) {
        this.context = context;
        // The font is loaded once per adapter and shared by every holder. Typeface.createFromAsset
        // throws if the asset cannot be found.
        fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
    }

    public void setData(List<ExposureContinueAskBean.ResultBean.ItemsBean> data, ExposureDetailsBean.ResultBean resultBean) {
        this.data = data;
        this.resultBean = resultBean;
        // The user info is read again from the application on every setData call.
        userInfo = UserController.getBDUserInfo(MyApplication.getInstance());
    }


    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }



    @Override
    public ExposureContinueAskAnswerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are resolved against it, while
        // attachToRoot is false so that RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comment_ask_answer_item, parent, false);
        return new ExposureContinueAskAnswerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, i);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int itemPo) {
        ExposureContinueAskBean.ResultBean.ItemsBean bean = data.get(itemPo);
        // The same avatar image is used for both the placeholder and the error state, and the
        // loaded image is centre-cropped.
        RequestOptions avatar = new RequestOptions().placeholder(R.mipmap.img_avatar).error(R.mipmap.img_avatar).centerCrop();
        // The badge is made visible again here because a recycled holder may have hidden it.
        holder.hotItemCompanyTv.setVisibility(View.VISIBLE);
        // Types 1 and 2 get the blue badge on the answer background, and type 0 gets the orange
        // badge on the ask background. For any other type no avatar is loaded and no tip is set,
        // so the recycled holder keeps its old avatar, badge text and style.
        if (bean.getType() == 1) {
            Glide.with(context).load(bean.getAvatar()).apply(avatar).into(holder.hotItemIconIv);
            holder.hotItemCompanyTv.setText(bean.getTip());
            holder.hotItemCompanyTv.setBackgroundResource(R.drawable.bg_ask_answer_answer);
            holder.hotItemCompanyTv.setTextColor(0xFF249CF8);
        } else if (bean.getType() == 0) {
            Glide.with(context).load(bean.getAvatar()).apply(avatar).into(holder.hotItemIconIv);
            holder.hotItemCompanyTv.setText(bean.getTip());
            holder.hotItemCompanyTv.setBackgroundResource(R.drawable.bg_ask_answer_ask);
            holder.hotItemCompanyTv.setTextColor(0xFFFF6800);
        } else if (bean.getType() == 2) {
            resultBean.getTrader();
            Glide.with(context).load(bean.getAvatar()).apply(avatar).into(holder.hotItemIconIv);
            holder.hotItemCompanyTv.setText(bean.getTip());
            holder.hotItemCompanyTv.setBackgroundResource(R.drawable.bg_ask_answer_answer);
            holder.hotItemCompanyTv.setTextColor(0xFF249CF8);
        }
        holder.hotItemNameTv.setText(bean.getName());
        holder.hotItemTimeTv.setText(MyString.getExposureTime(bean.getTime(), context));
        // A null or empty origin hides both the text and the more menu.
        if (bean.getOrigin() != null && bean.getOrigin().length() > 0) {
            holder.contentItemTitleTv.setVisibility(View.VISIBLE);
            // The raw text is first turned into an emoji string. Its spans are then sized to the
            // text view's font height, so the emoji icons line up with the letters around them.
            String emojiString = EmojiParse.getEmoji(context, bean.getOrigin());
            int fontHeight = EmoticonsKeyboardUtils.getFontHeight(holder.contentItemTitleTv);
            SpannableString spannableString = EmojiDisplay.getEmotionContent(context, emojiString, fontHeight);
            holder.contentItemTitleTv.setItemsBean(bean);
            holder.contentItemTitleTv.setMoreView(holder.more_ask_answer_content_menu);
            holder.contentItemTitleTv.setText(spannableString);
        } else {
            holder.contentItemTitleTv.setVisibility(View.GONE);
            holder.more_ask_answer_content_menu.setVisibility(View.GONE);
        }

        // Thumbnail and detail URLs are collected in two lists in parallel, so index n of
        // imagesList and index n of updateDetailList belong to the same image.
        List<ExposureContinueAskBean.ResultBean.ItemsBean.ImagesBean> images = bean.getImages();
        ArrayList<String> imagesList = new ArrayList<>();
        ArrayList<String> interimList = new ArrayList<>();
        ArrayList<String> updateDetailList = new ArrayList<>();
        if (images != null) {
            for (ExposureContinueAskBean.ResultBean.ItemsBean.ImagesBean imagesBean : images) {
                imagesList.add(imagesBean.getAbbr());
                updateDetailList.add(imagesBean.getDetail());

            }
        }
        // Only the first three thumbnails are shown
        for (int i = 0; i < 3; i++) {
            // With five images, interimList ends up with the first three thumbnails, while
            // imagesList and updateDetailList keep all five for the photo adapter.
            if (i < imagesList.size()) {
                interimList.add(imagesList.get(i));
            }
        }
        int size = interimList.size();
        holder.photoRv.setVisibility(View.VISIBLE);
        final GridLayoutManager gridLayoutManager;
        // The span count equals the number of thumbnails, capped at 3. With zero thumbnails the
        // grid is hidden, though it still gets a one-column manager.
        if (size < 1) {
            holder.photoRv.setVisibility(View.GONE);
            gridLayoutManager = new GridLayoutManager(context, 1);
        } else if (size == 1) {
            gridLayoutManager = new GridLayoutManager(context, 1);
        } else if (size == 2) {
            gridLayoutManager = new GridLayoutManager(context, 2);
        } else {
            gridLayoutManager = new GridLayoutManager(context, 3);
        }
        // Nested scrolling is turned off so the inner grid does not scroll on its own inside the
        // outer list.
        holder.photoRv.setNestedScrollingEnabled(false);
        holder.photoRv.setLayoutManager(gridLayoutManager);
        // A new photo adapter is built on every bind, so a recycled row never shows the previous
        // row's images.
        final CommentPhotoAskAnswerAdapter photoAdapter = new CommentPhotoAskAnswerAdapter(context);
        photoAdapter.setData(interimList, imagesList, updateDetailList);
        holder.photoRv.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new CommentPhotoAskAnswerAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int viewHolder) {
                if (myItemListener != null) {
                    // Reports the row position captured at bind time, not the holder's current
                    // layout position, together with the index of the photo that was clicked.
                    myItemListener.onPhotoClick(itemPo, viewHolder);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Within this adapter only onTouchClick and onPhotoClick are called.
     */
    public interface MyItemListener {
        void onItemClick(View view, int viewHolder);

        void onTouchClick(int itemPo);

        void onReplyClick(int itemPo);

        void onPhotoClick(int itemPo, int photoPo);
    }


    /**
     * This is a non-static inner class so it can read context, fontFace and myItemListener from
     * the enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_view)
        LinearLayout itemView;
        @BindView(R.id.hot_item_icon_iv)
        RoundedImageView hotItemIconIv;
        @BindView(R.id.hot_item_name_tv)
        TextView hotItemNameTv;
        @BindView(R.id.hot_item_company_tv)
        TextView hotItemCompanyTv;
        @BindView(R.id.hot_item_time_tv)
        TextView hotItemTimeTv;
        @BindView(R.id.content_item_title_tv)
        ReadMoreTextView contentItemTitleTv;
        @BindView(R.id.adapter_comment_photo_rv)
        RecyclerView photoRv;
        @BindView(R.id.more_ask_answer_content_menu)
        View more_ask_answer_content_menu;
        @BindView(R.id.iv_text_expand_menu)
        ImageView iv_text_expand_menu;
        @BindView(R.id.tv_text_expand_menu)
        TextView tv_text_expand_menu;

        private ViewHolder(View view) {
            super(view);
            // The bind must run first, because the code below uses the bound fields right away.
            ButterKnife.bind(this, view);
            // The decoration is added once per holder at creation time, not on each bind, so
            // recycled holders do not pile up decorations.
            Drawable largeDividerDrawable = ContextCompat.getDrawable(context, R.drawable.linder_white_4);
            GlideDecoration glideDecoration = new GlideDecoration(context, largeDividerDrawable);
            photoRv.addItemDecoration(glideDecoration);
            // fontFace is declared at the end of the class but is assigned in the adapter
            // constructor, before any holder can exist.
            contentItemTitleTv.setTypeface(fontFace);
            // Every touch event on the row, including down, move and up, reports the current
            // layout position. Returning false leaves the event for click and scroll handling.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (myItemListener != null) {
                        myItemListener.onTouchClick(getLayoutPosition());
                    }
                    return false;
                }
            });
            more_ask_answer_content_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contentItemTitleTv != null) {
                        // Removing the line limit shows the full text, and hiding the menu removes
                        // the expand control.
                        contentItemTitleTv.setMaxLines(Integer.MAX_VALUE);
                        more_ask_answer_content_menu.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private Typeface fontFace;
}
