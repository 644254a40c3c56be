/*
 * Shows a bottom-sheet password check and reports back through ICallBack once the typed text
 * matches the password given at construction. Every edit runs through textChange2, which
 * recomputes the shared Sign3 match flag, and for entries longer than six characters switches the
 * icon, message and backgrounds to a success or failure look. It then strips out ideographs and
 * spaces. The next-time button reads Sign3 and calls callback(0) only when it is true. The close
 * icon just dismisses the dialog.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

import java.util.regex.Pattern;

/**
 * Dialog themed with R.style.MyDialog; views are bound in onCreate, so the listeners below only
 * touch views after the dialog has been shown.
 */
public class ChongzhuangDataDialog extends Dialog {

    private Context context;
    private ImageView iv_image;
    private TextView tv_bottom,bt_next_time;
    private ClearEditText et_pwd;
    private AnimationDrawable animationDrawable;
    private LinearLayout ll_show,ll_pwd;
    private ICallBack icb;
    private String pwd;

    /**
     * Receives 0 from the next-time button, the only value sent by this dialog.
     */
    public interface ICallBack {
        void callback(int future);
    }


    /**
     * pwd is compared with equals against the trimmed input, so surrounding spaces in pwd itself
     * can never be matched. If icb is null, a valid entry simply triggers nothing.
     */
    public ChongzhuangDataDialog(Context context, String pwd, ICallBack icb) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.pwd = pwd;
        this.icb = icb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_chongzhuang_bottom);
        bt_next_time = (TextView) findViewById(R.id.bt_next_time);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        ll_show = (LinearLayout) findViewById(R.id.ll_show);
        iv_image = (ImageView) findViewById(R.id.iv_image);

        ll_pwd = (LinearLayout) findViewById(R.id.ll_pwd);
        et_pwd = (ClearEditText) findViewById(R.id.et_pwd);

        textChange2 tc = new textChange2();
        et_pwd.addTextChangedListener(tc);

        bt_next_time.setOnClickListener(clickListener);

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(clickListener);

        // Window attributes are changed after setContentView so the dialog sits at the bottom edge
        // at full width and slides in with pop_animation.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;// 底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        window.setAttributes(wl);
        this.getWindow().setWindowAnimations(R.style.pop_animation);//添加动画

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close://点击关闭
                    dismiss();
                    break;

                case R.id.bt_next_time://下次一定
                    // Besides the quick-click guard, Sign3 starts false, so tapping before any
                    // text is typed does nothing.
                    if (!BasicUtils.isQuickClick()) {
                        if (Sign3) {
                            if (icb != null)
                                icb.callback(0);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Match flag written on every text change and read by the button. It is computed even when the
     * length check below hides the feedback.
     */
    private boolean Sign3;
    class textChange2 implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence cha, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Feedback shows only above six characters. For example, six typed characters leave
            // the previous look in place, and a seventh triggers the success or failure look.
            boolean Sign2 = et_pwd.getText().length() > 6;
            Sign3 = et_pwd.getText().toString().trim().equals(pwd);
            // Sign3 is set independently of Sign2, so a matching password of six characters or
            // fewer still enables the button callback without any visual change.
            if (Sign2) {
                if (Sign3) {
                    ll_show.setVisibility(View.VISIBLE);
                    iv_image.setImageResource(R.drawable.pw_true);
                    tv_bottom.setText("密码验证成功！");
                    tv_bottom.setTextColor(Color.parseColor("#12B886"));
                    bt_next_time.setBackground(context.getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    ll_pwd.setBackground(context.getResources().getDrawable(R.drawable.pw_round_disable));
                } else {
                    ll_show.setVisibility(View.VISIBLE);
                    iv_image.setImageResource(R.drawable.pw_erro);
                    tv_bottom.setText("密码验证失败，请重新输入！");
                    tv_bottom.setTextColor(Color.parseColor("#FA5252"));
                    bt_next_time.setBackground(context.getResources().getDrawable(R.drawable.chongzhuang_round));
                    ll_pwd.setBackground(context.getResources().getDrawable(R.drawable.pwerro_round_disable));
                }
            }

            // setText re-enters onTextChanged with the new text, so each removal starts a fresh
            // pass. Removing one ideograph per pass and returning eventually clears them all.
            try {
                char[] chars = s.toString().toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String value = new String(String.valueOf(chars[i]));
                    // On the first ideograph in U+4E00–U+9FA5, that ideograph is removed, the
                    // cursor moves to the end and this pass stops.
                    if (Pattern.compile("[\u4e00-\u9fa5]").matcher(value).matches()) {
                        et_pwd.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        et_pwd.setSelection(et_pwd.getText().toString().length());
                        return;
                    }
                }
                // Example: "ab c" splits into "ab" and "c", which join back to "abc". The cursor
                // is then put back at start, the offset of the edit that added the space.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String str2 = "";
                    for (int j = 0; j < str.length; j++) {
                        str2 += str[j];
                    }
                    et_pwd.setText(str2);
                    et_pwd.setSelection(start);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
