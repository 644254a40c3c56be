/*
 * Binds one post from a personal feed into an image-post row: author avatar and badges, identity
 * tag, text, location, pictures, and like and comment counts. The multi-type adapter calls convert
 * for each row, using viewType and layout to pick this provider. Taps on the text, the comment
 * button or the pictures start an activity directly with Intent extras. Taps on like and share
 * instead post a ZiLiaoEvent on the default EventBus, carrying the post id and row position, and
 * leave the request to whichever subscriber handles it. Posts with more than one image fill a grid
 * RecyclerView; the others show the first image in a single RoundedImageView.
 */
package com.braredex.foreignexchangeeye.view.firendcircle.geren_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.braredex.foreignexchangeeye.entity.newmy.GerenCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firendcircle.CircleDetalisActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.MyTextView;
import com.braredex.foreignexchangeeye.view.firendcircle.WikiPhotoAdapter;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vallatec.exposure.exposureui.ImageShowActivity;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GerenImageCircleItemProvider extends BaseItemProvider<GerenCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {

    private Gson gson = new Gson();
    /**
     * Context from the constructor, used for Intents, resources and startActivity; Glide loads and
     * the grid use mContext, which is inherited from BaseItemProvider.
     */
    private Context context;
    private String code_id;
    /**
     * Reassigned each time a row with more than one image is bound, so it only refers to the
     * adapter of the most recently bound grid.
     */
    WikiPhotoAdapter photoAdapter;
    int itemWidth;

    public GerenImageCircleItemProvider(Context context) {
        this.context = context;

    }


    /**
     * Runs on every bind, including recycled rows, so each view that one branch shows or styles is
     * hidden or restyled in the other branch. Otherwise a reused row would keep the previous
     * post's state. The final position is captured by the like and share listeners.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, GerenCircleEntity.DataBean.ResultBean.ItemsBean recdataBean, final int position) {

        ImageView imageAvatar = baseViewHolder.getView(R.id.uc_avater);
        ImageView authpic = baseViewHolder.getView(R.id.uc_shenfen);
        TextView dongtai_comany = baseViewHolder.getView(R.id.tv_gongsi);
        TextView dongtai_name = baseViewHolder.getView(R.id.tv_name);
        MyTextView tv_text = baseViewHolder.getView(R.id.tv_text);
        ImageView iv_isvip = baseViewHolder.getView(R.id.iv_isvip);
        LinearLayout ll_dizhi = baseViewHolder.getView(R.id.ll_dizhi);
        TextView dongtai_diqu = baseViewHolder.getView(R.id.tv_dizhi);
        TextView time = baseViewHolder.getView(R.id.time);
        TextView tv_shenfen = baseViewHolder.getView(R.id.tv_shenfen);
        LinearLayout ll_zan = baseViewHolder.getView(R.id.ll_zan);
        ImageView iv_zan = baseViewHolder.getView(R.id.iv_zan);
        View view_1 = baseViewHolder.getView(R.id.view_1);
        LinearLayout tv_pinglun = baseViewHolder.getView(R.id.ll_pinglun);
        ImageView iv_pinglun = baseViewHolder.getView(R.id.iv_pinglun);
        LinearLayout iv_share = baseViewHolder.getView(R.id.iv_share);
        TextView tv_wenzi = baseViewHolder.getView(R.id.tv_wenzi);
        RelativeLayout rl_1 = baseViewHolder.getView(R.id.rl_1);
        // This layout always hides rl_1.
        rl_1.setVisibility(View.GONE);
        RoundedImageView image_one = baseViewHolder.getView(R.id.detail_photo_iv_one);
        TextView tv_zan_count = baseViewHolder.getView(R.id.tv_zan_count);
        TextView tv_pinglun_count = baseViewHolder.getView(R.id.tv_pinglun);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.exposure_detail_photo_rv);
// 加载头像
        GlideApp.with(MyApplication.getContext()).load(recdataBean.getUser().getAvatar()).placeholder(R.mipmap.default_icon).into(imageAvatar);
        // 认证或官方标识
        if (!TextUtils.isEmpty(recdataBean.getUser().getAuthpic())) {
            authpic.setVisibility(View.VISIBLE);
            // The auth badge wins over the official badge when both are set;
            // DiskCacheStrategy.NONE skips Glide's disk cache, so the badge is fetched again
            // rather than read from disk.
            GlideApp.with(mContext).load(recdataBean.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(authpic);

        } else if (!TextUtils.isEmpty(recdataBean.getUser().getOfficialpic())) {
            authpic.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(recdataBean.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(authpic);
        } else {
            // Hidden when neither badge URL is set, so a recycled row doesn't show the previous
            // author's badge.
            authpic.setVisibility(View.GONE);
        }


// 用户名
        dongtai_name.setText(recdataBean.getUser().getUsername());
        // 不显示时间
        time.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(recdataBean.getUser().getVippic())) {
            // 是VIP
            GlideApp.with(context).load(recdataBean.getUser().getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            // The VIP branch sets its own text colour and background; the other branch resets
            // both, because rows are reused.
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            // 设置身份名称
            tv_shenfen.setText("    " + recdataBean.getUser().getIdentityName() + " ");

        } else {
            // 不是VIP
            iv_isvip.setVisibility(View.GONE);
            // 加载身份名称
            tv_shenfen.setText(recdataBean.getUser().getIdentityName());
            // For non-VIP users the identity name is set without the four leading spaces and one
            // trailing space used in the VIP branch.
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }
        // The second line under the name shows the user's own content field and collapses when it
        // is empty.
        if (!TextUtils.isEmpty(recdataBean.getUser().getContent())) {
            dongtai_comany.setVisibility(View.VISIBLE);
            dongtai_comany.setText(recdataBean.getUser().getContent());
        } else {
            dongtai_comany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(recdataBean.getContent())) {
            tv_text.setVisibility(View.VISIBLE);
            // MyTextView gets its width before setExpandText, so the text is laid out against it.
            // Example: a 1080px window at density 3 gives 1080 - 90 = 990px.
            tv_text.initWidth(DUtils.getWindowWidth() - DensityUtils.dp2px(context, 30));
            tv_text.setMaxLines(5);
            tv_text.setExpandText(recdataBean.getContent());
        } else {
            tv_text.setVisibility(View.GONE);
            // The text is cleared as well as hidden, so a reused row can't keep the old post's
            // text.
            tv_text.setText("");
        }
        // 说说内容监听
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到 说说详情
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                // The id is turned into a String by concatenation. is_tan is false here and true
                // from the comment button, which is the only difference between the two detail
                // launches.
                intent.putExtra("code_id", "" + recdataBean.getId());
                intent.putExtra("is_tan", false);
                // Passing the bean as an extra compiles only because ItemsBean is Serializable or
                // Parcelable.
                intent.putExtra("Geren_Bean", recdataBean);
                context.startActivity(intent);
            }
        });
        // 地址
        if (!TextUtils.isEmpty(recdataBean.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);
            dongtai_diqu.setText(recdataBean.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }
// 设置时间
        time.setText(recdataBean.getDateFormat());
// 图片 九宫格
        List<GerenCircleEntity.DataBean.ResultBean.ItemsBean.ImagesBean> images = recdataBean.getImages();
        // Collects each image's getDetail URL, the full-size picture, in the order the post lists
        // them.
        final ArrayList<String> imgStr = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // 使用原图
            imgStr.add(images.get(i).getDetail());
        }
        // More than one URL uses the grid; zero or one falls to the single-image branch, which
        // reads index 0.
        if (imgStr.size() > 1) {
            image_one.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Nested scrolling is turned off so the grid doesn't scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(mContext, 3);
            if (imgStr.size() < 1) {
                layoutManager = new FullyGridLayoutManager(mContext, 1);

            } else if (imgStr.size() == 1) {
                layoutManager = new FullyGridLayoutManager(mContext, 1);
            } else if (imgStr.size() == 4) {
                // Four images use 2 columns to make a 2x2 square; every other count above one uses
                // 3, so five images lay out as 3 + 2.
                layoutManager = new FullyGridLayoutManager(mContext, 2);
            } else {
                layoutManager = new FullyGridLayoutManager(mContext, 3);
            }
            recyclerView.setLayoutManager(layoutManager);

            // A new WikiPhotoAdapter is made on every bind and given this post's URL list.
            photoAdapter = new WikiPhotoAdapter(mContext);
            photoAdapter.setData(imgStr);
            recyclerView.setAdapter(photoAdapter);
            photoAdapter.setOnItemClickListener(new WikiPhotoAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    ArrayList<String> url = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        url.add(images.get(i).getDetail());

                    }
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("thisPicUrl", url);
                    // The viewer gets every detail URL, rebuilt from images at tap time, plus the
                    // tapped index as its starting picture.
                    intent.putExtra("number", position);
                    // 非本地SD卡照片
                    intent.putExtra("isSDCard", false);
                    context.startActivity(intent);
                }
            });
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On finger-up the row's itemView is clicked as well, so taps on the grid also
                    // reach any row click listener. Returning false lets the grid and its cells
                    // still handle the touch.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        baseViewHolder.itemView.performClick();
                    }
                    return false;
                }
            });
        } else {
            image_one.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // This local itemWidth shadows the field; 3dp becomes the radius of all four corners
            // of the single image.
            int itemWidth = DensityUtils.dp2px(mContext, 3);
            int space = DensityUtils.dp2px(mContext, 1) / 2;
            image_one.setCornerRadius(itemWidth, itemWidth, itemWidth, itemWidth);
            image_one.setAdjustViewBounds(true);
            BasicUtils.SetImage_Data(mContext, image_one, imgStr.get(0));

            image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 快速点击 判断
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }
                    ArrayList<String> url = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        url.add(images.get(i).getDetail());
                    }
                    Intent intent = new Intent(context, ImageShowActivity.class);
                    intent.putExtra("thisPicUrl", url);
                    // Start index 0, because only the first image is shown in this layout.
                    intent.putExtra("number", 0);
                    // 非本地SD卡照片
                    intent.putExtra("isSDCard", false);
                    context.startActivity(intent);
                }
            });
        }



        // 点赞状态图标
        if (recdataBean.isIs_myclick()) {
            // 刚点过赞 播放动画
            iv_zan.setImageResource(R.drawable.dianzan_frame);
            //通过Drawable对象获取AnimationDrawable对象
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_zan.getDrawable();
            //开始动画
            animationDrawable.start();

        } else if (recdataBean.isIsApplaud()) {
            // 设置 图片
            iv_zan.setImageResource(R.drawable.thumb_00027);

        } else {
            // 设置 图片
            iv_zan.setImageResource(R.drawable.thumb_00000);

        }
        // 设置点赞数量
        int num = recdataBean.getApplaudCount();
        // 显示数量
        if (recdataBean.getApplaudCount() != 0) {
            // A zero like count shows the label "赞" instead of "0".
            tv_zan_count.setText("" + recdataBean.getApplaudCount());
        } else {
            tv_zan_count.setText("赞");
        }
// 设置评论数量
        // 显示数量
        if (recdataBean.getCommentCount() != 0) {
            // Likewise a zero comment count shows the label "评论".
            tv_pinglun_count.setText("" + recdataBean.getCommentCount());
        } else {
            tv_pinglun_count.setText("评论");
        }
        // 点赞按钮 监听
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击连点
                if (BasicUtils.RegulatorDoubleClick())
                    return;
                // 点赞——true
                // 取消点赞——false
                boolean isAdd = false;
                // isAdd is the opposite of the current like state: an already liked post sends
                // false (unlike), an unliked one sends true. The item itself isn't changed here.
                if (recdataBean.isIsApplaud()) {
                    // 状态 为true 取消赞
                    isAdd = false;
                } else {
                    // 状态 为false 添加赞
                    isAdd = true;
                }
                // Event code 6551 carries the post id, the row position and isAdd to the
                // subscriber that makes the like request and updates the row.
                EventBus.getDefault().post(new ZiLiaoEvent((short) 6551, recdataBean.getId(), position, isAdd));
            }
        });
        // 点击评论 监听  跳转到  评论详情
        tv_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到 说说详情
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                // Same detail screen as a tap on the text, but with is_tan set to true.
                intent.putExtra("code_id", "" + recdataBean.getId());
                intent.putExtra("is_tan", true);
                if (recdataBean != null) {
                    intent.putExtra("Geren_Bean", recdataBean);
                }
                context.startActivity(intent);
            }
        });
        // share 监听
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 500 ms repeat-tap guard as the single image.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // Event code 2183 carries the post id, the row position, the trimmed text
                // currently shown in tv_text and the getAbbr value of the post's first image.
                EventBus.getDefault().post(new ZiLiaoEvent((short) 2183, recdataBean.getId(), position, tv_text.getText().toString().trim(), recdataBean.getImages().get(0).getAbbr()));

            }
        });
    }

    @Override
    public int viewType() {
        // The multi-type adapter matches items to this provider by the key 200, so no other
        // provider on the same adapter may return it.
        return 200;
    }

    @Override
    public int layout() {
        // The layout must contain every view id read in convert; getView would otherwise return
        // null and the first call on that view would throw.
        return R.layout.item_image_circle;
    }
}
