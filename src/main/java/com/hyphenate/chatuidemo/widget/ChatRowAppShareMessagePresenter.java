/*
 * Creates app-share chat rows and turns a tap on one into navigation through a chain of network
 * requests whose replies all land in one Handler. onBubbleClick marks an unread received
 * one-to-one message as read, then asks the server how to open the share, tagging the request 1.
 * Handler case 1 passes the returned open type to realOpenShare, which fills forwardBean. It then
 * starts a trader chain (15, then 16), a market check (14) or an exposure check (12), or opens the
 * details page at once. The fields code, forwardBean and traderM1 carry state from one step to the
 * next, so each handler case depends on the earlier step having set them.
 */
package com.hyphenate.chatuidemo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.my.BaoGuangEntity;
import com.braredex.foreignexchangeeye.entity.my.JIshiEntity;
import com.braredex.foreignexchangeeye.entity.newmy.TieziDetailEntity;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.NoDataActivity;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.rate.TraderRateResponse;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatuidemo.model.ImGetshareopentypeBean;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;
import com.vallatec.exposure.controller.NetRequestAskAnswerController;
import com.vallatec.exposure.exposureui.ExposureDetailActivity;

/**
 * APP分享消息
 */

public class ChatRowAppShareMessagePresenter extends EaseChatRowPresenter {
    /**
     * Prefix for the log lines written by the handler.
     */
    private static final String CLASS = ChatRowAppShareMessagePresenter.class.getSimpleName();
    private Gson gson = new Gson();
    /**
     * Rebuilt on every realOpenShare call and read by handler cases 12 and 14 to fill the activity
     * extras; it stays null until realOpenShare has run.
     */
    private TieziDetailEntity.DataBean.ResultBean.ForwardBean forwardBean;

