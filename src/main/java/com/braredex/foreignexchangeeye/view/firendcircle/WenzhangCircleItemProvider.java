/*
 * Binds one article post from the circle feed into a list row and wires every tap on that row.
 * convert fills the avatar, flag, badges, name, identity tag, title, cover image and like and
 * comment counts from one ItemsBean. It then sets click listeners that open the poster's page or
 * the post detail, or post ZiLiaoEvent messages on EventBus carrying the item id and list
 * position, so the hosting page does the liking and sharing. The forward button starts a chain of
 * network calls whose replies all land in one Handler; chainHandler wraps it so each reply first
 * restores the forward target and trader data that call was made for.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 在两个视图当中用，
 * 一个是发现页面，一个是我的页面，所以这里利用了回调来去处页面对应的接口回调。
 */

public class WenzhangCircleItemProvider extends BaseItemProvider<WikiCircleEntity.DataBean.ResultBean.ItemsBean, BaseViewHolder> {

    /**
     * Activity used to start every screen from this row and to read drawables; several Glide loads
     * use the application context instead.
     */
    private Activity context;
    private int falg;   //1代表是在发现当中，其他代表是在我的页面中

    public WenzhangCircleItemProvider(Activity context, int falg) {
        this.falg = falg;
        this.context = context;
    }

