/*
 * A bottom-anchored share dialog that shows a horizontal row of share targets and, optionally, a
 * second row for in-app forwarding and copying. The row items come from BasicUtils lists, and each
 * entry's flag string picks the action. A social-platform tap checks that the tap is not a repeat,
 * that the network is up and that the client app is installed, then records the pick in my_falg
 * and calls PanDuan_ShareOrYaoQing. That method either shares straight through performShare or,
 * for URLs containing "Ktvip", first fetches the user's platform profile. Every finishing path
 * sends message 1 to the Handler passed to setMyListener and dismisses the dialog.
 */
package com.braredex.foreignexchangeeye.umeng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.my.Share_Entity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.view.newmy.CircleDataActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.hyphenate.chatuidemo.ui.ForwardMessageActivity;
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

import java.util.List;
import java.util.Map;

/**
 * Holds all share inputs in fields that are set once by a constructor and then read by the item
 * handlers, the SDK listeners and the share builders, so the dialog must be shown on the Context
 * it was built with.
 */
public class CustomShareBoard extends Dialog implements View.OnClickListener {
    //自定义分享面板
    private TextView tv_cancel;
    /**
     * Typed as Context but cast to Activity for install checks, getPlatformInfo and ShareAction,
     * so callers must pass an Activity or those casts throw ClassCastException.
     */
    private Context mActivity;
    private String title;
    private String url;
    private String content;
    private String image_url;
    /**
     * Platform code set just before PanDuan_ShareOrYaoQing: 0 WEIXIN_CIRCLE, 1 WEIXIN, 2 QQ, 3
     * QZONE, 4 SINA; it stays -1 until a platform item is tapped, and -1 matches no switch case.
     */
    private int my_falg=-1;
    private Bitmap bitmap;
    private RecyclerView gr_list;
    private RecyclerView gr_list_bottom;
    /**
     * Optional caller Handler; every close, cancel, success and error path sends it an empty
     * message with what = 1, and each send is guarded by a null check.
     */
    private Handler shareHandler;
    /**
     * Web media built most recently by performShare or performShare_haoyou; it is replaced on
     * every share.
     */
    private UMWeb umweb;
    private String code;
    private String FordwardType;
    private String TypeName;
    private CommonAdapter<Share_Entity> adapter;
    private CommonAdapter<Share_Entity> bottom_adapter;
    /**
     * Read inversely by initView: the bottom row is built only when this is false, so the default
     * true leaves the bottom row empty.
     */
    private boolean is_show_bottom=true;
    /**
     * Optional hook fired with the tapped top-row item's flag before that item's action runs; it
     * is not fired for bottom-row items.
     */
    private MaiDianCallBack maiDianCallBack;
    /* *
     * activity:当前Activity
     * title:标题
     * url:链接
     * bitmap:图片
     * content:内容
     * code:ID
     * FordwardType： 转发类型
     * TypeName:名称
     * is_show_bottom:是否显示底部布局
     * image_url:图标链接地址
     * */
    public CustomShareBoard(Context activity, String title, String url, Bitmap bitmap, String content,String image_url,String code,String FordwardType,String TypeName,boolean is_show_bottom) {
        // Full constructor; it is the only one that sets code, FordwardType and TypeName, which
        // the forwarding intents carry as extras.
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.title=title;
        this.url=url;
        this.content=content;
        this.image_url=image_url;
        this.bitmap=bitmap;
        this.code=code;
        this.FordwardType=FordwardType;
        this.TypeName=TypeName;
        this.is_show_bottom=is_show_bottom;
        // initView reads the fields assigned above, so the assignments have to come first.
        initView(activity);
    }

