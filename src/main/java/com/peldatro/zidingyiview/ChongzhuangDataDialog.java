/*
 * Shows a full-width dialog docked at the bottom of the screen that asks the user to retype a
 * password, and checks the entry live against the password passed to the constructor. A text
 * watcher recomputes a match flag on every edit. Once the entry is longer than six characters, it
 * switches the icon, message, colours and backgrounds between the success and error looks. The
 * watcher also strips disallowed characters from the field. The confirm button reads the shared
 * flag and fires the callback with 0 only when the latest entry matched and the click is not a
 * rapid repeat; the close icon just dismisses.
 */
package com.peldatro.zidingyiview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.velsania.wikibit.R;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import protect.strings.StringDecoder;

public class ChongzhuangDataDialog extends Dialog {
    private TextView bt_next_time;
    private ClearEditText et_pwd;
    private Context context;
    /**
     * Match flag written by the watcher and read by the confirm click; it stays false until the
     * first edit.
     */
    private boolean Sign3;
    private TextView tv_bottom;
    private ImageView iv_image;
    private LinearLayout ll_show, ll_pwd;
    /**
     * Expected password; it is compared with the trimmed field text, so leading and trailing
     * spaces in the entry are ignored.
     */
    private String pwd;
    private ICallBack icb;
    private AnimationDrawable animationDrawable;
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
        bt_next_time = findViewById(R.id.bt_next_time);
        tv_bottom = findViewById(R.id.tv_bottom);
        ll_show = findViewById(R.id.ll_show);
        iv_image = findViewById(R.id.iv_image);
        ll_pwd = findViewById(R.id.ll_pwd);
        et_pwd = findViewById(R.id.et_pwd);
        // The visible-password variation keeps the typed text readable instead of masking it.
        et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        textChange2 textChange = new textChange2();
        et_pwd.addTextChangedListener(textChange);
        bt_next_time.setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        //获取对话框的窗体
        Window dialogWindow = this.getWindow();
        //获取窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with MATCH_PARENT width docks the dialog along the bottom edge across the
        // full screen width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        getWindow().setWindowAnimations(R.style.pop_animation);
    }
    class textChange2 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Decoded separator that is later removed from the input wherever it appears.
            String expression = StringDecoder.decode("Vw");
            boolean Sign2;//长度
            // Length must exceed six, so seven characters is the shortest entry that updates the
            // visuals. Shorter entries keep whatever look the last long entry set, although Sign3
            // is still recomputed.
            Sign2 = et_pwd.getText().length() > 6;
            // With pwd "abc1234", the entry "abc1234 " trims to a match and sets Sign3 true.
            Sign3 = et_pwd.getText().toString().trim().equals(pwd);
            if (Sign2) {
                if (Sign3) {
                    ll_show.setVisibility(View.VISIBLE);
                    iv_image.setImageResource(R.mipmap.pw_true);
                    tv_bottom.setText(context.getResources().getString(R.string.TYY_000002));
                    tv_bottom.setTextColor(Color.parseColor(StringDecoder.decode("VEZFNU9PQQ")));
                    bt_next_time.setBackground(context.getResources().getDrawable(R.drawable.shape_loginbtn_round));
                    ll_pwd.setBackground(context.getResources().getDrawable(R.drawable.pw_round_disable));
                } else {
                    ll_show.setVisibility(View.VISIBLE);
                    iv_image.setImageResource(R.mipmap.pw_erro);
                    tv_bottom.setText(context.getResources().getString(R.string.TYY_000001));
                    tv_bottom.setTextColor(Color.parseColor(StringDecoder.decode("VDE2QkVCRQ")));
                    bt_next_time.setBackground(context.getResources().getDrawable(R.drawable.chongzhuang_round));
                    ll_pwd.setBackground(context.getResources().getDrawable(R.drawable.pwerro_round_disable));
                }
            }

            // Any character matching the pattern makes the watcher drop that character
            // and stop. That setText re-enters this watcher, so the check repeats on the shorter
            // text.
            try {
                // Each character is tested on its own against the decoded pattern, and the pattern
                // is compiled again for every character.
                char[] input = s.toString().toCharArray();
                for (int i = 0; i < input.length; i++) {
                    String s_input = new String(String.valueOf(input[i]));
                    Pattern pattern = Pattern.compile(StringDecoder.decode("LJPP91qeydIq"));
                    Matcher matcher = pattern.matcher(s_input);
                    if (matcher.matches()){//如果匹配，则删掉该字符
                        // Rebuilds the text without the character at index i and moves the cursor
                        // to the end.
                        et_pwd.setText(s.toString().substring(0, i) + s.toString().substring(i + 1));
                        et_pwd.setSelection(et_pwd.getText().toString().length());
                        return;
                    }
                }
                // Reached only when no character was dropped. Every separator occurrence is
                // removed by splitting on it and joining the pieces back together.
                if (s.toString().contains(expression)) {
                    String t = "";
                    String[] tmp = s.toString().split(expression);
                    for (int i = 0; i < tmp.length; i++) {
                        t += tmp[i];
                    }
                    et_pwd.setText(t);
                    // The cursor returns to the edit's start offset; the empty catch below absorbs
                    // any exception from these edits, such as a selection position past the
                    // shortened text.
                    et_pwd.setSelection(start);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_next_time:
                    // Clicks that BasicUtils.isQuickClick reports as rapid repeats do nothing.
                    if (!BasicUtils.isQuickClick()){
                        if (Sign3 && icb != null) {
                            // The dialog is not dismissed here; closing it after a successful
                            // match is left to the callback.
                            icb.callback(0);
                        }
                    }
                    break;
                case R.id.iv_close:
                    dismiss();
                    break;

            }
        }
    };

    /**
     * Callback fired by the confirm button; 0 is the only value this dialog sends.
     */
    public interface ICallBack {
        public void callback(int i);
    }


}
