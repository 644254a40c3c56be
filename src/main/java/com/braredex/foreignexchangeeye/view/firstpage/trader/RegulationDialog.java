/*
 * Shows a centered, cancelable dialog with a title built from the "{name}" template and a
 * scrollable body text. setTitle and setContent only store strings; onCreate reads them once, when
 * the dialog is first created, so they must be set before the first show. View fields are bound in
 * onCreate after setContentView and released when the window detaches. The other lifecycle
 * overrides only log before or after calling through.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;

public class RegulationDialog extends Dialog {

    /**
     * Handle returned by ButterKnife.bind, used to release the view fields on detach.
     */
    private  Unbinder bind;
    ImageView ivDialogCancel;
    TextView tvTraderRegulationTitle;
    TextView tvTraderDialogRegulation;
    LinearLayout rlUpdateContent;
    /**
     * Empty by default, so an unset title leaves the template with the name part empty.
     */
    private String contentStr = "";
    private String titleStr = "";

    public RegulationDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected RegulationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RegulationDialog(Context context) {
        this(context, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trdaer_regulation);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        bind = ButterKnife.bind(this);
        initView();
        initDialog();
        DUtils.iLog("Dialog_Log: ===>>> onCreate");
    }

    private void init(){

    }

    private void initView(){

        tvTraderDialogRegulation.setText(contentStr);
        // String.replace swaps every "{name}"; for example, titleStr "X" gives "什么是X监管".
        tvTraderRegulationTitle.setText("什么是{name}监管".replace("{name}",titleStr));
        // 设置TextView可点击滚动
        tvTraderDialogRegulation.setMovementMethod(ScrollingMovementMethod.getInstance());

    }

    private void initDialog(){
        // Both the back key and a tap outside the dialog cancel it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // widthPixels / 4 is integer division: on a 1080 px screen, 1080 - 270 = 810 px.
            DisplayMetrics dm2=getContext().getResources().getDisplayMetrics();
            // 弹框宽度为屏幕宽度的四分之三
            layoutParams.width = dm2.widthPixels - dm2.widthPixels / 4 ;


            // The content layout is given the same pixel width so it fills the dialog.
            rlUpdateContent.getLayoutParams().width = layoutParams.width;
            window.setBackgroundDrawableResource(R.color.translate);

            window.setAttributes(layoutParams);

        }
    }

    public void setContent(String content){
        contentStr = content;
    }

    public void setTitle(String title){
        titleStr = title;
    }

    /**
     * Both the cancel icon and the confirm text only dismiss; the clicks reach here through the
     * binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_yes:
                dismiss();
                break;

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DUtils.iLog("Dialog_Log: ===>>> onAttachedToWindow");
    }

    @Override
    protected void onStart() {
        DUtils.iLog("Dialog_Log: ===>>> onStart");
        super.onStart();
    }

    @Override
    public void create() {
        DUtils.iLog("Dialog_Log: ===>>> create");
        super.create();
    }

    @Override
    public void show() {
        DUtils.iLog("Dialog_Log: ===>>> show");
        super.show();
    }

    @Override
    public void hide() {
        DUtils.iLog("Dialog_Log: ===>>> hide");
        super.hide();
    }

    @Override
    protected void onStop() {
        DUtils.iLog("Dialog_Log: ===>>> onStop");
        super.onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a window that detaches before onCreate has bound anything.
        if (bind != null){
            bind.unbind();
        }
        DUtils.iLog("Dialog_Log: ===>>> onDetachedFromWindow");
    }

    @Override
    public void cancel() {
        DUtils.iLog("Dialog_Log: ===>>> cancel");
        super.cancel();
    }

    @Override
    public void dismiss() {
        DUtils.iLog("Dialog_Log: ===>>> dismiss");
        super.dismiss();
    }
}
