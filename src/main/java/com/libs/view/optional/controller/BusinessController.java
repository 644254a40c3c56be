/*
 * Runs the invite-code flows that start from text copied to the clipboard: a registration flow, a
 * VIP-invite flow and a book-store (magazine) flow, told apart by the "r_", "e_" and "s_"
 * prefixes. The static checkClipBoard entry point reads the clipboard, replaces
 * MainActivity.businessController with a fresh instance, and calls handleRegister, handleVIP or
 * handleMagazine. The VIP and magazine paths chain asynchronous requests: each network call is
 * given mHandler and a request code, and its reply arrives as a Message whose what is that code,
 * or its negative on error. Three static maps, keyed by the copied text and saved to a file cache,
 * record which codes have been handled so that each code produces one outcome. When a flow ends
 * without showing anything, a dialog flag is set and a ZiLiaoEvent is posted on EventBus.
 */
package com.libs.view.optional.controller;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.GouMaiYanzhengEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.newmy.Zhifuentity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.entity.trader.TraderResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.help.MsgDialog;
import com.braredex.foreignexchangeeye.view.firstpage.help.ReturnDialog;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.libs.view.optional.model.AddVipFansBean;
import com.libs.view.optional.model.GetAlertBean;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.util.StockFileCache;
import com.libs.view.optional.widget.ShareMagazineConfirmDialog;
import com.libs.view.optional.widget.ShareVIPConfirmDialog;
import com.telbelix.model.entity.MagazineDetailsBuyResponse;
import com.telbelix.model.entity.MagazineDetailsResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessController {

    /**
     * Prefix for every log line written by the instance and static methods, so the class name
     * shows up in Logx output.
     */
    private static final String CLASS = BusinessController.class.getSimpleName() + " ";

    /**
     * Returned by handleMagazine; the code here only reads it, so its value is whatever other code
     * assigns (0 by default).
     */
    public static int mFlagAfterLoginHandleMagazine = 0;
    public static int mFlagAfterLoginHandleVip = 0;
    public static int mFlagAfterLoginHandleRegister = 0;


    /**
     * Makes initCache load the saved maps only once per process; it is static, so later
     * constructors skip the file reads and the maps keep their in-memory state.
     */
    public static boolean isInitHashMap = false;

    /**
     * Maps each copied code to "true" once its flow has finished, or to "waitLogin" after the
     * login screen was opened for it; an absent key means the code has not been seen yet.
     */
    public static HashMap<String, String> mFlagHandleMagazine = new HashMap<>();
    public static HashMap<String, String> mFlagHandleVip = new HashMap<>();
    public static HashMap<String, String> mFlagHandleRegister = new HashMap<>();

    /**
     * Each key is passed as both arguments of saveCache and byteFromCache, so save and restore
     * must keep using the same string.
     */
    public static String Vip_save_key = "mFlagHandleVip";
    public static String Magazine_save_key = "mFlagHandleMagazine";
    public static String Register_save_key = "mFlagHandleRegister";

    /**
     * One-shot override: when isShibiema is set, the next checkClipBoard(Activity, String) call
     * uses shibiema instead of the clipboard text and then clears both.
     */
    public static boolean isShibiema = false;
    public static String shibiema = "";


    /**
     * Set to null by destroy(); the handler checks it first so that replies arriving after destroy
     * are dropped.
     */
    private Activity mActivity;

    private UserInfo userInfo;
    private Gson gson = new Gson();


    /**
     * Stored and returned by the trader getter and setter only; no flow in this class reads it.
     */
    private TraderFirst.ContentBean.ResultBean.TraderBean traderBean;
    private String code = "";
    private String url;

    /**
     * The code currently being handled, set by handleVIP and handleMagazine. The handler uses it
     * as the map key when it marks a code done, so a newer call changes which key the pending
     * replies mark.
     */
    private String text;


    private ShareVIPConfirmDialog shareVIPConfirmDialog;
    private MsgDialog msgDialog;
    private ShareMagazineConfirmDialog shareMagazineConfirmDialog;

    /**
     * Filled by the product-details reply (139) and read by the purchase reply (140). This works
     * because ProductBuy is only requested from the 139 branch, after this field is set.
     */
    private MagazineDetailsResponse magazineDetailsResponse;
    /**
     * Alert data parsed from reply 141. The first result's id is then used for the purchase check,
     * the details request and the buy request, and the whole object is handed to the confirm
     * dialog.
     */
    private GetAlertBean itemsBean;

    private ReturnDialog returnDialog;

    /**
     * Passed to ShareMagazineConfirmDialog; it stays null unless setFragment was called before
     * reply 138 arrives.
     */
    private FirstPageSlideFragment fragment;


    /**
     * Bound to the main looper, so every reply and every dialog it shows is handled on the UI
     * thread whatever thread posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any exception in a branch, such as a null msg.obj, a JSON parse failure or an empty
            // result list, is printed and ignored. The flow then stops at that step without
            // marking the code.
            try {
                // When the activity is gone or finishing, destroy() clears any queued messages and
                // dialogs, so the reply is ignored rather than showing a dialog on a dead window.
                if (mActivity == null || mActivity.isFinishing()) {
                    destroy();
                    return;
                }
                switch (msg.what) {


                    //--会员邀请：获取用户信息
                    case 137:
                        // Reply to GetUser_Data from handleVIP. The user's registration status
                        // decides whether the VIP invite may be applied.
                        String data = msg.obj.toString();
                        Logx.e(CLASS +"（新）获取用户信息 data=" + data);
                        if (data != null && JsonUtil.getUserInfo(data) != null) {
                            userInfo = JsonUtil.getUserInfo(data);
                            // A recently registered user passes. Anyone else gets the "registered
                            // over three days" message, and the code is marked "true" so it won't
                            // be tried again.
                            if (userInfo.isRecentRegister()) {

                                // A user who already has a trader-fans value of type 1 or 2 is
                                // refused, with a message naming which kind of inviter applies.
                                // Any other type, or an empty value, goes on to AddVipFans with
                                // reply code 134.
                                if (!TextUtils.isEmpty(userInfo.getTraderFans()) && (userInfo.getTraderFansType() == 1 || userInfo.getTraderFansType() == 2)) {
                                    if (msgDialog != null && msgDialog.isShowing()) {
                                        msgDialog.dismiss();
                                    }
                                    msgDialog = new MsgDialog(mActivity, R.style.dialog);
                                    msgDialog.setMessage("您已接受其他" + (userInfo.getTraderFansType() == 1 ? "交易商" : "IB") + "的邀请，不可参与此次活动");
                                    msgDialog.setOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                msgDialog.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    msgDialog.show();
                                    // The code is marked done and the whole map is written to the
                                    // file cache right away, so the refusal also holds after a
                                    // restart.
                                    mFlagHandleVip.put(text, "true");
                                    StockInitController.getInstance().saveCache(Vip_save_key, Vip_save_key, mFlagHandleVip);
                                } else {
                                    String[] arr = text.split("_");
                                    UserController.AddVipFans(mHandler, 134, userId, text);
                                }
                            } else {
                                if (msgDialog != null && msgDialog.isShowing()) {
                                    msgDialog.dismiss();
                                }
                                msgDialog = new MsgDialog(mActivity, R.style.dialog);
                                msgDialog.setMessage("您已经注册超过三天，不可参与此次活动");
                                msgDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            msgDialog.dismiss();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                msgDialog.show();
                                mFlagHandleVip.put(text, "true");
                                StockInitController.getInstance().saveCache(Vip_save_key, Vip_save_key, mFlagHandleVip);
                            }
                        } else {
                            // Bad or unparsable user data ends the VIP flow the same way a
                            // repeated code does: flag 5 is set and event 10648 is posted.
                            BasicUtils.setIsShowDialog("show_dialog_5", "data_dialog_5", "true", MainActivity.getMainActivity());
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                        }

                        break;
                    case -137:
                        data = msg.obj.toString();
                        Logx.e(CLASS +"（新）获取用户信息 ERROR data="+data);
                        BasicUtils.setIsShowDialog("show_dialog_5", "data_dialog_5", "true", MainActivity.getMainActivity());
                        EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                        break;



                    //--天眼志邀请：获取用户信息
                    case 143:

                        // Reply to GetUser_Data sent from the 141 branch of the magazine flow. It
                        // needs itemsBean to be set already, which the 141 branch ensures.
                        data = msg.obj.toString();
                        Logx.e(CLASS +"（新）获取用户信息 data=" + data);
                        if (data != null) {
                            if (JsonUtil.getUserInfo(data) != null) {
                                userInfo = JsonUtil.getUserInfo(data);
                                // A recently registered user goes on to the purchase check,
                                // sending the first alert item's id and the copied code, with
                                // reply code 138.
                                if (userInfo.isRecentRegister()) {
                                    String[] arr = text.split("_");
                                    // If the JSON parses to no user, neither branch runs and the
                                    // flow stops without marking the code.
                                    NetworkConnectionController.Goumai_Yanzheng_Data(""+itemsBean.getContent().getResult().get(0).getId(), "1", "true", "", 1, text, mHandler, 138);
                                } else {
                                    if (msgDialog != null && msgDialog.isShowing()) {
                                        msgDialog.dismiss();
                                    }
                                    msgDialog = new MsgDialog(mActivity, R.style.dialog);
                                    msgDialog.setMessage("您已经注册超过三天，不可参与此次活动");
                                    msgDialog.setOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                msgDialog.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    msgDialog.show();
                                    mFlagHandleMagazine.put(text, "true");
                                    StockInitController.getInstance().saveCache(Magazine_save_key, Magazine_save_key, mFlagHandleMagazine);
                                }
                            }
                        } else {
                            // Reached only when data is null. The magazine flow uses flag 4, where
                            // the VIP flow uses flag 5.
                            BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                            EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                        }

                        break;
                    case -143:
                        data = msg.obj.toString();
                        Logx.e(CLASS +"（新）获取用户信息 ERROR data="+data);
                        BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                        EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                        break;

                    case 138:
                        data = msg.obj.toString();
                        Logx.e(CLASS +"购买验证接口 data="+data);
                        // Reply to the purchase check. Only content.succeed and content.result
                        // both being true leads to the confirm dialog; any other answer shows the
                        // server's own message.
                        GouMaiYanzhengEntity entity = gson.fromJson(data, GouMaiYanzhengEntity.class);
                        if (entity.getContent().isSucceed() && entity.getContent().isResult()) {
                            String[] arr = text.split("_");
                            // When a confirm dialog is already showing, the method returns before
                            // marking the code, so a duplicate reply changes nothing.
                            if (shareMagazineConfirmDialog != null && shareMagazineConfirmDialog.isShowing()) {
                                return;
                            }
                            shareMagazineConfirmDialog = new ShareMagazineConfirmDialog(mActivity);
                            shareMagazineConfirmDialog.setFragment(fragment);
                            shareMagazineConfirmDialog.setItemsBean(itemsBean);
                            shareMagazineConfirmDialog.setMenuConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Logs a Umeng analytics event when the user confirms, before
                                    // the product details are fetched.
                                    MobclickAgent.onEvent(MainActivity.getMainActivity(), "android_me_ib_20200011");

                                    shareMagazineConfirmDialog.dismiss();

                                    //跳转到支付页面
                                    NetworkConnectionController.GetProductDetails(mHandler, 139,
                                            itemsBean.getContent().getResult().get(0).getId()+"");
                                }
                            });
                            // The code is marked "true" as soon as the dialog is shown, whether or
                            // not the user confirms.
                            shareMagazineConfirmDialog.show();
                            mFlagHandleMagazine.put(text, "true");
                            StockInitController.getInstance().saveCache(Magazine_save_key, Magazine_save_key, mFlagHandleMagazine);

                        } else {
                            if (msgDialog != null && msgDialog.isShowing()) {
                                msgDialog.dismiss();
                            }
                            // On refusal the message text comes from the server and is shown
                            // as-is. The code is then marked so the same refusal isn't requested
                            // again.
                            String meg = entity.getContent().getMessage();
                            msgDialog = new MsgDialog(mActivity, R.style.dialog);
                            msgDialog.setMessage(meg);
                            msgDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        msgDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            msgDialog.show();
                            mFlagHandleMagazine.put(text, "true");
                            StockInitController.getInstance().saveCache(Magazine_save_key, Magazine_save_key, mFlagHandleMagazine);
                        }
                        break;
                    case -138:
                        data = msg.obj.toString();
                        Logx.e(CLASS +"购买验证接口 ERROR data="+data);
                        BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                        EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                        break;


                    case 139:
                        String data_product_detail = msg.obj.toString();
                        Logx.e(CLASS+"获取商品详情  天眼书城 data="+data_product_detail);
                        // Product details are kept for the 140 branch; the buy request reuses the
                        // id from itemsBean, not from this response.
                        magazineDetailsResponse = gson.fromJson(data_product_detail, MagazineDetailsResponse.class);
                        NetworkConnectionController.ProductBuy(mHandler, 140,itemsBean.getContent().getResult()
                                .get(0).getId()+"");
                        break;
                    case -139:
                        data = msg.obj.toString();
                        Logx.e(CLASS+"获取商品详情  天眼书城 ERROR data="+data);
                        // Errors from the details or buy step are only logged, so the flow stops
                        // with no dialog, no event and no change to the map.
                        break;
                    case 140:
                        String data_product_buy = msg.obj.toString();
                        Logx.e(CLASS+"商品购买  天眼书城 data="+data_product_buy);

                        // Builds the payment entity from two sources: currency, subtitle and type
                        // from the details response, and title, language and overseas flag from
                        // the first product-buy entry.
                        MagazineDetailsResponse.ContentBean.ResultBean magazine_details_result = magazineDetailsResponse.getContent().getResult();

                        MagazineDetailsBuyResponse magazineDetailsBuyResponse = gson.fromJson(data_product_buy, MagazineDetailsBuyResponse.class);
                        // Only the first AppProductBuy entry and its first continue-list entry are
                        // used; an empty list throws and is caught by the outer try.
                        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean = magazineDetailsBuyResponse.getContent().getResult().getApp_ProductBuy().get(0);
                        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean appProductContinueListBean = appProductBuyBean.getApp_ProductContinueList().get(0);

                        Zhifuentity entity_tycs = new Zhifuentity();
                        entity_tycs.setCy_code(magazine_details_result.getCurrencyCode());
                        entity_tycs.setCy_symbol(magazine_details_result.getCurrency());
                        entity_tycs.setSubject(appProductBuyBean.getTitle());
                        entity_tycs.setFu_tital(magazine_details_result.getSubTitle());
                        entity_tycs.setIs_spon(true);
                        entity_tycs.setIntroduce(appProductBuyBean.getLanguage());
                        entity_tycs.setIsoverseas(appProductBuyBean.isIsOverseas());

                        List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean.AppProductContinueBean> app_product_continue_beans =  appProductContinueListBean.getApp_ProductContinue();
                        List<Zhifuentity.OrdersBean> orders_beans = new ArrayList<>();
                        Zhifuentity.OrdersBean orders_bean = new Zhifuentity.OrdersBean();
                        List<Zhifuentity.OrdersBean.ProductsBean> products_beans = new ArrayList<>();

                        // One reusable buffer, emptied at the start of each loop pass, builds the
                        // language property for every product.
                        StringBuffer sb = new StringBuffer();
                        for (MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean.AppProductContinueBean product_continue_bean : app_product_continue_beans){

                            sb.delete(0,sb.length());



                            Zhifuentity.OrdersBean.ProductsBean product_bean = new Zhifuentity.OrdersBean.ProductsBean();

                            product_bean.setConcessions("");//--优惠信息，为空
                            // Each product in the continue list becomes one order line with count
                            // 1, no concessions and an empty tag. All of them go into a single
                            // OrdersBean.
                            product_bean.setCount(1);
                            product_bean.setImage(product_continue_bean.getSquareImg());
                            product_bean.setName(product_continue_bean.getTitle());
                            product_bean.setOp(product_continue_bean.getOriginalPrice());

                            product_bean.setPid(product_continue_bean.getPid());

                            product_bean.setSp(product_continue_bean.getSellPrice());
                            product_bean.setType(magazine_details_result.getTypeCode());




                            product_bean.setTag("");//-暂时为空

                            product_bean.setPoundage(product_continue_bean.getFee());
                            product_bean.setFreight(product_continue_bean.getFreightPrice());

                            product_bean.setId(product_continue_bean.getId());

                            // Joins the detail languages with commas and then drops the trailing
                            // comma. For example, ["en","zh"] gives "en,zh," and then "en,zh"; an
                            // empty list gives "" and the substring step is skipped.
                            for (String pro : magazine_details_result.getLanguage()){
                                sb.append(pro);
                                sb.append(",");
                            }
                            String language_string = sb.toString();
                            language_string = TextUtils.isEmpty(language_string) ? "" : language_string.substring(0,language_string.length() - 1);
                            product_bean.setProperty(language_string);

                            products_beans.add(product_bean);
                        }
                        orders_bean.setProducts(products_beans);
                        orders_beans.add(orders_bean);
                        entity_tycs.setOrders(orders_beans);

                        // Opens the payment screen with the assembled entity, mode 1 and the
                        // copied code.
                        BasicUtils.jumpZhifuActivity(mActivity, entity_tycs, 1, text);
                        break;
                    case -140:
                        data = msg.obj.toString();
                        Logx.e(CLASS+"商品购买  天眼书城 ERROR data="+data);
                        break;

                    case 141:
                        data = msg.obj.toString();
                        Logx.e(CLASS+"商品兑换口令弹窗 data="+data);
                        // Reply to GetAlert from handleMagazine. The parsed alert is stored, then
                        // the user's data is requested with reply code 143.
                        itemsBean = gson.fromJson(data, GetAlertBean.class);


                        UserController.GetUser_Data(userId, mHandler, 143);
                        break;
                    case -141:
                        data = msg.obj.toString();
                        Logx.e(CLASS+"商品兑换口令弹窗 ERROR data="+data);
                        BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                        EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                        break;


                    case 134:
                        data = msg.obj.toString();
                        Logx.e(CLASS+"VIP邀请 data="+data);
                        AddVipFansBean addVipFansBean = gson.fromJson(data, AddVipFansBean.class);
                        // A successful add-fans reply shows the VIP confirm dialog once and marks
                        // the code. An unsuccessful one only shows a toast, and only when
                        // ExRightController.DEBUG is on, leaving the code unmarked.
                        if (addVipFansBean != null && addVipFansBean.getContent().isSucceed()) {
                            if (shareVIPConfirmDialog != null && shareVIPConfirmDialog.isShowing()) {
                                return;
                            }
                            shareVIPConfirmDialog = new ShareVIPConfirmDialog(mActivity);
                            shareVIPConfirmDialog.setItemsBean(addVipFansBean);
                            shareVIPConfirmDialog.show();
                            mFlagHandleVip.put(text, "true");
                            StockInitController.getInstance().saveCache(Vip_save_key, Vip_save_key, mFlagHandleVip);
                        }else if (addVipFansBean != null && !TextUtils.isEmpty(addVipFansBean.getContent().getMessage()) && ExRightController.DEBUG) {
                            ToastUtil.showToast(MyApplication.getInstance(), addVipFansBean.getContent().getMessage());
                        }
                        break;

                    case -134:
                        data = msg.obj.toString();
                        Logx.e(CLASS+"VIP邀请 ERROR data="+data);
                        break;

                    case 144:

                        Object obj = msg.obj;
                        if (obj != null) {
                            // Replaces the VIP map's contents with a map delivered in the message;
                            // the cast assumes msg.obj is a HashMap<String, String>.
                            HashMap<String,String> hashMap = (HashMap<String,String>) obj;
                            mFlagHandleVip.clear();
                            mFlagHandleVip.putAll(hashMap);
                            Logx.e(CLASS +"REQUEST_CODE_FOR_get_cache_vip_invite_code" + "  mFlagHandleVip.size()="+mFlagHandleVip.size());
                        }
                        break;
                    case 145:

                        obj = msg.obj;
                        if (obj != null) {
                            // Same as the 144 branch, for the magazine map.
                            HashMap<String,String> hashMap = (HashMap<String,String>) obj;
                            mFlagHandleMagazine.clear();
                            mFlagHandleMagazine.putAll(hashMap);
                            Logx.e(CLASS +"REQUEST_CODE_FOR_get_cache_magazine_invite_code" + "  mFlagHandleMagazine.size()="+mFlagHandleMagazine.size());
                        }
                        break;

                    // Shows a message that the user already took part in another offer for this
                    // product. No map is changed here.
                    case 1:
                        if (msgDialog != null && msgDialog.isShowing()) {
                            msgDialog.dismiss();
                        }
                        msgDialog = new MsgDialog(mActivity, R.style.dialog);
                        msgDialog.setMessage("您已享受过此商品的其他活动，不可重复参与");
                        msgDialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    msgDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        msgDialog.show();
                        break;




                    default:
                        break;
                }
            } catch (Exception e) {
                // Swallowing the exception here keeps one bad reply from crashing the main thread.
                e.printStackTrace();
            }
        }
    };


    /**
     * Defaults to "0" and is replaced by the logged-in user's id in handleVIP and handleMagazine
     * before any request that uses it is sent.
     */
    private String userId = "0";

    public TraderFirst.ContentBean.ResultBean.TraderBean getTraderInformation() {
        return traderBean;
    }

    public void setTraderInformation(TraderFirst.ContentBean.ResultBean.TraderBean traderBean) {
        this.traderBean = traderBean;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each instance is tied to one activity. checkClipBoard destroys the previous instance before
     * making a new one, so only one set of dialogs and pending replies is active at a time.
     */
    public BusinessController(final Activity mActivity) {
        this.mActivity = mActivity;

        initCache();
    }

    /**
     * Loads the three handled-code maps from StockFileCache, using the same keys that saveCache
     * writes. Each map is restored in its own try block, so a missing or corrupt entry leaves only
     * that map empty.
     */
    public static void initCache() {
        // The flag is set before loading, so a failed read is not retried during this process.
        if (!isInitHashMap) {
            isInitHashMap = true;
            try {
                Object obj = StockFileCache.unserialize(StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(Vip_save_key, Vip_save_key));
                if (obj != null) {
                    HashMap<String, String> hashMap = (HashMap<String, String>) obj;
                    mFlagHandleVip.clear();
                    mFlagHandleVip.putAll(hashMap);
                    Logx.e(CLASS + "REQUEST_CODE_FOR_get_cache_vip_invite_code" + "  mFlagHandleVip.size()=" + mFlagHandleVip.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Object obj = StockFileCache.unserialize(StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(Magazine_save_key, Magazine_save_key));
                if (obj != null) {
                    HashMap<String, String> hashMap = (HashMap<String, String>) obj;
                    mFlagHandleMagazine.clear();
                    mFlagHandleMagazine.putAll(hashMap);
                    Logx.e(CLASS + "REQUEST_CODE_FOR_get_cache_magazine_invite_code" + "  mFlagHandleMagazine.size()=" + mFlagHandleMagazine.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Object obj = StockFileCache.unserialize(StockFileCache.getInstance(MyApplication.getInstance()).byteFromCache(Register_save_key, Register_save_key));
                if (obj != null) {
                    HashMap<String, String> hashMap = (HashMap<String, String>) obj;
                    mFlagHandleRegister.clear();
                    mFlagHandleRegister.putAll(hashMap);
                    Logx.e(CLASS + " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + "  mFlagHandleRegister.size()=" + mFlagHandleRegister.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Dismisses the three dialog fields if showing, removes every pending message and callback,
     * and drops the activity. The activity must be nulled last: the handler's guard relies on it
     * to ignore replies already queued.
     */
    public void destroy() {
        if (shareVIPConfirmDialog != null && shareVIPConfirmDialog.isShowing()) {
            shareVIPConfirmDialog.dismiss();
        }
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.dismiss();
        }
        if (shareMagazineConfirmDialog != null && shareMagazineConfirmDialog.isShowing()) {
            shareMagazineConfirmDialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
        mActivity = null;
    }

    /**
     * Only the clipboard code decides what happens here. A repeated code sets flag 6 and posts the
     * event; a new code is recorded and then either opens login or shows a refusal.
     */
    public void handleRegister(String new_invite_code) {
        String isRepeat = mFlagHandleRegister.get(new_invite_code);
        Logx.e(CLASS + "handle注册邀请 new_invite_code=" + new_invite_code + " isRepeat===" + isRepeat);
        // Example: the first call with "r_x" finds null and goes to the else branch, where it
        // stores "true". A second call with "r_x" then takes this branch.
        if ("true".equals(isRepeat)) {
            BasicUtils.setIsShowDialog("show_dialog_6", "data_dialog_6", "true", MainActivity.getMainActivity());
            EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
        } else {

            // Marked and saved before the login check, so even when the user leaves the login
            // screen, the same code won't open it again.
            mFlagHandleRegister.put(new_invite_code, "true");
            StockInitController.getInstance().saveCache(Register_save_key, Register_save_key, mFlagHandleRegister);

            // A logged-in user is treated as already registered and gets the refusal message; only
            // users who are not logged in are sent to LoginDialogActivity.
            if (!UserController.isUserLogin(MyApplication.getInstance())){

                //--------跳转到登录页面
                Intent intent = new Intent(mActivity,LoginDialogActivity.class);
                mActivity.startActivity(intent);

            }else {
                if (msgDialog != null && msgDialog.isShowing()) {
                    msgDialog.dismiss();
                }
                msgDialog = new MsgDialog(mActivity, R.style.dialog);
                msgDialog.setMessage("您已注册，不可参与此次活动，抱歉");
                msgDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            msgDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                msgDialog.show();
            }


        }

    }

    /**
     * Starts the VIP-invite flow for the copied code. A logged-in user is checked through reply
     * 137 and then 134. A user who is not logged in is sent to login once, and the code is closed
     * on the next call.
     */
    public int handleVIP(String text) {
        String isRepeat = mFlagHandleVip.get(text);
        Logx.e(CLASS + "handleVIP text=" + text + " isRepeat===" + isRepeat);
        // Must be set before any request is sent, because the 137 and 134 branches use this.text
        // as the map key.
        this.text = text;

        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        // Logged in with a non-empty id: a "true" code ends with flag 5. A null or "waitLogin"
        // code starts the user check, which lets a code saved before login go ahead once the user
        // has logged in.
        if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userId)) {
            this.userId = userId;
            if ("true".equals(isRepeat)) {
                BasicUtils.setIsShowDialog("show_dialog_5", "data_dialog_5", "true", MainActivity.getMainActivity());
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
            }else {
                UserController.GetUser_Data(userId, mHandler, 137);
            }
        } else {

            // Not logged in. The first call stores "waitLogin" and opens login. If the user is
            // still logged out on the next call, "waitLogin" becomes "true" and login is not
            // opened again. A logged-in user with an empty id falls through with nothing done.
            if ("true".equals(isRepeat)) {
                BasicUtils.setIsShowDialog("show_dialog_5", "data_dialog_5", "true", MainActivity.getMainActivity());
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
            } else if (!UserController.isUserLogin(MyApplication.getInstance())){
                Intent intent = new Intent(mActivity,LoginDialogActivity.class);
                if ("waitLogin".equals(isRepeat)) {
                    mFlagHandleVip.put(text, "true");
                } else {
                    mFlagHandleVip.put(text, "waitLogin");
                    mActivity.startActivity(intent);
                }
                // Saves both the "waitLogin" and the "true" change, so the two-step state survives
                // a restart.
                StockInitController.getInstance().saveCache(Vip_save_key, Vip_save_key, mFlagHandleVip);
            }
        }
        return mFlagAfterLoginHandleVip;
    }


    /**
     * Same login and repeat logic as handleVIP, for "s_" codes. It uses the magazine map and flag
     * 4, and a logged-in user with a new code first gets alert data (reply 141), which then leads
     * to the user check (143).
     */
    public int handleMagazine(String text) {
        String isRepeat = mFlagHandleMagazine.get(text);
        Logx.e(CLASS + "handleMagazine text=" + text + " isRepeat===" + isRepeat);
        // Read by every later branch of the magazine chain (143, 138, 140) as the map key and the
        // code sent with requests.
        this.text = text;

        String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
        if (UserController.isUserLogin(MyApplication.getInstance()) && !TextUtils.isEmpty(userId)) {
            this.userId = userId;
            // A finished code sets flag 4 and posts the event. Otherwise the alert text for this
            // code is requested, and the 141 branch continues the chain.
            if ("true".equals(isRepeat)) {
                BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
            }else {
                //-------获取相关文案数据--------
                NetworkConnectionController.GetAlert(mHandler, 141,text);
            }
        } else {

            if ("true".equals(isRepeat)) {
                BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
            } else if (!UserController.isUserLogin(MyApplication.getInstance())){
                Intent intent = new Intent(mActivity,LoginDialogActivity.class);
                if ("waitLogin".equals(isRepeat)) {
                    mFlagHandleMagazine.put(text, "true");
                } else {
                    mFlagHandleMagazine.put(text, "waitLogin");
                    mActivity.startActivity(intent);
                }
                StockInitController.getInstance().saveCache(Magazine_save_key, Magazine_save_key, mFlagHandleMagazine);
            }
        }
        return mFlagAfterLoginHandleMagazine;
    }

    public void setFragment(FirstPageSlideFragment fragment) {
        this.fragment = fragment;
    }

    public void setTraderInformation(TraderResponse.ResultBean resultBean) {
    }


    /**
     * Maps the clipboard to a flow number: "r_" gives 1, "e_" gives 2, "s_" gives 3, each only
     * when the text also contains the fixed marker checked here. For example, "e_abc" with the
     * marker returns 2; anything else, or an error, returns 0.
     */
    public static int getClipBoard() {
        try {
            String text = getClipBoardText();
            if (!TextUtils.isEmpty(text)) {
                if (!TextUtils.isEmpty(text)) {
                    // getClipBoardText already returns "" for text that matches none of the three
                    // patterns, so a non-empty value here always matches one of them.
                    if (text.startsWith("r_") && text.contains("_braredex_")) {
                        Logx.e("getClipBoard  注册邀请 text=" + text);
                        return 1;
                    } else if (text.startsWith("e_") && text.contains("_braredex_")) {
                        Logx.e("getClipBoard  VIP邀请 text=" + text);
                        return 2;
                    } else if (text.startsWith("s_") && text.contains("_braredex_")) {
                        Logx.e("getClipBoard  天眼志邀请 text=" + text);
                        return 3;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the first clipboard item as text only when it has one of the three prefixes and
     * contains the marker. Any other content returns "", as does a missing clipboard service,
     * since the null access throws and is caught.
     */
    public static String getClipBoardText() {
        try {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    MyApplication.getInstance()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            // Checks both hasPrimaryClip and the clip's item count, so an empty clipboard returns
            // "" without reaching getItemAt.
            if (clipboard.hasPrimaryClip() && clip != null && clip.getItemCount() > 0) {
                // coerceToText turns non-text clip items, such as URIs or intents, into text, so
                // they are checked against the prefixes too.
                String text = clip.getItemAt(0).coerceToText(MyApplication.getInstance()).toString();
                if (!TextUtils.isEmpty(text)) {
                    if (!TextUtils.isEmpty(text)) {
                        if (text.startsWith("r_") && text.contains("_braredex_")) {
                            Logx.e("getClipBoard  注册邀请 text=" + text);
                            return text;
                        } else if (text.startsWith("e_") && text.contains("_braredex_")) {
                            Logx.e("getClipBoard  VIP邀请 text=" + text);
                            return text;
                        } else if (text.startsWith("s_") && text.contains("_braredex_")) {
                            Logx.e("getClipBoard  天眼志邀请 text=" + text);
                            return text;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Puts the given text on the clipboard as plain text, using the same string as both the label
     * and the content.
     */
    public static void setClipBoardText(String text) {
        try {
            // Gets a handle to the clipboard service.
            ClipboardManager clipboard = (ClipboardManager)
                    MyApplication.getInstance()
                            .getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clipData = ClipData.newPlainText(text, text);
            //往剪贴板设置内容
            clipboard.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //--只预先保存注册邀请码
    public static void checkClipBoard() {
        // Only stores a registration code; it creates no controller, shows no dialog and sends no
        // request.
        try {
            String new_invite_code = getClipBoardText();
            if (!TextUtils.isEmpty(new_invite_code)) {
                if (new_invite_code.startsWith("r_") && new_invite_code.contains("_braredex_")) {

                    String old_invite_code = BasicUtils.getInviteCode();
                    Logx.e("checkClipBoard setInviteCode 预先保存注册邀请 new_invite_code =" + new_invite_code + " old_invite_code==" + old_invite_code);
                    // The stored invite code is overwritten only when it differs, so calling this
                    // repeatedly with the same clipboard does no extra writes.
                    if (!new_invite_code.equals(old_invite_code)) {
                        BasicUtils.setInviteCode(new_invite_code);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Main entry point, given the calling activity and a class tag. It picks the code (the
     * clipboard or the one-shot shibiema), then starts the matching flow on a new controller. When
     * no flow matches and the caller is MainActivity, it sets dialog flags 4, 5 and 6 and posts
     * the event.
     */
    public static void checkClipBoard(Activity activity, String CLASS) {
        try {
            //--MainActivity 第一次 onResume 时跳过
            if (activity instanceof MainActivity && MyApplication.CLASS.equals(CLASS)) {
                // When the tag equals MyApplication.CLASS, MainActivity's first resume is skipped
                // and the flag is cleared, so the clipboard is checked from the second resume on.
                if (MainActivity.firstOnResume) {
                    MainActivity.firstOnResume = false;
                    return;
                }
            }
            String new_invite_code = getClipBoardText();
            // A pending shibiema replaces the clipboard value for this call only; both fields are
            // reset so the next call reads the clipboard again.
            if (isShibiema) {
                isShibiema = false;
                new_invite_code = shibiema;
                shibiema = "";
            }
            Logx.e("checkClipBoard activity =" + activity + " >>>>>>>>>>" + "CLASS==" + CLASS + " >>>>>>>>>>" + "new_invite_code==" + new_invite_code);
            // The shibiema value can skip the pattern check that getClipBoardText applies. Such a
            // value takes the fallback branch, which only has an effect when the caller is
            // MainActivity.
            if (!TextUtils.isEmpty(new_invite_code)) {

                // A registration code is stored as the invite code first; the next block then runs
                // the registration flow with it.
                if (new_invite_code.startsWith("r_") && new_invite_code.contains("_braredex_")) {

                    //----预先保存 注册邀请码
                    String old_invite_code = BasicUtils.getInviteCode();
                    Logx.e("checkClipBoard setInviteCode handle注册邀请 new_invite_code =" + new_invite_code + " old_invite_code==" + old_invite_code);
                    if (!new_invite_code.equals(old_invite_code)) {
                        BasicUtils.setInviteCode(new_invite_code);
                    }

                }
                if (new_invite_code.startsWith("r_") && new_invite_code.contains("_braredex_")) {
                    // Each flow branch destroys the previous controller before making a new one,
                    // which dismisses its dialogs and drops its pending replies.
                    if (MainActivity.businessController != null) {
                        MainActivity.businessController.destroy();
                        MainActivity.businessController = null;
                    }
                    MainActivity.businessController = new BusinessController(activity);
                    MainActivity.businessController.handleRegister(new_invite_code);

                } else if (new_invite_code.startsWith("e_") && new_invite_code.contains("_braredex_")) {
                    if (MainActivity.businessController != null) {
                        MainActivity.businessController.destroy();
                        MainActivity.businessController = null;
                    }
                    MainActivity.businessController = new BusinessController(activity);
                    MainActivity.businessController.handleVIP(new_invite_code);
                } else if (new_invite_code.startsWith("s_") && new_invite_code.contains("_braredex_")) {
                    if (MainActivity.businessController != null) {
                        MainActivity.businessController.destroy();
                        MainActivity.businessController = null;
                    }
                    MainActivity.businessController = new BusinessController(activity);
                    MainActivity.businessController.handleMagazine(new_invite_code);
                } else if (activity instanceof MainActivity) {
                    // Any other text, or no text, from MainActivity sets all three dialog flags
                    // and posts event 10648. Other activities get no fallback.
                    BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                    BasicUtils.setIsShowDialog("show_dialog_5", "data_dialog_5", "true", MainActivity.getMainActivity());
                    BasicUtils.setIsShowDialog("show_dialog_6", "data_dialog_6", "true", MainActivity.getMainActivity());
                    EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
                }
            } else if (activity instanceof MainActivity) {
                // Same fallback as above, for the case where no code was found at all.
                BasicUtils.setIsShowDialog("show_dialog_4", "data_dialog_4", "true", MainActivity.getMainActivity());
                BasicUtils.setIsShowDialog("show_dialog_5", "data_dialog_5", "true", MainActivity.getMainActivity());
                BasicUtils.setIsShowDialog("show_dialog_6", "data_dialog_6", "true", MainActivity.getMainActivity());
                EventBus.getDefault().post(new ZiLiaoEvent((short) 10648, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
