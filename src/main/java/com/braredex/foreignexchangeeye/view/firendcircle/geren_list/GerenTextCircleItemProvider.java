/*
 * Binds one text-only post from a user's personal post list into the item_text_circle layout, as
 * one row type of a multi-type list adapter. convert fills the avatar, badges, identity tag,
 * company line, expandable content, location and like/comment counters, then attaches click
 * handlers. Tapping the content or the comment area opens CircleDetalisActivity with the item
 * attached. Tapping like or share does not change the row itself; it posts a ZiLiaoEvent on the
 * default EventBus carrying the post id and adapter position. The context passed to the
 * constructor is used for Glide loads, resource lookups and starting activities.
 */
package com.braredex.foreignexchangeeye.view.firendcircle.geren_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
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
import com.google.gson.Gson;
import com.vallatec.exposure.framework.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class GerenTextCircleItemProvider extends BaseItemProvider<GerenCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    private Gson gson = new Gson();
    /**
     * Held from the constructor and used by the click handlers to start the detail screen and by
     * convert for resources and VIP icon loading.
     */
    private Context context;

    public GerenTextCircleItemProvider(Context mContext) {
        this.context = mContext;
    }

    private int clickTemp;

    public void setZanlection(int position) {
        this.clickTemp = position;
    }

    @Override
    public int viewType() {
        // The adapter matches each item's type against this value to route that item to this
        // provider, so it has to differ from the other providers' values.
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_text_circle;
    }

    @Override
    public void convert(BaseViewHolder helper, final GerenCircleEntity.DataBean.ResultBean.ItemsBean recdataBean, final int position) {
        ImageView uc_avtar = helper.getView(R.id.uc_avater);
        ImageView img_renzheng = helper.getView(R.id.uc_shenfen);
        TextView tv_gongsi = helper.getView(R.id.tv_gongsi);
        TextView tv_name = helper.getView(R.id.tv_name);
        final MyTextView tv_content = helper.getView(R.id.tv_text);
        ImageView img_vipshenfen = helper.getView(R.id.iv_isvip);
        LinearLayout ll_dizhi = helper.getView(R.id.ll_dizhi);
        TextView tv_dizhi = helper.getView(R.id.tv_dizhi);
        TextView tv_date = helper.getView(R.id.time);
        TextView tv_shenfen = helper.getView(R.id.tv_shenfen);
        LinearLayout ll_zan = helper.getView(R.id.ll_zan);
        ImageView img_zan = helper.getView(R.id.iv_zan);
        View view_1 = helper.getView(R.id.view_1);
        TextView tv_type_name = helper.getView(R.id.tv_wenzi);
        LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
        ImageView img_pinglun = helper.getView(R.id.iv_pinglun);
        LinearLayout ll_share = helper.getView(R.id.iv_share);
        TextView zan_count = helper.getView(R.id.tv_zan_count);
        TextView pinglun_count = helper.getView(R.id.tv_pinglun);
        RelativeLayout rl_1 = helper.getView(R.id.rl_1);
        // Hidden on every bind, so a recycled holder never shows this block in a text row.
        rl_1.setVisibility(View.GONE);

        // Loads through the application context, so the request is tied to the application's
        // lifecycle rather than to a screen.
        GlideApp.with(MyApplication.getContext())
                .load(recdataBean.getUser().getAvatar())
                .placeholder(R.mipmap.default_icon)
                .into(uc_avtar);

        // The auth picture wins over the official picture, and the badge is hidden only when both
        // are empty. The explicit GONE matters because holders are recycled and would otherwise
        // keep an earlier row's badge. DiskCacheStrategy.NONE makes Glide skip its disk cache for
        // badge images.
        if (!TextUtils.isEmpty(recdataBean.getUser().getAuthpic())) {//认证身份图标
            img_renzheng.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(recdataBean.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img_renzheng);
        } else if (!TextUtils.isEmpty(recdataBean.getUser().getOfficialpic())) {//官方认证图标
            img_renzheng.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(recdataBean.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img_renzheng);
        } else {
            img_renzheng.setVisibility(View.GONE);
        }

        tv_name.setText(recdataBean.getUser().getUsername());//用户名

        // Both branches set the same four things: icon visibility, divider visibility, tag text
        // and tag styling. This keeps a recycled row from keeping VIP styling. The VIP tag text
        // gets five leading spaces, the plain one gets one.
        if (!TextUtils.isEmpty(recdataBean.getUser().getVippic())) {
            GlideApp.with(context)
                    .load(recdataBean.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img_vipshenfen);
            img_vipshenfen.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("     " + recdataBean.getUser().getIdentityName() + " ");
        } else {
            img_vipshenfen.setVisibility(View.GONE);
            tv_shenfen.setText(" " + recdataBean.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }

        if (!TextUtils.isEmpty(recdataBean.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);//公司信息
            tv_gongsi.setText(recdataBean.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }

        // Sets the width used for line measuring. For example, a 1080 px wide window at density 3
        // gives 1080 - 90 = 990 px.
        tv_content.initWidth(DUtils.getWindowWidth() - DensityUtils.dp2px(context, 30));//设置动态展开多行的时候的最大宽度
        // The content starts collapsed to five lines before setExpandText is given the full text.
        tv_content.setMaxLines(5);                                             //设置默认的最大展示行
        tv_content.setExpandText(recdataBean.getContent());//内容信息

        // Opens the detail screen with is_tan false. The id becomes a string by concatenation, so
        // 42 is sent as "42", and the whole item goes along as an extra.
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", recdataBean.getId() + "");
                intent.putExtra("is_tan", false);
                intent.putExtra("Geren_Bean", recdataBean);
                context.startActivity(intent);
            }
        });

        // When there is no location, the whole location row is hidden, not only its text.
        if (!TextUtils.isEmpty(recdataBean.getLocation())) {//动态的地址信息
            ll_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi.setText("" + recdataBean.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }

        tv_date.setVisibility(View.GONE);//发布的时间
        tv_date.setText(recdataBean.getDateFormat());

        // The like icon has three states in priority order. A fresh local click replaces the icon
        // with dianzan_frame and starts it, which requires that drawable to be an
        // AnimationDrawable or the cast fails. Otherwise an applauded post shows the final frame
        // and any other post shows the first frame.
        if (recdataBean.isIs_myclick()) {
            img_zan.setImageResource(R.drawable.dianzan_frame);
            AnimationDrawable animation = (AnimationDrawable) img_zan.getDrawable();
            animation.start();
        } else if (recdataBean.isIsApplaud()) {//点赞以后,图标改变
            img_zan.setImageResource(R.drawable.thumb_00027);
        } else {
            img_zan.setImageResource(R.drawable.thumb_00000);
        }

        // A zero count shows the label word instead of "0", the same for likes here and for
        // comments below.
        if ((recdataBean.getApplaudCount()) != 0) {
            zan_count.setText("" + recdataBean.getApplaudCount());
        } else {
            zan_count.setText("赞");
        }

        if ((recdataBean.getCommentCount()) != 0) {
            pinglun_count.setText("" + recdataBean.getCommentCount());
        } else {
            pinglun_count.setText("评论");
        }

        // Same destination as tapping the content, but with is_tan true.
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", recdataBean.getId() + "");
                intent.putExtra("is_tan", true);
                if (recdataBean != null) {
                    intent.putExtra("Geren_Bean", recdataBean);
                }
                context.startActivity(intent);
            }
        });

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap that RegulatorDoubleClick reports as a double click is dropped.
                if (BasicUtils.RegulatorDoubleClick()) {
                    return;
                }
                // Only the flipped state is computed here; the item and the icon are left
                // unchanged. The id, the bound position and the new state go out in the event for
                // a subscriber to act on.
                boolean applaudState = recdataBean.isIsApplaud();
                applaudState = !applaudState;
                EventBus.getDefault().post(new ZiLiaoEvent((short) 6551, recdataBean.getId(), position, applaudState));
            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isDoubleClick reports within its 500 ms window are ignored.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // Sends the trimmed text currently shown by the content view, along with the post
                // id and bound position.
                EventBus.getDefault().post(new ZiLiaoEvent((short) 2183, recdataBean.getId(), position, tv_content.getText().toString().trim(), ""));
            }
        });
    }
}
