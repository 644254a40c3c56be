package com.braredex.foreignexchangeeye.view.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Web view that shows documents through the PDF viewer page: scripts on, and the viewer page may
 * read the document from local files.
 */
public class PdfWebView extends WebView {

    public PdfWebView(Context context) {
        super(context);
        init();
    }

    public PdfWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdfWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
    }
}
