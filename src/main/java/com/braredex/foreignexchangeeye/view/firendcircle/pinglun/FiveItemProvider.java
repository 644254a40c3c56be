/*
 * Binds one comment row of a friend-circle comment list from an ItemsBean. It fills the author
 * area (avatar, flag, badge, VIP mark, identity, signature), picks one of six text and image
 * layouts for the body, and sets the like icon and count. Taps never change the bean here: each
 * one first checks login, opening LoginDialogActivity when there is none, then posts a ZiLiaoEvent
 * on the default EventBus with a numeric tag, an id and the bound position, and a subscriber does
 * the work. viewType and layout tell the multi-type adapter which rows this provider draws and
 * with which layout.
 */
package com.braredex.foreignexchangeeye.view.firendcircle.pinglun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.CirclePinglunEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.exposureui.ImageShowActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter calls convert on every bind, including recycled rows, so each view whose state
 * depends on the item is set on every branch. Otherwise a row would keep the look of the item it
 * showed before.
 */
public class FiveItemProvider extends BaseItemProvider<CirclePinglunEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {

    /**
     * Context given to the constructor; convert uses it for login checks, starting activities,
     * Glide loads and resource lookups, while the image loads use the inherited mContext.
     */
    private Context context;
    private String code_id;
    private Gson gson = new Gson();
    int itemWidth;

