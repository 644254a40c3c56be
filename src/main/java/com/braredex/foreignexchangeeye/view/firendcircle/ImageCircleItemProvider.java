/*
 * Binds one post of a feed into a recycled row: author avatar, flag, badges, name, identity tag,
 * company line, folding body text, location, photos, and like, comment and share controls. Each
 * bind sets a view's visibility in both branches, since a reused row otherwise keeps the previous
 * post's state. Profile, detail and photo taps start activities on the stored context. Like and
 * share instead post a ZiLiaoEvent on the EventBus with the item id and adapter position, leaving
 * the state change to the event's handler. The falg given at construction picks which event codes
 * are posted.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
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
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.FullyGridLayoutManager;
import com.vallatec.exposure.framework.view.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageCircleItemProvider extends BaseItemProvider<WikiCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {

    private String code_id;
    private Gson gson = new Gson();
    int itemWidth;
    int itemHeight;
    private Context context;
    /**
     * Reassigned on each bind that has more than one photo, so it refers only to the adapter of
     * the most recently bound multi-photo row; each row's click handling uses its own adapter and
     * image list.
     */
    WikiPhotoAdapter photoAdapter;
    /**
     * A value of 1 selects the first code of each event pair posted by the like and share buttons;
     * any other value selects the second.
     */
    private int falg;


    /**
     * The context given here starts every activity launched from the row, so it should be an
     * Activity; a non-activity context needs the new-task flag to start activities.
     */
    public ImageCircleItemProvider(Context context, int falg) {
        this.falg = falg;
        this.context = context;
    }

    /**
     * Called on every bind with the row's holder, its item and its adapter position; position is
     * captured by the like and share listeners so the event handler can find the row.
     */
    @Override
    public void convert(final BaseViewHolder baseViewHolder, final WikiCircleEntity.DataBean.ResultBean.ItemsBean recdataBean, final int position) {
        TextView tv_show_time = baseViewHolder.getView(R.id.tv_show_time);
        ImageView uc_avater = baseViewHolder.getView(R.id.uc_avater);
        ImageView iv_shenfen = baseViewHolder.getView(R.id.uc_shenfen);
        TextView tv_gongsi = baseViewHolder.getView(R.id.tv_gongsi);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_wenzi = baseViewHolder.getView(R.id.tv_wenzi);
        MyTextView tv_text = baseViewHolder.getView(R.id.tv_text);
        ImageView im_vip = baseViewHolder.getView(R.id.iv_isvip);
        LinearLayout ll_address = baseViewHolder.getView(R.id.ll_dizhi);
        TextView tv_address = baseViewHolder.getView(R.id.tv_dizhi);
        TextView tv_time = baseViewHolder.getView(R.id.time);
        TextView tv_shenfen = baseViewHolder.getView(R.id.tv_shenfen);
        LinearLayout ll_zans = baseViewHolder.getView(R.id.ll_zan);
        ImageView iv_zans = baseViewHolder.getView(R.id.iv_zan);
        View view_1 = baseViewHolder.getView(R.id.view_1);
        LinearLayout ll_pinglun = baseViewHolder.getView(R.id.ll_pinglun);
        ImageView iv_pinglun = baseViewHolder.getView(R.id.iv_pinglun);
        LinearLayout ll_share = baseViewHolder.getView(R.id.iv_share);
        RelativeLayout rl_1=baseViewHolder.getView(R.id.rl_1);
        ImageView iv_guoqi = baseViewHolder.getView(R.id.iv_guoqi);
        RoundedImageView photoOne = baseViewHolder.getView(R.id.detail_photo_iv_one);


        // The date goes to tv_show_time; tv_time receives the same text further down but stays
        // hidden.
        tv_show_time.setText(recdataBean.getDateFormat());
        // The flag is shown only when the user exists and has a flag URL; both other cases hide it
        // so a recycled row drops the last post's flag.
        if (recdataBean.getUser() != null) {
            if (!TextUtils.isEmpty(recdataBean.getUser().getNationalflag())) {
                iv_guoqi.setVisibility(View.VISIBLE);
                GlideApp.with(MyApplication.getContext()).load(recdataBean.getUser().getNationalflag()).placeholder(R.mipmap.default_icon).into(iv_guoqi);
            } else {
                iv_guoqi.setVisibility(View.GONE);
            }
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }

        rl_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Login is checked before the analytics event, so a logged-out tap opens the login
                // dialog without being counted.
                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // The analytics event is sent before the quick-click guard, so a rapid second tap
                // is still counted but does not open a second page.
                MobclickAgent.onEvent(context, "android_circle_20200034");
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                // Any open profile page is finished before a new one starts, so at most one stays
                // on the back stack.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                // The profile id comes from the item's own user id field, not from the nested user
                // object.
                intent.putExtra("user_id", recdataBean.getUserId());
                context.startActivity(intent);
            }
        });
        TextView tv_zan_count = baseViewHolder.getView(R.id.tv_zan_count);
        TextView tv_pinglun = baseViewHolder.getView(R.id.tv_pinglun);

        RecyclerView detailPhotoRv = baseViewHolder.getView(R.id.exposure_detail_photo_rv);

        //设置头像
        if (recdataBean.getUser() != null) {
            GlideApp.with(MyApplication.getContext()).load(recdataBean.getUser().getAvatar()).placeholder(R.drawable.app_logo).into(uc_avater);

        }
        //设置官方标志
        if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getAuthpic())) {
            iv_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(recdataBean.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_shenfen);
        } else {
            if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getOfficialpic())) {
                iv_shenfen.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(recdataBean.getUser().getOfficialpic())
                        .placeholder(R.mipmap.img_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iv_shenfen);
            } else {
                iv_shenfen.setVisibility(View.GONE);
            }
        }

        //设置名称
        tv_name.setText(recdataBean.getUser() != null ? recdataBean.getUser().getUsername().trim() : "");
        //设置真实身份说明
        if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getVippic())) {

            GlideApp.with(context).load(recdataBean.getUser().getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_vip);
            im_vip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("    " + recdataBean.getUser().getIdentityName() + " ");
        } else {
            im_vip.setVisibility(View.GONE);
            tv_shenfen.setText(recdataBean.getUser() != null ? " " + recdataBean.getUser().getIdentityName() + " " : "");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }
        //设置公司名称职位信息
        if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(recdataBean.getUser().getContent());
        } else {

            tv_gongsi.setVisibility(View.GONE);

        }

        //设置文字
        if (!TextUtils.isEmpty(recdataBean.getContent())) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.initWidth(DUtils.getWindowWidth() - DensityUtils.dp2px(context, 30));
            tv_text.setMaxLines(5);
            tv_text.setExpandText(recdataBean.getContent());
        } else {
            tv_text.setVisibility(View.GONE);
        }

        // The detail page opens with is_tan false here, unlike the comment button, and receives
        // the whole item as the Bean extra besides its id as a string.
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", "" + recdataBean.getId());
                intent.putExtra("is_tan", false);
                intent.putExtra("Bean", recdataBean);
                context.startActivity(intent);

            }
        });

        if (!TextUtils.isEmpty(recdataBean.getLocation())) {
            ll_address.setVisibility(View.VISIBLE);
            tv_address.setText(recdataBean.getLocation());
        } else {
            ll_address.setVisibility(View.GONE);
        }

        //设置日期，时间戳
        tv_time.setVisibility(View.GONE);
        tv_time.setText(recdataBean.getDateFormat());

        // Nested scrolling is off so the photo grid does not scroll on its own inside the feed
        // list; fixed size tells the grid that adapter changes do not alter its own size.
        detailPhotoRv.setNestedScrollingEnabled(false);
        detailPhotoRv.setHasFixedSize(true);
        new FullyGridLayoutManager(mContext, 3);
        // listImage holds the detail URL of each photo in order; its size picks the column count
        // and whether the grid or the single view is used.
        final List<WikiCircleEntity.DataBean.ResultBean.ItemsBean.ImagesBean> images = recdataBean.getImages();
        ArrayList<String> listImage = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            listImage.add(images.get(i).getDetail());
        }

        // Column count follows the photo count: 0 or 1 gives one column, and 4 gives two so the
        // photos form a 2x2 square. Any other count gives three, e.g. 5 photos fill a row of 3 and
        // a row of 2.
        RecyclerView.LayoutManager layoutManager = (listImage.size() < 1) ? new FullyGridLayoutManager(mContext, 1) :
                (listImage.size() == 1) ? new FullyGridLayoutManager(mContext, 1) :
                        (listImage.size() == 4) ? new FullyGridLayoutManager(mContext, 2) :
                                new FullyGridLayoutManager(mContext, 3);
        detailPhotoRv.setLayoutManager(layoutManager);
        // Two or more photos use the grid and hide the single view; zero or one use the single
        // rounded view and hide the grid.
        if (listImage.size() > 1) {
            photoOne.setVisibility(View.GONE);
            detailPhotoRv.setVisibility(View.VISIBLE);
            photoAdapter = new WikiPhotoAdapter(mContext);
            photoAdapter.setData(listImage);
            detailPhotoRv.setAdapter(photoAdapter);
            photoAdapter.setOnItemClickListener(new WikiPhotoAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // DUtils.isDoubleClick(500) drops a tap that follows the previous one too
                    // closely, with 500 passed as the interval.
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    // The viewer receives the detail URL of every photo and the tapped index as
                    // number.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        list.add(images.get(i).getDetail());
                    }
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("thisPicUrl", list);
                    intent.putExtra("number", postion);
                    intent.putExtra("isSDCard", false);
                    context.startActivity(intent);
                }
            });
            // On ACTION_UP the touch is also forwarded as a click on the whole row. Returning
            // false leaves the event to the grid, so its items still get their own taps.
            detailPhotoRv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        baseViewHolder.itemView.performClick();
                    }
                    return false;
                }
            });
        } else {
            photoOne.setVisibility(View.VISIBLE);
            detailPhotoRv.setVisibility(View.GONE);
            // Corners are 3dp and the border is half of 1dp by integer division: on a density of 3
            // that is 9px and 3 / 2 = 1px, and on a density of 1 the border becomes 0.
            int cornerRadius = DensityUtils.dp2px(mContext, 3);
            int borderWidth = DensityUtils.dp2px(mContext, 1) / 2;
            photoOne.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            photoOne.setAdjustViewBounds(true);
            // With no photos the single view is cleared, since a recycled row would otherwise
            // still show the previous post's picture.
            if (!listImage.isEmpty()) {
                BasicUtils.SetImage_Data(mContext, photoOne, listImage.get(0));
            } else {
                photoOne.setImageDrawable(null);
            }
            photoOne.setBackground(ShapeUtils.getRoundBt(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Color.parseColor("#eeeeee"), false, borderWidth));
            photoOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        list.add(images.get(i).getDetail());
                    }
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("thisPicUrl", list);
                    // The single view always opens the viewer at index 0 with the same URL list.
                    intent.putExtra("number", 0);
                    intent.putExtra("isSDCard", false);
                    context.startActivity(intent);
                }
            });
        }



        // is_myclick takes precedence and plays the frame animation, so dianzan_frame must be an
        // animation drawable for the cast to hold. Otherwise isIsApplaud picks the last thumb
        // frame for a liked post and the first frame for one that is not.
        if (recdataBean.isIs_myclick()) {
            iv_zans.setImageResource(R.drawable.dianzan_frame);
            AnimationDrawable frameAnim = (AnimationDrawable) iv_zans.getDrawable();
            frameAnim.start();
        } else {
            if (recdataBean.isIsApplaud()) {
                iv_zans.setImageResource(R.drawable.thumb_00027);
            } else {
                iv_zans.setImageResource(R.drawable.thumb_00000);
            }
        }
        //点赞
        if (recdataBean.getApplaudCount() != 0) {
            tv_zan_count.setText("" + recdataBean.getApplaudCount());
        } else {
            tv_zan_count.setText("赞");
        }

        //评论数
        if (recdataBean.getCommentCount() != 0) {
            tv_pinglun.setText("" + recdataBean.getCommentCount());
        } else {
            tv_pinglun.setText("评论");

        }

        // Opens the same detail page as the body text, but is_tan follows whether the user is
        // logged in.
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", "" + recdataBean.getId());
                if (UserController.isUserLogin(context)) {
                    intent.putExtra("is_tan", true);
                } else {
                    intent.putExtra("is_tan", false);
                }
                intent.putExtra("Bean", recdataBean);
                context.startActivity(intent);
            }
        });

        ll_zans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // A tap passes only when the user is logged in and BasicUtils.RegulatorDoubleClick
                // does not reject it.
                if (BasicUtils.RegulatorDoubleClick()) {
                    return;
                }
                // param is the state the post should move to: a liked post sends false, an unliked
                // one true. The row is not changed here; the icon and count show the item's fields
                // again at the next bind.
                boolean param = !recdataBean.isIsApplaud();
                if (falg == 1) {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2456, recdataBean.getId(), position, param));

                } else {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2454, recdataBean.getId(), position, param));

                }

            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // Share posts the body text and the abbr of the first image together with id and
                // position; falg again picks the code.
                if (falg == 1) {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2184, recdataBean.getId(), position, recdataBean.getContent(), recdataBean.getImages().get(0).getAbbr()));

                } else {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2185, recdataBean.getId(), position, recdataBean.getContent(), recdataBean.getImages().get(0).getAbbr()));

                }

            }
        });

    }

    /**
     * Type key that ties this provider to its items in the multi-type adapter; it must differ from
     * other providers registered in the same adapter.
     */
    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_image_circle;
    }

    /**
     * Span that draws its text in #1677FF. updateDrawState does not call the base version, so the
     * default link color and underline are not applied.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#1677FF"));
        }

        @Override
        public void onClick(View widget) {
        }
    }
}
