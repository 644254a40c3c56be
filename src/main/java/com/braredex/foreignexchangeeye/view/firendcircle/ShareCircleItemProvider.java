/*
 * Binds one forwarded post in the friend-circle feed to the item_share_circle row and wires up its
 * clicks. convert fills in the author, badges, text, forwarded preview and like and comment counts
 * from the item. Like and share taps are posted as EventBus ZiLiaoEvent messages whose codes
 * depend on falg. Tapping the forwarded preview starts a chain of network requests answered
 * through handler. The first reply fills the forwardBean field and picks a route by open type, and
 * the later replies read forwardBean (and traderM1), so they depend on that first reply having
 * been handled.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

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
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.my.BaoGuangEntity;
import com.braredex.foreignexchangeeye.entity.my.JIshiEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ClickEntity;
import com.braredex.foreignexchangeeye.entity.newmy.TieziDetailEntity;
import com.braredex.foreignexchangeeye.entity.newmy.WikiCircleEntity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.NewCircleFriendsActivity;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;
import com.vallatec.exposure.framework.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareCircleItemProvider extends BaseItemProvider<WikiCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {
    /**
     * Set once from the constructor's flag; 1 selects one pair of ZiLiaoEvent codes for the like
     * and share taps, and any other value selects the other pair.
     */
    private int falg;
    private Activity context;
    /**
     * Filled in by handler replies: forwardBean in case 1, traderM1 in case 15, traderRateResponse
     * in case 16. Each later step reads what an earlier one stored, and a new preview tap
     * overwrites them.
     */
    TraderFirst.ContentBean.ResultBean traderM1;
    TraderRateResponse traderRateResponse;
    TieziDetailEntity.DataBean.ResultBean.ForwardBean forwardBean;
    private Gson gson = new Gson();

    public ShareCircleItemProvider(Activity context, int flag) {
        this.falg = flag;
        this.context = context;
    }

    /**
     * Called for every bound row. Rows are recycled, so the if/else pairs below set both VISIBLE
     * and GONE to clear state left by a previously bound item.
     */
    @Override
    public void convert(BaseViewHolder helper, final WikiCircleEntity.DataBean.ResultBean.ItemsBean item, final int position) {
        ImageView uc_avater = (ImageView) helper.getView(R.id.uc_avater);
        ImageView uc_shenfen = (ImageView) helper.getView(R.id.uc_shenfen);
        final TextView tv_gongsi = (TextView) helper.getView(R.id.tv_gongsi);
        final TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        final ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);
        MyTextView tv_text = (MyTextView) helper.getView(R.id.tv_text);
        ImageView iv_isvip = (ImageView) helper.getView(R.id.iv_isvip);
        LinearLayout ll_dizhi = (LinearLayout) helper.getView(R.id.ll_dizhi);
        TextView tv_dizhi = (TextView) helper.getView(R.id.tv_dizhi);
        final LinearLayout ll_zan = (LinearLayout) helper.getView(R.id.ll_zan);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView tv_shenfen = (TextView) helper.getView(R.id.tv_shenfen);
        final ImageView iv_zan = (ImageView) helper.getView(R.id.iv_zan);
        View view_1 = (View) helper.getView(R.id.view_1);
        final LinearLayout ll_pinglun = (LinearLayout) helper.getView(R.id.ll_pinglun);
        ImageView iv_pinglun = (ImageView) helper.getView(R.id.iv_pinglun);
        LinearLayout iv_share = (LinearLayout) helper.getView(R.id.iv_share);
        TextView tv_wenzi = (TextView) helper.getView(R.id.tv_wenzi);
        TextView tv_biaoti = (TextView) helper.getView(R.id.tv_biaoti);
        TextView tv_zan_count = (TextView) helper.getView(R.id.tv_zan_count);
        TextView tv_show_time = (TextView) helper.getView(R.id.tv_show_time);
        TextView tv_pinglun = (TextView) helper.getView(R.id.tv_pinglun);
        RelativeLayout rl_1 = (RelativeLayout) helper.getView(R.id.rl_1);
        ImageView iv_guoqi = (ImageView) helper.getView(R.id.iv_guoqi);
        LinearLayout ll_share_layout = (LinearLayout) helper.getView(R.id.ll_share_layout);
        tv_show_time.setText(item.getDateFormat());
        ll_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转发id，点击跳转的唯一标识
                String id = item.getId() + "";
                // Sends the forwarded post's id together with handler and what-code 1, so the
                // reply is parsed in handler's case 1, which decides where to navigate.
                HaoyouUtils.Get_Tiaozhuan_Data(id, handler, 1);
            }
        });
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getNationalflag())) {
            iv_guoqi.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext()).load(item.getUser().getNationalflag()).placeholder(R.mipmap.default_icon).into(iv_guoqi);
        } else {
            iv_guoqi.setVisibility(View.GONE);
        }
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to the login dialog before the analytics event and the
                // quick-click guard run, so no event is recorded for them.
                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }
                MobclickAgent.onEvent(context, "android_circle_20200034");
                if (BasicUtils.isQuickClick()) return;
                // Finishes the currently tracked profile activity before opening this user's
                // profile, so the old profile page is replaced instead of both staying open.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                intent.putExtra("user_id", item.getUserId());
                context.startActivity(intent);
            }
        });
        if (item.getUser() != null) {
            GlideApp.with(MyApplication.getContext()).load(item.getUser().getAvatar()).placeholder(R.drawable.app_logo).into(uc_avater);
        }
        // The badge uses authpic first and officialpic only when authpic is empty. Both load with
        // disk caching off, so each bind fetches the image again instead of reading a disk copy.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getAuthpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(item.getUser().getAuthpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
        } else if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getOfficialpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(item.getUser().getOfficialpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
        } else {
            uc_shenfen.setVisibility(View.GONE);
        }
        if (item.getUser() != null) {
            tv_name.setText(item.getUser().getUsername().trim());
        }
        // VIP users (non-empty vippic) get the VIP icon, the divider view_1, brown text on the VIP
        // background and four leading spaces. Other users with a user object get one leading
        // space, blue text and the plain background.
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getVippic())) {
            GlideApp.with(context).load(item.getUser().getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view_1.setVisibility(View.VISIBLE);
            tv_shenfen.setText("    " + item.getUser().getIdentityName() + " ");
        } else if (item.getUser() != null) {
            iv_isvip.setVisibility(View.GONE);
            tv_shenfen.setText(" " + item.getUser().getIdentityName() + " ");
            view_1.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }

        // When the post has no content, the text falls back to the forwarded item's typeName, and
        // it is hidden only when both are empty. The width is the window width minus 30dp: a 1080
        // px window at density 3 gives 1080 − 90 = 990 px. At most 5 lines are shown.
        if(!TextUtils.isEmpty(item.getContent())){
            tv_text.initWidth(DUtils.getWindowWidth()- DensityUtils.dp2px(context,30.0F));
            tv_text.setMaxLines(5);
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setExpandText(item.getContent());
        }else {
            tv_text.initWidth(DUtils.getWindowWidth()- DensityUtils.dp2px(context,30.0F));
            tv_text.setMaxLines(5);
            if (!TextUtils.isEmpty(item.getForward().getTypeName())) {
                tv_text.setVisibility(View.VISIBLE);
                tv_text.setExpandText(item.getForward().getTypeName());
            } else {
                tv_text.setVisibility(View.GONE);
            }
        }

        // A text tap always opens the detail page with is_tan false, while the comment button
        // passes true for logged-in users.
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", item.getId() + "");
                intent.putExtra("is_tan", false);
                intent.putExtra("Bean", item);
                context.startActivity(intent);
            }
        });
        if (!TextUtils.isEmpty(item.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi.setText(item.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }
        // The inline time view stays hidden; the date is shown through tv_show_time, which is set
        // at the top of convert.
        time.setVisibility(View.GONE);
        time.setText(item.getDateFormat());
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(item.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }
        GlideApp.with(MyApplication.getContext()).load(item.getForward().getPicture()).placeholder(R.drawable.app_logo).into(iv_image);
        // When there is no title, it falls back to the forwarded content with every "<br/>" tag
        // removed.
        if (!TextUtils.isEmpty(item.getForward().getTitle())) {
            tv_biaoti.setText(item.getForward().getTitle());
        } else {
            tv_biaoti.setText(item.getForward().getContent().replaceAll("<br/>", ""));
        }
        // is_myclick plays the frame animation. Otherwise a static image shows the applauded or
        // plain state, chosen by isIsApplaud.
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

        // A zero count shows a fixed text label instead of the digit 0, and the comment count
        // below follows the same rule.
        if (item.getApplaudCount() != 0) {
            tv_zan_count.setText(item.getApplaudCount() + "");
        } else {
            tv_zan_count.setText("赞");
        }

        if (item.getCommentCount() != 0) {
            tv_pinglun.setText(item.getCommentCount() + "");
        } else {
            tv_pinglun.setText("评论");
        }
        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", item.getId() + "");
                // is_tan is true only for logged-in users; guests still reach the detail page, but
                // with false.
                if (UserController.isUserLogin(context)) {
                    intent.putExtra("is_tan", true);
                } else {
                    intent.putExtra("is_tan", false);
                }
                intent.putExtra("Bean", item);
                context.startActivity(intent);
            }
        });
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserController.isUserLogin(context)) {
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    ShareCircleItemProvider.this.context.startActivity(intent);
                    return;
                }

                if (BasicUtils.RegulatorDoubleClick()) {
                    return;
                }
                // The event carries the requested new state, the inverse of the current one: an
                // item with isIsApplaud true posts isthumb false. No like view changes here; the
                // id and position in the event identify the row to whoever handles it.
                boolean isthumb = !item.isIsApplaud();
                if (falg == 1) {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2456, item.getId(), position, isthumb));
                } else {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2454, item.getId(), position, isthumb));
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DUtils.isDoubleClick(500))
                    return;
                // The share event carries the post's id, position and content plus an empty last
                // argument, and its code depends on falg just as the like event's does.
                if (falg == 1) {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2184, item.getId(), position, item.getContent(), ""));
                } else {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2185, item.getId(), position, item.getContent(), ""));
                }
            }
        });
    }

    /**
     * Handles the replies of the request chain started by a preview tap, keyed by msg.what. Code 1
     * is the click lookup; 12, 14 and 15 are follow-ups that case 1 starts, and 16 follows 15.
     * Each branch catches parsing errors and prints them, which stops that branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only an arg1 of 200 is parsed; replies with other values are dropped.
                    if (msg.arg1 == 200) {
                        String str = msg.obj.toString();
                        if (str != null) {
                            try {
                                ClickEntity clickEntity = new Gson().fromJson(str, ClickEntity.class);
                                if (clickEntity.getData().isSucceed()) {
                                    String url = clickEntity.getData().getResult().getShare();
                                    // A fresh forwardBean is built from the reply before routing,
                                    // because cases 12, 14, 15 and 16 later read its code, title,
                                    // picture, url and content.
                                    forwardBean = new TieziDetailEntity.DataBean.ResultBean.ForwardBean();
                                    forwardBean.setCode(clickEntity.getData().getResult().getCode());
                                    forwardBean.setContent(clickEntity.getData().getResult().getContent());
                                    forwardBean.setFordwardType(clickEntity.getData().getResult().getFordwardType());
                                    forwardBean.setOpenType(clickEntity.getData().getResult().getOpenType());
                                    forwardBean.setPicture(clickEntity.getData().getResult().getPicture());
                                    forwardBean.setTitle(clickEntity.getData().getResult().getTitle());
                                    forwardBean.setTypeName(clickEntity.getData().getResult().getTypeName());
                                    forwardBean.setUrl(clickEntity.getData().getResult().getUrl());
                                    // With an empty share URL, the open type chooses a follow-up
                                    // request: 12 asks for trader details (reply 15), 9 for the
                                    // check answered in case 14, and 4 for the check answered in
                                    // case 12. A non-empty URL or any other type goes straight to
                                    // BasicUtils.GotoDetails.
                                    if (TextUtils.isEmpty(url) && 12 == clickEntity.getData().getResult().getOpenType()) {
                                        TraderController.GetTraderDetailPagePart1(clickEntity.getData().getResult().getCode(), handler, 15);
                                    } else if (TextUtils.isEmpty(url) && 9 == clickEntity.getData().getResult().getOpenType()) {
                                        HaoyouUtils.Get_isShowJishi_Data(clickEntity.getData().getResult().getCode(), handler, 14);
                                    } else if (TextUtils.isEmpty(url) && 4 == clickEntity.getData().getResult().getOpenType()) {
                                        NetRequestAskAnswerController.get_IsShow_Baoguang_Data(handler, 12, clickEntity.getData().getResult().getCode());
                                    } else {
                                        BasicUtils.GotoDetails(context, forwardBean, url, clickEntity.getData().getResult().getTitle(), clickEntity.getData().getResult().getStatus() + "", clickEntity.getData().getResult().getPicture(), clickEntity.getData().getResult().getContent(), clickEntity.getData().getResult().getTypeName());
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 12:
                    try {
                        String body = (String) msg.obj;
                        BaoGuangEntity baoGuangEntity = new Gson().fromJson(body, BaoGuangEntity.class);
                        // A successful reply opens the exposure detail for the forwarded code; any
                        // other reply opens the empty-data page.
                        if (baoGuangEntity.isSucceed()) {
                            Intent intentExposure = new Intent(context, ExposureDetailActivity.class);
                            intentExposure.putExtra("topicCode", forwardBean.getCode());
                            context.startActivity(intentExposure);
                        } else {
                            Intent intentnodata = new Intent(context, NoDataActivity.class);
                            context.startActivity(intentnodata);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 14:
                    try {
                        String data = (String) msg.obj;
                        JIshiEntity entity = new Gson().fromJson(data, JIshiEntity.class);
                        // Nothing opens when isSuccess is false. A success whose result is false
                        // shows the empty-data page.
                        if (entity.isSuccess()) {
                            if (entity.getData().isResult()) {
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
                                Intent intentnodata = new Intent(context, NoDataActivity.class);
                                context.startActivity(intentnodata);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 15:
                    try {
                        String body = (String) msg.obj;
                        TraderFirst result = GsonUtil.stringToObject(msg.obj.toString(), TraderFirst.class);
                        TraderFirst.ContentBean contentBean = result.getContent();
                        // A trader reply that did not succeed ends the chain here, so no rate
                        // request is made.
                        if (!contentBean.isSucceed()) {
                            return;
                        }
                        traderM1 = contentBean.getResult();
                        // traderM1 must be stored before this request, because case 16 passes it
                        // to MergeTraderActivity together with the rate data.
                        TraderController.getDate(forwardBean.getCode(), handler, 16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16:
                    try {
                        TraderRateResponse traderRate = GsonUtil.stringToObject(msg.obj.toString(), TraderRateResponse.class);
                        // A null rate result stops the chain without navigating.
                        if (traderRate == null) {
                            return;
                        }
                        traderRateResponse = traderRate;
                        MergeTraderActivity.ComeToSkyEye(context, traderM1, forwardBean.getCode(), traderRateResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int viewType() {
        // Fixed view-type key that ties this provider to its rows; it must differ from the keys of
        // the other providers in the same adapter.
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.item_share_circle;
    }
}
