/*
 * Shows an announcement popup with a title, content text, a digest and an image loaded from a URL,
 * plus a button that opens a web page. Callers fill the fields through the setters before the
 * dialog is first shown, because onCreate reads them only once. It reads them in initView, after
 * setContentView and ButterKnife.bind have attached the views. Clicks on the close icon and on the
 * OK text both reach onViewClicked, which tells them apart by view id.
 */
package com.braredex.foreignexchangeeye.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.firstpage.trader.WebActivity;

public class AnnouncementDialog extends Dialog {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate; they are null before then and
     * after unbind.
     */
    TextView tvEnterpriseTitle;
    ImageView ivDialogTraderAnnouncement;
    TextView tvTraderAnnouncementContent;
    TextView tvTraderAnnouncementDigest;
    TextView tvOk;

    private Context mContext;
    private String imageUrl;
    private String degestStr;
    private String titleStr;
    private String contentStr;
    private String url;
    private String urlName;

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getDegestStr() {
        return degestStr;
    }

    public void setDegestStr(String degestStr) {
        this.degestStr = degestStr;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getContentStr() {
        return contentStr;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Theme id 0 lets Dialog fall back to the context's default dialog theme.
     */
    public AnnouncementDialog(Context context) {
        this(context,0);
    }

    public AnnouncementDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    protected AnnouncementDialog(Context context,boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trader_anouncement);
        // Binding must follow setContentView, because the binding searches the window's view tree
        // for these ids.
        ButterKnife.bind(this);
        // Taps outside the dialog do not close it, so the two buttons are the on-screen ways out.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        tvEnterpriseTitle.setText(titleStr);
        tvTraderAnnouncementContent.setText(contentStr);
        tvTraderAnnouncementDigest.setText(degestStr);
        // The default_icon placeholder shows until Glide delivers the bitmap for imageUrl.
        GlideApp.with(mContext).asBitmap().placeholder(R.mipmap.default_icon).load(imageUrl).into(ivDialogTraderAnnouncement);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Passes url and urlName to the web page exactly as they were set, then closes the
                // dialog.
                WebActivity.newInstance(mContext,url,urlName);
                dismiss();
                break;
        }
    }

}
