/*
 * Shows a centred dialog with a close image and one action text. Tapping the close image only
 * dismisses it. Tapping the action text dismisses it and then, unless the tap counts as a double
 * click, opens LoginDialogActivity for a signed-out user or ChooseShenFenActivity for a signed-in
 * one.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.newmy.ChooseShenFenActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;

public class BuChongDialog extends Dialog {

    /**
     * Used after the dialog is gone to build the Intents and start the next screen.
     */
    private Context context;

    public BuChongDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    private WindowManager getWindowManager() {
        return null;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_2:
                    dismiss();
                    break;
                case R.id.tv_buchong:
                    // Dismissal runs before the double-click check, so even a tap rejected as a
                    // double click still closes the dialog.
                    dismiss();
                    if(!BasicUtils.isDoubleClick()){
                        if(!UserController.isUserLogin(context)){
                            Intent loginintent = new Intent(context, LoginDialogActivity.class);
                            context.startActivity(loginintent);
                        }else {
                            Intent intent = new Intent(context, ChooseShenFenActivity.class);
                            // The new screen receives an is_type extra of "6" and the user's
                            // gender as an int.
                            intent.putExtra("is_type","6");
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // gender string, and then the screen is not started.
                            intent.putExtra("sex", Integer.parseInt(UserController.getBDUserInfo(context).getGender()));
                            context.startActivity(intent);
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buchong_dialog);
        iv_2 = findViewById(R.id.iv_2);
        // Despite its name, tv_cancel holds the tv_buchong view, which is the action that
        // navigates. It is public, so outside code can replace its listener.
        tv_cancel = findViewById(R.id.tv_buchong);
        tv_cancel.setOnClickListener(clickListener);
        iv_2.setOnClickListener(clickListener);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置显示位置
        lp.gravity = Gravity.CENTER;
        // Changes to the LayoutParams object take effect only once they are written back with
        // setAttributes.
        window.setAttributes(lp);
    }

    private ImageView iv_2;
    public TextView tv_cancel;
}
