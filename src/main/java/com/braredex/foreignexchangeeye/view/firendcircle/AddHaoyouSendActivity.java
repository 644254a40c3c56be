/*
 * Screen where the user writes a greeting and sends a friend request to the user passed as
 * "add_user_id". A TextWatcher stores the trimmed text in content and switches the send button
 * between its active and disabled look. Sending calls HaoyouUtils.Add_haoyou_Shenqing, and its
 * reply comes back on the handler under code 2. On success the keyboard is hidden, two
 * ZiLiaoEvents are posted, a toast is shown, and the screen is closed through AppManager. The
 * activity registers with AppManager on start and is removed from it again in onDestroy.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.HaoyouAddentity;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

import org.greenrobot.eventbus.EventBus;

public class AddHaoyouSendActivity extends BaseVcActivity implements View.OnClickListener {

    private LinearLayout ll_clear;
    private EditText et_dazhaohu;
    private RelativeLayout top_rl;
    private InputMethodManager mInputManager;
    /**
     * Holds the trimmed input, set only by onTextChanged; it stays null until the first text
     * change and is sent as it is.
     */
    private String content;
    private TextView ll_fabu;
    String add_user_id;

    @Override
    protected void initParams() {
        // Makes the window resize while the soft keyboard is showing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        HideKeyUtil.init(this);
        // Registered here; onDestroy and a successful send both call killActivity for this
        // instance.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        add_user_id =getIntent().getStringExtra("add_user_id");
        ll_clear= findViewById(R.id.ll_clear);
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs onTextChanged first, which sets tianjia_round_disable.
                // The lines below then run afterwards, so the background that remains is
                // shape_im_round_disable.
                et_dazhaohu.setText("");
                ll_clear.setVisibility(View.GONE);
                ll_fabu.setTextColor(Color.parseColor("#999999"));
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.shape_im_round_disable));
            }
        });
        top_rl= findViewById(R.id.top_rl);
        top_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only when the window's mode differs from STATE_HIDDEN and
                // some view has focus.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    //隐藏软键盘
                    if (getCurrentFocus() != null){
                        mInputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // finish runs 300 ms later on the same handler, inside a catch that ignores
                // errors.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finish();
                        }catch (Exception e){

                        }
                    }
                },300);
            }
        });
        ll_fabu=findViewById(R.id.ll_fabu);
        ll_fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The request is sent whatever the button's look is, so empty or null content
                    // is passed through too. The "0" argument and reply code 2 are fixed.
                    HaoyouUtils.Add_haoyou_Shenqing(add_user_id,content,"0",handler,2);
                } catch (Exception e) {
                    // Only an exception thrown while starting the request shows the failure toast;
                    // server-side failures arrive through the handler.
                    DUtils.toastShow(R.string.Request_add_buddy_failure);
                }

            }
        });

        et_dazhaohu=findViewById(R.id.et_dazhaohu);
        et_dazhaohu.setFocusable(true);
        et_dazhaohu.setFocusableInTouchMode(true);
        // The edit box takes focus at once, and the keyboard is forced open 300 ms later on the
        // decor view.
        et_dazhaohu.requestFocus();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                }
            }
        }, 300);

        textChange2 watcher2 = new textChange2();
        et_dazhaohu.addTextChangedListener(watcher2);
    }
    @Override
    protected void setHandler() {

    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.add_haoyousend_layout;
    }

    /**
     * Handles only code 2, and only when arg1 is 200; other messages are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String str;
            Gson gson;
            switch (msg.what) {

                case 2://申请添加好友
                    if (msg.arg1 == 200) {
                        str = msg.obj.toString(); //响应代码
                        gson = new Gson();
                        try {
                            HaoyouAddentity haoyouAddentity= gson.fromJson(str, HaoyouAddentity.class);
                            if (haoyouAddentity.getData().isSucceed()) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    // getCurrentFocus can be null here; any resulting exception is
                                    // caught so the success steps below still run.
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                } catch (Exception e) {
                                    e.toString();
                                }
                                // Posts event code 6551 carrying the requested user's id, then
                                // code 4199 with an empty string and 1.
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 6551, add_user_id));
                                EventBus.getDefault().post(new ZiLiaoEvent((short) 4199, "",1));
                                ToastUtil.ImShowToast(AddHaoyouSendActivity.this,R.string.send_successful);
                                // Closes the screen through AppManager rather than finish;
                                // onDestroy will call killActivity for it again.
                                AppManager.getInstance().killActivity(AddHaoyouSendActivity.this);
                            }else {
                                DUtils.toastShow(haoyouAddentity.getData().getMessage());
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;

            }
        }
    } ;

    @Override
    public void onClick(View view) {

    }

    class textChange2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * 实时监测输入框变化
         *
         * @param s
         * @param start
         * @param before
         * @param count
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming decides the state: "  hi " stores "hi" and uses the active style, while "
            // " stores "" and the disabled style. Both branches keep ll_clear hidden.
            if (s.toString().trim().length() > 0) {
                content = s.toString().trim();
                ll_clear.setVisibility(View.GONE);
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.add_pengyou_round));
                ll_fabu.setTextColor(Color.parseColor("#52170F"));
            } else {
                content = "";
                ll_clear.setVisibility(View.GONE);
                ll_fabu.setTextColor(Color.parseColor("#999999"));
                ll_fabu.setBackground(getResources().getDrawable(R.drawable.tianjia_round_disable));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
