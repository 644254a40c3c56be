package com.vallatec.exposure.framework.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.vallatec.exposure.data.ExposureDetailsBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.http.MyString;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up questions and answers under a post: one block per entry with the writer's picture,
 * name, time and tip, the text (with its translation when the translated view is on) and the
 * entry's pictures, which open in the picture viewer.
 */
public class ZhuiwenAppendInfoView extends LinearLayout {

    public ZhuiwenAppendInfoView(Context context) {
        this(context, null);
    }

    public ZhuiwenAppendInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    /**
     * Shows the post's follow-up entries; hides the view when there are none.
     */
    public void setData(ExposureDetailsBean bean) {
        removeAllViews();
        List<ExposureDetailsBean.ResultBean.AppendInfosBean.ItemsBean> items = null;
        if (bean != null && bean.getResult() != null && bean.getResult().getAppendInfos() != null) {
            items = bean.getResult().getAppendInfos().getItems();
        }
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (ExposureDetailsBean.ResultBean.AppendInfosBean.ItemsBean item : items) {
            addView(buildItem(item));
        }
    }

    private View buildItem(ExposureDetailsBean.ResultBean.AppendInfosBean.ItemsBean item) {
        Context context = getContext();
        LinearLayout block = new LinearLayout(context);
        block.setOrientation(VERTICAL);
        block.setPadding(dp(15), dp(10), dp(15), dp(10));

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(HORIZONTAL);
        head.setGravity(Gravity.CENTER_VERTICAL);
        ImageView avatar = new ImageView(context);
        head.addView(avatar, new LayoutParams(dp(28), dp(28)));
        GlideApp.with(context).load(item.getAvatar()).placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon).circleCrop().into(avatar);
        TextView name = new TextView(context);
        name.setText(item.getName());
        name.setTextColor(Color.parseColor("#324354"));
        name.setTypeface(Typeface.DEFAULT_BOLD);
        name.setPadding(dp(8), 0, dp(8), 0);
        head.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView tip = new TextView(context);
        tip.setText(item.getTip());
        tip.setTextSize(12);
        try {
            tip.setTextColor(TextUtils.isEmpty(item.getColor()) ? Color.parseColor("#999999") : Color.parseColor(item.getColor()));
        } catch (IllegalArgumentException e) {
            tip.setTextColor(Color.parseColor("#999999"));
        }
        head.addView(tip);
        block.addView(head);

        TextView time = new TextView(context);
        time.setText(item.getTime());
        time.setTextSize(11);
        time.setTextColor(Color.parseColor("#999999"));
        time.setPadding(dp(36), 0, 0, dp(4));
        block.addView(time);

        TextView origin = new TextView(context);
        origin.setTextColor(Color.parseColor("#333333"));
        origin.setText(EmojiDisplay.getEmotionContent(context, EmojiParse.getEmoji(context, item.getOrigin()),
                EmoticonsKeyboardUtils.getFontHeight(origin)));
        block.addView(origin);
        if (MyString.langType == 1 && !TextUtils.isEmpty(item.getTranslate())) {
            TextView translate = new TextView(context);
            translate.setTextColor(Color.parseColor("#666666"));
            translate.setPadding(0, dp(4), 0, 0);
            translate.setText(EmojiDisplay.getEmotionContent(context, EmojiParse.getEmoji(context, item.getTranslate()),
                    EmoticonsKeyboardUtils.getFontHeight(translate)));
            block.addView(translate);
        }

        final List<ExposureDetailsBean.ResultBean.AppendInfosBean.ItemsBean.ImagesBean> images = item.getImages();
        if (images != null && !images.isEmpty()) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setPadding(0, dp(8), 0, 0);
            final ArrayList<String> details = new ArrayList<>();
            for (ExposureDetailsBean.ResultBean.AppendInfosBean.ItemsBean.ImagesBean image : images) {
                details.add(image.getDetail());
            }
            for (int i = 0; i < images.size(); i++) {
                final int number = i;
                ImageView iv = new ImageView(context);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LayoutParams lp = new LayoutParams(dp(80), dp(80));
                lp.rightMargin = dp(5);
                row.addView(iv, lp);
                String thumb = TextUtils.isEmpty(images.get(i).getAbbr()) ? images.get(i).getDetail() : images.get(i).getAbbr();
                GlideApp.with(context).load(thumb).placeholder(R.mipmap.default_photo)
                        .error(R.mipmap.default_photo_error).into(iv);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ImageShowActivity.class);
                        intent.putExtra("thisPicUrl", details);
                        intent.putExtra("number", number);
                        getContext().startActivity(intent);
                    }
                });
            }
            block.addView(row);
        }
        return block;
    }
}
