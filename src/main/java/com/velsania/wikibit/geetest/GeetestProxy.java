/*
 * Runs a Geetest GT3 captcha check for a phone-verification flow and reports the outcome to a
 * MyRunnable callback. start_phone_CustomFlow requests registration data through
 * CloudNetController, and the Handler routes each reply by its what code (1, 15 or 16). The SDK
 * listener feeds challenge, validate and seccode values back into this object's fields. Those
 * values are then either checked server-side through InitData or passed straight to the callback.
 * IsVpsyun_data and Is_flutter_data should be called before the user presses the captcha button,
 * because onButtonClick reads is_yun and res.
 */
package com.velsania.wikibit.geetest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.GT3LoadImageView;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.google.gson.Gson;
import com.peldatro.controller.CloudNetController;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.ToastUtil;
import com.velsania.wikibit.R;

import org.json.JSONException;
import org.json.JSONObject;

import protect.strings.StringDecoder;

public class GeetestProxy {
    private static final String TAG = "GeetestUtils";

    private Context context;

    /**
     * Chooses where API1 data comes from: true fetches it through CloudNetController (what 1),
     * false uses res. It also decides whether a dialog result is verified through InitData.
     */
    private boolean is_yun;
    private boolean is_china;

    /**
     * API1 JSON supplied by Is_flutter_data; only used when is_yun is false.
     */
    private JSONObject res;
    /**
     * Holds the latest challenge. It is set by the what 1 and what 16 replies and overwritten by
     * onDialogResult.
     */
    private String geetestChallenge;
    private String geetestValidate;
    private String geetest_seccode;
    private final GT3GeetestUtils gt3GeetestUtils;
    private final GT3ConfigBean gt3ConfigBean;

