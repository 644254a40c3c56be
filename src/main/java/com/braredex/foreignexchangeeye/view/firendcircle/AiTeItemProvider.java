/*
 * Binds one message-list row that shows an @-reply notice: the replier's avatar, name and time, an
 * optional attached picture, the original message (as a cover image or as text), and a line
 * "回复@name:content". Tapping the avatar or the @name span opens that user's circle page, finishing
 * any open instance first; tapping the reply text opens the message detail page. The reply line is
 * built by turning emoji codes in the content into image spans and adding the "回复@name:" prefix.
 * The finished builder is then searched literally for "@name" and ":content" to attach the
 * clickable spans.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.XiaoXientity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.view.ShapeUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiTeItemProvider extends BaseItemProvider<XiaoXientity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    private Gson gson = new Gson();
    private Context context;//上下文

    private boolean findFriend = false;


    public AiTeItemProvider(Context cont) {
        context = cont;
    }

    private int clickTemp;


    public void setZanlection(int click) {
        clickTemp = click;
    }

    /**
     * Key under which the multi-type adapter hands items to this provider; it has to differ from
     * the keys of other registered providers.
     */
    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.aite_circle;
    }

    @Override
    public void convert(BaseViewHolder helper, XiaoXientity.DataBean.ResultBean.ItemsBean data, int position) {
        ImageView uc_avater = (ImageView) helper.getView(R.id.uc_avater);//头像
        TextView tv_nicheng = (TextView) helper.getView(R.id.tv_nicheng);//昵称
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);//时间
        RoundedImageView iv_image = (RoundedImageView) helper.getView(R.id.iv_image);//评论的内容
        LinearLayout ll_text_my = (LinearLayout) helper.getView(R.id.ll_text_my);//评论的内容
        TextView tv_text_img = (TextView) helper.getView(R.id.tv_text_img);//评论的内容
        TextView tv_aite = (TextView) helper.getView(R.id.tv_aite);//@回复
        RoundedImageView img = (RoundedImageView) helper.getView(R.id.adapter_detail_photo_iv);

        // The attached picture is shown only when an image URL is present; otherwise the view is
        // hidden so the row shrinks.
        if (!TextUtils.isEmpty(data.getImage())) {
            int mCornerDimensions = DensityUtils.dp2px(mContext, 3.0F);
            // Half of 1dp in whole pixels, using integer division: at density 3 this is 3 / 2 = 1
            // px; at density 1 it is 1 / 2 = 0, so no border is drawn.
            int mBorderWidth = DensityUtils.dp2px(mContext, 1.0F) / 2;
            img.setCornerRadius(mCornerDimensions, mCornerDimensions, mCornerDimensions, mCornerDimensions);
            Glide.with(mContext).asBitmap().load(data.getImage()).apply(PicUtil.getGlideRequest()).into(img);
            img.setBackground(ShapeUtils.getRoundBt(new float[]{mCornerDimensions, mCornerDimensions,
                    mCornerDimensions, mCornerDimensions, mCornerDimensions, mCornerDimensions,
                    mCornerDimensions, mCornerDimensions}, Color.parseColor("#eeeeee"), false, mBorderWidth));
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        GlideApp.with(context)
                .load(data.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avater);

        uc_avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page already open is finished before the new one starts, so the new page
                // takes its place instead of stacking on top of it.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", data.getUser().getUserid());
                context.startActivity(intent);
            }
        });

        tv_time.setText("" + data.getDateFormat());//时间
        tv_nicheng.setText(data.getUser().getUsername());

        // A non-empty cover means the original message is shown as an image and its text block is
        // hidden; otherwise its text is shown and the image is hidden.
        if (!TextUtils.isEmpty(data.getMessage().getCover())) {
            ll_text_my.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            int mCornerDimensions = DensityUtils.dp2px(mContext, 3.0F);
            int mBorderWidth = DensityUtils.dp2px(mContext, 1.0F) / 2;
            iv_image.setCornerRadius(mCornerDimensions, mCornerDimensions, mCornerDimensions, mCornerDimensions);
            Glide.with(mContext).asBitmap().load(data.getMessage().getCover()).apply(PicUtil.getGlideRequest()).into(iv_image);
            iv_image.setBackground(ShapeUtils.getRoundBt(new float[]{mCornerDimensions, mCornerDimensions,
                    mCornerDimensions, mCornerDimensions, mCornerDimensions, mCornerDimensions,
                    mCornerDimensions, mCornerDimensions}, Color.parseColor("#eeeeee"), false, mBorderWidth));
        } else {
            ll_text_my.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            tv_text_img.setText(data.getMessage().getContent());
        }


        // Holds the reply user's id for TextClick, which reads this field when it is clicked; each
        // bind overwrites it, so it always holds the row bound last.
        Userid = data.getReplysUser().getUserid() + "";
        // A transparent highlight removes the coloured background that would otherwise flash on a
        // span when it is tapped.
        tv_aite.setHighlightColor(Color.parseColor("#00ffffff"));
        // Emoji codes in the content are first converted, then drawn as image spans sized to the
        // font height of tv_aite, so they line up with the text.
        String emojiReplace = EmojiParse.getEmoji(context, data.getContent());
        int contentLength = EmoticonsKeyboardUtils.getFontHeight(tv_aite);
        SpannableString spannableString = EmojiDisplay.getEmotionContent(context, emojiReplace, contentLength);
        // For user "Tom" and content "hi" this builds "回复@Tom:hi"; "@Tom" then matches at 2..6 and
        // ":hi" at 6..9.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("回复@" + data.getReplysUser().getUsername() + ":").append(spannableString);

        String empty = "@" + data.getReplysUser().getUsername();
        String str = empty;
        // user names are matched literally, not as regular expressions
        Pattern patternContent = Pattern.compile(Pattern.quote(str));
        Matcher matcherContent = patternContent.matcher(spannableStringBuilder);
        // Each place where "@name" occurs gets its own span, so a name repeated inside the content
        // is also linked to the profile.
        while (matcherContent.find()) {
            int start = matcherContent.start();
            int end = matcherContent.end();
            tv_aite.setMovementMethod(LinkMovementMethod.getInstance());//不添加不会有效果
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The double-click check stops two quick taps from opening the page twice.
                    if (!BasicUtils.isDoubleClick()) {
                        if (NewCircleFriendsActivity.activityInstance != null) {
                            NewCircleFriendsActivity.activityInstance.finish();
                        }
                        Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                        intent.putExtra("user_id", data.getReplysUser().getUserid() + "");
                        context.startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#3e9ae8"));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_aite.setText(spannableStringBuilder);
        }

        // The raw content is searched here, not the emoji-converted text, so this span is added
        // only where that text appears unchanged in the builder.
        String tempStr = ":" + data.getContent();
        Pattern tempaa = Pattern.compile(Pattern.quote(tempStr));
        Matcher matchertempaa = tempaa.matcher(spannableStringBuilder);
        while (matchertempaa.find()) {
            int start = matchertempaa.start();
            int end = matchertempaa.end();
            tv_aite.setMovementMethod(LinkMovementMethod.getInstance());//不添加不会有效果
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!BasicUtils.isDoubleClick()) {
                        // Opens the detail page of the replied-to message, keyed by its id.
                        Intent intent = new Intent(context, CircleDetalisActivity.class);
                        intent.putExtra("code_id", data.getMessage().getId());
                        context.startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#333333"));
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_aite.setText(spannableStringBuilder);
        }
    }

    private String Userid;
    /**
     * Link span that opens the circle page of the user stored in Userid, using the same
     * finish-then-start step and double-click check as the inline span above.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (!BasicUtils.isDoubleClick()) {
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", Userid);
                context.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#3e9ae8"));
        }
    }
}