    /**
     * Only stores the context; views are looked up again on every bind in convert.
     */
    public FiveItemProvider(Context context){
        this.context = context;

    }
    /**
     * Every listener made here captures recdataBean and position as final, so an event carries the
     * position this row had when it was bound, not where the item sits after later list changes
     * without a rebind.
     */
    @Override
    public void convert(BaseViewHolder helper, final CirclePinglunEntity.DataBean.ResultBean.ItemsBean recdataBean, final int position) {

        ImageView uc_avater = helper.getView(R.id.uc_avater);
        ImageView uc_shenfen= helper.getView(R.id.uc_shenfen);
        TextView tv_gongsi= helper.getView(R.id.tv_gongsi);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        TextView tv_text = helper.getView(R.id.tv_text);
        ImageView iv_isvip = helper.getView(R.id.iv_isvip);
        RelativeLayout rl_pinglun=helper.getView(R.id.rl_pinglun);
        TextView time = helper.getView(R.id.time);
        TextView tv_shenfen = helper.getView(R.id.tv_shenfen);

        LinearLayout ll_zan = helper.getView(R.id.ll_zan);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        View view_1 = helper.getView(R.id.view_1);
        LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
        ImageView iv_pinglun = helper.getView(R.id.iv_pinglun);

        ImageView iv_guoqi = helper.getView(R.id.iv_guoqi);
        TextView tv_zan_count = helper.getView(R.id.tv_zan_count);
        TextView tv_pinglun = helper.getView(R.id.tv_pinglun);
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The delete text shows only when the comment's userId equals the id of the user stored by
        // UserController; equals is called on the comment side, so the comment's userId must be
        // non-null.
        if (recdataBean.getUserId().equals(UserController.getBDUserInfo(context).getUserId())){
            tv_delete.setVisibility(View.VISIBLE);
        }else {
            tv_delete.setVisibility(View.GONE);
        }
        // Delete runs in stages: login check, confirmation dialog, network check, then an event.
        // The removal itself is left to whoever subscribes.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登录则跳到登录界面登录

                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // The dialog is shown first and its confirm listener is attached afterwards
                // through the public tv_confirm field; the tap only has effect on confirm.
                final NoticeDialog noticeDialog = new NoticeDialog(context, R.style.song_option_dialog, " 确认要删除这条评论", null,1,"确定","","#FF6859","#222222","#333333");
                noticeDialog.show();
                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the network check, so with no connection the
                        // user sees only the toast and must start the delete again.
                        noticeDialog.dismiss();

                        if (!NetworkUtil.isNetworkConnected(context)){
                            DUtils.toastShow(R.string.wangluotishi);
                            return;
                        }
                        // Tag 135 with the comment id and bound position, so the subscriber can
                        // identify both the comment and its row.
                        EventBus.getDefault().post(new ZiLiaoEvent((short) 135, recdataBean.getId(), position));

                    }
                });
            }
        });
        //添加头像
        GlideApp.with(MyApplication.getContext())
                .load(recdataBean.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater);
        // The avatar tap and the rl_pinglun tap below post the same event, tag 119 with an empty
        // id and the position, so both lead to the same handling.
        uc_avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登录则跳到登录界面登录
                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }
                EventBus.getDefault().post(new ZiLiaoEvent((short) 119, "", position));
            }
        });
        // The flag loads only when the user object exists and has a non-empty flag URL; otherwise
        // the view is hidden so a recycled row does not show another user's flag.
        if (recdataBean.getUser()!=null&&!TextUtils.isEmpty(recdataBean.getUser().getNationalflag())){
            iv_guoqi.setVisibility(View.VISIBLE);
            GlideApp
                    .with(MyApplication.getContext())
                    .load(recdataBean.getUser().getNationalflag())
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_guoqi);
        }else {
            iv_guoqi.setVisibility(View.GONE);
        }
        //添加认证
        if (!TextUtils.isEmpty(recdataBean.getUser().getAuthpic())) {
            // authpic wins over officialpic when both are set. Disk caching is off for both loads,
            // so a badge is fetched again unless Glide's memory cache still holds it.
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp
                    .with(mContext)
                    .load(recdataBean.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);
        } else if (!TextUtils.isEmpty(recdataBean.getUser().getOfficialpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp
                    .with(mContext)
                    .load(recdataBean.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);
        } else {
            // Neither badge URL is set, so the badge view is hidden.
            uc_shenfen.setVisibility(View.GONE);
        }
        tv_name.setText(recdataBean.getUser().getUsername());
        //添加vip头像
        if (!TextUtils.isEmpty(recdataBean.getUser().getVippic())) {
            // VIP look: shows the VIP icon and view_1, switches tv_shenfen to the brown text on
            // the VIP background, and pads the identity name with five leading spaces. For
            // identity "交易员" the text is "     交易员 " here and " 交易员 " in the other branch.
            GlideApp
                    .with(context)
                    .load(recdataBean.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("     " + recdataBean.getUser().getIdentityName() + " ");
        } else {
            // Non-VIP: each property the VIP branch changes (icon, view_1, text, background,
            // colour) is set back here, which recycled rows depend on.
            iv_isvip.setVisibility(View.GONE);
            tv_shenfen.setText(" " + recdataBean.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }
        //判断个性签名
        if (!TextUtils.isEmpty(recdataBean.getUser().getContent())) {
            // The signature line shows only when the user has non-empty content; otherwise it is
            // removed from the layout with GONE.
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(recdataBean.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }
        // The rl_pinglun area opens the same handling as the avatar, again only for a logged-in
        // user.
        rl_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登录则跳到登录界面登录
                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }
                EventBus.getDefault().post(new ZiLiaoEvent((short) 119, "", position));
            }
        });
        //时间
        time.setText(recdataBean.getDateFormat());
        // Opens ImageShowActivity on the first image only. It uses mContext, not the constructor
        // context.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                // With an empty image list the tap does nothing. Otherwise the shared list is
                // cleared and refilled with images[0].detail alone, so the viewer gets a
                // one-element list opened at index 0.
                if (recdataBean.getImages().size() > 0) {
                    image.clear();
                    image.add(recdataBean.getImages().get(0).getDetail());
                    intent.putExtra("thisPicUrl", image);
                    intent.putExtra("number", 0);
                    mContext.startActivity(intent);
                }
            }
        });
        // Holds the emoji-parsed content in the branches that show comment text.
        String html = "";
        // Six cases in order. A reply (replysUser with non-empty userid) has three cases: image
        // and text, image only, or text only. A non-reply has three more: images and text, images
        // only, or text only. Reply text gets clickable spans; non-reply text does not.
        if (recdataBean.getReplysUser() != null && !TextUtils.isEmpty(recdataBean.getReplysUser().getUserid())) {//判断这条评论是否为对别得评论
            tv_text.setVisibility(View.VISIBLE);
            // Reply with image and content: the text is "回复@name:" followed by the content with
            // emoji, and the nickname and the content each get a clickable span.
            if (recdataBean.getImages().size() > 0 && !TextUtils.isEmpty(recdataBean.getContent())){//判断这条评论有图片和回复内容
                // A transparent highlight colour means a pressed ClickableSpan draws no coloured
                // background behind the text.
                tv_text.setHighlightColor(Color.parseColor("#00ffffff"));
                iv_image.setVisibility(View.VISIBLE);
                // EmojiParse converts the raw content, then EmojiDisplay builds a SpannableString
                // whose emoji images are sized to tv_text's font height.
                html = EmojiParse.getEmoji(context, recdataBean.getContent());
                int textViewHeight = EmoticonsKeyboardUtils.getFontHeight(tv_text);
                SpannableString emotionContent = EmojiDisplay.getEmotionContent(context, html, textViewHeight);
                // emotionContent is appended, so the builder keeps the spans EmojiDisplay attached.
                SpannableStringBuilder spannableString = new SpannableStringBuilder("回复@" + recdataBean.getReplysUser().getUsername().toString() + ":").append(emotionContent);
                //正则匹配@人昵称高亮
                Pattern pattern = Pattern.compile("@" + Pattern.quote(recdataBean.getReplysUser().getUsername().toString()));
                // Pattern.quote makes the nickname match literally, so names with characters such
                // as "." or "(" still work. For name "Tom" and content "hi", the builder is
                // "回复@Tom:hi" and "@Tom" matches [2,6).
                Matcher matcher = pattern.matcher(spannableString);
                //评论文字设置点击事件和点击颜色，TextView必须设置setMovementMethod，否则点击没有反应
                while (matcher.find()){
                    // Every match gets a span, so if "@name" also occurs inside the content that
                    // occurrence becomes clickable too. setText runs after each span, and the last
                    // call leaves all spans in the view.
                    int start = matcher.start();
                    int end = matcher.end();
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    //评论昵称上添加一个点击监听（因为是响应一个点击，因此选用Java代码设置）
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //如果没有登录则跳到登录界面登录
                            if (!UserController.isUserLogin(context)) {
                                Intent intent = new Intent(context, LoginDialogActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            // A nickname tap posts tag 136 with the replied-to user's id, not the
                            // comment author's.
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 136, recdataBean.getReplysUser().getUserid(), position));
                        }

                        // Overriding without calling super skips ClickableSpan's default link
                        // colour and underline; only this blue is applied.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置字体颜色
                            ds.setColor(Color.parseColor("#3e9ae8"));
                        }
                    },start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_text.setText(spannableString);
                }
                //正则匹配：内容
                Pattern pattern1 = Pattern.compile(":" + Pattern.quote(recdataBean.getContent()));
                // The pattern is ":" plus the raw content, matched against text that holds the
                // emoji-converted content, so a span is added only where the raw content appears
                // verbatim after a colon. The span includes the colon: ":hi" in "回复@Tom:hi" covers
                // [6,9).
                Matcher matcher1 = pattern1.matcher(spannableString);
                while(matcher1.find()){
                    int start = matcher1.start();
                    int end = matcher1.end();
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    //评论内容上添加一个点击监听（因为是响应一个点击，因此选用Java代码设置）
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //如果没有登录则跳到登录界面登录
                            if (!UserController.isUserLogin(context)) {
                                Intent intent = new Intent(context, LoginDialogActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            //不能连续的快，做以下响应
                            if (!BasicUtils.isDoubleClick()){
                                // A content tap posts tag 2355 with the comment id and position.
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 2355, recdataBean.getId(), position));
                            }
                        }

                        // Grey #333333 with no underline keeps the content looking like plain text
                        // while it stays clickable.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置字体颜色
                            ds.setColor(Color.parseColor("#333333"));
                        }
                    } ,start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_text.setText(spannableString);
                }
                // adjustViewBounds lets the ImageView resize to the image's aspect ratio;
                // SetImage_Data loads only the first image's detail URL.
                iv_image.setAdjustViewBounds(true);
                BasicUtils.SetImage_Data(mContext, iv_image, recdataBean.getImages().get(0).getDetail());
            } else if (recdataBean.getImages().size() > 0){//判断这条评论有图片和回复昵称
                tv_text.setHighlightColor(Color.parseColor("#00ffffff"));
                SpannableStringBuilder spannableString = new SpannableStringBuilder("回复@" + recdataBean.getReplysUser().getUsername() + ":");
                iv_image.setVisibility(View.VISIBLE);
                //正则匹配@人昵称高亮
                Pattern pattern = Pattern.compile("@" + Pattern.quote(recdataBean.getReplysUser().getUsername().toString()));
                // Same nickname span as the first case; it is the only span unless the content
                // pattern below also matches.
                Matcher matcher = pattern.matcher(spannableString);
                //评论文字设置点击事件和点击颜色，TextView必须设置setMovementMethod，否则点击没有反应
                while (matcher.find()){
                    int start = matcher.start();
                    int end = matcher.end();
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    //评论昵称上添加一个点击监听（因为是响应一个点击，因此选用Java代码设置）
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //如果没有登录则跳到登录界面登录
                            if (!UserController.isUserLogin(context)) {
                                Intent intent = new Intent(context, LoginDialogActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 136, recdataBean.getReplysUser().getUserid(), position));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置字体颜色
                            ds.setColor(Color.parseColor("#3e9ae8"));
                        }
                    }, start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_text.setText(spannableString);
                }
                //正则匹配：内容
                Pattern pattern1 = Pattern.compile(":" + Pattern.quote(String.valueOf(recdataBean.getContent())));
                // Content is empty or null here. String.valueOf(null) gives "null", so the pattern
                // is ":null"; with empty content it is just ":", which matches the colon ending
                // "回复@name:" and makes that colon post tag 2355.
                Matcher matcher1 = pattern1.matcher(spannableString);
                while(matcher1.find()){
                    int start = matcher1.start();
                    int end = matcher1.end();
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    //评论内容上添加一个点击监听（因为是响应一个点击，因此选用Java代码设置）
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //如果没有登录则跳到登录界面登录
                            if (!UserController.isUserLogin(context)) {
                                Intent intent = new Intent(context, LoginDialogActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            //不能连续的快，做以下响应
                            if (!BasicUtils.isDoubleClick()){
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 2355, recdataBean.getId(), position));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置字体颜色
                            ds.setColor(Color.parseColor("#333333"));
                        }
                    } ,start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_text.setText(spannableString);
                }
                iv_image.setAdjustViewBounds(true);
                // As in the first case, only the first image is displayed and the view keeps its
                // aspect ratio.
                BasicUtils.SetImage_Data(mContext, iv_image, recdataBean.getImages().get(0).getDetail());
            } else {//这条评论没有图片
                // Reply with no image: text only, with the image view hidden. If the content is
                // empty, the builder is just the prefix.
                tv_text.setHighlightColor(Color.parseColor("#00ffffff"));
                iv_image.setVisibility(View.GONE);
                html = EmojiParse.getEmoji(context, recdataBean.getContent());
                int textViewHeight = EmoticonsKeyboardUtils.getFontHeight(tv_text);
                SpannableString emotionContent = EmojiDisplay.getEmotionContent(context, html, textViewHeight);
                SpannableStringBuilder spannableString = new SpannableStringBuilder("回复@" + recdataBean.getReplysUser().getUsername()+ ":").append(emotionContent);
                iv_image.setVisibility(View.GONE);
                //正则匹配@人昵称高亮
                Pattern pattern = Pattern.compile("@" + Pattern.quote(recdataBean.getReplysUser().getUsername().toString()));
                // The nickname span works as in the first case; the content span below uses
                // String.valueOf, so null content becomes ":null".
                Matcher matcher = pattern.matcher(spannableString);
                //评论文字设置点击事件和点击颜色，TextView必须设置setMovementMethod，否则点击没有反应
                while (matcher.find()){
                    int start = matcher.start();
                    int end = matcher.end();
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    //评论昵称上添加一个点击监听（因为是响应一个点击，因此选用Java代码设置）
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //如果没有登录则跳到登录界面登录
                            if (!UserController.isUserLogin(context)) {
                                Intent intent = new Intent(context, LoginDialogActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 136, recdataBean.getReplysUser().getUserid(), position));
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置字体颜色
                            ds.setColor(Color.parseColor("#3e9ae8"));
                        }
                    }, start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_text.setText(spannableString);
                }
                //正则匹配：内容
                Pattern pattern1 = Pattern.compile(":" + Pattern.quote(String.valueOf(recdataBean.getContent())));
                Matcher matcher1 = pattern1.matcher(spannableString);
                // Each match of ":content" gets the same content span as the other reply cases,
                // ending in tag 2355.
                while(matcher1.find()){
                    int start = matcher1.start();
                    int end = matcher1.end();
                    tv_text.setMovementMethod(LinkMovementMethod.getInstance());
                    //评论内容上添加一个点击监听（因为是响应一个点击，因此选用Java代码设置）
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //如果没有登录则跳到登录界面登录
                            if (!UserController.isUserLogin(context)) {
                                Intent intent = new Intent(context, LoginDialogActivity.class);
                                context.startActivity(intent);
                                return;
                            }
                            //不能连续的快，做以下响应
                            if (!BasicUtils.isDoubleClick()){
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 2355, recdataBean.getId(), position));
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置字体颜色
                            ds.setColor(Color.parseColor("#333333"));
                        }
                    } ,start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_text.setText(spannableString);
                }
            }
        } else if (recdataBean.getImages() != null && !TextUtils.isEmpty(recdataBean.getContent()) && recdataBean.getImages().size() > 0) {
            html = EmojiParse.getEmoji(context, recdataBean.getContent());
            int textViewHeight = EmoticonsKeyboardUtils.getFontHeight(tv_text);
            SpannableString emotionContent = EmojiDisplay.getEmotionContent(context, html, textViewHeight);
            // BufferType.EDITABLE makes TextView keep an Editable copy of the spanned text.
            tv_text.setText(emotionContent, TextView.BufferType.EDITABLE);
            tv_text.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.VISIBLE);
            iv_image.setAdjustViewBounds(true);
            BasicUtils.SetImage_Data(mContext, iv_image, recdataBean.getImages().get(0).getDetail());
        } else if (recdataBean.getImages() != null && recdataBean.getImages().size() != 0){
            iv_image.setVisibility(View.VISIBLE);
            tv_text.setVisibility(View.GONE);
            iv_image.setAdjustViewBounds(true);
            BasicUtils.SetImage_Data(mContext, iv_image, recdataBean.getImages().get(0).getDetail());
        } else {
            // Fallback when the image list is null or empty: text only, which may be empty. The
            // image view is hidden so a recycled row drops its old picture.
            html = EmojiParse.getEmoji(context, recdataBean.getContent());
            int textViewHeight = EmoticonsKeyboardUtils.getFontHeight(tv_text);
            SpannableString emotionContent = EmojiDisplay.getEmotionContent(context, html, textViewHeight);
            tv_text.setText(emotionContent, TextView.BufferType.EDITABLE);
            iv_image.setVisibility(View.GONE);
            tv_text.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
        }
        // The like icon is chosen in order. is_myclick wins and plays dianzan_frame as an
        // animation; the cast needs that drawable to be an animation-list. Otherwise isApplaud
        // gives the static thumb frame, else the plain icon.
        if (recdataBean.isIs_myclick()){
            iv_zan.setImageResource(R.drawable.dianzan_frame);
            AnimationDrawable animationDrawable_dianzan = (AnimationDrawable) iv_zan.getDrawable();
            animationDrawable_dianzan.start();
        } else if (recdataBean.isApplaud()){
            iv_zan.setImageResource(R.drawable.thumb_00027);
        } else {
            iv_zan.setImageResource(R.drawable.zan_xiangqing);
        }
        // A count of zero shows the label "赞" instead of "0"; a count of 3 shows "3".
        if (recdataBean.getApplaudCount() != 0){
            tv_zan_count.setText(recdataBean.getApplaudCount()+"");
        } else {
            tv_zan_count.setText("赞");
        }
        // The comment label is fixed text and never shows a count.
        tv_pinglun.setText("评论");
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果没有登录则跳到登录界面登录
                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // Without a network the tap stops at a toast, after the login check and before any
                // event is posted.
                if (!NetworkUtil.isNetworkConnected(context)){
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                // The requested state is the opposite of the bound isApplaud. The bean is not
                // changed here, so every tap posts the same value until a subscriber updates the
                // item and the row is bound again. Example: isApplaud false posts true with tag
                // 2440.
                boolean isZan = !recdataBean.isApplaud();
                EventBus.getDefault().post(new ZiLiaoEvent((short) 2440, recdataBean.getId(), position, isZan));
            }
        });
    }

    @Override
    public int viewType() {
        // The multi-type adapter sends items whose view type equals this value to this provider;
        // it must differ from every other provider's value.
        return 500;
    }

    @Override
    public int layout() {
        // Layout inflated for these rows; it must contain every id that convert looks up.
        return R.layout.pinglun_circle;
    }
    /**
     * One preview list shared by every row this provider binds. The image tap clears and refills
     * it just before putExtra passes it as a Serializable extra.
     */
    ArrayList<String> image = new ArrayList<>();
}