    /**
     * Builds the SDK configuration and registers the listener, then calls init last, so the SDK
     * starts with all settings and callbacks in place.
     */
    public GeetestProxy(Context context, String lang){
        this.context = context;
        gt3GeetestUtils = new GT3GeetestUtils(context);

        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        gt3ConfigBean.setUnCanceledOnTouchKeyCodeBack(pref.getBoolean(StringDecoder.decode("BBIDAx4ZEAQoBAAeAxQfKBwSDigVFhQc"), true));
        gt3ConfigBean.setCanceledOnTouchOutside(pref.getBoolean(StringDecoder.decode("BBIDAx4ZEAQoBAAeAxQfKBUWFBwQBRgCGRM"), false));
        // Only one language value is remapped; every other lang passes through unchanged.
        gt3ConfigBean.setLang(lang.equals(StringDecoder.decode("BwM"))?StringDecoder.decode("BwNaJyM"):lang);//User Language
        // The timeout is stored as a string preference and parsed here, so a non-numeric stored
        // value makes the constructor throw NumberFormatException.
        gt3ConfigBean.setTimeout(Integer.parseInt(pref.getString(StringDecoder.decode("BBIDAx4ZEAQoAx4aEhgCAygbGBYTKAASFQ"), StringDecoder.decode("T0dHRw"))));
        gt3ConfigBean.setWebviewTimeout(Integer.parseInt(pref.getString(StringDecoder.decode("BBIDAx4ZEAQoAx4aEhgCAygfQg"), StringDecoder.decode("T0dHRw"))));

        if (!is_china){
            gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        }else {
            gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        }

        //设置自定义loading
        GT3LoadImageView imageView = new GT3LoadImageView(context);
        imageView.setIconRes(R.drawable.loading_test);
        imageView.setLoadViewWidth(48);
        imageView.setLoadViewHeight(48);
        gt3ConfigBean.setLoadImageView(imageView);

        // 设置自定义流程api回调
        gt3ConfigBean.setListener(new GT3Listener() {

            /**
             * 验证结果返回接口
             */
            @Override
            public void onDialogResult(String result) {
                String s = StringDecoder.decode("MCNENRYEEjseBAMSGRIFWlpJGBkzHhYbGBAlEgQCGwNaWkk") + result;
                Log.e(StringDecoder.decode("MBISAxIEAyIDHhsE"), s);
                try {
                    Gson gson = new Gson();
                    // If parsing fails, the exception is swallowed and the three fields keep their
                    // previous values. Those stale or null values are then what gets sent onward.
                    Ap2Entity ap2Entity = gson.fromJson(result,Ap2Entity.class);
                    geetestChallenge = ap2Entity.getGeetestChallenge();
                    geetestValidate = ap2Entity.getGeetestValidate();
                    geetest_seccode = ap2Entity.getGeetestSeccode();
                } catch (Exception ignored){
                }

                // With is_yun, the result is verified by the server and the outcome arrives as
                // message 15. Otherwise the values go straight to the callback and the SDK is
                // destroyed.
                if (is_yun){
                    InitData();
                } else {
                    gt3GeetestUtils.showSuccessDialog();
                    inphoneCallbck.setEntityParam(geetestChallenge,geetest_seccode,geetestValidate);
                    gt3GeetestUtils.destory();
                }
            }

            /**
             * 统计信息
             */
            @Override
            public void onStatistics(String result) {
                String s = StringDecoder.decode("MCNENRYEEjseBAMSGRIFWlpJGBkkAxYDHgQDHhQEWlpJ") + result;
                Log.e(StringDecoder.decode("MBISAxIEAyIDHhsE"), s);
            }

            @Override
            public void onClosed(int num) {
                String s = StringDecoder.decode("MCNENRYEEjseBAMSGRIFWlpJGBk0GxgEEhNaWkk") + num;
                Log.e(StringDecoder.decode("MBISAxIEAyIDHhsE"), s);
                // Closing the dialog is reported to the callback as a failure with a fixed
                // message.
                inphoneCallbck.setParam(StringDecoder.decode("EgUFGA"), false);
            }

            @Override
            public void onSuccess(String result) {
                String s = StringDecoder.decode("MCNENRYEEjseBAMSGRIFWlpJGBkkAhQUEgQEWlpJ") + result;
                Log.e(StringDecoder.decode("MBISAxIEAyIDHhsE"), s);
                inphoneCallbck.setParam(result, true);
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                inphoneCallbck.setParam(errorBean.toString(), false);
            }

            /**
             * 自定义api1回调
             */
            @Override
            public void onButtonClick() {
                // With is_yun, the SDK call is deferred until the what 1 reply supplies API1 data.
                // Otherwise res is used at once.
                if (is_yun) {
                    CloudNetController.Get_register(handler, 1);
                } else {
                    gt3ConfigBean.setApi1Json(res);
                    gt3GeetestUtils.getGeetest();
                }
            }



            @Override
            public void onDialogReady(String result) {
                String s = StringDecoder.decode("MCNENRYEEjseBAMSGRIFWlpJGBkzHhYbGBAlEhYTDlpaSQ") + result;
                Log.e(StringDecoder.decode("MBISAxIEAyIDHhsE"), s);
            }

            @Override
            public void onReceiveCaptchaCode(int result) {
                String s = StringDecoder.decode("MCNENRYEEjseBAMSGRIFWlpJGBklEhQSHgESNBYHAxQfFjQYExJaWkk") + result;
                Log.e(StringDecoder.decode("MBISAxIEAyIDHhsE"), s);
            }
        });

        // init must come after setListener and the other setters, because it consumes the finished
        // config bean.
        gt3GeetestUtils.init(gt3ConfigBean);

    }

    /**
     * Sends validate and challenge for server verification; handler case 15 handles the reply.
     */
    private void InitData() {
        CloudNetController.sendcodev2_Data(geetestValidate,geetestChallenge, handler,15);
    }

