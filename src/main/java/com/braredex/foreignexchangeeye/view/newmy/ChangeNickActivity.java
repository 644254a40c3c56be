/*
 * Lets a signed-in user change their nickname. A tap on save checks the typed text in a fixed
 * order: it must not be empty, must contain no reserved word, must be under 11 chars, and each
 * char must be a digit, an ASCII letter or a CJK ideograph. The first failed check shows a toast
 * and stops. If all pass, the stored user id and the nick go to UserController.NewChangeNick with
 * what code 1. The handler's reply parses a NickEntity and, on success, writes the nick into the
 * cached user info and finishes. The nick and userInfo fields are set on the click and read by the
 * reply.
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
import com.braredex.foreignexchangeeye.entity.newmy.NickEntity;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyDialogLoading;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称Activity
 */
public class ChangeNickActivity extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_exit;
    private TextView tv_save;

    private ClearEditText et_nick;
    /**
     * Set on each save click and read again by the reply handler, so the value saved locally is
     * the one that was sent.
     */
    private String nick;//修改的昵称
    /**
     * Loaded on each save click; on a successful reply its nick is replaced and it is written back
     * with setBDUserInfo.
     */
    private UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so that killActivity can later finish this screen.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_change_nickname);
        initView();
    }

    private void initView() {
        tv_save=(TextView)findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);

        et_nick=(ClearEditText)findViewById(R.id.et_nick);

        rl_exit=(RelativeLayout)findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // Called right after finishing, so the slide-right animation applies to this
                // screen's exit.
                overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
                break;
            case R.id.tv_save://保存
                // Appending an empty string turns the field's Editable into a plain String.
                nick=et_nick.getText()+"";
                if(nick==null || nick.equals("")){
                    ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._017081));
                    return;
                }
                // Substring match, so any nick that merely contains a reserved word is refused.
                // For example, "天眼a" is rejected. The match is case-sensitive, so only the
                // exact-case "BRAREDEX" is caught.
                if(nick.contains("管理员") || nick.contains("客服") ||nick.contains("分析师") || nick.contains("投资顾问") || nick.contains("顾问") || nick.contains("专家") || nick.contains("BRAREDEX") || nick.contains("天眼") || nick.contains("外汇") ){
                    ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._017072));
                    return;
                }
                // Allows at most 10 UTF-16 chars: "abcdefghij" (10) passes, while adding one more
                // char is rejected.
                if(nick.length()>=11){
                    ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._017071));
                    return;
                }
                userInfo= UserController.getBDUserInfo(getApplicationContext());
                // Each pattern matches one char class. Below, each pattern is run on a single-char
                // string, so a char passes if any of the three matches.
                Pattern p = Pattern.compile("[0-9]");
                Pattern p1 = Pattern.compile("[a-zA-Z]");
                Pattern p2 = Pattern.compile("[\u4E00-\u9FA5]");
                char[] chars = nick.toCharArray();
                // Stops at the first bad char. For "ab_1", 'a' and 'b' pass, '_' matches none, so
                // toast _017080 shows and the method returns before '1' is checked. Spaces fail
                // the same way.
                for (int i = 0; i < chars.length; i++) {
                    String str = chars[i]+"";
                    Matcher m = p.matcher(str);
                    Matcher m1 = p1.matcher(str);
                    Matcher m2 = p2.matcher(str);
                    boolean find = m.find();
                    boolean find1 = m1.find();
                    boolean find2 = m2.find();
                    if(find == true || find1 == true || find2 == true ){
                        //表示包含字母、数字、汉字
                    }else{
                        ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._017080));
                        return;
                    }
                }
                // Without a stored user id, nothing is sent and no message is shown.
                if(userInfo==null || userInfo.getUserId()==null || userInfo.getUserId().equals("")){
                    return;
                }
                // What code 1 routes the reply to onSaveNickReply; what code -1 shows the network
                // toast.
                UserController.NewChangeNick(userInfo.getUserId(),nick,handler,1);
                break;
        }
    }
    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity, and
     * its messages are handled there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    onSaveNickReply(msg);
                    break;
                case -1:
                    DUtils.toastShow(R.string._018004);
                    break;
            }
        }

        /**
         * 保存昵称
         * @param msg
         */
        private void onSaveNickReply(Message msg) {
            // The loading dialog is dismissed before parsing, so it closes whether the reply
            // succeeds or fails.
            MyDialogLoading.dismissProgressDialog();
            NickEntity nickEntity;
            String object = msg.obj.toString();
            if (object!=null){
                try {
                    nickEntity=new Gson().fromJson(object,NickEntity.class);
                    // On success: toast, update the cached nick, persist it, then close. Otherwise
                    // the server message is mapped through BasicUtils.MatchErro for display.
                    if(nickEntity.getContent().isSucceed()){
                        ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string._018022));
                        userInfo.setNick(nick);
                        UserController.setBDUserInfo(getApplicationContext(), userInfo);
                        AppManager.getInstance().killActivity(ChangeNickActivity.this);
                    }else{
                        ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(nickEntity.getContent().getMessage(),ChangeNickActivity.this));
                    }
                }catch (Exception E){}
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
    }
}