    /**
     * Leaves code, FordwardType and TypeName null, so forwarding intents from this dialog carry
     * null for those extras.
     */
    public CustomShareBoard(Context activity, String title, String url, Bitmap bitmap, String content,String image_url,boolean is_show_bottom) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.title=title;
        this.url=url;
        this.content=content;
        this.image_url=image_url;
        this.bitmap=bitmap;
        this.is_show_bottom=is_show_bottom;
        initView(activity);
    }

    /**
     * Leaves is_show_bottom at its default true, so only the top row of platforms is built.
     */
    public CustomShareBoard(Context activity, String title, String url, Bitmap bitmap, String content,String image_url) {
        super(activity, R.style.MyDialog);
        this.mActivity = activity;
        this.title=title;
        this.url=url;
        this.content=content;
        this.image_url=image_url;
        this.bitmap=bitmap;
        initView(activity);
    }

    /**
     * Set this before the user taps an item; a null callback is skipped.
     */
    public void setMaiDianCallBack(MaiDianCallBack maiDianCallBack) {
        this.maiDianCallBack=maiDianCallBack;
    }
    /**
     * Receives the flag string of the tapped top-row entry, for example "1" for the first platform
     * case.
     */
    public interface  MaiDianCallBack {
        public void onMaiDianCallBack(String falg);
    }
    /**
     * Builds the whole dialog once from the constructor: SDK config, both lists, click routing,
     * the cancel button and the window placement.
     */
    private void initView(final Context activity) {
        // Stored so PanDuan_ShareOrYaoQing can call getPlatformInfo later without looking the API
        // up again.
        mShareAPI = UMShareAPI.get(activity);
        UMShareConfig config=new UMShareConfig();
        // Disables the SDK's own authorization step before fetching user info, so getPlatformInfo
        // in PanDuan_ShareOrYaoQing goes straight to user info.
        config.isNeedAuthOnGetUserInfo(false);
        UMShareAPI.get(activity).setShareConfig(config); //设置自定义参数
        View rootView = LayoutInflater.from(activity).inflate(R.layout.custom_board_new, null);
        gr_list = (RecyclerView) rootView.findViewById(R.id.gr_list);
        gr_list_bottom = (RecyclerView) rootView.findViewById(R.id.gr_list_bottom);
        // The list is final so the adapter and click listener read the same entries by position;
        // each entry's getFalg value picks the switch case below.
        final List<Share_Entity> list = BasicUtils.AddEntity(mActivity, url);
        LinearLayoutManager layout = new LinearLayoutManager(mActivity);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        gr_list.setLayoutManager(layout);
        // The adapter is created only when none exists yet; if one already exists, it is just
        // refreshed.
        if (adapter==null) {
            adapter   = new CommonAdapter<Share_Entity>(mActivity, R.layout.share_layout, list) {
                @Override
                protected void convert(ViewHolder holder, Share_Entity Share_Entity, final int position) {
                    TextView tv_text = holder.getView(R.id.tv_text);
                    ImageView im_image = holder.getView(R.id.im_image);
                    RelativeLayout rl_top = holder.getView(R.id.rl_ytop);

                    tv_text.setText(list.get(position).getName());
                    im_image.setImageResource(list.get(position).getImage());
                    // Each cell is a fixed fraction of the screen width, for example 1080 px / 4.5
                    // = 240 px, so four and a half cells show and the rest scroll horizontally.
                    rl_top.setLayoutParams(new LinearLayout.LayoutParams((int) (mActivity.getResources().getDisplayMetrics().widthPixels / 4.5f), LinearLayout.LayoutParams.MATCH_PARENT));
                }
            };
            gr_list.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int item_position) {
                    // The callback runs before the double-click and network checks, so it fires
                    // even when the action itself is then skipped.
                    if(maiDianCallBack!=null){
                        maiDianCallBack.onMaiDianCallBack(list.get(item_position).getFalg());
                    }
                    // Flags "1" to "5" share to an external platform, and "6" forwards inside the
                    // app; an unknown flag matches no case, so nothing runs and the dialog stays
                    // open.
                    switch (list.get(item_position).getFalg()){
                        case "1":  //微信好友
                            // When isDoubleClick reports a repeat tap, the share is skipped but
                            // the dismiss below still runs.
                            if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                if (NetworkUtil.isNetworkConnected(mActivity)) { //保持网络正常方可继续操作
                                    // If the client is missing, a toast is shown and a browser
                                    // opens the download page through jumpWebDownload, and the
                                    // dialog is still dismissed.
                                    if (UMShareAPI.get(mActivity).isInstall((Activity) mActivity, SHARE_MEDIA.WEIXIN)) {   //判断是否安装微信
                                        // The url, a per-target code ("1" here), this class's
                                        // handler and 1 go to NewsController before the share
                                        // starts; the other targets pass "2", "5", "3", "4", "7"
                                        // and "6".
                                        NewsController.UpdataNewsDetails(url,"1",handler,1);
                                        // The item flag and my_falg differ: item "1" gives my_falg
                                        // 1 (WEIXIN), and item "2" gives my_falg 0
                                        // (WEIXIN_CIRCLE).
                                        my_falg = 1;
                                        PanDuan_ShareOrYaoQing();
                                    } else {
                                        ToastUtil.showToast(mActivity, "您的手机还没有安装微信");  //未安装微信跳转到要跳转的页面
                                        jumpWebDownload("http://weixin.qq.com/cgi-bin/readtemplate?t=w_down", mActivity);
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                }
                            }
                            // Runs whether or not the share was started, so the panel closes on a
                            // double tap, a lost network or a missing client.
                            dismiss(); //操作完或者点击外部区域使得dialog消失
                            break;
                        case "2":  //微信朋友圈
                            if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                if (NetworkUtil.isNetworkConnected(mActivity)) { //保持网络正常方可继续操作
                                    if (UMShareAPI.get(mActivity).isInstall((Activity) mActivity, SHARE_MEDIA.WEIXIN_CIRCLE)) {   //判断是否安装微信，如果安装则执行分享
                                        NewsController.UpdataNewsDetails(url,"2",handler,1);
                                        // The moments item maps to code 0, which the later
                                        // switches turn into SHARE_MEDIA.WEIXIN_CIRCLE.
                                        my_falg = 0;
                                        PanDuan_ShareOrYaoQing();
                                    } else {
                                        ToastUtil.showToast(mActivity, "您的手机还没有安装微信");  //未安装微信跳转到要跳转的页面
                                        jumpWebDownload("http://weixin.qq.com/cgi-bin/readtemplate?t=w_down", mActivity);
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                }
                            }
                            dismiss(); //操作完或者点击外部区域使得dialog消失
                            break;
                        case "3":  //QQ空间
                            if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                try {
                                    if (NetworkUtil.isNetworkConnected(mActivity)) {
                                        // QQ presence is checked through AboutController rather
                                        // than UMShareAPI.isInstall, and the whole branch is
                                        // wrapped in a try so that any exception is only printed.
                                        if (AboutController.isQQClientAvailable(mActivity)) {
                                            NewsController.UpdataNewsDetails(url,"5",handler,1);
                                            my_falg = 3;
                                            PanDuan_ShareOrYaoQing();
                                        } else {
                                            ToastUtil.showToast(mActivity, "您的手机还没有安装QQ");
                                            jumpWebDownload("http://im.qq.com/immobile/android/", mActivity);
                                            // Returning here skips the dismiss below, so with QQ
                                            // missing the dialog stays open behind the browser.
                                            return;
                                        }
                                    } else {
                                        ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            dismiss(); //操作完或者点击外部区域使得dialog消失
                            break;
                        case "4":  //QQ好友
                            if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                try {
                                    if (NetworkUtil.isNetworkConnected(mActivity)) {
                                        if (AboutController.isQQClientAvailable(mActivity)) {
                                            NewsController.UpdataNewsDetails(url,"3",handler,1);
                                            // Item "4" maps to my_falg 2 (SHARE_MEDIA.QQ), while
                                            // item "3" maps to 3 (SHARE_MEDIA.QZONE).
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
                            dismiss(); //操作完或者点击外部区域使得dialog消失
                            break;
                        case "5":  //新浪微博
                            if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                if (NetworkUtil.isNetworkConnected(mActivity)) { //保持网络正常方可继续操作
                                    if (UMShareAPI.get(mActivity).isInstall((Activity) mActivity, SHARE_MEDIA.SINA)) {   //判断是否安装新浪微博，如果安装则执行分享
                                        NewsController.UpdataNewsDetails(url,"4",handler,1);
                                        // Sina is code 4; performShare then truncates the content
                                        // and appends the url to it for this platform only.
                                        my_falg = 4;
                                        PanDuan_ShareOrYaoQing();
                                    } else {
                                        ToastUtil.showToast(mActivity, "您的手机还没有安装新浪微博");
                                        jumpWebDownload("https://weibo.cn/qr/download", mActivity);
                                    }
                                } else {
                                    ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                }
                            }
                            dismiss(); //操作完或者点击外部区域使得dialog消失
                            break;
                        case "6":  //转发给好友
                            // When the user is logged out, the login screen opens and the dialog
                            // is not dismissed, so it is still there on return.
                            if(UserController.isUserLogin(activity)){
                                if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                    if (NetworkUtil.isNetworkConnected(mActivity)) {
                                        NewsController.UpdataNewsDetails(url, "7", handler, 1);
                                        Intent intent = new Intent(mActivity, ForwardMessageActivity.class);
                                        intent.putExtra("app_share_title", title);
                                        intent.putExtra("app_share_content", content);
                                        intent.putExtra("app_share_logo", image_url);
                                        intent.putExtra("app_share_link", url);
                                        intent.putExtra("app_share_code", code);
                                        intent.putExtra("app_share_type", FordwardType);
                                        mActivity.startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                    }
                                }
                                dismiss(); //操作完或者点击外部区域使得dialog消失
                            }else{
                                // The dialog stays open here, since dismiss is reached only on the
                                // logged-in path.
                                Intent intent=new Intent(mActivity,LoginDialogActivity.class);
                                mActivity.startActivity(intent);
                            }
                            break;
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }else{
            adapter.notifyDataSetChanged();
        }

        // The bottom row (flags "11", "12", "13") exists only when the flag is false, and it uses
        // the same cell layout and width rule as the top row.
        if(!is_show_bottom){  //是否显示底部按钮
            // Unlike the top list, this builder receives only the url, not the Context.
            final List<Share_Entity> list_bottom = BasicUtils.AddBottomEntity(url);
            LinearLayoutManager layout_bottom = new LinearLayoutManager(mActivity);
            layout_bottom.setOrientation(LinearLayoutManager.HORIZONTAL);
            gr_list_bottom.setLayoutManager(layout_bottom);
            // Built once per dialog, like the top adapter; if it already exists it is only
            // refreshed.
            if(bottom_adapter==null) {
                bottom_adapter = new CommonAdapter<Share_Entity>(mActivity, R.layout.share_layout, list_bottom) {
                    @Override
                    protected void convert(ViewHolder holder, Share_Entity Share_Entity, final int position) {
                        TextView tv_text = holder.getView(R.id.tv_text);
                        ImageView im_image = holder.getView(R.id.im_image);
                        RelativeLayout rl_top = holder.getView(R.id.rl_ytop);

                        tv_text.setText(list_bottom.get(position).getName());
                        im_image.setImageResource(list_bottom.get(position).getImage());
                        rl_top.setLayoutParams(new LinearLayout.LayoutParams((int) (mActivity.getResources().getDisplayMetrics().widthPixels / 4.5f), LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                };
                gr_list_bottom.setAdapter(bottom_adapter);
                bottom_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int item_position) {
                        // "11" forwards to the circle screen, "12" forwards to a chat, and "13"
                        // copies the url; other flags do nothing.
                        switch (list_bottom.get(item_position).getFalg()) {
                            case "11":  //转发到圈子
                                if(UserController.isUserLogin(activity)) {  //判断是否登陆
                                    if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                        if (NetworkUtil.isNetworkConnected(mActivity)) {
                                            NewsController.UpdataNewsDetails(url, "6", handler, 1);
                                            Intent intent = new Intent(mActivity, CircleDataActivity.class);
                                            intent.putExtra("app_share_title", title);
                                            intent.putExtra("app_share_content", content);
                                            intent.putExtra("app_share_logo", image_url);
                                            intent.putExtra("app_share_link", url);
                                            intent.putExtra("app_share_code", code);
                                            intent.putExtra("app_share_type", FordwardType);
                                            intent.putExtra("app_share_TypeName", TypeName);
                                            // With a bitmap, BasicUtils.bitmap2uri turns it into a
                                            // Uri set as the intent data; without one, the intent
                                            // carries only the text extras.
                                            if (bitmap != null) {
                                                intent.setData(BasicUtils.bitmap2uri(mActivity, bitmap));
                                            }
                                            mActivity.startActivity(intent);
                                        } else {
                                            ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                        }
                                    }
                                    dismiss(); //操作完或者点击外部区域使得dialog消失
                                }else{
                                    Intent intent=new Intent(mActivity,LoginDialogActivity.class);
                                    mActivity.startActivity(intent);
                                }
                                break;
                            case "12":  //转发给好友
                                if(UserController.isUserLogin(activity)) {  //判断是否登陆
                                    if (!BasicUtils.isDoubleClick()) {   //防止多次点击
                                        if (NetworkUtil.isNetworkConnected(mActivity)) {
                                            // With a url, the link and its metadata are forwarded;
                                            // with an empty or null url, the bitmap is saved
                                            // through BitmapUtils.savePic and only its file path
                                            // is forwarded.
                                            if (!TextUtils.isEmpty(url)){
                                            NewsController.UpdataNewsDetails(url, "7", handler, 1);
                                            Intent intent = new Intent(mActivity, ForwardMessageActivity.class);
                                            intent.putExtra("app_share_title", title);
                                            intent.putExtra("app_share_content", content);
                                            intent.putExtra("app_share_logo", image_url);
                                            intent.putExtra("app_share_link", url);
                                            intent.putExtra("app_share_code", code);
                                            intent.putExtra("app_share_type", FordwardType);
                                            mActivity.startActivity(intent);
                                            }else{
                                                // This branch relies on bitmap being set, because
                                                // nothing else is forwarded when the url is empty.
                                                String forward_msg_image_path;
                                                forward_msg_image_path= BitmapUtils.savePic(bitmap, false, null, mActivity);
                                               Intent intent = new Intent(mActivity, ForwardMessageActivity.class);
                                                intent.putExtra("forward_msg_image_path", forward_msg_image_path);
                                                mActivity.startActivity(intent);
                                            }
                                        } else {
                                            ToastUtil.showToast(mActivity, "网络连接失败，请检查网络");
                                        }
                                    }
                                    dismiss(); //操作完或者点击外部区域使得dialog消失
                                }else{
                                    Intent intent=new Intent(mActivity,LoginDialogActivity.class);
                                    mActivity.startActivity(intent);
                                }
                                break;
                            case "13":  //复制
                                // Uses the legacy android.text.ClipboardManager, whose setText
                                // stores plain text; no login or network check applies here.
                                ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText(url);
                                DUtils.toastShow("复制成功");
                                dismiss();
                                break;
                        }

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }else{
                bottom_adapter.notifyDataSetChanged();
            }
        }
        tv_cancel = (TextView) rootView.findViewById(R.id.share_cancel);
        // Tapping anywhere on the root view outside a child that consumes the click closes the
        // panel and notifies shareHandler, the same way the cancel button does.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //关闭当前页面
                if (isShowing()) {
                    try {
                        if (shareHandler != null) {
                            shareHandler.sendEmptyMessage(1);//取消分享，Handler返回关闭点击效果
                        }
                        dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(this);
        setContentView(rootView);
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Setting gravity to BOTTOM anchors the dialog at the bottom edge, and the animation style
        // set below plays on show and hide.
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // The width changes after the first setAttributes call, so the attributes are applied a
        // second time on the next line to take effect.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wlp);
        getWindow().setWindowAnimations(R.style.pop_animation);
    }


    /**
     * Assigned at the start of initView and used only by PanDuan_ShareOrYaoQing.
     */
    UMShareAPI mShareAPI;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel:
                try {
                    if (shareHandler != null) {
                        shareHandler.sendEmptyMessage(1);
                    }
                    dismiss();
                } catch (Exception e) { }
                break;
        }
    }


    //判断是否分享还是邀请好友(邀请好友使用分享SDK)
    public void PanDuan_ShareOrYaoQing(){
        // URLs containing "Ktvip" go through getPlatformInfo first, and the share then starts in
        // umAuthListener.onComplete; any other url, including null, shares right away. For
        // example, my_falg 3 gives QZONE either way.
        String new_url=url;
        if(new_url!=null&&new_url.contains("Ktvip")) {
            switch (my_falg) {
                case 0:  //微信朋友圈
                    mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, umAuthListener);
                    break;
                case 1:  //微信好友
                    mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
                    break;
                case 2:  //QQ
                    mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.QQ, umAuthListener);
                    break;
                case 3:  //QZONE
                    mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.QZONE, umAuthListener);
                    break;
                case 4:  //新浪微博
                    mShareAPI.getPlatformInfo((Activity) mActivity, SHARE_MEDIA.SINA, umAuthListener);
                    break;
            }
        }else {
            switch (my_falg){
                case 0:  //微信朋友圈
                    performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case 1:  //微信好友
                    performShare(SHARE_MEDIA.WEIXIN);
                    break;
                case 2:  //QQ
                    performShare(SHARE_MEDIA.QQ);
                    break;
                case 3:  //QZONE
                    performShare(SHARE_MEDIA.QZONE);
                    break;
                case 4:  //新浪微博
                    performShare(SHARE_MEDIA.SINA);
                    break;
            }
        }
    }
    //友盟分享
    public void performShare_haoyou(SHARE_MEDIA platform,String content_invie) {
        // For Sina, content longer than 100 characters is cut to its first 100 plus "...", and the
        // invite data is appended. For example, 150 characters become 100 + "..." + content_invie.
        // This rewrites the content field itself.
        if(platform.equals(SHARE_MEDIA.SINA )){
            if(content!=null&&content.length()>100){
                content=content.substring(0,100)+"...";
            }
            content=content+content_invie;
        }
        //分享监听回调
        if (!TextUtils.isEmpty(title)) {
            // content_invie, not url, becomes the web link here, so the shared page is the invite
            // data from MyBasic.GetAll_Data.
            umweb = setShareContent(mActivity,title,content_invie,bitmap,content,image_url);
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(umweb).setCallback(umShareListener).share();
        } else {
            // Without a title, only the bitmap is shared, with a thumbnail cut by
            // BasicUtils.centerRectangleBitmap at size 150; this branch depends on bitmap being
            // set.
            UMImage image = new UMImage(mActivity, bitmap);//资源文件
            image.setThumb(new UMImage(mActivity, BasicUtils.centerRectangleBitmap(bitmap, 150)));//缩略图
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(image).setCallback(umShareListener).share();
        }
    }
    //友盟分享
    public void performShare(SHARE_MEDIA platform) {
        // For SHARE_MEDIA.SINA, content is trimmed to 100 characters plus "..." when longer; the
        // field itself is changed, so later reads of content see the trimmed text.
        if(platform.equals(SHARE_MEDIA.SINA )){
            if(content!=null&&content.length()>100){
                content=content.substring(0,100)+"...";
            }
            // Appends the url to the Sina text; other platforms get the url only as the web link
            // below.
            content=content+url;
        }
        //分享监听回调
        if (!TextUtils.isEmpty(title)) {
            // A non-empty title selects a web card: the link is url, the description is content,
            // and the thumbnail comes from getUmImage.
            umweb = setShareContent(mActivity,title,url,bitmap,content,image_url);
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(umweb).setCallback(umShareListener).share();
        } else {
            // An empty or null title falls back to an image-only share of the bitmap.
            UMImage image = new UMImage(mActivity, bitmap);//资源文件
            image.setThumb(new UMImage(mActivity, BasicUtils.centerRectangleBitmap(bitmap, 150)));//缩略图
            new ShareAction((Activity) mActivity).setPlatform(platform).withMedia(image).setCallback(umShareListener).share();
        }
    }
    //跳转到浏览器下载SNS的地址
    public static void jumpWebDownload(String downUrl,Context context) {
        // The VIEW action with an http(s) Uri lets the system pick an app, usually a browser, to
        // open the download page.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downUrl);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    //授权
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Used only for the "Ktvip" invite flow; onComplete stores the platform profile, then
        // starts the real share for the platform in my_falg.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            Log.i("Test", "---------00--====开始-----11111111111");

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.i("Test", "---------00--====开始-----222222222");
            // With null profile data no share starts, but the handler is still signaled and the
            // dialog dismissed below.
            if (data !=null) {
                //邀请和分享后回调
                String falg=notice(platform.toString());
                // notice shortens the platform name to a tag, and MyBasic saves the tag, nickname
                // and avatar url before GetAll_Data is read, so that order must stay.
                String name=data.get("name"); //昵称
                String iconurl=data.get("iconurl"); //头像
                MyBasic.setBiaoshi_type(mActivity, falg);
                MyBasic.setBiaoshi_name(mActivity, name);
                MyBasic.setBiaoshi_url(mActivity, iconurl);
                String new_url=url;
                // Repeats the "Ktvip" test from PanDuan_ShareOrYaoQing, so a matching url gets the
                // invite content, and any other url falls back to the plain performShare.
                if(new_url!=null&&new_url.contains("Ktvip")) {
                    switch (my_falg) {
                        case 0:  //微信朋友圈
                            performShare_haoyou(SHARE_MEDIA.WEIXIN_CIRCLE, MyBasic.GetAll_Data(mActivity));
                            break;
                        case 1:  //微信好友
                            performShare_haoyou(SHARE_MEDIA.WEIXIN, MyBasic.GetAll_Data(mActivity));
                            break;
                        case 2:  //QQ
                            performShare_haoyou(SHARE_MEDIA.QQ, MyBasic.GetAll_Data(mActivity));
                            break;
                        case 3:  //QZONE
                            performShare_haoyou(SHARE_MEDIA.QZONE, MyBasic.GetAll_Data(mActivity));
                            break;
                        case 4:  //新浪微博
                            performShare_haoyou(SHARE_MEDIA.SINA, MyBasic.GetAll_Data(mActivity));
                            break;
                    }
                }else{
                    switch (my_falg) {
                        case 0:  //微信朋友圈
                            performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case 1:  //微信好友
                            performShare(SHARE_MEDIA.WEIXIN);
                            break;
                        case 2:  //QQ
                            performShare(SHARE_MEDIA.QQ);
                            break;
                        case 3:  //QZONE
                            performShare(SHARE_MEDIA.QZONE);
                            break;
                        case 4:  //新浪微博
                            performShare(SHARE_MEDIA.SINA);
                            break;
                    }
                }
            }

            // Runs right after the share is handed to the SDK, so the dialog closes without
            // waiting for the share result.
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
            //邀请和分享失败回调
            Log.i("Test", "---------00--====开始-----44444444444");
            // A failure to get user info ends the flow: no share is attempted, and the dialog is
            // closed.
            try {
                if (shareHandler != null) {
                    shareHandler.sendEmptyMessage(1); //异常返回关闭点击效果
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
                    shareHandler.sendEmptyMessage(1); //取消分享
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    //分享
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        // Callback for any started ShareAction; success and, through onError, failure both notify
        // shareHandler and close the dialog.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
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
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            Log.i("Test", "---------22--====取消000");
            // Errors take the success path, so callers get the same message 1 whatever the
            // outcome.
            onResult(platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i("Test", "---------22--====取消000");
            try {
                //分享取消的回调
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
     * Receives the responses of the NewsController calls made with what = 1; the body reads
     * msg.obj as a String inside a try, so a wrong type only prints a stack trace.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        String value = (String) msg.obj;
                        Gson gson = new Gson();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 方法描述：根据传入的Bitmap和URL建立友盟UMImage实例
     *
     * @param activity 当前Activity
     * @param bitmap   图片的Bitmap
     * @param imageUrl 图片的URL地址
     * @return 友盟UMImage实例
     */
    private static UMImage getUmImage(Context activity, Bitmap bitmap, String imageUrl) {
        // Chooses the thumbnail in priority order: the bitmap, then a non-empty image_url, then
        // the bundled share_app_logo resource.
        UMImage umImage;
        if (bitmap != null) {
            umImage = new UMImage(activity, bitmap);
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                umImage = new UMImage(activity, imageUrl);
            } else {
                Bitmap b = BasicUtils.decodeBitmapResource(activity.getResources(), R.drawable.share_app_logo);  //自己应用彩色的logo
                umImage = new UMImage(activity, b);
            }
        }
        return umImage;
    }


    //用于设置 分享内容（文字,标题，链接，图片）
    public static UMWeb setShareContent(Context mActivity, String title, String url, Bitmap bitmap,String content,String image_url){
        // The thumbnail never ends up empty, since getUmImage falls back to the app logo when both
        // the bitmap and image_url are missing.
        UMImage umImage=getUmImage(mActivity,bitmap,image_url); //替换缩略图
        // The url given here becomes the link of the share card; performShare_haoyou passes the
        // invite data in this slot.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(content);
        return  web;
    }

    private String notice(String str_flag){
        // Matches platform display names: both WeChat names give "wx", both QQ names give "qq",
        // and the Weibo name gives "weibo". Any other string is returned unchanged, and a null
        // string throws in the switch.
        String falg="";
        switch (str_flag) {
            case "微信":
                falg="wx";
                break;
            case "微信朋友圈":
                falg="wx";
                break;
            case "QQ好友":
                falg="qq";
                break;
            case "QQ空间":
                falg="qq";
                break;
            case "新浪微博":
                falg="weibo";
                break;
            default:
                falg=str_flag;
                break;
        }
        return falg;
    }
    public void setMyListener(Handler handler) {
        // Call before the dialog is shown, because the close and result paths read shareHandler
        // when they run and skip it if it is null.
        this.shareHandler = handler;
    }

}
