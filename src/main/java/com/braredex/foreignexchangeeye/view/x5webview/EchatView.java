/*
 * A plain Android WebView with a transparent background. On construction it enables JavaScript and
 * DOM storage, turns zoom off and loads the bundled echarts.html asset. refreshEchartsWithOption
 * then pushes a JSON option string into that page's loadEcharts function.
 */
package com.braredex.foreignexchangeeye.view.x5webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class EchatView extends WebView {
  private final static String TAG = EchatView.class.getSimpleName();

  public EchatView(Context context) {
    this(context, null);
  }

  public EchatView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EchatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setBackgroundColor(0); //设置背景为透明色
    init();
  }

  private void init() {
    WebSettings webSettings = getSettings();
    //开启JS，否则无法执行JS代码
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
    webSettings.setSupportZoom(false); //取消支持缩放功能
    webSettings.setDomStorageEnabled(true); //开启Dom Storage
    webSettings.setDisplayZoomControls(false); //不显示webview缩放按钮
    loadUrl("file:///android_asset/echarts.html"); // 加载H5网页 assets目录下的html文件
  }

  /**
   *  调用JS代码并执行
   * @param json
   */
  public void refreshEchartsWithOption(String json) {
    // A null option is ignored and nothing is sent to the page.
    if (null == json) return;
    // 转义反斜杠和单引号，避免破坏JS字符串
    String escaped = json.replace("\\", "\\\\").replace("'", "\\'");
    // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
    // not doubled again; e.g. it's is passed as it\'s inside the single-quoted argument.
    String call = "javascript:loadEcharts('" + escaped + "')";
    loadUrl(call);
  }
}
