/*
 * Shows a centered dialog with an image, a hint text and two text buttons from the caogao_dialog
 * layout. The constructors only store the texts and image. onCreate applies them, so the views and
 * the public button fields exist only once the dialog has been created or shown. Callers attach
 * their own click handling through the public bt_click and tv_cancel fields after that point.
 */
package com.braredex.foreignexchangeeye.util_tool.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;

public class SaveDialog extends Dialog {

    //内容区域
    private TextView tv_notice;

    //确定
    public TextView bt_click;


    private View line_center;

    //取消
    public TextView tv_cancel;

    private ImageView iv_topimg;


    private RelativeLayout rl_bottom;


    private Context context;

    private String hintString;
    private String tv_confirm_name;
    private  String text_qx;

    private int image;
    private boolean falg = false;


    /**
     * Leaves the hint, the button texts and the image unset, so onCreate keeps whatever text the
     * layout defines.
     */
    public SaveDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    public SaveDialog(Context context, int theme, String hintString, String tv_confirm_name,
                      String text_qx, int image) {
        super(context, theme);

        this.context = context;

        this.hintString = hintString;
        this.tv_confirm_name = tv_confirm_name;
        this.text_qx =text_qx;
        this.image = image;


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.caogao_dialog);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_notice = (TextView) this.findViewById(R.id.tv_hint);
        iv_topimg = (ImageView)findViewById(R.id.iv_topimg);
        line_center = (View) this.findViewById(R.id.line_center);
        rl_bottom = (RelativeLayout)findViewById(R.id.rl_bottom);
        bt_click = (TextView) this.findViewById(R.id.bt_click);
        iv_topimg.setImageResource(image);
        // Each text is applied only when non-null, so a null argument keeps the layout's own text
        // instead of clearing it.
        if (hintString != null) {
            tv_notice.setText(hintString);
        }
        if (tv_confirm_name != null) {
            bt_click.setText(tv_confirm_name);
        }
        if (text_qx != null) {
            tv_cancel.setText(text_qx);
        }
        // Both buttons share one listener. A caller that needs behaviour sets its own listener on
        // the public fields after creation, which replaces this one.
        tv_cancel.setOnClickListener(clickListener);
        bt_click.setOnClickListener(clickListener);



                Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Centers the window and fixes its width from BasicUtils.dip2px for 260, while the height
        // keeps the theme's value.
        p.gravity = Gravity.CENTER;    //可以调节所在位置；
        context.getApplicationContext().getResources().getDisplayMetrics();
        //对话框宽度
        p.width = BasicUtils. dip2px(MyApplication.getInstance(),260);
        this.getWindow().setAttributes(p);     //设置生效
        // The pop_animation style runs when the window is shown and dismissed.
        this.getWindow().setWindowAnimations(R.style.pop_animation);  //添加动画

    }

    private WindowManager getWindowManager() {
        return null;
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }
        }
    };

}
