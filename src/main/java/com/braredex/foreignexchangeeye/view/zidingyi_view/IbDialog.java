/*
 * Shows one IB contact's details in a centered dialog and lets the user call that contact's phone
 * number. The constructor stores the contact bean. onCreate binds the views, copies each non-empty
 * field into its text view and sets the window width. A shared click listener handles the close
 * icon and the two call triggers. A call request first closes this dialog and then opens an
 * IBCallDialog to confirm. Only a confirmed choice passes the number to TraderController.callUp.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.firstpage.IBDataEntity;
import com.braredex.foreignexchangeeye.view.widget.dialog.IBCallDialog;

public class IbDialog extends Dialog {
    private Context context;
    private TextView tv_name, tv_sex, tv_zhiwei, tv_phone, tv_text_email, tv_wechat, tv_qq, tv_beizhu;
    private ImageView tv_cancel;
    /**
     * Contact whose fields fill the dialog and whose phone number is read again on every call
     * click; onCreate dereferences it, so it must not be null.
     */
    private IBDataEntity.ContentBean.ResultBean.IBContactBean ibContactBean;
    private Button bt_call;
    private LinearLayout tell_phone;

    /**
     * themeResId goes straight to Dialog; the context is kept because the confirmation dialog and
     * callUp both need it after this dialog is dismissed.
     */
    public IbDialog(Context context, int themeResId, IBDataEntity.ContentBean.ResultBean.IBContactBean ibContactBean) {
        super(context, themeResId);
        this.context = context;
        this.ibContactBean = ibContactBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noticeib__dialog);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(clickListener);
        bt_call = findViewById(R.id.bt_call);
        bt_call.setOnClickListener(clickListener);
        tv_name = findViewById(R.id.tv_name);
        tv_sex = findViewById(R.id.tv_sex);
        tv_zhiwei = findViewById(R.id.tv_zhiwei);
        tv_phone = findViewById(R.id.tv_phone);
        tv_text_email = findViewById(R.id.tv_text_email);
        tv_wechat = findViewById(R.id.tv_wechat);
        tv_qq = findViewById(R.id.tv_qq);
        tv_beizhu = findViewById(R.id.tv_beizhu);
        tell_phone=(LinearLayout)findViewById(R.id.tell_phone);
        tell_phone.setOnClickListener(clickListener);

        // Each field is copied only when TextUtils.isEmpty is false, so a null or blank value
        // leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(ibContactBean.getUserName()))
            tv_name.setText(ibContactBean.getUserName());

        if (!TextUtils.isEmpty(ibContactBean.getSexEnum()))
            tv_sex.setText(ibContactBean.getSexEnum());

        if (!TextUtils.isEmpty(ibContactBean.getPosition()))
            tv_zhiwei.setText(ibContactBean.getPosition() + "");

        if (!TextUtils.isEmpty(ibContactBean.getPhoneNumber()))

            tv_phone.setText(ibContactBean.getPhoneNumber() + "");

        if (!TextUtils.isEmpty(ibContactBean.getEmail()))
            tv_text_email.setText(ibContactBean.getEmail());

        if (!TextUtils.isEmpty(ibContactBean.getWeChat()))
            tv_wechat.setText(ibContactBean.getWeChat());

        if (!TextUtils.isEmpty(ibContactBean.getQQ()))
            tv_qq.setText(ibContactBean.getQQ());

        if (!TextUtils.isEmpty(ibContactBean.getRemark()))
            tv_beizhu.setText(ibContactBean.getRemark());

        // Centers the window and sets its width to the pixel value BasicUtils.dip2px returns for
        // 300; the height is left as the window attributes already hold it.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER; // 设置对话框居中显示
        context.getApplicationContext().getResources().getDisplayMetrics();
        params.width = BasicUtils.dip2px(MyApplication.getInstance(),300);
        window.setAttributes(params);
    }

    private View.OnClickListener clickListener=new View.OnClickListener(){

        public void onClick(View v) {
            switch (v.getId()) {
                // This case has no statements of its own and falls through, so the call button and
                // the tell_phone row run exactly the same code.
                case R.id.bt_call:
                    // 拨打电话
                case R.id.tell_phone:
                    // The contact dialog closes before anything else happens, whether or not a
                    // number exists, so the confirmation dialog or the toast appears on its own.
                    IbDialog.this.dismiss();
                    if (!TextUtils.isEmpty(ibContactBean.getPhoneNumber())) {
                        final String mobile = ibContactBean.getPhoneNumber();
                        if (TextUtils.isEmpty(mobile)) {
                            DUtils.toastShow("\u6682\u65e0\u76f8\u5173\u4fe1\u606f");
                        } else {
                            // A comma-separated value holds several numbers, and only the text
                            // before the first comma is offered: "123,456" dials "123". If
                            // splitting yields no pieces, as for "," alone, the whole string is
                            // kept.
                            if (mobile.contains(",")) {
                                String[] mbarea = mobile.split(",");
                                String mbs = mobile;
                                if (mbarea.length > 0) {
                                    mbs = mbarea[0];
                                }
                                final String s = mbs;
                                // The listener gets the user's answer; callUp runs only on
                                // confirm, and the confirmation dialog is dismissed only in that
                                // branch.
                                IBCallDialog mIBCallDialog = new IBCallDialog(context, R.style.dialog, s, (dialog, confirm) -> {
                                    if (confirm) {
                                        //执行跳转拨打电话页面
                                        if(context != null) TraderController.callUp(s, context);
                                        dialog.dismiss();
                                    }
                                });
                                mIBCallDialog.show();
                            } else {
                                // Single-number case: the whole value is offered unchanged, with
                                // the same confirm-then-call handling as the comma case.
                                new IBCallDialog(context, R.style.dialog, mobile, (dialog, confirm) -> {
                                    if (confirm) {
                                        //执行跳转拨打电话页面
                                        if(context != null) TraderController.callUp(mobile, context);
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        }
                    } else {
                        // Reached when the contact has no phone number; a toast is shown instead
                        // of a dialog.
                        DUtils.toastShow("\u8054\u7cfb\u4eba\u624b\u673a\u53f7\u4e3a\u7a7a!");
                    }
                    break;
                // The close icon only dismisses; nothing is reported to the caller.
                case R.id.tv_cancel:
                    IbDialog.this.dismiss();
                    break;
            }
        }
    };



    private WindowManager getWindowManager() {
        return null;
    }
}