    /**
     * Set only by the what 16 reply. True means the captcha was skipped, so the case 15 result
     * goes to the callback instead of an SDK dialog.
     */
    private boolean is_kaiqi = false;
    private Ap1Entity countryEntity;

    private MyRunnable inphoneCallbck;

    /**
     * Entry point. It must run before any listener callback fires, because those callbacks call
     * inphoneCallbck.
     */
    public void start_phone_CustomFlow(MyRunnable runnable) {
        inphoneCallbck = runnable;
        CloudNetController.Get_register(handler, 16);
    }


    /**
     * Handles replies whose what code matches the code passed to CloudNetController. Only arg1 ==
     * 200 is acted on, and any other status is silently dropped. The no-argument Handler
     * constructor binds to the current thread's Looper, so this object must be created on a Looper
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.arg1 == 200) {
                        String cloudNetResult = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            countryEntity = gson.fromJson(cloudNetResult, Ap1Entity.class);
                            geetestChallenge = countryEntity.getData().getResult().getChallenge();

                            // The same response is parsed a second time with org.json, because
                            // setApi1Json takes a JSONObject rather than the Gson entity. The
                            // nested object two levels down is handed to the SDK.
                            JSONObject json = new JSONObject(cloudNetResult);
                            JSONObject data = json.getJSONObject(StringDecoder.decode("MxYDFg")).getJSONObject(StringDecoder.decode("BRIEAhsD"));

                            gt3ConfigBean.setApi1Json(data);

                            gt3GeetestUtils.getGeetest();
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 15:
                    if (msg.arg1 == 200) {
                        String s = msg.obj.toString();
                        try {
                            Gson gson = new Gson();

                            YanzhengEntity yanzhengEntity = gson.fromJson(s, YanzhengEntity.class);
                            // For example, succeed=true with a non-null result shows the toast,
                            // then either notifies the callback with an empty string (is_kaiqi) or
                            // shows the SDK success dialog.
                            if (yanzhengEntity.getData().isSucceed()) {
                                if (yanzhengEntity.getData().getResult() != null) {
                                    ToastUtil.showToast(context, context.getResources().getString(R.string._017064));
                                }
                                if (is_kaiqi) {
                                    inphoneCallbck.setParam("", true);
                                } else {
                                    gt3GeetestUtils.showSuccessDialog();
                                }
                            } else {
                                // On failure, the server message is mapped for the toast but
                                // passed raw to the callback.
                                ToastUtil.showToast(context, BasicUtils.MatchErro(yanzhengEntity.getData().getMessage(), context));
                                if (is_kaiqi) {
                                    inphoneCallbck.setParam(yanzhengEntity.getData().getMessage(), false);
                                } else {
                                    gt3GeetestUtils.showFailedDialog();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                case 16:
                    if (msg.arg1 == 200) {
                        String s = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            countryEntity = gson.fromJson(s, Ap1Entity.class);
                            geetestChallenge = countryEntity.getData().getResult().getChallenge();

                            // If the captcha is enabled, the SDK custom flow starts. If not,
                            // verification goes straight to InitData using the challenge just read
                            // and whatever validate is currently held, which may still be null.
                            if (countryEntity.getData().getResult().isEnabled()) {
                                is_kaiqi = false;
                                gt3GeetestUtils.startCustomFlow();
                            } else {
                                is_kaiqi = true;
                                InitData();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Re-lays out the SDK dialog, for example after a configuration change.
     */
    public void relayout() {
        gt3GeetestUtils.changeDialogLayout();
    }

    /**
     * Releases the SDK. onDialogResult also destroys it on the non-is_yun path.
     */
    public void release() {
        gt3GeetestUtils.destory();
    }

    public void IsVpsyun_data(boolean b) {
        is_yun = b;
    }

    /**
     * If s is not valid JSON, the exception fires before either assignment, so both res and
     * is_china keep their previous values.
     */
    public void Is_flutter_data(String s, boolean b) {
        try {
            res = new JSONObject(s);
            is_china = b;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
