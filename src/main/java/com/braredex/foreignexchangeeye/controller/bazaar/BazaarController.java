package com.braredex.foreignexchangeeye.controller.bazaar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;

/**
 * Bazaar (market board) requests and list-row helpers.
 * Replies: what = +code on 2xx / -code, arg1 = HTTP status, obj = body text.
 */
public class BazaarController extends BaseController {

    private static void get(Handler handler, int requestCode, String action, String... namesAndValues) {
        sendActionGet(actionParams(action, namesAndValues), handler, requestCode);
    }

    private static void post(Handler handler, int requestCode, String action, String... namesAndValues) {
        sendActionPost(actionParams(action, namesAndValues), handler, requestCode);
    }

    public static void GetPrimaryCategory(String id, String ver, String uid, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetPrimaryCategory, "id", id, "uid", TextUtils.isEmpty(uid) ? null : uid,
                "ver", ver);
    }

    public static void GetPublicCategories(String uid, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetPublicCategories, "uid", uid, "ver", AboutController.getAppVersion());
    }

    public static void GetSubPublishCategories(String mid, String uid, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetSubPublishCategories, "mid", mid, "uid", uid);
    }

    public static void GetLightCategories(String uid, String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetLightCategories, "uid", uid, "code", code);
    }

    public static void GetMarketDetails(String mid, String uid, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetMarketDetails, "mid", mid, "uid", uid);
    }

    /** A user's own posts; type = state filter. The answer carries its page in arg2, as the list reads it. */
    public static void GetMyMarket(String uid, String type, int page, int size, Handler handler, int requestCode) {
        get(NetworkConnectionController.withArg2(handler, page), requestCode, UrlUtil.GetMyMarket, "uid", uid, "type", type, "pageIndex", String.valueOf(page),
                "pageSize", String.valueOf(size));
    }

    public static void SearchMarket(String content, String uid, int page, int size, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.SearchMarket, "content", content, "uid", uid, "pageIndex", String.valueOf(page),
                "pageSize", String.valueOf(size));
    }

    /** Marks a post as resolved. */
    public static void ResolveMarket(String mid, String uid, Handler handler, int requestCode) {
        post(handler, requestCode, UrlUtil.ResolveMarket, "mid", mid, "uid", uid);
    }

    public static void GetTraderSummary(String code, Handler handler, int requestCode) {
        get(handler, requestCode, UrlUtil.GetTraderSummary, "code", code);
    }

    /** Publisher badges of a row: VIP mark and role text from the identity code. */
    public static void initIdentity(com.zhy.adapter.recyclerview.base.ViewHolder holder, int identity) {
        holder.setVisible(R.id.iv_bazaar_item_user_vip, isVipIdentity(identity));
        holder.setText(R.id.tv_bazaar_item_user_type, identityText(identity));
        holder.setVisible(R.id.tv_bazaar_item_user_type, !TextUtils.isEmpty(identityText(identity)));
    }

    public static void initIdentity(com.zhy.adapter.abslistview.ViewHolder holder, int identity) {
        holder.setVisible(R.id.iv_bazaar_item_user_vip, isVipIdentity(identity));
        holder.setText(R.id.tv_bazaar_item_user_type, identityText(identity));
        holder.setVisible(R.id.tv_bazaar_item_user_type, !TextUtils.isEmpty(identityText(identity)));
    }

    /** Identity codes 0 (no role), 900, 100, 300, 600 (ordinary roles) are not VIP. */
    private static boolean isVipIdentity(int identity) {
        return identity != 0 && identity != 900 && identity != 100 && identity != 300 && identity != 600;
    }

    /** The role's text; an ordinary role and its VIP code (the code + 1) share it, e.g. 900 and 901. */
    private static String identityText(int identity) {
        switch (identity) {
            case 100: case 101: return "交易商";
            case 300: case 301: return "IB";
            case 600: case 601: return "从业者";
            case 900: case 901: return "交易者";
            default: return "";
        }
    }

    /** With an image the left block is at least the image height; without, the image frame is hidden. */
    public static void updataItemHeight(String imageUrl, FrameLayout imageFrame, RelativeLayout left, int height) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageFrame.setVisibility(View.GONE);
            left.setMinimumHeight(0);
        } else {
            imageFrame.setVisibility(View.VISIBLE);
            left.setMinimumHeight(height);
        }
    }

    /** Share board of a post; close events reach handler. */
    public static void shareMethod(Context context, String title, String abbreviation, String content, String url,
                                   Bitmap bitmap, String imageUrl, boolean showBottom, Handler handler) {
        String shareTitle = TextUtils.isEmpty(abbreviation) ? title : "[" + abbreviation + "]" + title;
        UMShareManager.UMSendShare(context, shareTitle, url, bitmap, content, imageUrl, showBottom, handler);
    }
}
