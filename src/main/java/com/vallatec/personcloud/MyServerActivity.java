/*
 * Shows one EA cloud host's details and lets the user restart, reinstall, cancel, renew or change
 * the password of that host. The host arrives either as a serializable extra from
 * startMyServerActivity or, when that is absent, from a host-list request whose reply reaches
 * NyHandler under what code 276; the first host in that list is then shown. Menu choices from the
 * top-right popup and from MoreMenuDialog both go through OnMoreMenuDialogItemClickListener, which
 * uses codes 1 to 5. Every request gets its what code from CloudNetController's caller and is
 * answered in NyHandler. The shared state is dataBean, the decoded password, the asterisk mask and
 * the show/hide flag.
 */
package com.vallatec.personcloud;

import Decoder.BASE64Decoder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.ChongzhuangEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpage.EAMallActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChongqiDialog;
import com.braredex.foreignexchangeeye.view.newmy.ChongzhuangDataDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.fxcloud.CloudActivity;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.CloudHostList;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.OrderStatusBean;
import com.vallatec.personcloud.data.PubliCloudBean;
import com.vallatec.personcloud.dialog.MoreMenuDialog;
import com.vallatec.personcloud.dialog.menu_dialog.DLPopItem;
import com.vallatec.personcloud.dialog.menu_dialog.DLPopupWindow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的主机
 */
public class MyServerActivity extends BaseCloudActivity implements View.OnClickListener, MoreMenuDialog.MoreMenuDialogItemClickListene {

    TextView topNavTitle;
    Button btn_more;
    TextView tv_ip;
    TextView tv_language;
    TextView tv_city;
    TextView tv_start_time;
    TextView tv_end_time;
    TextView tv_day;
    TextView tv_state;
    TextView tv_account_num;
    TextView tv_bingdin;
    TextView tv_jiaoyi_shu;
    TextView tv_account;
    TextView tv_password;
    TextView tv_xu_fei;
    TextView tv_jiance;
    TextView tv_restart;
    RelativeLayout rl_bangdin;
    RelativeLayout rl_account_num;
    RelativeLayout rl_trader_loading;
    RelativeLayout rl_ea_my;
    RelativeLayout rl_password;
    ImageView iv_trader_loading;
    ImageView layout_top_right_iv;
    ImageView iv_password;
    /**
     * Set in initParams and cleared in onDestroy, so it refers to this screen only while the
     * screen exists and is null otherwise.
     */
    public static MyServerActivity activityInstance = null;//activity实例
    private String UHostId = "uhost-ureh3qqx";
    private String Region = "cn-sh2";
    /**
     * Receives every reply from controller; the what codes used here are 1 (cancel), 2 (order
     * status), 3 (restart), 8 (reinstall), 276 (host list) and -276 (host-list error).
     */
    private NyHandler handler;
    private MoreMenuDialog moreMenuDialog;
    private CloudNetController controller;
    private RelativeLayout rl_daoqi_data;
    private RelativeLayout rl_data_1;
    TextView tv_day_data;
    private RelativeLayout rl_data_2;
    private TextView tv_text;
    private String password;
    /**
     * Host currently shown. It stays null until the intent extra or a host-list reply supplies it,
     * so each action that sends a request checks it first.
     */
    private CloudHostList.DataBean dataBean;
    /**
     * Kept as a field so that the case 8 reply in NyHandler can dismiss the reinstall dialog once
     * the request succeeds.
     */
    private ChongzhuangDataDialog selectDataDialog;
    private DLPopupWindow popupWindow;
    /**
     * Popup entries in display order; the index of each entry plus one is the action code handled
     * by OnMoreMenuDialogItemClickListener.
     */
    private List<DLPopItem> mList = new ArrayList<>();

