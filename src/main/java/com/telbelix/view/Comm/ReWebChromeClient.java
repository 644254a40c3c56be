package com.telbelix.view.Comm;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.braredex.foreignexchangeeye.util_tool.bazaar.ReWebChomeClient;

/**
 * WebChromeClient of the magazine and course detail pages. File choosing goes to the given callback;
 * without one (null) the page's file inputs are declined.
 */
public class ReWebChromeClient extends WebChromeClient {

    private final ReWebChomeClient.OpenFileChooserCallBack mOpenFileChooserCallBack;

    public ReWebChromeClient(ReWebChomeClient.OpenFileChooserCallBack callBack) {
        this.mOpenFileChooserCallBack = callBack;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mOpenFileChooserCallBack == null) {
            return false;
        }
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
        return true;
    }
}