    /**
     * Runs on every bind, including recycled rows, so a view that one item hides must be shown
     * again for another; that is why most blocks set visibility in both branches. Listeners are
     * replaced on each bind and capture this item and its position i.
     */
    @Override
    public void convert(BaseViewHolder holder, WikiCircleEntity.DataBean.ResultBean.ItemsBean recdataBean, int i) {

        TextView tv_show_time = holder.getView(R.id.tv_show_time);
        ImageView uc_avater = holder.getView(R.id.uc_avater);   //头像
        ImageView uc_shenfen = holder.getView(R.id.uc_shenfen); //实名认证和官方认证
        TextView tv_gongsi = holder.getView(R.id.tv_gongsi);   //所处公司
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_image = holder.getView(R.id.iv_image); //图片
        TextView tv_text = holder.getView(R.id.tv_text);    //封面标题（内容）
        ImageView iv_isvip = holder.getView(R.id.iv_isvip); //vip
        LinearLayout ll_dizhi = holder.getView(R.id.ll_dizhi);
        TextView tv_dizhi = holder.getView(R.id.tv_dizhi);
        TextView tv_time = holder.getView(R.id.time);
        TextView tv_shenfen = holder.getView(R.id.tv_shenfen);
        ImageView iv_zan = holder.getView(R.id.iv_zan);
        View view = holder.getView(R.id.view_1);
        LinearLayout ll_pinglun = holder.getView(R.id.ll_pinglun);
        ImageView iv_pinglun = holder.getView(R.id.iv_pinglun);
        LinearLayout ll_share = holder.getView(R.id.iv_share);
        TextView tv_wenzi = holder.getView(R.id.tv_wenzi);
        TextView tv_biaoti = holder.getView(R.id.tv_biaoti);  //lv标题
        LinearLayout ll_zan = holder.getView(R.id.ll_zan);  //点赞布局
        TextView tv_zan_count = holder.getView(R.id.tv_zan_count);  //点赞文字
        TextView tv_plun_count = holder.getView(R.id.tv_pinglun);  //评论文字
        ImageView iv_guojia = holder.getView(R.id.iv_guoqi);
        RelativeLayout rl_1 = holder.getView(R.id.rl_1);   //用户信息

        LinearLayout ll_share_layout = holder.getView(R.id.ll_share_layout); //转发布局

        // Asks the server for this post's forward target; the 1 passed here is the value that case
        // 1 of handler routes on when the reply arrives.
        ll_share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaoyouUtils.Get_Tiaozhuan_Data(recdataBean.getId() + "", handler, 1);
            }
        });

        tv_show_time.setText(recdataBean.getDateFormat());

        /*****************************************设置国旗**************************/

        if(recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getNationalflag())){
            // The flag shows only when a user exists and has a flag URL; otherwise it is hidden so
            // a recycled row does not keep another user's flag.
            iv_guojia.setVisibility(View.VISIBLE);
            GlideApp.with(MyApplication.getContext()).load(recdataBean.getUser().getNationalflag())
                    .placeholder(R.mipmap.default_icon)
                    .into(iv_guojia);
        }else{
            iv_guojia.setVisibility(View.GONE);
        }

        /*****************************************设置头像**************************/


        // rl_1  点击进入用户主页
        rl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked before anything else, so logged-out taps open the login dialog
                // and are neither counted in analytics nor passed through the quick-click guard.
                boolean is_user_lgoin = UserController.isUserLogin(context);
                if (is_user_lgoin == false) { //未登录
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Umeng analytics event, recorded for every logged-in tap, including taps the
                // quick-click guard drops next.
                MobclickAgent.onEvent(context, "android_circle_20200034");
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                // An open NewCircleFriendsActivity reached through its static instance is finished
                // first, so opening a profile from within a profile replaces the old screen
                // instead of stacking another on top.
                if (NewCircleFriendsActivity.activityInstance != null) {
                    NewCircleFriendsActivity.activityInstance.finish();
                }
                Intent intent = new Intent(context, NewCircleFriendsActivity.class);
                // Only the poster's user id is passed to the profile screen.
                intent.putExtra("user_id", recdataBean.getUserId());
                context.startActivity(intent);
            }
        });
        // The avatar is loaded only when the item has a user, with the placeholder shown while
        // loading.
        if (recdataBean.getUser() != null) {
            GlideApp.with(MyApplication.getContext()).load(recdataBean.getUser().getAvatar())
                    .placeholder(R.mipmap.default_icon)
                    .into(uc_avater);
        }


        /*****************************************设置认证信息**************************/
        if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getAuthpic())) {
            // The authentication picture takes precedence over the official picture, and with
            // neither the badge is hidden. Both loads skip the disk cache, so each bind fetches
            // the image again unless it is still in memory.
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(recdataBean.getUser().getAuthpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
        } else if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getOfficialpic())) {
            uc_shenfen.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(recdataBean.getUser().getOfficialpic()).placeholder(R.mipmap.img_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).into(uc_shenfen);
        } else {
            uc_shenfen.setVisibility(View.GONE);
        }

        /*****************************************设置用户名字**************************/
        if (recdataBean.getUser() != null) {
            // getUsername must be non-null whenever a user is present, or trim throws.
            tv_name.setText(recdataBean.getUser().getUsername().trim());
        }


        /*****************************************设置是否是VIP**************************/
        if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getVippic())) {
            // VIP users get the VIP icon, the divider view, and a different text colour and
            // background for the identity tag, whose text gets extra leading spaces in this
            // branch. The non-VIP branch resets all of these, since the row may be recycled from a
            // VIP one.
            GlideApp.with(context).load(recdataBean.getUser().getVippic()).placeholder(R.mipmap.jiaoyishang_moren).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_isvip);
            iv_isvip.setVisibility(View.VISIBLE);
            tv_shenfen.setTextColor(Color.parseColor("#916032"));
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.vip_shenfen_disable));
            view.setVisibility(View.VISIBLE);
            tv_shenfen.setText("    " + recdataBean.getUser().getIdentityName() + " ");
        } else {
            iv_isvip.setVisibility(View.GONE);
            if (recdataBean.getUser() != null) {
                tv_shenfen.setText(" " + recdataBean.getUser().getIdentityName() + " ");
            }
            view.setVisibility(View.GONE);
            tv_shenfen.setBackground(context.getResources().getDrawable(R.drawable.shenfen_disable));
            tv_shenfen.setTextColor(Color.parseColor("#158AE6"));
        }


        // An empty title hides tv_text; its click listener is still set but cannot be tapped while
        // the view is gone.
        if (!TextUtils.isEmpty(recdataBean.getArticTitle())) { //文字信息
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(recdataBean.getArticTitle());
        } else {
            tv_text.setVisibility(View.GONE);
        }

        // Opens the detail with is_tan false and passes the whole item as Bean, which requires
        // ItemsBean to be Serializable or Parcelable for putExtra to accept it.
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleDetalisActivity.class);
                intent.putExtra("code_id", recdataBean.getId()+"");
                intent.putExtra("is_tan",false);
                intent.putExtra("Bean",recdataBean);
                context.startActivity(intent);
            }
        });

        /*****************************************设置地址信息**************************/
        if (!TextUtils.isEmpty(recdataBean.getLocation())) {
            ll_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi.setText(recdataBean.getLocation());
        } else {
            ll_dizhi.setVisibility(View.GONE);
        }

        // tv_time is always hidden; the date is shown through tv_show_time instead.
        tv_time.setVisibility(View.GONE);
        tv_time.setText(recdataBean.getDateFormat());

        // The poster's profile text appears only when present.
        if (recdataBean.getUser() != null && !TextUtils.isEmpty(recdataBean.getUser().getContent())) {
            tv_gongsi.setVisibility(View.VISIBLE);
            tv_gongsi.setText(recdataBean.getUser().getContent());
        } else {
            tv_gongsi.setVisibility(View.GONE);
        }

        // The title is cleared explicitly when empty so a recycled row does not show the previous
        // item's title.
        if(!TextUtils.isEmpty(recdataBean.getTitle())){
            tv_biaoti.setText(recdataBean.getTitle()); //设置标题
        }else{
            tv_biaoti.setText("");
        }
        // Only a like flagged by is_myclick plays the frame animation. This relies on
        // dianzan_frame being an animation list, because the cast to AnimationDrawable throws
        // otherwise. Without that flag, the static filled or empty thumb is chosen from
        // isIsApplaud.
        if (recdataBean.isIs_myclick()) {  //本地点击为true 才转  因为是服务器返回的
            iv_zan.setImageResource(R.drawable.dianzan_frame);
            AnimationDrawable zhuyuanzhu_runAnim = (AnimationDrawable) iv_zan.getDrawable();
            zhuyuanzhu_runAnim.start();
        } else {
            //是否点赞
            if (recdataBean.isIsApplaud()) {
                iv_zan.setImageResource(R.drawable.thumb_00027);
            } else {
                iv_zan.setImageResource(R.drawable.thumb_00000);
            }
        }

        /*****************************************设置图片**************************/
        GlideApp.with(MyApplication.getContext()).load(recdataBean.getArticleImage())
                .placeholder(R.drawable.app_logo)
                .into(iv_image);


        // A zero count shows a label instead of "0": 0 likes gives "赞" and 12 likes gives "12".
        // The comment count below follows the same rule with "评论".
        if (recdataBean.getApplaudCount() != 0) {

            tv_zan_count.setText(recdataBean.getApplaudCount() + "");
        } else {
            tv_zan_count.setText("赞");
        }
        if (recdataBean.getCommentCount() != 0) {
            tv_plun_count.setText(recdataBean.getCommentCount() + "");
        } else {
            tv_plun_count.setText("评论");
        }

        ll_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the same detail screen as the title, but is_tan is true when logged in and
                // false otherwise; the item goes along as Bean.
                Intent intent=new Intent(context,CircleDetalisActivity.class);
                intent.putExtra("code_id",recdataBean.getId()+"");
                if(UserController.isUserLogin(context)){
                    intent.putExtra("is_tan",true);
                }else{
                    intent.putExtra("is_tan",false);
                }

                intent.putExtra("Bean",recdataBean);
                context.startActivity(intent);
            }
        });

        //点赞
        ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login dialog and no event is posted.
                boolean is_user_lgoin = UserController.isUserLogin(context);
                if (is_user_lgoin == false) { //未登录
                    Intent intent = new Intent(context, LoginDialogActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // currentStatus is the requested state, the opposite of the server flag: an
                // already liked post sends false and an unliked one sends true. Nothing here
                // changes the item or the icon, so the row only changes when it is bound again.
                boolean currentStatus = !recdataBean.isIsApplaud();
                /*
                 * 从发现界面过来是发现类型，否则是我的点赞
                 * */
                if (falg == 1) {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2456, recdataBean.getId(), i, currentStatus));
                } else {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2454, recdataBean.getId(), i, currentStatus));
                }

            }
        });

        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that DUtils.isDoubleClick(500) reports as repeats are ignored.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }

                String id = recdataBean.getId();
                String title = recdataBean.getContent();
                int position = i;
                // Share events also differ only by code, 2184 when falg is 1 and 2185 otherwise.
                // They carry the id, position i, the post content and an empty final string.
                if (falg == 1) {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2184, recdataBean.getId(), i,recdataBean.getContent(), ""));
                } else {
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 2185, recdataBean.getId(), i, recdataBean.getContent(),""));

                }
            }
        });


    }

    @Override
    public int layout() {
        // Row layout inflated for this provider's view type.
        return R.layout.item_wenzhang_circle;
    }

    @Override
    public int viewType() {
        // The multi-type adapter routes items of type 500 to this provider, so this number must
        // match the type given to these items and differ from other providers' types.
        return 500;
    }


    private Gson gson = new Gson();
    /**
     * Forward target of the current chain. Cases 12, 14 and 16 read its code and fields, so it
     * must be set before those replies are handled, which chainHandler ensures.
     */
    TieziDetailEntity.DataBean.ResultBean.ForwardBean forwardBean;
    /**
     * Trader data stored in step 15 and needed by step 16 to open the trader screen.
     */
    TraderFirst.ContentBean.ResultBean traderM1;
    TraderRateResponse traderRateResponse;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the provider. Case 1 resolves the forward target, and cases 12, 14 and 15/16 check
     * the target before opening it. Each case catches exceptions, so a malformed reply only prints
     * a stack trace and nothing opens.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only arg1 200 is handled; any other value ends the tap silently.
                    if (msg.arg1 == 200) {
                        String string_data = msg.obj.toString();
                        Gson gson = new Gson();
                        if (string_data != null) {
                            try {
                                ClickEntity clickEntity = gson.fromJson(string_data, ClickEntity.class);
                                // On success, the reply's result fields are copied into a fresh
                                // ForwardBean.
                                if (clickEntity.getData().isSucceed()) {
                                    String share = clickEntity.getData().getResult().getShare();
                                    forwardBean = new TieziDetailEntity.DataBean.ResultBean.ForwardBean();
                                    forwardBean.setCode(clickEntity.getData().getResult().getCode());
                                    forwardBean.setContent(clickEntity.getData().getResult().getContent());
                                    forwardBean.setFordwardType(clickEntity.getData().getResult().getFordwardType());
                                    forwardBean.setOpenType(clickEntity.getData().getResult().getOpenType());
                                    forwardBean.setPicture(clickEntity.getData().getResult().getPicture());
                                    forwardBean.setTitle(clickEntity.getData().getResult().getTitle());
                                    forwardBean.setTypeName(clickEntity.getData().getResult().getTypeName());
                                    forwardBean.setUrl(clickEntity.getData().getResult().getUrl());

                                    // With an empty share, openType picks a check: 12 fetches
                                    // trader details (reply 15), 9 a HaoyouUtils check (reply 14)
                                    // and 4 reply 12, each through a chainHandler carrying this
                                    // forwardBean. A non-empty share, or any other openType, goes
                                    // straight to BasicUtils.GotoDetails.
                                    if (TextUtils.isEmpty(share) && 12 == clickEntity.getData().getResult().getOpenType()) {
                                        TraderController.GetTraderDetailPagePart1(clickEntity.getData().getResult().getCode(), chainHandler(forwardBean, null), 15);
                                    } else if (TextUtils.isEmpty(share) && 9 == clickEntity.getData().getResult().getOpenType()) {
                                        HaoyouUtils.Get_isShowJishi_Data(clickEntity.getData().getResult().getCode(), chainHandler(forwardBean, null), 14);
                                    } else if (TextUtils.isEmpty(share) && 4 == clickEntity.getData().getResult().getOpenType()) {
                                        //曝光问答
                                        NetRequestAskAnswerController.get_IsShow_Baoguang_Data(chainHandler(forwardBean, null), 12, clickEntity.getData().getResult().getCode());
                                    } else {
                                        BasicUtils.GotoDetails(context, forwardBean, share, clickEntity.getData().getResult().getTitle(), clickEntity.getData().getResult().getStatus() + "", clickEntity.getData().getResult().getPicture(), clickEntity.getData().getResult().getContent(), clickEntity.getData().getResult().getTypeName());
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
                        String runnlt = (String) msg.obj;
                        Gson gson1 = new Gson();
                        BaoGuangEntity baoGuangEntity = gson1.fromJson(runnlt, BaoGuangEntity.class);
                        // On success, opens the exposure detail with the target's code; otherwise
                        // opens NoDataActivity.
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
                case 14:
                    try {
                        String runnlt = (String) msg.obj;
                        Gson gson1 = new Gson();
                        JIshiEntity jIshiEntity = gson1.fromJson(runnlt, JIshiEntity.class);
                        // An unsuccessful reply opens nothing. A successful one opens
                        // WebBazaarActivity when the result flag is true and NoDataActivity when
                        // it is false, with the target's title, picture, URL and content passed as
                        // share data.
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
                case 15:
                    try {
                        String data = (String) msg.obj;
                        // A failed content result stops the chain. Otherwise the trader is stored
                        // and the rate request is sent through a chainHandler holding both
                        // forwardBean and traderM1, and its reply is case 16.
                        TraderFirst traderFirst = GsonUtil.stringToObject(msg.obj.toString(), TraderFirst.class);
                        TraderFirst.ContentBean content = traderFirst.getContent();
                        if (content.isSucceed()) {
                            traderM1 = content.getResult();
                            TraderController.getDate(forwardBean.getCode(), chainHandler(forwardBean, traderM1), 16);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 16:
                    try {
                        TraderRateResponse traderRateResponse = GsonUtil.stringToObject(msg.obj.toString(), TraderRateResponse.class);

                        // A null parse ends the chain. Otherwise the rate is kept and passed, with
                        // traderM1 and the target code, to MergeTraderActivity.ComeToSkyEye.
                        if (traderRateResponse == null) {
                            return;
                        }
                        // The qualified name is needed because the local variable shadows the
                        // field.
                        WenzhangCircleItemProvider.this.traderRateResponse = traderRateResponse;
                        MergeTraderActivity.ComeToSkyEye(context, traderM1, forwardBean.getCode(), traderRateResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * Returns a one-off Handler for a single request. When its reply arrives, it writes the
     * captured bean and trader into the shared fields and then calls handler.handleMessage
     * directly on the same thread. The reply is thus processed against the target it was requested
     * for, even if a later forward tap has replaced the fields. Passing null for trader clears
     * traderM1 in chains that are not about a trader.
     */
    private Handler chainHandler(final TieziDetailEntity.DataBean.ResultBean.ForwardBean bean, final TraderFirst.ContentBean.ResultBean trader) {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                forwardBean = bean;
                traderM1 = trader;
                handler.handleMessage(msg);
            }
        };
    }

    /**
     * Span whose click does nothing; updateDrawState is overridden without calling super, so the
     * text is drawn in the given colour without the default underline.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#1677FF"));
        }
    }

}
