/*
 * A WebChromeClient that shows page load progress in a supplied ProgressBar, may copy the page
 * title into a TextView, and passes file-chooser requests from web pages to a caller-supplied
 * OpenFileChooserCallBack. The bar stays visible and keeps updating until progress reaches 100,
 * when it is hidden and the WebView is shown. The title is written only when spots is 11 and
 * setTvTitle has been given a non-null view. The three openFileChooser overloads funnel into one
 * callback method, while onShowFileChooser uses the other, and either way the callback receives
 * the ValueCallback through which the chosen file reaches the page.
 */
package com.braredex.foreignexchangeeye.util_tool.bazaar;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

//重写 WebChomeClient以监测webview的浏览进度
public class ReWebChomeClient extends WebChromeClient {
    private ProgressBar pbWeb;
    /*为11时用网页标题设置tvTitle*/
    private int spots;
    private OpenFileChooserCallBack mOpenFileChooserCallBack;
    private TextView tvTitle;

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        //当进度达到100的时候  隐藏progressBar并显示webview
        if (newProgress == 100) {
            pbWeb.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            // Shows the bar again for a later load after an earlier load reached 100 and hid it.
            if (pbWeb.getVisibility() != View.VISIBLE) {
                pbWeb.setVisibility(View.VISIBLE);
            }
            pbWeb.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (spots == 11 && tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Sets everything except tvTitle, which stays null until setTvTitle is called.
     */
    public ReWebChomeClient(OpenFileChooserCallBack mOpenFileChooserCallBack, ProgressBar pbWeb, int spots) {
        this.pbWeb = pbWeb;
        this.spots = spots;
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
    }

    /**
     * Leaves spots at 0, so onReceivedTitle never sets the title for clients built this way.
     */
    public ReWebChomeClient(OpenFileChooserCallBack mOpenFileChooserCallBack, ProgressBar pbWeb) {
        this.pbWeb = pbWeb;
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
    }

    // 无acceptType时以空字符串调用
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    // 交给回调处理文件选取
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    // 忽略capture参数
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    // 处理input文件上传，交给回调选取文件
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        // Returning true tells WebView the chooser is handled here, so delivering a result through
        // filePathCallback is left to the callback implementation.
        return true;
    }


    /*为需要选取文件选取的回调。*/
    public interface OpenFileChooserCallBack {
        /*openFileChooser 单个文件的回调*/
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        /*onShowFileChooser 的回调*/
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
