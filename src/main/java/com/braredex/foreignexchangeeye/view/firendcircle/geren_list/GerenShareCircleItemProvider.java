/*
 * Binds one row of a personal circle list in which a user shares another item, filling the
 * item_share_circle layout with the author's avatar, badge, VIP styling, text, location, the
 * shared item's picture and title, and like and comment counts. Tapping the text or the comment
 * area opens CircleDetalisActivity with the row's bean, while like and share taps only post a
 * ZiLiaoEvent on the default EventBus for a subscriber to act on. Tapping the shared block starts
 * an asynchronous lookup whose reply reaches the shared handler, which either opens the target at
 * once or chains one or two more requests before opening an activity. The fields forwardBean,
 * traderM1 and traderRateResponse carry data between those handler steps, so each new lookup
 * replaces what an earlier one stored.
 */
package com.braredex.foreignexchangeeye.view.firendcircle.geren_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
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
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.my.BaoGuangEntity;
import com.braredex.foreignexchangeeye.entity.my.JIshiEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ClickEntity;
import com.braredex.foreignexchangeeye.entity.newmy.GerenCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.TieziDetailEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.CircleDetalisActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.MyTextView;
import com.braredex.foreignexchangeeye.view.firendcircle.NoDataActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.vallatec.exposure.framework.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Item provider for a multi-type list adapter; context is the hosting Activity, used to start
 * activities, load resources and pass to Glide.
 */
