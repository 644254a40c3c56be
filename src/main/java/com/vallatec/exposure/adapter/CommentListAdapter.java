/*
 * Fills a RecyclerView list of comment replies. Each row shows author details, emoji text with an
 * optional reply prefix, an optional translated text, up to three photo thumbnails, a like button
 * and reply links. The caller hands a list to setData and a MyItemListener to setMyItemListener.
 * The inner ViewHolder binds its views and wires row-level taps once per inflated row, while
 * onBindViewHolder fills the row from the item at its position and wires the like and photo taps.
 * User actions go to the one shared listener, and no callback is made while none is set.
 */
package com.vallatec.exposure.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.vallatec.exposure.data.CommentDetailBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.GlideDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 before setData is called. Passing null to setData
     * makes getItemCount throw.
     */
    private List<CommentDetailBean.ResultBean.ChildrenBean> data = new ArrayList<>();
    /**
     * Used for Glide loads, resources, the font asset and the signed-in user lookup; the inner
     * ViewHolder reads it too.
     */
    private Context context;

    public CommentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself rather than a copy and does not notify the RecyclerView. Rows
     * only change after the caller invokes a notify method.
     */
    public void setData(List<CommentDetailBean.ResultBean.ChildrenBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_comment_item,viewGroup,false);
        return new ViewHolder(view);
    }

    /**
     * Holders are reused, so most views here get their visibility or content set on each path. A
     * view left untouched would keep the state of the comment it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final CommentDetailBean.ResultBean.ChildrenBean itemsBean = data.get(position);
        // The report icon's visibility is decided inside this block; with no user, the else branch
        // hides it together with the author block.
        if (itemsBean.getUser()!=null){

            holder.userLayout.setVisibility(View.VISIBLE);
            //用户信息
            CommentDetailBean.ResultBean.ChildrenBean.UserBeanX user = itemsBean.getUser();
            // The default avatar is used both while loading and when the icon URL fails.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.img_avatar).error(R.mipmap.img_avatar).centerCrop();
            Glide.with(context).load(user.getIcon()).apply(options).into(holder.hotItemIconIv);
            user.getUid();
            holder.hotItemNameTv.setText(user.getPhone());
            // A null or empty role name hides the company line instead of leaving a blank row.
            if (user.getRoleName() != null&&user.getRoleName().length()>0){
                holder.hotItemCompanyTv.setText(user.getRoleName());
                holder.hotItemCompanyTv.setVisibility(View.VISIBLE);
            }else {
                holder.hotItemCompanyTv.setVisibility(View.GONE);
            }
            if (user.isIsVip()){
                //vip用户
                holder.hotItemVipIv.setVisibility(View.VISIBLE);
            }else {
                holder.hotItemVipIv.setVisibility(View.GONE);
            }
            if (user.isIsIdentity()){
                //已认证
                holder.hotItemSafeIv.setVisibility(View.VISIBLE);
            }else {
                holder.hotItemSafeIv.setVisibility(View.GONE);
            }
            //曝光时间
            holder.hotItemTimeTv.setText(MyString.getExposureTime(itemsBean.getTime(),context));
            //国家
            Glide.with(context).load(itemsBean.getFlag()).apply(PicUtil.getGlideRequest()).into(holder.commetnItemCountryIv);
            //是否是官方，和是否是自己
            if (itemsBean.isOffical()){
                //官方发布不显示举报
                holder.commentItemJubaoIv.setVisibility(View.GONE);
            }else {
                // The report icon is hidden when the stored user id is non-empty and equals the
                // author's uid. An empty stored id never matches, so the icon then shows.
                if (!TextUtils.isEmpty(UserController.getBDUserInfo(context).getUserId())&&UserController.getBDUserInfo(context).getUserId().equals(user.getUid())){
                    //自己
                    holder.commentItemJubaoIv.setVisibility(View.GONE);
                }else {
                    //机构,他人
                    holder.commentItemJubaoIv.setVisibility(View.VISIBLE);
                }
            }
        }else {
            holder.commentItemJubaoIv.setVisibility(View.GONE);
            holder.userLayout.setVisibility(View.GONE);
        }

        //内容
        if (itemsBean.getContent()!=null&&itemsBean.getContent().length()>0){
            holder.contentItemTitleTv.setVisibility(View.VISIBLE);
            // The raw text goes through EmojiParse first, then EmojiDisplay builds a
            // SpannableString sized by this view's font height.
            String content = EmojiParse.getEmoji(context, itemsBean.getContent());
            int fontHeight = EmoticonsKeyboardUtils.getFontHeight(holder.contentItemTitleTv);
            SpannableString spannableString = EmojiDisplay.getEmotionContent(context, content, fontHeight);
            StringBuffer sb = new StringBuffer();
            // With a reply name, the row text is the HB_000047 string, then "@" plus the name in
            // the font color, then a colon, then the comment. For example, name Tom gives that
            // string, a colored "@Tom", ":" and the comment spans.
            if (itemsBean.getReplyUserName() != null && itemsBean.getReplyUserName().length() > 0) {
                sb.append(context.getString(R.string.HB_000047));
                sb.append("<font color=\"#3e9ae8\">@");
                sb.append(itemsBean.getReplyUserName());
                sb.append("</font>:");
                // Only the prefix is parsed as HTML; the emoji content is joined after it with its
                // image spans intact.
                Spanned spanned = Html.fromHtml(sb.toString());
                holder.contentItemTitleTv.setText(TextUtils.concat(spanned, spannableString));
            } else {
                holder.contentItemTitleTv.setText(spannableString);
            }
        }else {
            // Hidden when there is no text, so a photo-only reply shows no empty line.
            holder.contentItemTitleTv.setVisibility(View.GONE);
        }
        // The translated block is used only when MyString.langType is 1; otherwise
        // hotItemLineLayout and the translated text are hidden.
        if (MyString.langType==1){
            holder.hotItemLineLayout.setVisibility(View.VISIBLE);
            holder.commentItemTitleEnTv.setVisibility(View.VISIBLE);
            if (itemsBean.getTranslateContent()!=null&&itemsBean.getTranslateContent().length()>0){
                holder.commentItemTitleEnTv.setVisibility(View.VISIBLE);
                holder.hotItemLineLayout.setVisibility(View.VISIBLE);
                // Same emoji and prefix steps as the main text, measured against the translated
                // view's own font height.
                String content_en = EmojiParse.getEmoji(context, itemsBean.getTranslateContent());
                int fontHeight_en = EmoticonsKeyboardUtils.getFontHeight(holder.commentItemTitleEnTv);
                SpannableString spannableString_en = EmojiDisplay.getEmotionContent(context, content_en, fontHeight_en);
                StringBuffer sb_en = new StringBuffer();
                if (itemsBean.getReplyUserName() != null && itemsBean.getReplyUserName().length() > 0) {
                    sb_en.append(context.getString(R.string.HB_000047));
                    sb_en.append("<font color=\"#3e9ae8\">@");
                    sb_en.append(itemsBean.getReplyUserName());
                    sb_en.append("</font>:");
                    Spanned spanned_en = Html.fromHtml(sb_en.toString());
                    holder.commentItemTitleEnTv.setText(TextUtils.concat(spanned_en, spannableString_en));
                } else {
                    holder.commentItemTitleEnTv.setText(spannableString_en);
                }
            }else {
                holder.hotItemLineLayout.setVisibility(View.GONE);
                holder.commentItemTitleEnTv.setVisibility(View.GONE);
                // Also clears the text a reused holder kept from an earlier row.
                holder.commentItemTitleEnTv.setText("");
            }
        }else {
            holder.hotItemLineLayout.setVisibility(View.GONE);
            holder.commentItemTitleEnTv.setVisibility(View.GONE);
        }
        //图片
        List<CommentDetailBean.ResultBean.ChildrenBean.ImagesBeanX> images = itemsBean.getImages();
        List<String> imageUrlStrings = new ArrayList<>();
        // Only the first three images' abbr URLs are kept; five images give three URLs.
        for (int j = 0; j < images.size(); j++) {
            if (j<3){
                imageUrlStrings.add(images.get(j).getAbbr());
            }
        }
        int size = imageUrlStrings.size();
        holder.photoRv.setVisibility(View.VISIBLE);
        GridLayoutManager manager;
        // The column count follows the URL count. 0 hides the grid, 1 gives one column so the
        // image gets the whole row, and 2 or 3 give three columns.
        if (size < 1) {
            holder.photoRv.setVisibility(View.GONE);
            manager = new GridLayoutManager(context, 1);
        } else if (size == 1) {
            manager = new GridLayoutManager(context, 1);
        } else if (size == 4) {
            manager = new GridLayoutManager(context, 2);
        } else {
            manager = new GridLayoutManager(context, 3);
        }
        // A new layout manager and photo adapter are set on every bind, so the grid never shows
        // the previous row's images.
        holder.photoRv.setLayoutManager(manager);
        CommentPhotoAdapter photoAdapter = new CommentPhotoAdapter(context);
        photoAdapter.setData(imageUrlStrings);
        holder.photoRv.setAdapter(photoAdapter);
        // Reports the row position captured at bind time, together with the tapped photo's index
        // in the grid.
        photoAdapter.setOnItemClickListener(new CommentPhotoAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int photoPosition) {
                if (myItemListener!=null){
                    myItemListener.onPhotoClick(position,photoPosition);
                }
            }
        });

        if (itemsBean.isIsApplaud()){
            holder.commentItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_hva));
            holder.commentItemThumbTv.setTextColor(Color.parseColor("#ea4c3a"));
        }else {
            holder.commentItemThumbIv.setImageDrawable(context.getDrawable(R.drawable.fabulous_no));
            holder.commentItemThumbTv.setTextColor(Color.parseColor("#666666"));
        }
        // The count is hidden only when applaudCount is 0 and isApplaudCountVisible is false.
        // Otherwise it shows with a cap: 1500 becomes "999+", 999 stays "999", and 0 shows "0"
        // when the flag is true.
        if (!itemsBean.isApplaudCountVisible()&&itemsBean.getApplaudCount()==0){
            holder.commentItemThumbTv.setVisibility(View.GONE);
        }else {
            holder.commentItemThumbTv.setVisibility(View.VISIBLE);
            if (itemsBean.getApplaudCount()>999){
                holder.commentItemThumbTv.setText("999+");
            }else {
                holder.commentItemThumbTv.setText(itemsBean.getApplaudCount()+"");
            }
        }
        // Re-set on each bind so it refers to this row's item and bind-time position.
        holder.commentItemThumbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled view fires no click, so taps within 500 ms of the first one are
                // dropped.
                holder.commentItemThumbIv.setEnabled(false);
                holder.commentItemThumbIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.commentItemThumbIv.setEnabled(true);
                    }
                },500);
                if (myItemListener!=null){
                    // Sends the icon's on-screen x and y, plus the like state read from the bound
                    // item at tap time.
                    int[] location = new int[2];
                    //获取控件在屏幕中的位置
                    holder.commentItemThumbIv.getLocationOnScreen(location);
                    myItemListener.onApplaudClick(v,position,itemsBean.isIsApplaud(),location);
                }
            }
        });
        holder.commentItemThumbIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (myItemListener!=null){
                    int[] location = new int[2];
                    //获取控件在屏幕中的位置
                    holder.commentItemThumbIv.getLocationOnScreen(location);
                    myItemListener.onApplaudLongClick(position,itemsBean.isIsApplaud(),location);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        // A reply count of 0 offers the reply link; any other count shows the all-replies link
        // instead.
        if(itemsBean.getCount()==0){
            holder.commentItemAllReply.setVisibility(View.GONE);
            holder.commentItemToReply.setVisibility(View.VISIBLE);
        }else{
            holder.commentItemAllReply.setVisibility(View.VISIBLE);
            holder.commentItemToReply.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by all rows and null until setMyItemListener is called; each call site checks for
     * null.
     */
    private MyItemListener myItemListener;

    /**
     * The like and photo callbacks receive the position captured at bind time. The others receive
     * getLayoutPosition() read when the event happens.
     */
    public interface MyItemListener{
        void onApplaudClick(View v, int position, boolean applaud, int[] location);
        void onApplaudLongClick(int position, boolean applaud, int[] location);
        void onItemClick(View view, int position);
        void onPhotoClick(int position,int photoPosition);
        void onReportClick(int position);
        void onReplyClick(int position);
        void onTouchClick(int position);
    }
    public void setMyItemListener(MyItemListener myItemListener){
        this.myItemListener=myItemListener;
    }

    @Override
    public int getItemCount() {
        // Throws if setData was given null.
        return data.size();
    }


     /**
      * Non-static, so its constructor and listeners can read the adapter's context and
      * myItemListener.
      */
     class ViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.hot_item_from_tv)
        TextView hotItemFromTv;
        @BindView(R.id.comment_item_jubao_iv)
        ImageView commentItemJubaoIv;
        @BindView(R.id.comment_item_thumb_iv)
        ImageView commentItemThumbIv;
        @BindView(R.id.comment_item_thumb_tv)
        TextView commentItemThumbTv;
        @BindView(R.id.content_item_title_tv)
        TextView contentItemTitleTv;
        @BindView(R.id.comment_item_title_en_tv)
        TextView commentItemTitleEnTv;
        @BindView(R.id.hot_item_translate_tv)
        TextView hotItemTranslateTv;
        @BindView(R.id.hot_item_line_layout)
        LinearLayout hotItemLineLayout;
        @BindView(R.id.adapter_comment_photo_rv)
        RecyclerView photoRv;
        @BindView(R.id.comment_item_all_reply)
        TextView commentItemAllReply;
        @BindView(R.id.comment_item_to_reply)
        TextView commentItemToReply;


        private ViewHolder(View view) {
            super(view);
            // Must run first, since each view field used below stays null until it is filled here.
            ButterKnife.bind(this,view);
            // Added once per holder here rather than in onBindViewHolder, where each bind would
            // stack another decoration.
            Drawable divider = ContextCompat.getDrawable(context, R.drawable.linder_white_4);
            photoRv.addItemDecoration(new GlideDecoration(context,divider));

            // The font file is read from assets each time a holder is created, then applied to
            // both text views.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-Medium.otf");
            contentItemTitleTv.setTypeface(typeface);
            commentItemTitleEnTv.setTypeface(typeface);

            // Returning false lets the touch go on to the click listener. onTouchClick fires for
            // each touch event the row gets, not once per tap.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (myItemListener!=null){
                        myItemListener.onTouchClick(getLayoutPosition());
                    }
                    return false;
                }
            });
            // Set once per holder; getLayoutPosition() is read at event time, so these follow the
            // row after moves.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemListener!=null){
                        myItemListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });
            commentItemToReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemListener!=null){
                        myItemListener.onReplyClick(getLayoutPosition());
                    }
                }
            });
            // Only reachable while the icon is visible, which onBindViewHolder decides per row.
            commentItemJubaoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myItemListener!=null){
                        myItemListener.onReportClick(getLayoutPosition());
                    }
                }
            });
        }
        
        
    }
}
