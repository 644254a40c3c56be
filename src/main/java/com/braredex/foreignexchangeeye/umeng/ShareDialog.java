/*
 * Shows a bottom-sheet dialog with a horizontal row of share targets, and sends the given title,
 * link, text and image to the chosen platform through the Umeng social SDK. Tapping an item sets
 * my_falg to a platform code and calls PanDuan_ShareOrYaoQing. For ordinary links that method
 * shares at once through performShare. For links containing "Ktvip" it first fetches the user's
 * platform profile, and umAuthListener then stores that profile through MyBasic and shares the
 * invite link through performShare_haoyou. Finished, failed or cancelled shares and auths, the
 * cancel button and taps on the board send an empty message with what 1 to the optional Handler
 * and dismiss the dialog.
 */
package com.braredex.foreignexchangeeye.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.my.Share_Entity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Although typed as Context, it is cast to Activity on every share, install-check and auth
     * path, so callers must pass an Activity for those paths to work.
     */
    private Context mActivity;
    /**
     * url also selects the flow: a url containing "Ktvip" routes through platform authorization
     * before sharing. An empty title switches performShare and performShare_haoyou from a web-link
     * share to a plain image share.
     */
    private String url, title, content, image_url; //分享参数
    private TextView tv_cancel;
    private UMWeb umweb;
    private ICallBack icb;
    /**
     * Platform code read by PanDuan_ShareOrYaoQing and umAuthListener: 0 WEIXIN_CIRCLE, 1 WEIXIN,
     * 2 QQ, 3 QZONE, 4 SINA. At -1, the state before any item is tapped, no share is started.
     */
    private int my_falg = -1;
    /**
     * Optional receiver of the close signal: an empty message with what 1, sent before each
     * dismiss in the close paths.
     */
    private Handler shareHandler;
    private Bitmap bitmap;
    private RecyclerView gr_list;
    List<Share_Entity> list = new ArrayList<>();
    private CommonAdapter<Share_Entity> adapter;

    public ShareDialog(Context activity, String Title, String Url, Bitmap mbitmap, String Content, String image_url) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.title = Title;
        this.url = Url;
        this.content = Content;
        this.image_url = image_url;
        this.bitmap = mbitmap;
        // Builds the whole view tree here, so the dialog is ready to show right after
        // construction.
        initView(activity);
    }

    /***
     * 初始化
     *
     * @param activity
     */
    private void initView(Context activity) {

        //初始化分享的一些东西
        mShareAPI = UMShareAPI.get(activity);
        //防止weixin授权成功得到不图标和名字 //获取微信授权初始化
        UMShareConfig config = new UMShareConfig();
        // Tells the SDK that fetching user info needs no separate authorization step. The invite
        // flow relies on getPlatformInfo returning the name and icon used in umAuthListener.
        config.isNeedAuthOnGetUserInfo(false);
        UMShareAPI.get(activity).setShareConfig(config);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.share_board_new, null);
        gr_list = (RecyclerView) contentView.findViewById(R.id.gr_list);

        //添加
        list.clear();
        // BasicUtils.AddEntity supplies the share items for this url. Each item's getFalg string
        // picks a branch in onItemClick.
        list = BasicUtils.AddEntity(mActivity, url);
        LinearLayout.LayoutParams layout_param;
        // Splits the screen width, less 5dp, into 4.5 slots, so four and a half items show and the
        // row visibly scrolls. Example: 1080px wide at density 3 gives (1080 - 15) / 4.5 = 236.67,
        // which the int cast truncates to 236px per item.
        final int rec_layout_width = (int) ((mActivity.getResources().getDisplayMetrics().widthPixels - CommonUtil.dip2px(mActivity, 5)) / 4.5F); //向下取整的
        layout_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gr_list.setLayoutParams(layout_param);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        gr_list.setLayoutManager(layoutManager);

        // The adapter is only created here; the else branch refreshes an existing one instead.
        if (adapter == null) {
            // 数据适配器
            adapter = new CommonAdapter<Share_Entity>(mActivity, R.layout.share_layout, list) {
                @Override
                protected void convert(ViewHolder holder, Share_Entity s, int position) {
                    TextView tv_text = holder.getView(R.id.tv_text);
                    ImageView im_image = holder.getView(R.id.im_image);
                    RelativeLayout rl_ytop = holder.getView(R.id.rl_ytop);
                    rl_ytop.setLayoutParams(new LinearLayout.LayoutParams(rec_layout_width, LinearLayout.LayoutParams.MATCH_PARENT));
                    tv_text.setText(list.get(position).getName());
                    im_image.setImageResource(list.get(position).getImage());
                }
            };

            gr_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The item's flag string maps to a my_falg code. Note that "3" sets 3 (QZONE)
                    // and "4" sets 2 (QQ). isDoubleClick lets a rapid second tap only close the
                    // dialog.
                    String s = list.get(position).getFalg();
                    switch (s) {
                        case "1": //微信
                            if (!BasicUtils.isDoubleClick()) {
                                if (NetworkUtil.isNetworkConnected(mActivity)) {
                                    // A missing client shows a toast and opens a download page.
                                    // The dialog is still dismissed afterwards for WEIXIN,
                                    // WEIXIN_CIRCLE and SINA.
                                    if (!UMShareAPI.get(mActivity).isInstall((Activity) mActivity, SHARE_MEDIA.WEIXIN)) {
                                        ToastUtil.showToast(mActivity, "您的手机还没有安装微信");
                                        jumpWebDownload("http://weixin.qq.com/cgi-bin/readtemplate?t=w_down", mActivity);
                                    } else {
                                        my_falg = 1;
                                        PanDuan_ShareOrYaoQing();
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                }
                            }
                            dismiss();
                            break;
                        case "2": //朋友圈
                            if (!BasicUtils.isDoubleClick()) {
                                if (NetworkUtil.isNetworkConnected(mActivity)) {
                                    if (!UMShareAPI.get(mActivity).isInstall((Activity) mActivity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                                        ToastUtil.showToast(mActivity, "您的手机还没有安装微信");
                                        jumpWebDownload("http://weixin.qq.com/cgi-bin/readtemplate?t=w_down", mActivity);
                                    } else {
                                        my_falg = 0;
                                        PanDuan_ShareOrYaoQing();
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                }
                            }
                            dismiss();
                            break;
                        case "3": //qq空间
                            if (!BasicUtils.isDoubleClick()) {
                                try {
                                    if (NetworkUtil.isNetworkConnected(mActivity)) {
                                        if (AboutController.isQQClientAvailable(mActivity)) {
                                            my_falg = 3;
                                            PanDuan_ShareOrYaoQing();
                                        } else {
                                            ToastUtil.showToast(mActivity, "您的手机还没有安装QQ");
                                            jumpWebDownload("http://im.qq.com/immobile/android/", mActivity);
                                            // Returning here skips the dismiss below, so for the
                                            // QQ and QZONE items the dialog stays open while the
                                            // download page opens.
                                            return;
                                        }
                                    } else {
                                        ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            dismiss();
                            break;
                        case "4": //QQ
                            if (!BasicUtils.isDoubleClick()) {
                                try {
                                    if (NetworkUtil.isNetworkConnected(mActivity)) {
                                        if (AboutController.isQQClientAvailable(mActivity)) {
                                            my_falg = 2;
                                            PanDuan_ShareOrYaoQing();
                                        } else {
                                            ToastUtil.showToast(mActivity, "您的手机还没有安装QQ");
                                            jumpWebDownload("http://im.qq.com/immobile/android/", mActivity);
                                            return;
                                        }
                                    } else {
                                        ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            dismiss();
                            break;
                        case "5": //微博登录
                            if (!BasicUtils.isDoubleClick()) {
                                if (NetworkUtil.isNetworkConnected(mActivity)) {
                                    if (!UMShareAPI.get(mActivity).isInstall((Activity) mActivity, SHARE_MEDIA.SINA)) {
                                        ToastUtil.showToast(mActivity, "您的手机还没有安装新浪微博");
                                        jumpWebDownload("https://weibo.cn/qr/download", mActivity);
                                    } else {
                                        my_falg = 4;
                                        PanDuan_ShareOrYaoQing();
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                }
                            }
                            dismiss();
                            break;
                        // Any other flag passes the current my_falg as text to icb when one is
                        // set, and leaves the dialog open.
                        default:
                            if (icb != null) {
                                icb.callback(my_falg + "");
                            }
                            break;
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        tv_cancel = (TextView) contentView.findViewById(R.id.share_cancel);

        //点击事件
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    try {
                        if (shareHandler != null) {
                            shareHandler.sendEmptyMessage(1);
                        }
                        dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(this);

        //设置contentView
        setContentView(contentView);
        //获得当前窗体
        Window dialogWindow = this.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchors the window to the screen bottom. The width is then set to MATCH_PARENT and
        // applied again, together with the pop_animation entry and exit animation.
        lp.gravity = Gravity.BOTTOM; // 设置底部弹出
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        //设置属性
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.pop_animation);
    }

    /**
     * 软件无安装下载链接
     */
    public static void jumpWebDownload(String webAdr, Context context) {
        // Uses an ACTION_VIEW intent, so the address opens in whatever app handles it on the
        // device. Nothing checks first that such an app exists.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(webAdr);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * @param platform 分享到某个平台
     */
    public void performShare(SHARE_MEDIA platform) {
        // For SINA the text is capped at 100 characters plus "..." and the link is appended,
        // because that target gets the link inside the text. Example: 150 characters of content
        // become the first 100, then "...", then url. The content field itself is rewritten.
        if (platform.equals(SHARE_MEDIA.SINA)) { //加上url
            if (content != null && content.length() > 100) {
                content = content.substring(0, 100) + "...";
            }
            content += url;
        }
        // With a title, CustomShareBoard.setShareContent builds a UMWeb card. Without one, only
        // the bitmap is shared, with a thumbnail cut from the same bitmap by
        // centerRectangleBitmap.
        if (!TextUtils.isEmpty(title)) {
            umweb = CustomShareBoard.setShareContent(mActivity, title, url, bitmap, content, image_url);
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(umweb)
                    .setCallback(umShareListener)
                    .share();
        } else {
            UMImage image = null;
            image = new UMImage(mActivity, bitmap);
            image.setThumb(new UMImage(mActivity, BasicUtils.centerRectangleBitmap(bitmap, 150)));
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(image)
                    .setCallback(umShareListener)//回调监听器
                    .share();
        }
    }

    /**
     * my_falg must be set before calling this. For "Ktvip" links it starts getPlatformInfo, and
     * the share happens later in umAuthListener.onComplete. Otherwise it calls performShare
     * directly. Codes outside 0 to 4 do nothing.
     */
    public void PanDuan_ShareOrYaoQing() {
        if (url != null && url.contains("Ktvip")) { //属于邀请好友
            if (my_falg == 0) { //微信朋友圈
                mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, umAuthListener);
            } else if (my_falg == 1) { //微信
                mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else if (my_falg == 2) { //qq登录
                mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.QQ, umAuthListener);
            } else if (my_falg == 3) { //空间
                mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.QZONE, umAuthListener);
            } else if (my_falg == 4) { //微博
                mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.SINA, umAuthListener);
            }

        } else {
            //不属于邀请好友
            if (my_falg == 0) { //微信朋友圈
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else if (my_falg == 1) { //微信
                performShare(SHARE_MEDIA.WEIXIN);
            } else if (my_falg == 2) { //qq登录
                performShare(SHARE_MEDIA.QQ);
            } else if (my_falg == 3) { //空间
                performShare(SHARE_MEDIA.QZONE);
            } else if (my_falg == 4) { //微博
                performShare(SHARE_MEDIA.SINA);
            }
        }
    }

    /**
     * Its callback is a package-private no-op, so a subclass in this package must override it to
     * receive the flag.
     */
    public static class ICallBack {
        void callback(String flag) {
        }
    }

    /**
     * Set before the user can act; close signals sent earlier find no handler and are dropped.
     */
    public void setMyListener(Handler handler) {
        this.shareHandler = handler;
    }

    /**
     * 邀请好友 跟分享不一样 区别在于分享的链接不一样
     */
    UMShareAPI mShareAPI;
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("Test", "---------00--====开始-----11111111111");
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // With data, it stores the user's type, name and icon URL through MyBasic before
            // sharing. For "Ktvip" links the shared link is MyBasic.GetAll_Data rather than url.
            Log.i("Test", "---------00--====开始-----222222222");
            if (data != null) {
                String oauth_type = notice(platform.toString());
                String name = data.get("name");
                String icon_url = data.get("iconurl");

                //保存授权用户信息，用于邀请好友
                MyBasic.setBiaoshi_type(mActivity, oauth_type);
                MyBasic.setBiaoshi_name(mActivity, name);
                MyBasic.setBiaoshi_url(mActivity, icon_url);

                if (url != null && url.contains("Ktvip")) { //属于邀请好友
                    if (my_falg == 0) { //微信朋友圈
                        performShare_haoyou(SHARE_MEDIA.WEIXIN_CIRCLE, MyBasic.GetAll_Data(mActivity));
                    } else if (my_falg == 1) { //微信
                        performShare_haoyou(SHARE_MEDIA.WEIXIN, MyBasic.GetAll_Data(mActivity));
                    } else if (my_falg == 2) { //qq登录
                        performShare_haoyou(SHARE_MEDIA.QQ, MyBasic.GetAll_Data(mActivity));
                    } else if (my_falg == 3) { //空间
                        performShare_haoyou(SHARE_MEDIA.QZONE, MyBasic.GetAll_Data(mActivity));
                    } else if (my_falg == 4) { //微博
                        performShare_haoyou(SHARE_MEDIA.SINA, MyBasic.GetAll_Data(mActivity));
                    }

                } else {
                    if (my_falg == 0) { //微信朋友圈
                        performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else if (my_falg == 1) { //微信
                        performShare(SHARE_MEDIA.WEIXIN);
                    } else if (my_falg == 2) { //qq登录
                        performShare(SHARE_MEDIA.QQ);
                    } else if (my_falg == 3) { //空间
                        performShare(SHARE_MEDIA.QZONE);
                    } else if (my_falg == 4) { //微博
                        performShare(SHARE_MEDIA.SINA);
                    }
                }
            }
            // Runs whether or not data was present, so a completed auth always closes the dialog
            // after any share has been started.
            try {
                if (shareHandler != null) {
                    shareHandler.sendEmptyMessage(1);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("Test", "---------00--====开始-----44444444444");
            try {
                if (shareHandler != null) {
                    shareHandler.sendEmptyMessage(1);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("Test", "---------22--====取消111");
            try {
                if (shareHandler != null) {
                    shareHandler.sendEmptyMessage(1);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same flow as performShare, but with haoyou_url in place of url, both in the SINA text and in
     * the web card. The title-less case falls back through getUmImage instead of requiring a
     * bitmap.
     */
    public void performShare_haoyou(SHARE_MEDIA platform, String haoyou_url) {
        if (platform.equals(SHARE_MEDIA.SINA)) { //加上url
            if (content != null && content.length() > 100) {
                content = content.substring(0, 100) + "...";
            }
            content += haoyou_url;
        }
        if (!TextUtils.isEmpty(title)) {
            umweb = CustomShareBoard.setShareContent(mActivity, title, haoyou_url, bitmap, content, image_url);
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(umweb)
                    .setCallback(umShareListener)
                    .share();
        } else {
            UMImage image = getUmImage(mActivity, bitmap, image_url);
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(image)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * Picks the first available image: the bitmap, then the image_url address, then the bundled
     * share_app_logo drawable.
     */
    private static UMImage getUmImage(Context context, Bitmap bitmap, String image_url) {
        UMImage image = null;
        if (bitmap != null) {
            image = new UMImage(context, bitmap);
        } else if (!TextUtils.isEmpty(image_url)) {
            image = new UMImage(context, image_url);
        } else {
            Bitmap bmp = BasicUtils.decodeBitmapResource(context.getResources(), R.drawable.share_app_logo);
            image = new UMImage(context, bmp);
        }
        return image;
    }

    /**
     * Turns the platform's toString text into the short type saved by MyBasic. Both 微信 names
     * become wx, both QQ names become qq, and 新浪微博 becomes weibo. Any other text is returned
     * unchanged.
     */
    private String notice(String oauth_type) {
        String oauth = oauth_type;
        switch (oauth_type) {
            case "微信":
                oauth = "wx";
                break;
            case "QQ好友":
                oauth = "qq";
                break;
            case "QQ空间":
                oauth = "qq";
                break;
            case "新浪微博":
                oauth = "weibo";
                break;
            case "微信朋友圈":
                oauth = "wx";
                break;
        }
        return oauth;
    }
    /**
     * onResult, onError and onCancel notify the handler and close the dialog. onStart leaves it
     * as it is.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            try {
                if (shareHandler != null) {
                    shareHandler.sendEmptyMessage(1);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            onResult(share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i("Test", "---------22--====取消000");
            try {
                if (shareHandler != null) {
                    shareHandler.sendEmptyMessage(1);
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the share_cancel id is handled. Exceptions from the close are silently dropped.
        switch (v.getId()) {
            case R.id.share_cancel:
                try {
                    if (shareHandler != null) {
                        shareHandler.sendEmptyMessage(1);
                    }
                    dismiss();
                } catch (Exception e) {
                }
                break;

        }

    }
}
