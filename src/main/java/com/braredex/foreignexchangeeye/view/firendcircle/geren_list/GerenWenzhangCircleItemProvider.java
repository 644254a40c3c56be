/*
 * Binds one article row of a personal circle feed and turns its taps into screen launches or
 * EventBus events. convert fills the row's views from an ItemsBean and attaches click listeners.
 * Title and comment taps open CircleDetalisActivity directly, and like and share taps post
 * ZiLiaoEvent objects. A tap on the shared block starts a chain of network requests that report
 * back through the single Handler: case 1 comes first, then 12, 14 or 15, and 15 leads to 16. Each
 * later case reads the forwardBean, and case 16 also the traderM1, that an earlier case stored in
 * the provider's fields.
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
import com.braredex.foreignexchangeeye.view.firendcircle.NoDataActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class GerenWenzhangCircleItemProvider extends BaseItemProvider<GerenCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    /**
     * Activity used to start every screen, load the VIP picture and fetch drawables.
     */
    private Activity context;
    private Gson gson = new Gson();
    /**
     * Target of the most recent shared-block tap, rebuilt in case 1. Cases 12, 14, 15 and 16 read
     * its code, title, picture, url and content, so they rely on case 1 having run first. One
     * provider serves every row, so a newer tap replaces it.
     */
    TieziDetailEntity.DataBean.ResultBean.ForwardBean forwardBean;
    /**
     * Stored by case 15 and handed to MergeTraderActivity in case 16.
     */
    TraderFirst.ContentBean.ResultBean traderM1;
    /**
     * Latest rate response parsed in case 16 and passed on with traderM1.
     */
    TraderRateResponse traderRateResponse;
    /**
     * Built without a Looper argument, so it runs on the thread that creates the provider. Each
     * request below passes this handler plus a what code, and that code selects the case that
     * handles its reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only a reply whose arg1 is 200 is parsed; any other status ends the tap with
                    // nothing shown.
                    if (msg.arg1 == 200) {
                        String str = msg.obj.toString();
                        if (str != null) {
                            try {
                                ClickEntity clickEntity = new Gson().fromJson(str, ClickEntity.class);
                                // A reply without isSucceed does nothing.
                                if (clickEntity.getData().isSucceed()) {
                                    String adToast = clickEntity.getData().getResult().getShare();
                                    // The target is copied into the field so the follow-up cases
                                    // can still read it after this message is handled.
                                    forwardBean = new TieziDetailEntity.DataBean.ResultBean.ForwardBean();
                                    forwardBean.setCode(clickEntity.getData().getResult().getCode());
                                    forwardBean.setContent(clickEntity.getData().getResult().getContent());
                                    forwardBean.setFordwardType(clickEntity.getData().getResult().getFordwardType());
                                    forwardBean.setOpenType(clickEntity.getData().getResult().getOpenType());
                                    forwardBean.setPicture(clickEntity.getData().getResult().getPicture());
                                    forwardBean.setTitle(clickEntity.getData().getResult().getTitle());
                                    forwardBean.setTypeName(clickEntity.getData().getResult().getTypeName());
                                    forwardBean.setUrl(clickEntity.getData().getResult().getUrl());

                                    // Without a share link, open types 12, 9 and 4 are checked over the network first
                                    if (TextUtils.isEmpty(adToast) && 12 == clickEntity.getData().getResult().getOpenType()) {

                                        // Trader lookup; its reply arrives as case 15, which then
                                        // asks for rates as case 16.
                                        TraderController.GetTraderDetailPagePart1(clickEntity.getData().getResult().getCode(), handler, 15);
                                    } else if (TextUtils.isEmpty(adToast) && 9 == clickEntity.getData().getResult().getOpenType()) {

                                        // Reply arrives as case 14.
                                        HaoyouUtils.Get_isShowJishi_Data(clickEntity.getData().getResult().getCode(), handler, 14);
                                    } else if (TextUtils.isEmpty(adToast) && 4 == clickEntity.getData().getResult().getOpenType()) {
                                        // Unlike the two calls above, handler and what come first
                                        // and the code last; the reply arrives as case 12.
                                        NetRequestAskAnswerController.get_IsShow_Baoguang_Data(handler, 12, clickEntity.getData().getResult().getCode());
                                    } else {
                                        // Reached for a non-empty share string or any other open
                                        // type. For example, open type 12 with a share string
                                        // comes here, not to the trader lookup.
                                        BasicUtils.GotoDetails(context, forwardBean, adToast, clickEntity.getData().getResult().getTitle(),
                                                clickEntity.getData().getResult().getStatus() + "", clickEntity.getData().getResult().getPicture(),
                                                clickEntity.getData().getResult().getContent(), clickEntity.getData().getResult().getTypeName());
                                    }
                                }
                            } catch (Exception e) {
                                // A parse error or missing field in the reply is printed and the
                                // tap is dropped.
                                e.printStackTrace();
                            }
                        }
                    }
                    break;

                case 12:
                    try {
                        String res = (String) msg.obj;
                        Gson gson = new Gson();
                        BaoGuangEntity entity = gson.fromJson(res, BaoGuangEntity.class);
                        // Success opens the exposure detail for the code copied into forwardBean
                        // in case 1; failure shows NoDataActivity.
                        if (entity.isSucceed()) {
                            Intent in = new Intent(context, ExposureDetailActivity.class);
                            in.putExtra("topicCode", forwardBean.getCode());
                            context.startActivity(in);
                        } else {
                            Intent in = new Intent(context, NoDataActivity.class);
                            context.startActivity(in);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 14:
                    try {
                        String res = (String) msg.obj;
                        JIshiEntity responseModle = new Gson().fromJson(res, JIshiEntity.class);
                        // Both flags matter: isSuccess false does nothing, while isSuccess true
                        // with a false result shows NoDataActivity.
                        if (responseModle.isSuccess()) {
                            if (responseModle.getData().isResult()) {
                                Intent intent = new Intent();
                                // Every extra comes from forwardBean as filled in case 1, not from
                                // this reply.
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
                                Intent in = new Intent(context, NoDataActivity.class);
                                context.startActivity(in);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 15:
                    try {
                        String res = (String) msg.obj;
                        TraderFirst trader = GsonUtil.stringToObject(msg.obj.toString(), TraderFirst.class);
                        TraderFirst.ContentBean content = trader.getContent();
                        if (!content.isSucceed()) {//请求失败
                            return;
                        }
                        traderM1 = content.getResult();//请求返回M1

                        // Rates are requested only after traderM1 is stored, so case 16 finds it
                        // already set for this chain.
                        TraderController.getDate(forwardBean.getCode(), handler, 16);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 16:
                    try {
                        TraderRateResponse response = GsonUtil.stringToObject(msg.obj.toString(), TraderRateResponse.class);
                        // A reply that parses to null ends the chain without opening any screen.
                        if (response == null) {
                            return;
                        }
                        traderRateResponse = response;

                        // Combines traderM1 from case 15, the code from case 1 and the rates just
                        // parsed.
                        MergeTraderActivity.ComeToSkyEye(context, traderM1,forwardBean.getCode(), traderRateResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public GerenWenzhangCircleItemProvider(Activity context) {
        this.context = context;
    }

    /**
     * 一个 item provider
     * 要拥有唯一的 viewType
     */
    @Override
    public int viewType() {
        return 500;
    }

    @Override
    public int layout() {
        return R.layout.item_wenzhang_circle;
    }

    @Override
    public void convert(BaseViewHolder helper, final GerenCircleEntity.DataBean.ResultBean.ItemsBean item, final int position) {

        // Views come from a recycled holder, so the branches below set both visibility and content
        // to replace what a previous item left behind.
        ImageView iv_head = helper.getView(R.id.uc_avater);
        ImageView iv_shenfen = helper.getView(R.id.uc_shenfen);
        TextView tv_gongsi = helper.getView(R.id.tv_gongsi);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_image = helper.getView(R.id.iv_image);
        final TextView tv_wenzi = helper.getView(R.id.tv_text);
        ImageView iv_isvip = helper.getView(R.id.iv_isvip);
        LinearLayout ll_dizhi = helper.getView(R.id.ll_dizhi);
        TextView tv_dizhi = helper.getView(R.id.tv_dizhi);
        TextView tv_time = helper.getView(R.id.time);
        TextView tv_shenfen = helper.getView(R.id.tv_shenfen);
        final ImageView iv_zan = helper.getView(R.id.iv_zan);
        View view_1 = helper.getView(R.id.view_1);
        LinearLayout ll_pinglun = helper.getView(R.id.ll_pinglun);
        ImageView iv_pinglun = helper.getView(R.id.iv_pinglun);
        LinearLayout iv_share = helper.getView(R.id.iv_share);
        TextView tv_wenzi_zhanwei = helper.getView(R.id.tv_wenzi);
        TextView tv_biaoti = helper.getView(R.id.tv_biaoti);
        final LinearLayout ll_zan = helper.getView(R.id.ll_zan);
        TextView tv_zan_count = helper.getView(R.id.tv_zan_count);
        TextView tv_pinglun = helper.getView(R.id.tv_pinglun);

        LinearLayout ll_share_layout = helper.getView(R.id.ll_share_layout);
        // Tapping the shared block asks for the item's jump data; the reply enters the handler as
        // case 1.
        ll_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaoyouUtils.Get_Tiaozhuan_Data("" + item.getId(), handler, 1);
            }
        });

        RelativeLayout rlShareArticle = helper.getView(R.id.rl_1);
        rlShareArticle.setVisibility(View.GONE);

        // The avatar loads through the application context with the app logo as placeholder, so
        // this request is not tied to the activity's lifecycle.
        GlideApp.with(MyApplication.getContext())
                .load(item.getUser().getAvatar())
                .placeholder(R.drawable.app_logo)
                .into(iv_head);

        // The certification picture wins over the official picture, and with neither the badge is
        // hidden. DiskCacheStrategy.NONE makes these badges skip Glide's disk cache.
        if (!TextUtils.isEmpty(item.getUser().getAuthpic())) {
            iv_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(item.getUser().getAuthpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_shenfen);
        } else if (!TextUtils.isEmpty(item.getUser().getOfficialpic())){
            iv_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(item.getUser().getOfficialpic())
                    .placeholder(R.mipmap.img_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_shenfen);
        }else {
            iv_shenfen.setVisibility(View.GONE);
        }
        tv_name.setText(item.getUser().getUsername());
        tv_time.setVisibility(View.GONE);

        // A VIP picture switches the identity tag to the VIP style: brown text, VIP background,
        // view_1 shown, and five leading spaces before the identity name instead of one.
        if (!TextUtils.isEmpty(item.getUser().getVippic())) {
            GlideApp.with(context)
                    .load(item.getUser().getVippic())
                    .placeholder(R.mipmap.jiaoyishang_moren)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("     " + item.getUser().getIdentityName() + " ");
        } else {
            iv_isvip.setVisibility(View.GONE);
            tv_shenfen.setText(" " + item.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }

        if (!TextUtils.isEmpty(item.getArticTitle())) {
            tv_wenzi.setVisibility(View.VISIBLE);
            tv_wenzi.setText(item.getArticTitle());
        } else {
            tv_wenzi.setVisibility(View.GONE);
        }
        // Opens the detail screen with is_tan false; the comment button below differs only by
        // sending is_tan true.
        tv_wenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", "" + item.getId());
                intent.putExtra("is_tan", false);
                intent.putExtra("Geren_Bean", item);
                context.startActivity(intent);
            }
        });

        if (!TextUtils.isEmpty(item.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi.setText(item.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }
        tv_time.setText(item.getDateFormat());
        if (!TextUtils.isEmpty(item.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(item.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }

        // Set to an empty string rather than left alone, since the holder may still show a
        // previous item's title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tv_biaoti.setText(item.getTitle());
        } else {
            tv_biaoti.setText("");
        }
        // is_myclick plays the like animation, and the cast needs dianzan_frame to be an animation
        // drawable. Otherwise isIsApplaud picks the filled or the empty thumb frame.
        if (item.isIs_myclick()) {
            iv_zan.setImageResource(R.drawable.dianzan_frame);
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_zan.getDrawable();
            animationDrawable.start();
        } else {
            if (item.isIsApplaud()) {
                iv_zan.setImageResource(R.drawable.thumb_00027);
            } else {
                iv_zan.setImageResource(R.drawable.thumb_00000);
            }
        }

        GlideApp.with(MyApplication.getContext())
                .load(item.getArticleImage())
                .placeholder(R.drawable.app_logo)
                .into(iv_image);

        // A zero count shows the label instead of 0. For example, 3 likes shows 3, while 0 likes
        // shows 赞; comments follow the same rule with 评论.
        if (item.getApplaudCount() != 0) {
            tv_zan_count.setText("" + item.getApplaudCount());
        } else {
            tv_zan_count.setText("赞");
        }

        if (item.getCommentCount() != 0) {
            tv_pinglun.setText("" + item.getCommentCount());
        } else {
            tv_pinglun.setText("评论");
        }


        // 设置点击事件
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", "" + item.getId());
                intent.putExtra("is_tan", true);
                if (item != null) {
                    intent.putExtra("Geren_Bean", item);
                }
                context.startActivity(intent);
            }
        });


        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps caught by RegulatorDoubleClick are ignored.
                if (BasicUtils.RegulatorDoubleClick()) {
                    return;
                }
                // The event carries the requested state, the opposite of isIsApplaud, so an
                // already liked item sends false. Nothing here changes the item or the icon; the
                // change is only published with the item id and row position.
                boolean is_myclick = !item.isIsApplaud();
               EventBus.getDefault().post(new ZiLiaoEvent((short) 6551, item.getId(),position,is_myclick));
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick(500) drops repeated taps before any event is posted.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // The shared text is read from tv_wenzi at tap time and trimmed, rather than taken
                // from the item's title field.
                EventBus.getDefault().post(new ZiLiaoEvent((short) 2183, item.getId(),position,tv_wenzi.getText().toString().trim(),""));
            }
        });
    }

}
