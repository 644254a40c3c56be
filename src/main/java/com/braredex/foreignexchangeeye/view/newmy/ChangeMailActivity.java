/*
 * Lets a logged-in user type a new email address and save it. Save checks, in order, that the
 * field is not empty, that BasicUtils.isEmail accepts it and that a stored user id exists, showing
 * a toast at the first failure. Otherwise it shows a progress dialog and calls
 * UserController.ChangeMail with reply code 1. The handler routes code 1 to onSaveMailReply and
 * code -1 to a network-error toast, and both paths close the progress dialog. The activity
 * registers with AppManager on create and removes itself on exit and on destroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.JsonUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

public class ChangeMailActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_exit;
    private TextView       tv_save;
    private ClearEditText et_mail;
    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * creates the activity, which is the main thread, and its callbacks may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -1: {
                    MyDialogLoading.dismissProgressDialog();
                    ToastUtil.showToast(getApplicationContext(), "网络异常，请稍候重试！");
                    break;
                }
                case 1: {
                    onSaveMailReply(msg);
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Both fields are filled in onClick before the request is sent and read again in
     * onSaveMailReply, so the reply stores the address and user that were current when save was
     * pressed.
     */
    private String mail;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(ChangeMailActivity.this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_change_mail);
        initView();
    }

    private void initView(){
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        et_mail = (ClearEditText)findViewById(R.id.et_mail);

        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(ChangeMailActivity.this);
                // Plays the platform slide-in-left and slide-out-right animations for the exit.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_save:
                // Concatenating with "" turns the Editable into a String that is never null, so
                // only the empty-string check can reject input here.
                mail = et_mail.getText()+"";
                if (mail!=null && !mail.equals("")){
                    if (BasicUtils.isEmail(mail)){
                        userInfo = UserController.getBDUserInfo(getApplicationContext());
                        if (userInfo!=null && userInfo.getUserId()!=null && !userInfo.getUserId().equals("")){
                            String userId = userInfo.getUserId();
                            MyDialogLoading.showProgressDialog(this, "保存中...", 0);
                            UserController.ChangeMail(userId,mail,handler,1);
                        }else {
                            ToastUtil.showToast(getApplicationContext(),"请登录后修改");
                        }
                    }else {
                        ToastUtil.showToast(getApplicationContext(),"邮箱格式不正确");
                    }
                }else {
                    ToastUtil.showToast(getApplicationContext(),"请输入您的邮箱");
                }
                break;
        }
    }

    /**
     * A success flag of exactly "true" copies the new address into the cached UserInfo and saves
     * it back through UserController. Any other flag, including null, gives a failure toast, and
     * the progress dialog is closed in every case.
     */
    private void onSaveMailReply(Message msg) {
        MyDialogLoading.dismissProgressDialog();
        String json = msg.obj.toString();
        if (json != null) {
            String success = JsonUtil.getSuccess(json);
            if (success != null && success.equals("true")) {
                ToastUtil.showToast(getApplicationContext(),"保存成功！");
                userInfo.setEmail(mail);
                UserController.setBDUserInfo(getApplicationContext(), userInfo);
            } else {
                ToastUtil.showToast(getApplicationContext(),"保存失败，请重试！");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(ChangeMailActivity.this);
    }
}
