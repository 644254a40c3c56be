/*
 * Static helpers that build a CustomShareBoard from the given share data, let a touch outside
 * close it, and show it at once. The overloads differ in which CustomShareBoard constructor they
 * use. The first three return the shown board, while the last one attaches a Handler first and
 * returns nothing.
 */
package com.braredex.foreignexchangeeye.umeng;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

public class UMShareManager {
    /**
     * 分享工具类
     * @param content  内容
     * @param image_url  链接
     */
    public static CustomShareBoard UMSendShare(Context context, String Title, String Url, Bitmap bitmap, String content, String image_url) {
        CustomShareBoard customShareBoard = new CustomShareBoard(context, Title, Url, bitmap, content, image_url);
        customShareBoard.setCanceledOnTouchOutside(true);
        customShareBoard.show();
        return customShareBoard;
    }
    /**
     * Also passes the authorized user's icon, name and uid, along with the myFalg switch, to the
     * board.
     */
    public static CustomShareBoard UMSendShare(Context context, String Title, String Url, Bitmap bitmap, String content, String image_url, String oauth_icon, String oauth_name, String oauth_uid,boolean myFalg) {
        CustomShareBoard customShareBoard = new CustomShareBoard(context, Title, Url, bitmap, content, image_url,oauth_icon, oauth_name, oauth_uid,myFalg);
        customShareBoard.setCanceledOnTouchOutside(true);
        customShareBoard.show();
        return customShareBoard;
    }
    public static CustomShareBoard UMSendShare(Context context, String Title, String Url, Bitmap bitmap, String content, String image_url, boolean myFalg) {
        CustomShareBoard customShareBoard = new CustomShareBoard(context, Title, Url, bitmap, content, image_url,myFalg);
        customShareBoard.setCanceledOnTouchOutside(true);
        customShareBoard.show();
        return customShareBoard;
    }
    /**
     * The handler is attached before show, so every close signal from the board reaches it. The
     * board is not returned, so the handler is the caller's only way to learn that it closed.
     */
    public static void UMSendShare(Context context, String Title, String Url, Bitmap bitmap, String content, String image_url, boolean myFalg, Handler mHandler) {
        CustomShareBoard customShareBoard = new CustomShareBoard(context, Title, Url, bitmap, content, image_url,myFalg);
        customShareBoard.setMyListener(mHandler);
        customShareBoard.setCanceledOnTouchOutside(true);
        customShareBoard.show();
    }
}
