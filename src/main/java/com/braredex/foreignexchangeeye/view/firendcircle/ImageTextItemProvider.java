/*
 * Binds one notification row about a post: the sender's avatar and nickname, their comment text
 * with emoji rendered, the time, the referenced post's cover image or else its text, and an
 * optional attached image. Tapping the avatar replaces any open profile page with the sender's.
 * Each branch sets visibility both ways so recycled rows lose the previous item's views.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.XiaoXientity;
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

public class ImageTextItemProvider extends BaseItemProvider<XiaoXientity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    private Gson gson = new Gson();
    private Context context;
    private int clickTemp;
    public ImageTextItemProvider(Context context) {
        this.context = context;
    }
    public void setZanlection(int clickPosion){
        clickTemp=clickPosion;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, XiaoXientity.DataBean.ResultBean.ItemsBean recdataBean, final int position) {

        ImageView uc_avater = (ImageView) baseViewHolder.getView(R.id.uc_avater);
        TextView tv_nicheng = (TextView) baseViewHolder.getView(R.id.tv_nicheng);
        TextView tv_pinglun = (TextView) baseViewHolder.getView(R.id.tv_pinglun_text);
        TextView tv_time = (TextView) baseViewHolder.getView(R.id.tv_time);
        LinearLayout ll_text = (LinearLayout) baseViewHolder.getView(R.id.ll_text);
        TextView tv_text_img = (TextView) baseViewHolder.getView(R.id.tv_text_img);
        RoundedImageView iv_image = (RoundedImageView) baseViewHolder.getView(R.id.iv_image);
        RoundedImageView detail_imageView = baseViewHolder.getView(R.id.adapter_detail_photo_iv);

        // User and message are read without null checks, so every item bound here must carry both.
        GlideApp.with(context).load(recdataBean.getUser().getAvatar()).placeholder(R.mipmap.default_icon).into(uc_avater);
        uc_avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any open profile page is finished first so only one stays; the id here comes
                // from the nested user, not from the item.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }

                Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", recdataBean.getUser().getUserid());
                context.startActivity(intent);
            }
        });
        tv_nicheng.setText(recdataBean.getUser().getUsername());
        if (!TextUtils.isEmpty(recdataBean.getContent())) {
            // The content is first converted by EmojiParse, then rendered with emoticons sized to
            // the font height of tv_pinglun, so the icons match that text's line height.
            String string = EmojiParse.getEmoji(context, recdataBean.getContent());
            int height = EmoticonsKeyboardUtils.getFontHeight(tv_pinglun);
            tv_pinglun.setText(EmojiDisplay.getEmotionContent(context, string, height));
            tv_pinglun.setVisibility(View.VISIBLE);
        } else {
            tv_pinglun.setVisibility(View.GONE);
        }
        // A non-empty cover shows the post as a rounded image and hides the text block; without
        // one, the post's text is shown in its place.
        if (!TextUtils.isEmpty(recdataBean.getMessage().getCover())) {
            ll_text.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            // Corners are 3dp; the border is half of 1dp by integer division, e.g. 3px / 2 = 1px
            // on a density of 3.
            int cornerRadius = DensityUtils.dp2px(mContext, 3);
            int borderWidth = DensityUtils.dp2px(mContext, 1) / 2;
            iv_image.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            // The cover is loaded as a bitmap with the request options from PicUtil, over a
            // rounded #eeeeee background.
            Glide.with(mContext).asBitmap()
                    .load(recdataBean.getMessage().getCover())
                    .apply(PicUtil.getGlideRequest())
                    .into(iv_image);
            iv_image.setBackground(ShapeUtils.getRoundBt(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Color.parseColor("#eeeeee"), false, borderWidth));
        } else {
            ll_text.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            tv_text_img.setText(recdataBean.getMessage().getContent());
        }
        tv_time.setText("" + recdataBean.getDateFormat());
        // The attached image does not depend on the cover and is shown only when the item has its
        // own image URL.
        if (!TextUtils.isEmpty(recdataBean.getImage())) {
            int cornerRadius = DensityUtils.dp2px(mContext, 3);
            int borderWidth = DensityUtils.dp2px(mContext, 1) / 2;
            detail_imageView.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            Glide.with(mContext).asBitmap().load(recdataBean.getImage())
                    .apply(PicUtil.getGlideRequest())
                    .into(detail_imageView);
            detail_imageView.setBackground(ShapeUtils.getRoundBt(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Color.parseColor("#eeeeee"), false, borderWidth));
            detail_imageView.setVisibility(View.VISIBLE);
        } else {
            detail_imageView.setVisibility(View.GONE);
        }


    }

    /**
     * View type 100 selects this provider for matching items in the multi-type adapter and must
     * differ from other providers registered there.
     */
    @Override
    public int viewType() {

        return 100;
    }

    @Override
    public int layout() {
        return R.layout.img_text_circle;
    }
}
