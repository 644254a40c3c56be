/*
 * Fills a RecyclerView with comment rows, each showing author details, emoji-rendered text, an
 * optional translation, up to three thumbnails, an applaud button with its count, and either a
 * reply prompt or a link to all replies. onCreateViewHolder inflates the row layout; the
 * ViewHolder constructor binds views and attaches the listeners that look up the row's position
 * when they fire; onBindViewHolder then fills the views from the data list and attaches the
 * listeners that capture the bound position and bean. A bind that carries payloads refreshes only
 * the applaud icon and count. User actions reach the host through one MyItemListener, and each
 * callback is skipped while that listener is null.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vallatec.exposure.data.ExposureCommentBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExposureCommentAdapter extends RecyclerView.Adapter<ExposureCommentAdapter.ViewHolder> {


    /**
     * Starts empty so getItemCount returns 0 before setData; a null passed to setData would make
     * getItemCount throw.
     */
    private List<ExposureCommentBean.ResultBean.ItemsBean> data=new ArrayList<>();
    /**
     * Used for Glide loads, drawables, strings and the font asset; the inner ViewHolder reads it
     * too, so it must be set before any holder is created.
     */
    private Context context;
    /**
     * Stores the caller's list itself and does not notify the RecyclerView, so the caller must
     * trigger a notify call after replacing or changing it.
     */
    public void setData(List<ExposureCommentBean.ResultBean.ItemsBean> data) {
        this.data=data;
    }

    public ExposureCommentAdapter(Context context) {
        this.context=context;
    }

    public void setMyItemListener(MyItemListener myItemListener) {
        this.myItemListener = myItemListener;
    }

    private MyItemListener myItemListener;
    /**
     * Positions passed out are adapter positions; location arrays hold the thumb icon's x and y on
     * screen.
     */
    public interface MyItemListener {
        void onItemClick(View view, int position);
        //点赞
        void onApplaudClick(View view,int position,boolean isApplaud,int[] location);
        //长按点赞
        void onApplaudLongClick(int position,boolean isApplaud,int[] location);
        /**
         * photoSelect is the index within the shown thumbnails, so it is 0, 1 or 2.
         */
        void onPhotoClick(int position,int photoSelect);
        //回复
        void onReplyClick(int position);
        //举报
        void onReportClick(int position);
        /**
         * Fires for every touch event reaching the row, such as down, move and up, not only for
         * completed taps.
         */
        void onTouchClick(int position);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_comment_item, parent,
                        false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, List<Object> payloads) {
        // Payload contents are never inspected: any non-empty payload list, e.g. from
        // notifyItemChanged(pos, anything), takes the light path that updates only the applaud
        // views.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        } else {
            // This branch repeats the applaud part of the full bind, so the two must be changed
            // together.
            ExposureCommentBean.ResultBean.ItemsBean bean=data.get(position);
            //改变用户是否点赞的图标
            if (bean.isIsApplaud()) {
                holder.commentItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_hva));
                holder.commentItemThumbTv.setTextColor(Color.parseColor("#ea4c3a"));
            } else {
                holder.commentItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_no));
                holder.commentItemThumbTv.setTextColor(Color.parseColor("#666666"));
            }
            // Count is hidden when not flagged visible or when 0; 42 shows "42" and 1500 is capped
            // to "999+".
            if (bean.isApplaudCountVisible()&&bean.getApplaudCount()>0){
                holder.commentItemThumbTv.setVisibility(View.VISIBLE);
                if (bean.getApplaudCount()<=999){
                    holder.commentItemThumbTv.setText(bean.getApplaudCount()+"");
                }else {
                    holder.commentItemThumbTv.setText("999+");
                }
            }else {
                holder.commentItemThumbTv.setVisibility(View.GONE);
                // Text is cleared as well as hidden so a recycled row cannot briefly show an
                // earlier count.
                holder.commentItemThumbTv.setText("");
            }
        }
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int itemPo) {

        //设置数据
        final ExposureCommentBean.ResultBean.ItemsBean itemsBean=data.get(itemPo);
        // A comment without a user hides the whole author block and the report icon.
        if (itemsBean.getUser()!=null){
            holder.userLayout.setVisibility(View.VISIBLE);
            ExposureCommentBean.ResultBean.ItemsBean.UserBean user=itemsBean.getUser();
            RequestOptions options=new RequestOptions()
                    .placeholder(R.mipmap.img_avatar)
                    .error(R.mipmap.img_avatar)
                    .centerCrop();
            // Placeholder and error both use the default avatar, so a missing or failed icon still
            // shows an image.
            Glide.with(context).load(user.getIcon()).apply(options).into(holder.hotItemIconIv);
            user.getUid();
            // The name text is filled from the user's phone field.
            holder.hotItemNameTv.setText(user.getPhone());
            if (user.getRoleName()!=null&&user.getRoleName().length()>0){
                holder.hotItemCompanyTv.setText(user.getRoleName());
                holder.hotItemCompanyTv.setVisibility(View.VISIBLE);
            }else {
                holder.hotItemCompanyTv.setVisibility(View.GONE);
            }
            if (user.isIsVip()){
                holder.hotItemVipIv.setVisibility(View.VISIBLE);
            }else {
                holder.hotItemVipIv.setVisibility(View.GONE);
            }
            if (user.isIsIdentity()){
                holder.hotItemSafeIv.setVisibility(View.VISIBLE);
            }else {
                holder.hotItemSafeIv.setVisibility(View.GONE);
            }
            holder.hotItemTimeTv.setText(MyString.getExposureTime(itemsBean.getTime(),context));

            Glide.with(context).load(itemsBean.getFlag()).apply(PicUtil.getGlideRequest()).into(holder.commetnItemCountryIv);

            //非官方且不是自己的评论才可举报
            if (!itemsBean.isOffical()&&(TextUtils.isEmpty(UserController.getBDUserInfo(context).getUserId())||!UserController.getBDUserInfo(context).getUserId().equals(user.getUid()))){
                holder.commentItemJubaoIv.setVisibility(View.VISIBLE);
            }else {
                holder.commentItemJubaoIv.setVisibility(View.GONE);
            }
        }else {
            holder.userLayout.setVisibility(View.GONE);
            holder.commentItemJubaoIv.setVisibility(View.GONE);
        }
        if (itemsBean.getContent()!=null&&itemsBean.getContent().length()>0){
            holder.contentItemTitleTv.setVisibility(View.VISIBLE);
            // Content is first run through EmojiParse, then turned into spans whose emoji images
            // are sized to the text view's font height.
            String content = EmojiParse.getEmoji(context, itemsBean.getContent());
            int fontHeight = EmoticonsKeyboardUtils.getFontHeight(holder.contentItemTitleTv);
            SpannableString emotionContent = EmojiDisplay.getEmotionContent(context, content, fontHeight);
            holder.contentItemTitleTv.setText(emotionContent);
        }else {
            holder.contentItemTitleTv.setVisibility(View.GONE);
        }
        // The translation block appears only when langType is 1, and then only if a non-empty
        // translation exists; otherwise both the divider layout and the text are hidden.
        if (MyString.langType==1){
            holder.hotItemLineLayout.setVisibility(View.VISIBLE);
            holder.commentItemTitleEnTv.setVisibility(View.VISIBLE);
            if (itemsBean.getTranslateContent()!=null&&itemsBean.getTranslateContent().length()>0){
                holder.commentItemTitleEnTv.setVisibility(View.VISIBLE);
                holder.hotItemLineLayout.setVisibility(View.VISIBLE);
                String content = EmojiParse.getEmoji(context, itemsBean.getTranslateContent());
                int fontHeight = EmoticonsKeyboardUtils.getFontHeight(holder.commentItemTitleEnTv);
                SpannableString emotionContent = EmojiDisplay.getEmotionContent(context, content, fontHeight);
                holder.commentItemTitleEnTv.setText(emotionContent);
            }else {
                holder.hotItemLineLayout.setVisibility(View.GONE);
                holder.commentItemTitleEnTv.setVisibility(View.GONE);
                // Cleared so a recycled row cannot keep an older translation.
                holder.commentItemTitleEnTv.setText("");
            }
        }else {
            holder.hotItemLineLayout.setVisibility(View.GONE);
            holder.commentItemTitleEnTv.setVisibility(View.GONE);
        }

        // Background is set in both branches because rows are recycled between official and
        // ordinary comments.
        if (itemsBean.isOffical()){
            //官方黄
            holder.itemView.setBackgroundColor(Color.parseColor("#fefcf3"));
        }else {
            //白色
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // getImages is used without a null check, so each item needs a list, even an empty one.
        List<ExposureCommentBean.ResultBean.ItemsBean.ImagesBean> images=itemsBean.getImages();
        //最多显示三张图片
        List<String> list=new ArrayList<>();
        // Only the abbr URLs of the first three images are kept; with 5 images the list holds 3.
        for (int i=0;i<images.size();i++){
            if (i<3) {
                list.add(images.get(i).getAbbr());
            }
        }
        // Column count follows the thumbnail count capped at 3: 1 gives one column, 2 gives two, 3
        // or more give three; with 0 the grid is hidden but still gets a one-column manager.
        int size=list.size();
        holder.photoRv.setVisibility(View.VISIBLE);
        GridLayoutManager manager;
        if (size<1){
            holder.photoRv.setVisibility(View.GONE);
            manager = new GridLayoutManager(this.context, 1);
        }else if (size==1){
            manager = new GridLayoutManager(this.context, 1);
        }else if (size==2){
            manager = new GridLayoutManager(this.context, 2);
        }else {
            manager = new GridLayoutManager(this.context, 3);
        }
        // Stops the inner grid from handling nested scroll so the outer list scrolls as one.
        holder.photoRv.setNestedScrollingEnabled(false);
        holder.photoRv.setLayoutManager(manager);
        // A fresh CommentPhotoAdapter and click listener are created on every bind, replacing the
        // recycled row's previous ones.
        CommentPhotoAdapter adapter=new CommentPhotoAdapter(this.context);
        adapter.setData(list);
        holder.photoRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommentPhotoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int photoPosition) {
                if (myItemListener!=null){
                    // Reports the comment's bind-time position together with the tapped thumbnail
                    // index.
                    myItemListener.onPhotoClick(itemPo,photoPosition);
                }
            }
        });
        //改变用户是否点赞的图标
        if (itemsBean.isIsApplaud()) {
            holder.commentItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_hva));
            holder.commentItemThumbTv.setTextColor(Color.parseColor("#ea4c3a"));
        } else {
            holder.commentItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_no));
            holder.commentItemThumbTv.setTextColor(Color.parseColor("#666666"));
        }
        if (itemsBean.isApplaudCountVisible()&&itemsBean.getApplaudCount()>0){
            holder.commentItemThumbTv.setVisibility(View.VISIBLE);
            if (itemsBean.getApplaudCount()<=999){
                holder.commentItemThumbTv.setText(itemsBean.getApplaudCount()+"");
            }else {
                holder.commentItemThumbTv.setText("999+");
            }
        }else {
            holder.commentItemThumbTv.setVisibility(View.GONE);
            holder.commentItemThumbTv.setText("");
        }
        // isIsApplaud is read when tapped, not at bind time, so the host sees the bean's current
        // state even if it changed it after the bind.
        holder.commentItemThumbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The icon is disabled for 500 ms after a tap so rapid repeat taps do not send
                // several applaud events.
                holder.commentItemThumbIv.setEnabled(false);
                holder.commentItemThumbIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.commentItemThumbIv.setEnabled(true);
                    }
                },500);
                if (myItemListener!=null){
                    final int [] location = new int[2];
                    holder.commentItemThumbIv.getLocationOnScreen(location);
                    myItemListener.onApplaudClick(view,itemPo,itemsBean.isIsApplaud(),location);
                }
            }
        });
        holder.commentItemThumbIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (myItemListener!=null){
                    final int [] location = new int[2];
                    holder.commentItemThumbIv.getLocationOnScreen(location);
                    myItemListener.onApplaudLongClick(itemPo,itemsBean.isIsApplaud(),location);
                }
                // Returning false leaves the press unconsumed, so releasing after a long press can
                // also fire the click listener above and both callbacks may run for one press.
                return false;
            }
        });
        // With no replies only the reply prompt shows; otherwise only the all-replies link shows.
        if (itemsBean.getCount()==0){
            holder.commentItemAllReply.setVisibility(View.GONE);
            holder.commentItemToReply.setVisibility(View.VISIBLE);
        }else {
            // The label joins string HB_000061 with HB_000014, whose "{0}" is replaced by the
            // reply count, e.g. 7 puts "7" there.
            holder.commentItemAllReply.setText(context.getString(R.string.HB_000061)+context.getString(R.string.HB_000014).replace("{0}",""+itemsBean.getCount()));

            holder.commentItemAllReply.setVisibility(View.VISIBLE);
            holder.commentItemToReply.setVisibility(View.GONE);
        }

    }
    /**
     * Non-static so its listeners can read the adapter's context and current myItemListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_view)
        LinearLayout itemView;
        //用户信息
        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.hot_item_icon_iv)
        RoundedImageView hotItemIconIv;
        @BindView(R.id.hot_item_name_tv)
        TextView hotItemNameTv;
        @BindView(R.id.hot_item_company_tv)
        TextView hotItemCompanyTv;
        @BindView(R.id.hot_item_vip_iv)
        ImageView hotItemVipIv;
        @BindView(R.id.hot_item_safe_iv)
        ImageView hotItemSafeIv;
        @BindView(R.id.commetn_item_country_iv)
        ImageView commetnItemCountryIv;
        @BindView(R.id.hot_item_time_tv)
        TextView hotItemTimeTv;
        //来源
        @BindView(R.id.hot_item_from_tv)
        TextView hotItemFromTv;
        //举报
        @BindView(R.id.comment_item_jubao_iv)
        ImageView commentItemJubaoIv;
        //点赞图片
        @BindView(R.id.comment_item_thumb_iv)
        ImageView commentItemThumbIv;
        //点赞的人数
        @BindView(R.id.comment_item_thumb_tv)
        TextView commentItemThumbTv;
        //内容
        @BindView(R.id.content_item_title_tv)
        TextView contentItemTitleTv;
        @BindView(R.id.comment_item_title_en_tv)
        TextView commentItemTitleEnTv;
        //翻译栏
        @BindView(R.id.hot_item_translate_tv)
        TextView hotItemTranslateTv;
        @BindView(R.id.hot_item_line_layout)
        LinearLayout hotItemLineLayout;
        //图片
        @BindView(R.id.adapter_comment_photo_rv)
        RecyclerView photoRv;
        @BindView(R.id.comment_item_all_reply)
        TextView commentItemAllReply;
        @BindView(R.id.comment_item_to_reply)
        TextView commentItemToReply;


        private ViewHolder(View view) {
            super(view);
            // Must run first: it fills the annotated fields used by every following line.
            ButterKnife.bind(this, view);

            // Decoration, font and listeners are set once per holder here rather than in bind, so
            // they do not stack up when the row is recycled.
            Drawable drawable= ContextCompat.getDrawable(context,R.drawable.linder_white_4);
            GlideDecoration decoration =new GlideDecoration(context,drawable);
            photoRv.addItemDecoration(decoration);
            // The font file is loaded from assets again for each new holder.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
            contentItemTitleTv.setTypeface(tf);
            commentItemTitleEnTv.setTypeface(tf);
            // Returning false lets the touch continue to the row's children and normal click
            // handling.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (myItemListener!=null){
                        // getLayoutPosition is read when the event happens, unlike the position
                        // captured at bind time by the listeners in onBindViewHolder.
                        myItemListener.onTouchClick(getLayoutPosition());
                    }
                    return false;
                }
            });
            commentItemAllReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener!=null){
                        myItemListener.onItemClick(view,getLayoutPosition());
                    }
                }
            });
            commentItemToReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener!=null){
                        myItemListener.onReplyClick(getLayoutPosition());
                    }
                }
            });
            commentItemJubaoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myItemListener!=null){
                        myItemListener.onReportClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
