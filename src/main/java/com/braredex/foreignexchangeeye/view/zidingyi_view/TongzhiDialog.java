/*
 * Shows a centered dialog 280 dp wide with a main hint, an optional second line from data, an
 * optional extra hint, and confirm and cancel buttons. The constructors only store values.
 * onCreate inflates the layout, binds the views and applies the stored texts, visibility and
 * confirm color, so the views stay null until the dialog is first created.
 */
package com.braredex.foreignexchangeeye.view.zidingyi_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;

public class TongzhiDialog extends Dialog {
    /**
     * Public so the confirm button can be reached from outside. onCreate gives both buttons the
     * shared listener, which only dismisses on cancel.
     */
    public TextView tv_cancel,tv_confirm;
    private TextView tv_notice,tv_notice_1,tv_hint1;
    private View line_bottom;
    private String hintString,data,hintString1,tv_confirm_name,text_qx,color;
    private Context context;
    private boolean flag_onlyOk=false;

    private int type;

    public TongzhiDialog(Context context, int themeResId,String hintString
            , String data,int type,String name,String text_qx,String color) {
        super(context, themeResId);
        this.context=context;
        this.hintString=hintString;
        this.data=data;
        this.type=type;
        this.tv_confirm_name=name;
        this.text_qx=text_qx;
        this.color=color;

    }
    public TongzhiDialog(Context context, int themeResId,String hintString
            , String data,String hintString1,int type,String name) {
        super(context, themeResId);
        this.context=context;
        this.hintString=hintString;
        this.data=data;
        this.hintString1=hintString1;
        this.type=type;
        this.tv_confirm_name=name;

    }
    public TongzhiDialog(Context context, int themeResId,String hintString
            , String data,boolean flag_onlyOk,int type,String name) {
        super(context, themeResId);
        this.context=context;
        this.hintString=hintString;
        this.data=data;
        this.flag_onlyOk=flag_onlyOk;
        this.type=type;
        this.tv_confirm_name=name;

    }

    /**
     * This constructor leaves type at 0, so the cancel button is hidden.
     */
    public TongzhiDialog(Context context, String hintString) {
        super(context);
        this.context=context;
        this.hintString=hintString;
    }

    /**
     * Requires onCreate to have run, since tv_notice is bound there.
     */
    public void setHint(){
        if (hintString!=null){
            tv_notice.setText(hintString);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tongzhi_dialog);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_confirm=findViewById(R.id.tv_confirm);
        tv_notice=findViewById(R.id.tv_hint);
        tv_hint1=findViewById(R.id.tv_hint1);
        tv_notice_1=findViewById(R.id.tv_notice_1);
        line_bottom=findViewById(R.id.line_bottom);
        if (hintString!=null){
            tv_notice.setText(hintString);
        }
        // A blank or whitespace-only data string hides the second line.
        if (data!=null&&!TextUtils.isEmpty(data.trim())){
            tv_notice_1.setText(data);
        }else {
            tv_notice_1.setVisibility(View.GONE);
        }
        if (hintString1!=null){
            tv_hint1.setVisibility(View.VISIBLE);
            tv_hint1.setText(hintString1);
        }else {
            tv_hint1.setVisibility(View.GONE);
        }
        if (flag_onlyOk){
            line_bottom.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        // Runs after the flag_onlyOk check and sets the final visibility either way. Type 1 shows
        // cancel and its divider, and any other type hides them.
        if (type==1){
            line_bottom.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
        }else {
            line_bottom.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text_qx)){
            tv_cancel.setText(text_qx);
        }
        if (tv_confirm_name!=null&&!TextUtils.isEmpty(tv_confirm_name)){
            tv_confirm.setText(tv_confirm_name);
        }
        if (!TextUtils.isEmpty(color)){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            tv_confirm.setTextColor(Color.parseColor(color));
        }
        tv_confirm.setOnClickListener(clickListener);
        tv_cancel.setOnClickListener(clickListener);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.gravity = Gravity.CENTER; // 居中显示

        context.getApplicationContext().getResources().getDisplayMetrics();
        p.width = BasicUtils.dip2px(MyApplication.getInstance(),280); // 宽度为280dp
        dialogWindow.setAttributes(p); //设置生效
    }

    private WindowManager getWindowManager() {
        return null;
    }

    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id=v.getId();
            if (id==R.id.tv_cancel){
                dismiss();
            }
        }
    };
}