    /**
     * 启动当前界面
     */
    public static void startMyServerActivity(Context cxt, CloudHostList.DataBean dataBean) {
        // Stores the host under the key "dataBean", which initParams reads back with
        // getSerializableExtra; passing null makes initParams fetch the host list instead.
        cxt.startActivity(new Intent(cxt, MyServerActivity.class).putExtra("dataBean", dataBean));
    }

    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_my_server;
    }


    @Override
    protected void initParams() {
        activityInstance = this;
        rl_daoqi_data = (RelativeLayout) findViewById(R.id.rl_daoqi_data);
        rl_data_1 = (RelativeLayout) findViewById(R.id.rl_data_1);
        tv_text = (TextView) findViewById(R.id.tv_text);
        rl_data_2 = (RelativeLayout) findViewById(R.id.rl_data_2);
        handler = new NyHandler();
        controller = new CloudNetController();
        moreMenuDialog = new MoreMenuDialog(this);
        moreMenuDialog.setItemClickListene(this);
        // With a host in the intent, setView fills the screen at once. Otherwise a loading
        // animation runs while the host list is fetched under what code 276. The order-status
        // request (what code 2) is sent on both paths, and also when there is no network.
        dataBean = (CloudHostList.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            setView();
        } else {
            if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                // The frame resource is set first so that the cast on the next line receives the
                // drawable of that resource.
                iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
                rl_trader_loading.setVisibility(View.VISIBLE);
                //获取EA主机列表
                controller.getHostList(handler, 276, getApplicationContext());
            } else {
                // When there is no network and no host was passed, only this toast appears. The
                // fields stay empty because no host-list request is sent.
                DUtils.toastShow(R.string._018004);
            }
        }
        //请求订单状态
        controller.getOrderNewStatus(handler, 2, getApplicationContext());
    }

    @Override
    protected void initViews() {
        topNavTitle.setText("我的EA云主机 · 外汇天眼");
        btn_more.setOnClickListener(this);
        layout_top_right_iv.setVisibility(View.VISIBLE);
        layout_top_right_iv.setImageResource(R.mipmap.icon_cloud_set);
        layout_top_right_iv.setOnClickListener(this);
        tv_xu_fei.setOnClickListener(this);
        tv_jiance.setOnClickListener(this);
        iv_password.setOnClickListener(this);
        tv_bingdin.setOnClickListener(this);
        rl_account_num.setOnClickListener(this);
        rl_password.setOnClickListener(this);
        rl_ea_my.setOnClickListener(this);
        tv_restart.setOnClickListener(this);
        // The first four entries are always present and map to codes 1 to 4: reinstall, restart,
        // cancel and change password.
        DLPopItem popItem = new DLPopItem(R.drawable.ea_chongzhuang, "重装主机系统", 0xffffff);
        mList.add(popItem);
        DLPopItem popItem1 = new DLPopItem(R.mipmap.zhongqi_cloud, "重启云主机", 0xffffff);
        mList.add(popItem1);
        DLPopItem popItem2 = new DLPopItem(R.mipmap.icon_cloud_power, "注销主机", 0xffffff);
        mList.add(popItem2);
        DLPopItem popItem3 = new DLPopItem(R.mipmap.icon_cloud_xiugaimima, "修改密码", 0xffffff);
        mList.add(popItem3);


        // The renewal entry (code 5) is added only when a host is already known at this point and
        // its config value is below 10. For example, config "5" adds it and config "12" does not.
        // A host that arrives later through the list reply does not rebuild mList.
        if (dataBean != null) {
            if (Integer.parseInt(dataBean.getConfig()) < 10) {
                DLPopItem popItem4 = new DLPopItem(R.mipmap.icon_cloud_xufeitixing, "续费", 0xffffff);
                mList.add(popItem4);
            }
        }

        popupWindow = new DLPopupWindow(mContext, mList, 1);
        popupWindow.setContentViewBg(R.mipmap.icon_mune);
        popupWindow.setOnItemClickListener(new DLPopupWindow.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // Adding one turns the popup index into the action code. For example, tapping the
                // second entry (index 1) runs code 2, the restart path.
                OnMoreMenuDialogItemClickListener(position + 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more:
                moreMenuDialog.show();
                break;
            case R.id.layout_top_right_iv:
                //友盟统计
                MobclickAgent.onEvent(MyServerActivity.this, "android_EA_20200002");
                // Opens the action popup anchored directly below the top-right settings icon.
                popupWindow.showAsDropDown(layout_top_right_iv, 0, 0);
                break;
            case R.id.tv_restart:
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (dataBean != null) {
                        //友盟统计
                        MobclickAgent.onEvent(MyServerActivity.this, "android_EA_20200001");
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }

                // The restart request is sent only from the confirm button of this dialog. The
                // dialog is shown even when there is no network or no dataBean.
                restartDialog();
                break;
            case R.id.tv_xu_fei:
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    // Opens the renewal screen with mode 2 and the current host. The host can
                    // still be null if the host list has not been answered yet.
                    ServerApplyActivity.startServerApplyActivity(MyServerActivity.this, 2, dataBean);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case R.id.tv_jiance:

                // Returns without opening anything when BasicUtils.isQuickClick reports true.
                if (BasicUtils.isQuickClick()) return;
                Intent intent = new Intent();
                intent.setClass(MyServerActivity.this, JianceActivity.class);
                startActivity(intent);
                break;
            // The eye icon and the whole password row both call the same toggle.
            case R.id.iv_password:
                isShowPassword();
                break;
            case R.id.tv_bingdin:
                // The help page URL is the current base URL from UrlProxy with "/app/app-help"
                // appended.
                WebViewCloudActivity.startWebViewCloudActivity(MyServerActivity.this, getResources().getString(R.string.cloud_ea_apply), UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-help", 1);
                break;
            case R.id.rl_account_num:
                //友盟统计
                MobclickAgent.onEvent(MyServerActivity.this, "android_EA_20200007");
                CloudActivity.newInstance(MyServerActivity.this);
                break;
            case R.id.rl_password:
                isShowPassword();
                break;
            case R.id.rl_ea_my:
                Intent intent1 = new Intent(this, EAMallActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * One asterisk for each character of the decoded password. It is filled in setView and shown
     * whenever the password is hidden.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    //密码显示隐藏
    private boolean isShow = true;

    /**
     * isShow being true means the password is currently masked. For the password "abc", the first
     * call shows "abc" and the eye-open icon, and the next call shows "***" and the closed icon.
     */
    private void isShowPassword() {
        if (isShow) {
            tv_password.setText(password);
            isShow = false;
            iv_password.setImageResource(R.mipmap.icon_cloud_show);

        } else {
            tv_password.setText(stringBuffer.toString());
            isShow = true;
            iv_password.setImageResource(R.mipmap.icon_cloud_close);
        }
    }

    @Override
    public void OnMoreMenuDialogItemClickListener(int resId) {
        // Codes 1 to 4 come from the fixed popup entries, and code 5 comes only when the renewal
        // entry was added.
        switch (resId) {
            case 1://重装主机系统
                // The dialog receives the decoded password. Only callback position 0 with a known
                // host sends the reinstall request, which carries the still-encoded stored
                // password and the host id and is answered under what code 8.
                selectDataDialog = new ChongzhuangDataDialog(MyServerActivity.this, password, new ChongzhuangDataDialog.ICallBack() {
                    @Override
                    public void callback(int position) {
                        if (position == 0 && dataBean != null) {
                            controller.getChongzhuangList(dataBean.getUHostPwd(), dataBean.getUHostId(), handler, 8, MyServerActivity.this);

                        }
                    }
                });
                // Back and outside taps cannot close this dialog; it closes from its own controls
                // or from the successful case 8 reply.
                selectDataDialog.setCancelable(false);
                selectDataDialog.setCanceledOnTouchOutside(false);
                selectDataDialog.show();
                break;
            case 2://重启云主机
                //友盟统计
                MobclickAgent.onEvent(MyServerActivity.this, "android_EA_20200003");
                if (!NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                // As with the restart button, the request is sent only when the first
                // confirmation dialog is confirmed.
                restartDialog();
                break;
            case 3://注销主机
                //友盟统计
                MobclickAgent.onEvent(MyServerActivity.this, "android_EA_20200004");
                NoticeDialog noticeDialog = new NoticeDialog(this, R.style.song_option_dialog, "", null, "主机注销后不可恢复，请确认", 1, "");
                noticeDialog.setCanceledOnTouchOutside(false);
                noticeDialog.show();
                // The listener is attached to the dialog's public confirm view after show().
                // Confirming dismisses the dialog first and then sends the cancel request under
                // what code 1, but only when online and a host is known.
                noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                            if (dataBean != null) {
                                controller.deleteServer(handler, 1, getApplicationContext(), dataBean.getUHostId(), dataBean.getRegion());
                            }
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    }
                });
                break;
            case 4://修改密码
                //友盟统计
                MobclickAgent.onEvent(MyServerActivity.this, "android_EA_20200005");
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    if (dataBean != null) {
                        // Opens phone verification in mode 2 for this host id. Nothing happens
                        // when the host is not yet known.
                        PhoneNumberVerificationActivity.startPhoneNumberVerificationActivity(MyServerActivity.this, 2, dataBean.getUHostId());
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case 5://续费
                //友盟统计
                MobclickAgent.onEvent(MyServerActivity.this, "android_EA_20200006");
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    ServerApplyActivity.startServerApplyActivity(MyServerActivity.this, 2, dataBean);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            default:
                break;
        }
    }

    /**
     * First restart confirmation, 265dp wide, which back and outside taps cannot close. Cancel
     * only dismisses it.
     */
    private void restartDialog() {
        final Dialog exitShowDialog = new Dialog(this, R.style.cloud_dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.cloud_confirm_restart_dialog, null);
        LinearLayout.LayoutParams m = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 265), LinearLayout.LayoutParams.WRAP_CONTENT);
        exitShowDialog.setContentView(mView, m);
        exitShowDialog.setCanceledOnTouchOutside(false);
        exitShowDialog.setCancelable(false);
        TextView dialog_confirm = mView.findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early without sending or dismissing anything when
                // DUtils.isDoubleClick(500) reports true.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(getApplicationContext()) && dataBean != null) {
                    // Sends the restart request under what code 3. NyHandler only logs the reply
                    // to it.
                    controller.restartServer(handler, 3, getApplicationContext(), dataBean.getUHostId(), dataBean.getRegion());
                }
                // The second notice opens whether or not the request was sent, for example when
                // offline or with a null host.
                conFirmRestartDialog();
                exitShowDialog.dismiss();
            }
        });
        TextView dialog_cancel = mView.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitShowDialog.dismiss();
            }
        });

        exitShowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        exitShowDialog.show();
    }

    /**
     * Second restart dialog, opened only from restartDialog's confirm button. Both its close icon
     * and its confirm button just dismiss it, and it sends no request.
     */
    private void conFirmRestartDialog() {
        final Dialog exitShowDialog = new Dialog(this, R.style.cloud_dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.coloud_host_restart_dialog, null);
        LinearLayout.LayoutParams m = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 265), LinearLayout.LayoutParams.WRAP_CONTENT);
        exitShowDialog.setContentView(mView, m);
        exitShowDialog.setCanceledOnTouchOutside(false);
        exitShowDialog.setCancelable(false);
        ImageView iv_delete = mView.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitShowDialog.dismiss();
            }
        });

        TextView dialog_confirm = mView.findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same DUtils.isDoubleClick(500) check as the first dialog, so a flagged
                // tap leaves this dialog open.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                exitShowDialog.dismiss();
            }
        });

        exitShowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        exitShowDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so that it never points at a destroyed screen.
        activityInstance = null;
        if (handler != null) {
            // Drops queued host-list, cancel and order-status messages so that their handling does
            // not run after destruction. Messages with codes 3, 8 and -276 are not removed here.
            handler.removeMessages(276);
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        // Stops the loading animation before the base class tears the screen down; stopAnimation
        // does nothing if the overlay is already hidden.
        stopAnimation();
        super.onDestroy();
    }

    /**
     * Fills every field from dataBean. It is called from initParams when the host comes through
     * the intent, or from a successful 276 reply.
     */
    private void setView() {
        if (dataBean != null) {
            // Config below 10 with no broker name shows the expiry layout, labelled "到期时间", with
            // the expiry time. Any other case, for example config "12" or a config below 10 with a
            // broker name, shows the next-test date and the label "检测截止日期".
            if (Integer.parseInt(dataBean.getConfig()) < 10) {
                if (TextUtils.isEmpty(dataBean.getBrokerName())) {
                    rl_daoqi_data.setVisibility(View.VISIBLE);
                    rl_data_1.setVisibility(View.GONE);
                    rl_data_2.setVisibility(View.VISIBLE);
                    tv_text.setText("到期时间");
                    if (!TextUtils.isEmpty(dataBean.getExpireTime())) {
                        tv_end_time.setText(dataBean.getExpireTime());
                    }
                } else {
                    rl_data_1.setVisibility(View.VISIBLE);
                    rl_data_2.setVisibility(View.GONE);
                    tv_day_data.setText(dataBean.getNextTestTime());
                    tv_text.setText("检测截止日期");
                    tv_end_time.setText(dataBean.getExpireTime());
                }
            } else {
                rl_data_1.setVisibility(View.VISIBLE);
                rl_data_2.setVisibility(View.GONE);
                tv_day_data.setText(dataBean.getNextTestTime());
                tv_text.setText("检测截止日期");
                tv_end_time.setText(dataBean.getExpireTime());
            }
            tv_ip.setText(dataBean.getIP());
            tv_language.setText(dataBean.getLanguage());
            tv_city.setText(dataBean.getRegionName());
            if (!TextUtils.isEmpty(dataBean.getCreateTime())) {
                tv_start_time.setText(dataBean.getCreateTime());
            }
            // Remaining days get the "天" suffix; for example, 30 becomes "30天".
            tv_day.setText(String.valueOf(dataBean.getRemainderDays()) + "天");
            tv_state.setText(dataBean.getServerState());
            // The colour string from the host is parsed by Color.parseColor, which accepts forms
            // such as "#RRGGBB".
            tv_state.setTextColor(Color.parseColor(dataBean.getColor()));
            // A positive count of bound real accounts shows that count in its row. With zero bound
            // accounts, the bind row is shown instead.
            if (dataBean.getBindRealMTCount() > 0) {
                tv_account_num.setText(String.valueOf(dataBean.getBindRealMTCount()));
                rl_account_num.setVisibility(View.VISIBLE);
            } else {
                rl_bangdin.setVisibility(View.VISIBLE);
            }
            tv_jiaoyi_shu.setText(String.valueOf(dataBean.getMonthTradeCount()));
            tv_account.setText(dataBean.getAccountName());
            String uHostPwd = dataBean.getUHostPwd();
            // The stored password is Base64-decoded into password, and the mask gets one asterisk
            // per decoded character, so the plain text appears only after the toggle. If decoding
            // throws, password and the mask are left as they were.
            BASE64Decoder decode = new BASE64Decoder();
            try {
                byte[] bytes = decode.decodeBuffer(dataBean.getUHostPwd());
                password = new String(bytes);

                for (int x = 0; x < password.length(); x++) {
                    stringBuffer.append("*");
                }
                tv_password.setText(stringBuffer.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shown by the order-status reply when the order status is 7. It is 280dp wide, and back and
     * outside taps cannot close it.
     */
    private void salveDialog() {
        final Dialog exitShowDialog = new Dialog(this, R.style.cloud_dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.cloud_host_loss_dialog, null);
        LinearLayout.LayoutParams m = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 280), LinearLayout.LayoutParams.WRAP_CONTENT);
        exitShowDialog.setContentView(mView, m);
        exitShowDialog.setCanceledOnTouchOutside(false);
        exitShowDialog.setCancelable(false);
        TextView dialog_confirm = mView.findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // Opens the introduction page, built from the current base URL plus
                // "/app/app-introduce", with code 7, and then dismisses this dialog.
                WebViewCloudActivity.startWebViewCloudActivity(MyServerActivity.this, getResources().getString(R.string.cloud_ea_apply), UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-introduce", 7);
                exitShowDialog.dismiss();
            }
        });
        TextView dialog_cancel = mView.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitShowDialog.dismiss();
            }
        });

        exitShowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every way of closing this dialog finishes the activity, so the cancel button
                // also leaves the screen. Confirm opens the web page and then dismisses the
                // dialog, which finishes the activity.
                finish();
            }
        });
        exitShowDialog.show();
    }

    //关闭动画
    private void stopAnimation() {
        // Acts only while the loading overlay is visible, so calling it again after the overlay is
        // hidden does nothing. It hides the overlay, stops the frame animation if it is running,
        // and logs any exception instead of throwing it.
        if (rl_trader_loading != null && iv_trader_loading != null) {
            if (rl_trader_loading.getVisibility() == View.VISIBLE) {
                try {
                    rl_trader_loading.setVisibility(View.GONE);
                    AnimationDrawable animationDrawable;
                    animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
                    if (animationDrawable != null) {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                    }
                } catch (Exception e) {
                    DUtils.eLog(TAG + "==========>>>" + e.getMessage());
                }
            }
        }
    }

    /**
     * The tag used by the log calls in stopAnimation and NyHandler.
     */
    private String TAG = MyServerActivity.class.getSimpleName();

    /**
     * Created in initParams with the no-argument Handler constructor, so it runs on the thread
     * that created it. Each reply carries a status in arg1, which must equal 200, and the response
     * text in obj.
     */
    private class NyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                //重启主机
                case 3:
                    // The restart reply is only logged, so the screen does not change after a
                    // restart.
                    Log.e(TAG, "handleMessage: 重启主机");
                    break;
                //订单状态
                case 2:
                    // The order-status reply needs both arg1 and the parsed errorCode to be 200.
                    // An Order_Status of 7 opens salveDialog, and any other status, or a parse
                    // failure, changes nothing.
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            OrderStatusBean orderStatusBean = GsonUtil.stringToObject(response, OrderStatusBean.class);
                            if (orderStatusBean != null && orderStatusBean.getErrorCode() == 200) {
                                OrderStatusBean.DataBean data = orderStatusBean.getData();
                                if (data != null) {
                                    if (data.getOrder_Status() == 7) {
                                        salveDialog();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            //解析失败时忽略
                        }
                    }
                    break;
                case 8:
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ChongzhuangEntity chongzhuangEntity = gson.fromJson(response, ChongzhuangEntity.class);
                            if (chongzhuangEntity.getErrorCode() == 200) {

                                // selectDataDialog is always set by code 1 before the reinstall
                                // request goes out, so it is present when this reply arrives. On
                                // success it is replaced by the non-cancelable ChongqiDialog
                                // notice.
                                selectDataDialog.dismiss();
                                ChongqiDialog chongqiDialog = new ChongqiDialog(MyServerActivity.this, R.style.song_option_dialog);
                                chongqiDialog.setCancelable(false);
                                chongqiDialog.setCanceledOnTouchOutside(false);
                                chongqiDialog.show();
                            }
                        } catch (Exception e) {
                            //解析失败时忽略
                        }
                    }
                    break;
                //注销主机
                case 1:
                    if (msg.arg1 == 200) {
                        String response = msg.obj.toString();
                        try {
                            PubliCloudBean publiCloudBean = new Gson().fromJson(response, PubliCloudBean.class);
                            // When the cancel request succeeds, a toast says the request is under
                            // review. The main screen is then opened and switched to tab 7 through
                            // its static getter, and this screen finishes.
                            if (publiCloudBean.getErrorCode() == 200) {
                                ToastUtil.showToast(getApplicationContext(), "正在审核您的注销申请，注销成功后会发送短信通知");
                                Intent intent = new Intent();
                                intent.setClass(MyServerActivity.this, MainActivity.class);
                                startActivity(intent);
                                MainActivity.getMainActivity().setChantEssayFragment(7);
                                finish();
                            }
                        } catch (Exception e) {
                            //解析失败时忽略
                        }
                    }
                    break;
                //获取主机列表
                case 276:
                    //代表网络请求回来的
                    if (msg.arg1 == 200) {
                        // The loading overlay is hidden here only when arg1 is 200; the -276
                        // branch hides it for errors.
                        if (rl_trader_loading != null) {
                            if (rl_trader_loading.getVisibility() == View.VISIBLE) {
                                //关闭等待动画
                                stopAnimation();
                            }
                        }
                        String response = msg.obj.toString();
                        Gson gson = new Gson();
                        CloudHostList cloudHostList = null;
                        try {
                            cloudHostList = gson.fromJson(response, CloudHostList.class);
                            if (cloudHostList.getErrorCode() == 200) {
                                //刷新
                                List<CloudHostList.DataBean> list = cloudHostList.getData();
                                if (list != null && list.size() > 0) {
                                    // Only the first host of a non-empty list is shown. An empty
                                    // list or a non-200 errorCode leaves the fields blank, and
                                    // parse errors are ignored.
                                    dataBean = list.get(0);
                                    setView();
                                }
                            }
                        } catch (Exception e) {
                            //解析失败时忽略
                        }
                    }
                    break;
                //异常错误
                case -276:
                    // On a host-list error, the loading overlay is hidden and no message is shown.
                    if (rl_trader_loading != null) {
                        if (rl_trader_loading.getVisibility() == View.VISIBLE) {
                            //关闭等待动画
                            stopAnimation();
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