    /**
     * Trader detail saved by handler case 15 and handed to MergeTraderActivity in case 16.
     */
    TraderFirst.ContentBean.ResultBean traderM1;
    /**
     * Share code from the most recent tap; case 15 reuses it for the rating request and case 16
     * for navigation, so a second tap before the replies arrive replaces it.
     */
    private String code;
    TraderRateResponse traderRateResponse;
    /**
     * 创建新消息View
     *
     * @param context 上下文
     * @param message 消息对象
     * @param position 消息位置
     * @param adapter 消息记录数据实体
     */
    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        // A new row is created for each call; the presenter itself holds no view.
        return new ChatRowAppShareMessage(context,message,position,adapter);
    }


    /**
     * 消息气泡点击事件，点击事件写在此方法中
     *
     * @param message
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        // The base handling runs before any share-specific work.
        super.onBubbleClick(message);
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        String text = txtBody.getMessage();
        try {
            // Only messages flagged with isappshare == 1 react to a tap; others just get the base
            // behaviour.
            int isAPPShare = message.getIntAttribute("isappshare", 0);

            if (1==isAPPShare) {
                String app_share_title = message.getStringAttribute("app_share_title", "");
                String app_share_content = message.getStringAttribute("app_share_content", "");
                String app_share_logo = message.getStringAttribute("app_share_logo", "");
                String app_share_link = message.getStringAttribute("app_share_link", "");
                String app_share_code = message.getStringAttribute("app_share_code", "");
                int app_share_TYPE = message.getIntAttribute("app_share_type", 0);
                String as_share_type = app_share_TYPE+"";
                int ORIGINAL_Platform = message.getIntAttribute("app_share_original_platform", 0);
                code = app_share_code;
                // A tap is ignored when ExRightController.isDoubleClick() returns true, so quick
                // repeats send neither the read ack nor the open-type request.
                if(!ExRightController.isDoubleClick()) {
                    // Only a received, not yet acked message in a one-to-one chat is acked here;
                    // group and chat-room messages are left alone.
                    if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                        try {
                            // An ack failure is only printed, so the open-type request below still
                            // goes out.
                            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Sends the share type and original platform, both 0 when the attribute is
                    // absent; the reply arrives as msg.what 1 in the handler below.
                    NetworkConnectionController.getshareopentype(handler, 1, app_share_TYPE,ORIGINAL_Platform);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Re-reads the share attributes from the presenter's own message field, not from the message
     * passed to onBubbleClick. It picks a route from the share type and the server's openType. For
     * example, type 7 with a code fetches trader details (15); a code with openType 9 checks the
     * market (14); a code with openType 4 checks exposure (12); anything else, including an empty
     * code, opens the details page at once.
     */
    public void realOpenShare(int openType)
    {
        try {
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            String text = txtBody.getMessage();
            int isAPPShare = message.getIntAttribute("isappshare", 0);
            if (1==isAPPShare) {
                String app_share_title = message.getStringAttribute("app_share_title", "");
                String app_share_content = message.getStringAttribute("app_share_content", "");
                String app_share_logo = message.getStringAttribute("app_share_logo", "");
                String app_share_link = message.getStringAttribute("app_share_link", "");
                String app_share_code = message.getStringAttribute("app_share_code", "");
                int app_share_TYPE = message.getIntAttribute("app_share_type", 0);
                String as_share_type = app_share_TYPE+"";
                String app_share_TypeName = message.getStringAttribute("app_share_TypeName", "");

                // A fresh bean replaces the previous one, so later handler cases always see the
                // values from the latest call.
                forwardBean = new TieziDetailEntity.DataBean.ResultBean.ForwardBean();
                forwardBean.setCode(app_share_code);
                forwardBean.setContent(app_share_content);
                forwardBean.setTitle(app_share_title);
                forwardBean.setFordwardType(app_share_TYPE);
                forwardBean.setUrl(app_share_link);
                forwardBean.setTypeName(app_share_TypeName);
                forwardBean.setPicture(app_share_logo);
                forwardBean.setOpenType(openType);

                // The trader branch is checked first and ignores openType, so a type-7 share with
                // openType 9 still goes to the trader page.
                if("7".equals(as_share_type)&& !TextUtils.isEmpty(app_share_code)){
                    TraderController.GetTraderDetailPagePart1(app_share_code, handler, 15);
                }else if(!TextUtils.isEmpty(app_share_code)&& 9 == openType) {

                    //判断 集市  是否 开 启
                    HaoyouUtils.Get_isShowJishi_Data(app_share_code, handler, 14);
                }
                else if(!TextUtils.isEmpty(app_share_code) && 4  == openType)

                {

                    //判断 曝光  是否 开 启
                    NetRequestAskAnswerController.get_IsShow_Baoguang_Data(handler, 12, app_share_code);
                }else {
                    // Fallback that opens the details page directly with the bean, with no server
                    // check.
                    BasicUtils.GotoDetails(context, forwardBean,"",app_share_title,"500","","","");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //处理网络请求返回的消息
    protected Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                // When the adapter is gone or its fragment's activity is finishing, every pending
                // message and callback is dropped so no screen is launched from a closing chat; a
                // failed cast or a null activity here ends in the outer catch.
                if (adapter == null || ((EaseMessageAdapter) adapter).chatFragment.getActivity().isFinishing()) {
                    handler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 1: {
                        String data = (String) msg.obj;

                        Logx.e(CLASS + ">>>IM点击分享信息跳转方式>> data==" + data);
                        ImGetshareopentypeBean imGetshareopentypeBean = gson.fromJson(data, ImGetshareopentypeBean.class);
                        if (imGetshareopentypeBean != null) {
                            // The open type is passed on only when the reply parsed, succeeded and
                            // has data; in any other case the tap simply ends.
                            if (imGetshareopentypeBean.isSuccess()) {
                                if (imGetshareopentypeBean.getData() != null)
                                    realOpenShare(imGetshareopentypeBean.getData().getResult());
                            }
                        }
                    }
                    break;
                    case 12://曝光跳转
                        try {
                            String data = (String) msg.obj;
                            Logx.e(CLASS + ">>>IM点击分享信息跳转曝光>> data==" + data);
                            BaoGuangEntity baoGuangEntity = new Gson().fromJson(data, BaoGuangEntity.class);
                            // A successful reply opens the exposure detail with the share code as
                            // topicCode; any other reply opens the empty-data screen.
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
                            String data = (String) msg.obj;
                            Logx.e(CLASS + ">>>IM点击分享信息跳转集市>> data==" + data);
                            JIshiEntity jIshiEntity = new Gson().fromJson(data, JIshiEntity.class);
                            // An unsuccessful reply does nothing; a successful reply opens the
                            // market web page when result is true, or the empty-data screen when
                            // it is false.
                            if (jIshiEntity.isSuccess()) {
                                if (jIshiEntity.getData().isResult()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("mid", forwardBean.getCode());//传ID
                                    intent.putExtra("type", 7);
                                    intent.putExtra("type_bazaar", 8);//集市的类型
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
                    /**
                     * 获取交易商详情
                     */
                    case 15: {
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM点击分享信息--交易评分--获取交易商详情->> data==" + data);
                        TraderFirst traderFirst = GsonUtil.stringToObject(msg.obj.toString(),TraderFirst.class);
                        TraderFirst.ContentBean contentBean = traderFirst.getContent();
                        // A failed detail request stops the chain here, so no rating request is
                        // sent and no page opens.
                        if(!contentBean.isSucceed()){
                            break;
                        }
                        // traderM1 must be stored before the rating request below, because case 16
                        // passes it on as-is.
                        traderM1 = contentBean.getResult();
                        // Second step of the trader chain: requests the rating for the same code,
                        // tagged 16.
                        TraderController.getDate(code,handler,16);
                    }
                    break;
                    /**
                     * 获取交易商评分
                     */
                    case 16: {
                        String data = (String) msg.obj;
                        Logx.e(CLASS + ">>>IM点击分享信息--交易评分--获取交易商评分->> data==" + data);
                        TraderRateResponse traderRateResponse1 = GsonUtil.stringToObject(msg.obj.toString(),TraderRateResponse.class);
                        // An unparseable rating reply ends the chain silently.
                        if(traderRateResponse1==null) {
                            break;
                        }
                        traderRateResponse = traderRateResponse1;
                        // The row context must be an Activity; any other context throws here and
                        // is caught by the outer try.
                        MergeTraderActivity.ComeToSkyEye((Activity) context,traderM1,code,traderRateResponse);
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
