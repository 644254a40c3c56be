/*
 * A screen with two fields for a name in two parts: et_nick and et_ming. Save checks that both are
 * non-blank after trimming, then sends the trimmed values through NetworkConnectionController with
 * reply code 1. The handler closes the screen on a successful reply. Exit closes it at once with a
 * slide transition. AppManager tracks the activity from onCreate until exit or onDestroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.my.XiugaiXingmingEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;

public class ChangeXingMingActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView tv_save;
    private RelativeLayout rl_exit;
    private ClearEditText et_ming,et_nick;
    private String nick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets killActivity close this screen from the exit button, the success
        // reply and onDestroy.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_change_xingming);
        initView();
    }
    private void initView() {
        tv_save= (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);
        et_ming= (ClearEditText) findViewById(R.id.et_ming);
        et_nick= (ClearEditText) findViewById(R.id.et_nick);
        rl_exit= (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_exit:
                AppManager.getInstance().killActivity(this);
                // The slide animation overrides the default transition for this close.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.tv_save:
                // Whitespace-only input counts as empty. et_nick is checked first, so when both
                // fields are empty only its prompt appears.
                if(et_nick.getText().toString().trim().length()==0){
                    DUtils.toastShow("請輸入姓");
                }else if(et_ming.getText().toString().trim().length()==0){
                    DUtils.toastShow("請輸入名");
                }else {
                    // Reply code 1 routes the answer to the first case of the handler below.
                    NetworkConnectionController.UpData_Xingming_Data(et_nick.getText().toString().trim(), et_ming.getText().toString().trim(),handler,1);
                }
                break;
        }

    }
    /**
     * The Handler binds to the main Looper because it is created while the activity is constructed
     * on the main thread. That lets it close the screen and show toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 请求数据成功
                    // When the reply parses and reports success, the screen closes. A refusal
                    // shows the server message through MatchErro. A reply that fails to parse
                    // leaves the screen open and shows the request error message.
                    String json = msg.obj.toString();
                    if (json != null) {
                        try {
                            Gson gson = new Gson();
                            // An empty body makes Gson return null. The call on the result then
                            // throws, and the catch shows the request error toast.
                            XiugaiXingmingEntity sendEntity = gson.fromJson(json, XiugaiXingmingEntity.class);
                            if (sendEntity.getContent().isSucceed()) {
                                AppManager.getInstance().killActivity(ChangeXingMingActivity.this);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), BasicUtils.MatchErro(sendEntity.getContent().getMessage(),ChangeXingMingActivity.this));
                            }
                        } catch (Exception e) {
                            DUtils.toastShow(R.string._018004);
                        }

                    }
                    break;
                case -1:// 请求错误,在这输出错误信息
                    // A transport error keeps the screen open with both fields intact, so the user
                    // can save again.
                    DUtils.toastShow(R.string._018004);

                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the screen here also covers closes that bypass rl_exit, such as the back
        // button.
        AppManager.getInstance().killActivity(this);
    }
}
