/*
 * Declares a single callback that receives a string tag.
 */
package com.braredex.foreignexchangeeye.view.x5webview;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}