public class GerenShareCircleItemProvider extends BaseItemProvider<GerenCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    private Activity context;
    private Gson gson = new Gson();

    public GerenShareCircleItemProvider(Activity context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        // The adapter routes rows whose type equals this value to this provider, so it must differ
        // from the values of the other providers in the same adapter.
        return 300;
    }

    //指定item的布局资源文件
    @Override
    public int layout() {
        return R.layout.item_share_circle;
    }

    /**
     * Runs every time a row is bound, including when a recycled holder is reused, which is why
     * each optional view is set both ways (visible or gone) instead of only when data is present.
     */
    @Override
    public void convert(BaseViewHolder helper, final GerenCircleEntity.DataBean.ResultBean.ItemsBean data, final int position) {

        // Local alias that the anonymous click listeners below capture, so each listener acts on
        // the bean bound at this call rather than on a later one.
        GerenCircleEntity.DataBean.ResultBean.ItemsBean itemBean = data;
        ImageView iv_touxiang = helper.getView(R.id.uc_avater);
        ImageView uc_shenfen = helper.getView(R.id.uc_shenfen);
        TextView tv_gongsi = helper.getView(R.id.tv_gongsi);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_image = helper.getView(R.id.iv_image);
        MyTextView tv_text = helper.getView(R.id.tv_text);
        ImageView iv_isvip = helper.getView(R.id.iv_isvip);
        LinearLayout ll_dizhi = helper.getView(R.id.ll_dizhi);
        TextView tv_dizhi = helper.getView(R.id.tv_dizhi);
        LinearLayout ll_zan = helper.getView(R.id.ll_zan);
        TextView tv_time = helper.getView(R.id.time);
        TextView tv_shenfen = helper.getView(R.id.tv_shenfen);
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        View view_1 = helper.getView(R.id.view_1);
        LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
        ImageView iv_pinglun = helper.getView(R.id.iv_pinglun);
        LinearLayout ll_share = helper.getView(R.id.iv_share);

        TextView tv_wenzi = helper.getView(R.id.tv_wenzi);
        TextView tv_biaoti = helper.getView(R.id.tv_biaoti);
        TextView tv_zan_count = helper.getView(R.id.tv_zan_count);
        TextView tv_pinglun = helper.getView(R.id.tv_pinglun);

        LinearLayout ll_share_layout = helper.getView(R.id.ll_share_layout);
        // The lookup sends the item id as a string and answers on handler with what 1, so the
        // destination is decided in case 1 of handleMessage, not here.
        ll_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaoyouUtils.Get_Tiaozhuan_Data(itemBean.getId()+"", handler, 1);
            }
        });


        RelativeLayout rl_1 = helper.getView(R.id.rl_1);
        // This container is hidden for every row of this type.
        rl_1.setVisibility(View.GONE);


        GlideApp
                .with(MyApplication.getContext())
                .load(itemBean.getUser().getAvatar())
                .placeholder(R.drawable.app_logo)
                .into(iv_touxiang);
        // Badge priority: authpic if present, else officialpic, else the badge is hidden; disk
        // caching is off for both, so a changed badge image is fetched again instead of read from
        // disk.
        if (!TextUtils.isEmpty(itemBean.getUser().getAuthpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(itemBean.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(uc_shenfen);
        } else {
            if (!TextUtils.isEmpty(itemBean.getUser().getOfficialpic())) {
                uc_shenfen.setVisibility(View.VISIBLE);
                GlideApp.with(mContext)
                        .load(itemBean.getUser().getOfficialpic())
                        .placeholder(R.mipmap.img_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(uc_shenfen);
            } else {
                uc_shenfen.setVisibility(View.GONE);
            }
        }
        tv_name.setText(itemBean.getUser().getUsername());
        // The time view is hidden for this row type even though its text is still set further
        // down.
        tv_time.setVisibility(View.GONE);

        // VIP rows show the VIP icon and the separator view, use gold text on the VIP background,
        // and pad the identity name with five leading spaces; other rows use one leading space,
        // blue text and the plain background.
        if (!TextUtils.isEmpty(itemBean.getUser().getVippic())) {
            GlideApp.with(context)
                    .load(itemBean.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("     " + itemBean.getUser().getIdentityName() + " ");
        } else {
            iv_isvip.setVisibility(View.GONE);
            tv_shenfen.setText(" " + itemBean.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);

            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }

        // Text falls back in order: the post's own content, then the shared item's typeName, then
        // nothing, in which case the view is hidden and cleared so a recycled row keeps no old
        // text. Width is the window width minus 30dp, e.g. 1080px at density 3 gives 1080 - 90 =
        // 990px, with at most 5 lines before expanding.
        if (!TextUtils.isEmpty(itemBean.getContent())){
            tv_text.setVisibility(View.VISIBLE);
            tv_text.initWidth(DUtils.getWindowWidth() - DensityUtils.dp2px(context, 30));
            tv_text.setMaxLines(5);
            tv_text.setExpandText(itemBean.getContent());
        }
        else
        {
            tv_text.initWidth(DUtils.getWindowWidth() - DensityUtils.dp2px(context, 30));
            tv_text.setMaxLines(5);
            if (!TextUtils.isEmpty(itemBean.getForward().getTypeName())) {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setExpandText(itemBean.getForward().getTypeName());
            }
            else
            {
                tv_text.setVisibility(View.GONE);
                tv_text.setText("");
            }
        }

        // Opening from the text passes is_tan false; the comment button passes true, so the detail
        // screen can tell the two entry points apart.
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", itemBean.getId() + "");
                intent.putExtra("is_tan", false);
                intent.putExtra("Geren_Bean", itemBean);
                context.startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(itemBean.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi.setText(itemBean.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }
        tv_time.setText(itemBean.getDateFormat());
        if (!TextUtils.isEmpty(itemBean.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(itemBean.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }

        // The shared item's picture always loads, with the app logo shown until it arrives.
        GlideApp.with(MyApplication.getContext())
                .load(itemBean.getForward().getPicture())
                .placeholder(R.drawable.app_logo)
                .into(iv_image);

        // Without a title, the shared item's content is shown with every "<br/>" removed; that
        // pattern has no regex metacharacters, so replaceAll removes it literally, e.g. "a<br/>b"
        // becomes "ab".
        if (!TextUtils.isEmpty(itemBean.getForward().getTitle())) {
            tv_biaoti.setText(itemBean.getForward().getTitle());
        } else {
            String content = itemBean.getForward().getContent();
            content = content.replaceAll("<br/>", "");
            tv_biaoti.setText(content);
        }

        // is_myclick plays the like animation; the cast needs dianzan_frame to be an
        // animation-list drawable. Otherwise a static frame shows the liked or unliked state from
        // isApplaud.
        if (itemBean.isIs_myclick()) {
            iv_zan.setImageResource(R.drawable.dianzan_frame);
            final AnimationDrawable drawable = (AnimationDrawable) iv_zan.getDrawable();
            drawable.start();
        } else {
            if (itemBean.isIsApplaud()) {
                iv_zan.setImageResource(R.drawable.thumb_00027);
            } else {
                iv_zan.setImageResource(R.drawable.thumb_00000);
            }
        }

        // A zero count shows the word label instead of "0"; any other count shows the number, e.g.
        // 3 gives "3".
        if (itemBean.getApplaudCount() != 0) {
            tv_zan_count.setText(itemBean.getApplaudCount() + "");
        } else {
            tv_zan_count.setText("赞");
        }

        if (itemBean.getCommentCount() != 0) {
            tv_pinglun.setText(itemBean.getCommentCount() + "");
        } else {
            tv_pinglun.setText("评论");
        }
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", itemBean.getId() + "");
                intent.putExtra("is_tan", true);
                if (itemBean != null) {
                    intent.putExtra("Geren_Bean", itemBean);
                }
                context.startActivity(intent);
            }
        });

        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are dropped by RegulatorDoubleClick. isZan is the state being
                // requested, so an item not yet applauded sends true; the icon and count here are
                // not changed and only update when the row is bound again.
                if (BasicUtils.RegulatorDoubleClick())
                    return;
                boolean isZan = !itemBean.isIsApplaud();
                EventBus.getDefault().post(new ZiLiaoEvent((short) 6551, itemBean.getId(), position, isZan));
            }
        });
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps within 500 ms of the last one are ignored. The event carries the trimmed
                // text currently shown in tv_text, which is the content or the typeName fallback
                // chosen above.
                if (DUtils.isDoubleClick(500))
                    return;
                EventBus.getDefault().post(new ZiLiaoEvent((short) 2183, itemBean.getId(), position, tv_text.getText().toString().trim(), ""));
            }
        });
    }

    /**
     * Filled by handler step 1 (forwardBean) and step 15 (traderM1) and read by the later steps,
     * so those steps rely on the earlier ones having run first.
     */
    TieziDetailEntity.DataBean.ResultBean.ForwardBean forwardBean;
    TraderFirst.ContentBean.ResultBean traderM1;
    TraderRateResponse traderRateResponse;

    // Handles the jump-target lookup (1) and the follow-up checks it starts (12, 14, 15, 16)
    private Handler handler = new Handler() {
        // Each case expects msg.obj to be the JSON reply text; any exception while parsing or
        // reading fields is caught and printed, so a failed step just ends the chain with no
        // screen opened.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Only replies whose arg1 is 200 are processed; any other status is ignored.
                    if (msg.arg1 == 200) {
                        String content1 = msg.obj.toString();
                        if (content1 != null) {
                            try {
                                Gson gson = new Gson();
                                ClickEntity jkxx_detail_Entity = gson.fromJson(content1, ClickEntity.class);
                                // The result fields are copied into forwardBean before branching
                                // because cases 12, 14, 15 and 16 read its code, title, picture,
                                // url and content later.
                                if (jkxx_detail_Entity.getData().isSucceed()) {
                                    String share = jkxx_detail_Entity.getData().getResult().getShare();
                                    forwardBean = new TieziDetailEntity.DataBean.ResultBean.ForwardBean();
                                    forwardBean.setCode(jkxx_detail_Entity.getData().getResult().getCode());
                                    forwardBean.setContent(jkxx_detail_Entity.getData().getResult().getContent());
                                    forwardBean.setFordwardType(jkxx_detail_Entity.getData().getResult().getFordwardType());
                                    forwardBean.setOpenType(jkxx_detail_Entity.getData().getResult().getOpenType());
                                    forwardBean.setPicture(jkxx_detail_Entity.getData().getResult().getPicture());
                                    forwardBean.setTitle(jkxx_detail_Entity.getData().getResult().getTitle());
                                    forwardBean.setTypeName(jkxx_detail_Entity.getData().getResult().getTypeName());
                                    forwardBean.setUrl(jkxx_detail_Entity.getData().getResult().getUrl());
                                    // With an empty share value, openType 12 asks for trader
                                    // details (reply in case 15), 9 asks for the show check of
                                    // case 14, and 4 asks for the check of case 12; every other
                                    // combination, including any non-empty share, goes straight to
                                    // BasicUtils.GotoDetails. Example: share "" and openType 9
                                    // leads to case 14.
                                    if (TextUtils.isEmpty(share) && 12 == jkxx_detail_Entity.getData().getResult().getOpenType()) {
                                        TraderController.GetTraderDetailPagePart1(jkxx_detail_Entity.getData().getResult().getCode(), handler, 15);
                                    } else {
                                        if (TextUtils.isEmpty(share) && 9 == jkxx_detail_Entity.getData().getResult().getOpenType()) {
                                            HaoyouUtils.Get_isShowJishi_Data(jkxx_detail_Entity.getData().getResult().getCode(), handler, 14);
                                        } else {
                                            if (TextUtils.isEmpty(share) && 4 == jkxx_detail_Entity.getData().getResult().getOpenType()) {
                                                NetRequestAskAnswerController.get_IsShow_Baoguang_Data(handler, 12, jkxx_detail_Entity.getData().getResult().getCode());
                                            } else {
                                                BasicUtils.GotoDetails(context, forwardBean, share, jkxx_detail_Entity.getData().getResult().getTitle(), jkxx_detail_Entity.getData().getResult().getStatus() + "", jkxx_detail_Entity.getData().getResult().getPicture(), jkxx_detail_Entity.getData().getResult().getContent(), jkxx_detail_Entity.getData().getResult().getTypeName());
                                            }
                                        }
                                    }
                                }
                            } catch (Exception mE) {
                                mE.printStackTrace();
                            }
                        }
                    }
                    break;
                case 15:
                    try {
                        String result = (String) msg.obj;
                        // Parses the trader reply; an unsuccessful result stops the chain
                        // silently, otherwise the result is kept in traderM1 and a second request
                        // for the same code answers in case 16.
                        TraderFirst mergeTrader = GsonUtil.stringToObject(msg.obj.toString(), TraderFirst.class);
                        TraderFirst.ContentBean content = mergeTrader.getContent();
                        if (!content.isSucceed()) return;
                        traderM1 = content.getResult();
                        TraderController.getDate(forwardBean.getCode(), handler, 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16:
                    try {
                        // A null parse stops here; otherwise the rate data and the traderM1 stored
                        // in case 15 are passed together with the shared item's code to open the
                        // merged trader screen.
                        TraderRateResponse object = GsonUtil.stringToObject(msg.obj.toString(), TraderRateResponse.class);
                        if (object == null) return;
                        traderRateResponse = object;
                        MergeTraderActivity.ComeToSkyEye(context, traderM1, forwardBean.getCode(), traderRateResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    try {
                        String result = (String) msg.obj;
                        // When the reply succeeds and its result is true, WebBazaarActivity opens
                        // with type 7, type_bazaar 8 and the share title, image, url and content
                        // taken from forwardBean; a false result opens NoDataActivity, and an
                        // unsuccessful reply does nothing.
                        JIshiEntity jIshiEntity = new Gson().fromJson(result, JIshiEntity.class);
                        if (jIshiEntity.isSuccess()) {
                            if (jIshiEntity.getData().isResult()) {
                                Intent intent = new Intent();
                                intent.putExtra("mid", forwardBean.getCode());
                                intent.putExtra("type", 7);
                                intent.putExtra("type_bazaar", 8);
                                intent.putExtra("title", forwardBean.getTitle());
                                intent.putExtra("imageUrl", forwardBean.getPicture());
                                intent.putExtra("shareUrl", forwardBean.getUrl());
                                intent.putExtra("shareContent", forwardBean.getContent());
                                intent.putExtra("type_bazaar", 8);
                                intent.setClass(context, WebBazaarActivity.class);
                                context.startActivity(intent);

                            } else {
                                Intent intent = new Intent(context, NoDataActivity.class);
                                context.startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 12:
                    try {
                        String result = (String) msg.obj;
                        // A successful reply opens ExposureDetailActivity with the shared item's
                        // code as topicCode; any other reply opens NoDataActivity instead.
                        BaoGuangEntity baoGuangEntity = new Gson().fromJson(result, BaoGuangEntity.class);
                        if (baoGuangEntity.isSucceed()) {
                            Intent intent = new Intent(context, ExposureDetailActivity.class);
                            intent.putExtra("topicCode", forwardBean.getCode());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, NoDataActivity.class);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
