/*
 * Shows a small centered dialog with one action for email and one for phone verification. Each
 * action dismisses the dialog, then opens a screen chosen from the logged-in user's stored info.
 * An empty address or number opens the matching "no" screen, an unconfirmed one opens the
 * verification screen, and an already confirmed one only closes the dialog.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;

public class ChangeEmailDialog extends Dialog {
    private Context context;
    private String gender;
    private UserInfo userInfo;
    private TextView tv_cancel,tv_replace,tv_verification;
    private View view_2,view_1;

    public ChangeEmailDialog(Context context, String gender) {
        super(context);
        this.context = context;
        this.gender = gender;
    }

    public ChangeEmailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.gender = gender;
    }


    /**
     * Views and window size are set up in onCreate, so they exist only once the dialog is first
     * shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_email_dialog);
        userInfo = UserController.getBDUserInfo(context);
        view_2 = (View) findViewById(R.id.view_2);
        view_1 = (View) findViewById(R.id.view_1);
        tv_replace = (TextView) findViewById(R.id.tv_replace);
        tv_verification = (TextView) findViewById(R.id.tv_verification);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(clickListener);
        tv_replace.setOnClickListener(clickListener);
        tv_verification.setOnClickListener(clickListener);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The width comes from BasicUtils.dip2px with 250, whatever the screen size, and the
        // height keeps the layout's own value.
        layoutParams.width = BasicUtils.dip2px(MyApplication.getInstance(),250);
        dialogWindow.setAttributes(layoutParams);
    }


    /**
     * Each click reads user info again from UserController rather than using the userInfo field
     * loaded in onCreate, so changes made after the dialog opened are seen.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.tv_cancel:
                    ChangeEmailDialog.this.dismiss();
                    break;
                case R.id.tv_replace:
                    ChangeEmailDialog.this.dismiss();
                    if (TextUtils.isEmpty(UserController.getBDUserInfo(context).getEmail())) {
                        intent = new Intent(context, NoEmailActivity.class);
                        context.startActivity(intent);
                    }else {
                        boolean isEmailConfirmed = UserController.getBDUserInfo(context).isIsEmailConfirmed();
                        if (!isEmailConfirmed) {
                            intent = new Intent(context, EmailActivity.class);
                            // The email branch passes the _017099 string to EmailActivity as
                            // "top_title"; the phone branch sends no extras.
                            intent.putExtra("top_title", context.getResources().getString(R.string._017099));
                            context.startActivity(intent);
                        }
                    }
                    break;
                case R.id.tv_verification:
                    ChangeEmailDialog.this.dismiss();
                    if (TextUtils.isEmpty(UserController.getBDUserInfo(context).getPhone())) {
                        intent = new Intent(context, NoPhoneActivity.class);
                        context.startActivity(intent);
                    }else {
                        boolean isPhoneConfirmed = UserController.getBDUserInfo(context).isIsPhoneConfirmed();
                        if (!isPhoneConfirmed) {
                            intent = new Intent(context, YanzhengPhoneActivity.class);
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    };


}
