/*
 * Adds nothing to WXCallbackActivity; all behaviour is inherited from it.
 */
package com.braredex.foreignexchangeeye.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
