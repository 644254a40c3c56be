/*
 * A bottom-anchored dialog that lists share targets and passes the chosen one to the application's
 * communicationCallBack. The six-argument constructor stores the share data and then calls
 * initView, which inflates the layout, sends every button's clicks to this dialog's onClick, and
 * hides targets whose BasicUtils checks fail. onClick maps each target to a code (1, 2 or 3) and
 * forwards it with image_url and bitmap, but only when isDoubleClick returns false and a network
 * is connected. The two-argument constructor skips initView, so its fields and listeners stay
 * unset.
 */
package com.vallatec.fx_hang_qing_library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallatec.fx_hang_qing_library.FXMyApplication;
import com.vallatec.fx_hang_qing_library.R;
import com.vallatec.fx_hang_qing_library.util_tool.BasicUtils;
import com.vallatec.fx_hang_qing_library.util_tool.DUtils;
import com.vallatec.fx_hang_qing_library.util_tool.NetworkUtil;
import com.vallatec.fx_hang_qing_library.util_tool.ScreenUtils;

import protect.strings.StringDecoder;

/**
 * @description 第三方分享选择功能
 *
 */
public class CustomShareBoard extends Dialog implements View.OnClickListener {

    public LinearLayout lin_fb;
    public LinearLayout lin_weixin;
    public LinearLayout lin_wxcircle;
    private TextView  tv_cancel;
    /**
     * Set only by the six-argument constructor; it stays null when the two-argument constructor is
     * used.
     */
    private Context mActivity;
    private String title;
    private String url;
    private Bitmap bitmap;
    private String content;
    private String image_url;

    public CustomShareBoard(Context activity, String title, String url, Bitmap bitmap,String content,String image_url) {
        super(activity, R.style.dialog);
        mActivity = activity;
        this.title = title;
        this.url = url;
        this.content = content;
        this.image_url = image_url;
        this.bitmap = bitmap;
        // Must run after the fields are assigned, because the install checks inside initView read
        // mActivity.
        initView(activity);
    }


    public CustomShareBoard(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initView(Context context) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottomExposure);
        window.setGravity(Gravity.BOTTOM);
        // Full screen width so the board spans edge to edge, while the height wraps the content.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_board_new, null);

        lin_wxcircle = (LinearLayout) view.findViewById(R.id.lin_wxcircle);
        lin_weixin = (LinearLayout) view.findViewById(R.id.lin_weixin);
        lin_fb = (LinearLayout) view.findViewById(R.id.lin_fb);

        tv_cancel = (TextView) view.findViewById(R.id.share_cancel);

        // A tap on the root view that no child button consumes closes the board; any exception
        // from dismiss is swallowed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    try {
                        dismiss();
                    } catch (Exception ex) {
                    }
                }
            }
        });
        lin_wxcircle.setOnClickListener(this);
        lin_weixin.setOnClickListener(this);
        lin_fb.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        setContentView(view, mParams);
        // lin_fb is hidden when the first decoded identifier is not installed or when Getgoogle_ip
        // returns the second decoded value; either condition on its own is enough.
        if (!BasicUtils.isInstallApp(mActivity, StringDecoder.decode("FBgaWREWFBIVGBgcWRwWAxYZFg")) || BasicUtils.Getgoogle_ip(mActivity).equals(StringDecoder.decode("NDk")))
            lin_fb.setVisibility(View.GONE);

        // Both WeChat-named rows depend on this single check, so they are shown or hidden
        // together.
        if (!BasicUtils.isInstallApp(mActivity, StringDecoder.decode("FBgaWQMSGRQSGQNZGho"))) {
            lin_weixin.setVisibility(View.GONE);
            lin_wxcircle.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_wxcircle) {
            // The inner if has no braces, so the network check runs only when isDoubleClick is
            // false; a rejected double click neither shares nor shows a toast.
            if (!BasicUtils.isDoubleClick())
            if (NetworkUtil.isNetworkConnected(mActivity)) {
                FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).communicationCallBack.callBack(2, image_url, bitmap);
                // The board closes only after a share is handed off; when offline it stays open
                // and shows the _018004 toast instead.
                dismiss();
            } else DUtils.toastShow(R.string._018004);
        } else if (id == R.id.lin_weixin) {
            if (!BasicUtils.isDoubleClick())
            if (NetworkUtil.isNetworkConnected(mActivity)) {

                // Code 1 for lin_weixin, against code 2 for lin_wxcircle above.
                FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).communicationCallBack.callBack(1, image_url, bitmap);
               dismiss();
            } else DUtils.toastShow(R.string._018004);
        } else if (id == R.id.lin_fb) {
            if (!BasicUtils.isDoubleClick())
            if (NetworkUtil.isNetworkConnected(mActivity)) {
                // Code 3 for lin_fb.
                FXMyApplication.getFXMyApplication(FXMyApplication.getInstance()).communicationCallBack.callBack(3, image_url, bitmap);
                dismiss();
            } else DUtils.toastShow(R.string._018004);
        } else if (id == R.id.share_cancel) {
            try {
                dismiss();
            } catch (Exception e) {
            }
        } else {
            // Any other clicked view that reports to this listener also closes the board.
            try {
                dismiss();
            } catch (Exception e) {
            }
        }

    }


    /**
     * Static helper: it builds an Intent with the decoded action and the url as its data;
     * startActivity throws ActivityNotFoundException if no activity can handle it.
     */
    public static void jumpWebDownload(String url, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("FhkTBRgeE1keGQMSGQNZFhQDHhgZWSE-MiA"));
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

}
