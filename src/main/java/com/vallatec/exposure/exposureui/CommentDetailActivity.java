/*
 * Displays a single forum comment (author, emoji-rendered text, optional translation, up to three
 * thumbnails and applause state) above a list of its replies, which loads twenty at a time with
 * pull-to-refresh and load-more. getData sends a signed GET whose response reaches mHandler as
 * message 1; that branch fills the header views and, depending on cPage, replaces or extends
 * childrenData before handing it to CommentListAdapter. Applauding the post or a reply, reporting
 * a reply through a reasons dialog, and posting text from the keyboard bar each build their own
 * signed request and update views or state in its callback. A long press on an applause button
 * starts MyRunnable, which repeats the burst animation and vibration every 200 ms until a touch-up
 * or cancel listener removes it. A broadcast receiver reloads page 1 on a language change or the
 * suffixed comment-refresh action, and onDestroy unregisters it.
 */
package com.vallatec.exposure.exposureui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.adapter.CommentListAdapter;
import com.vallatec.exposure.adapter.ExposureApplaundAdapter;
import com.vallatec.exposure.adapter.ExposureDetailPhotoAdapter;
import com.vallatec.exposure.applaudframe.BitmapProviderFactory;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.data.ApplaundBean;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.CommentDetailBean;
import com.vallatec.exposure.data.ReportBean;
import com.vallatec.exposure.emotionmanager.data.EmoticonEntity;
import com.vallatec.exposure.emotionmanager.data.ImMsgBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiBean;
import com.vallatec.exposure.emotionmanager.emoji.EmojiDisplay;
import com.vallatec.exposure.emotionmanager.emoji.EmojiParse;
import com.vallatec.exposure.emotionmanager.interfaces.EmoticonClickListener;
import com.vallatec.exposure.emotionmanager.utils.EmoticonsKeyboardUtils;
import com.vallatec.exposure.emotionmanager.utils.SimpleCommonUtils;
import com.vallatec.exposure.emotionmanager.widget.CommentKeyView;
import com.vallatec.exposure.emotionmanager.widget.EmoticonsEditText;
import com.vallatec.exposure.emotionmanager.widget.FuncLayout;
import com.vallatec.exposure.emotionmanager.widget.SimpleAppsGridView;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.utils.Constants;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.Logger;
import com.vallatec.exposure.framework.utils.NetWorkUtils;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import com.vallatec.exposure.framework.view.ExposureBroad;
import com.vallatec.exposure.framework.view.GlideDecoration;
import com.vallatec.exposure.framework.view.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements FuncLayout.OnFuncKeyBoardListener so that initEmoticonsKeyBoardBar can register the
 * activity itself on ekBar through addOnFuncKeyBoardListener.
 */
public class CommentDetailActivity extends BaseVcActivity implements FuncLayout.OnFuncKeyBoardListener {

    NestedScrollView lvChat;
    CommentKeyView ekBar;
    TextView topNavTitle;
    ImageView detailFabulousIv;
    TextView detailFabulousNumTv;
    LinearLayout detailFabulousLayout;
    ImageView commentItemJubaoIv;
    LinearLayout re_load_layout;
    RelativeLayout relativeLayout;
    RoundedImageView hotItemIconIv;
    TextView hotItemNameTv;
    ImageView hotItemVipIv;
    ImageView hotItemSafeIv;
    TextView hotItemCompanyTv;

    TextView contentItemTitleTv;
    //详情中的图片
    RecyclerView photoRv;
    TextView hotItemFromTv;
    //国家
    ImageView commetnItemCountryIv;
    LinearLayout hotItemLineLayout;
    ImageView commentItemThumbIv;
    TextView commentItemThumbTv;
    TextView commentItemTitleEnTv;
    TextView hotItemTimeTv;
    TextView hotItemTranslateTv;
    LinearLayout exposureDetailCommentLayout;
    RelativeLayout userLayout;
    SuperLikeLayout superLikeLayout;
    RecyclerView recyclerview;
    //刷新布局
    SmartRefreshLayout smartRefresh;
    SwitchButton switchBtn;
    /**
     * Payload of the post from the latest successful load. It stays null until message 1 succeeds,
     * and toApplaud, onPhoto and onSend read its id, so those paths rely on a completed load.
     */
    private CommentDetailBean.ResultBean resultBean;
    private CommentListAdapter commentAdapter;
    /**
     * Replaced in initParams by the launching intent's "id" extra; getData sends it as commentCode
     * to choose which post and replies are returned.
     */
    private String commentCode = "";
    /**
     * Whether the current user has applauded the post. Message 1 loads it from the response,
     * toApplaud sends its negation, and it is flipped only after the server reports success.
     */
    private boolean isApplaud = false;
    /**
     * Non-null while a long-press loop is scheduled on mHandler. Both touch listeners remove it on
     * ACTION_UP or ACTION_CANCEL and set it back to null, which stops the repeats.
     */
    private MyRunnable myRunnable;
    private Vibrator vibrator;
    /**
     * Replies loaded so far across all pages, handed to commentAdapter after every load. The
     * positions that the adapter callbacks report are indices into this list.
     */
    List<CommentDetailBean.ResultBean.ChildrenBean> childrenData = new ArrayList<>();
    private String topicCode = "";
    /**
     * 1-based page number sent as pageIndex. Refreshes, the reload panel, the receiver and a
     * successful post reset it to 1; load-more raises it before requesting, and message -1 lowers
     * it again.
     */
    private int cPage = 1;
    /**
     * Total reply count from the last response. Load-more keeps requesting only while childrenData
     * holds fewer entries than this.
     */
    private int count = 0;
    private BroadcastReceiver broadcastReceiver;
    /**
     * 长按的X,Y坐标
     */
    private int[] appLocation = new int[2];
    /**
     * Index in childrenData of the reply last chosen through onReplyClick. onSend and onPhoto use
     * it when isBottomSelected is nonzero to find the id of the reply being answered.
     */
    private int itemPosition;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initParams() {
        // Both extras are read once per launch; topicCode is later attached to every new comment
        // in toSend and passed on to PhotoCommentActivity in onPhoto.
        commentCode = getIntent().getStringExtra("id");
        topicCode = getIntent().getStringExtra("topicCode");


    }

    @Override
    protected void initViews() {
        // Sets up every view, adapter and listener and only then calls getData at the end, so
        // adapters, layout managers and the refresh layout exist before a response can be applied.
        topNavTitle.setText(R.string.HB_000038);
        initEmoticonsKeyBoardBar();

        // Used by MyRunnable for long-press feedback and cancelled by both touch listeners when
        // the finger lifts.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //字体文件
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/DIN-Medium.otf");
        // The font is loaded from assets once here and applied to both the post text and the
        // translate label.
        contentItemTitleTv.setTypeface(typeface);
        hotItemTranslateTv.setTypeface(typeface);

        // The bitmap provider from BitmapProviderFactory is installed once, before any user input
        // can trigger a launch call on this layout.
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));


        //软键盘隐藏
        lvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // while ekBar.hindAll runs on every touch.
                ekBar.hindAll();
                return false;
            }
        });


        //重新加载
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts over from page 1 so the reply list is rebuilt rather than appended to.
                cPage = 1;
                getData();
            }
        });

        commentAdapter = new CommentListAdapter(mContext);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, this list does not pass its scroll deltas on to a
        // nested-scrolling parent.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(commentAdapter);

        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.linder_white_4);
        GlideDecoration glideDecoration = new GlideDecoration(mContext, drawable);
        //详情中的图片
        photoRv.setNestedScrollingEnabled(false);
        // The decoration is added only once; message 1 replaces photoRv's layout manager and
        // adapter on every load, but item decorations stay attached across those replacements.
        photoRv.addItemDecoration(glideDecoration);

        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        //不显示上次刷新时间
        classicsHeader.setEnableLastTime(false);
        smartRefresh.setRefreshHeader(classicsHeader);
        smartRefresh.setHeaderHeight(35);
        smartRefresh.setRefreshFooter(new SmartFooter(mContext));
        smartRefresh.setFooterHeight(35);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a previous no-more-data state so that load-more can work again once the
                // list is rebuilt from page 1.
                refreshLayout.resetNoMoreData();
                cPage = 1;
                getData();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages continue while fewer replies are loaded than count. With count 45 and 20
                // per page: 20 < 45 loads page 2, 40 < 45 loads page 3, and at 45 the footer
                // reports no more data.
                if (childrenData != null && childrenData.size() < count) {
                    if (!NetWorkUtils.isOnline(mContext)) {
                        DefaultToast.shortToast(mContext, getString(R.string._018004));
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    // cPage moves ahead before the request; if that request fails, message -1
                    // steps it back so the same page is asked for again on the next attempt.
                    cPage++;
                    getData();
                } else {
                    // Nothing left to fetch: the footer stays in its no-more-data state until the
                    // next pull-to-refresh calls resetNoMoreData.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }
        });

        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ends a long-press loop started by onApplaudLongClick: the vibration is stopped
                // and the pending MyRunnable is removed so it cannot repost itself. Returning
                // false lets the event continue to the item views.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: // 手指离开屏幕
                    case MotionEvent.ACTION_CANCEL:// 事件被拦截
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                        if (myRunnable != null) {
                            mHandler.removeCallbacks(myRunnable);
                            myRunnable = null;
                        }
                        break;
                }
                return false;
            }
        });
        //评论的点击事件
        commentAdapter.setMyItemListener(new CommentListAdapter.MyItemListener() {
            @Override
            public void onPhotoClick(int outPosition, int position) {
                //大图显示
                List<CommentDetailBean.ResultBean.ChildrenBean.ImagesBeanX> photourls = childrenData.get(outPosition).getImages();
                // outPosition picks the reply and position picks the image inside it. Every detail
                // URL of that reply is collected, and position is passed as the starting index in
                // the viewer.
                ArrayList<String> photoChooseUrls = new ArrayList<>();
                for (CommentDetailBean.ResultBean.ChildrenBean.ImagesBeanX bean : photourls) {
                    photoChooseUrls.add(bean.getDetail());
                }
                //点击进行放大显示图片
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                //多张图片传递
                intent.putExtra("thisPicUrl", photoChooseUrls);
                intent.putExtra("number", position);
                startActivity(intent);
            }

            @Override
            public void onReportClick(int position) {

                // A logged-out user is sent to the login screen instead; otherwise the report flow
                // starts with getReportData, carrying this reply's id.
                if (!UserController.isUserLogin(mContext)) {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    startActivity(intent);
                } else {
                    getReportData(childrenData.get(position).getId());
                }
            }

            @Override
            public void onApplaudClick(View v, int position, boolean isApplaud, int[] location) {
                if (!NetWorkUtils.isOnline(mContext)) {
                    DefaultToast.shortToast(mContext, getString(R.string._018004));
                    return;
                }


                // The burst animation plays only when the tap adds an applause; removing one is
                // silent, but the request is sent in both cases.
                if (!isApplaud) {
                    superLikeLayout.launch(location[0], location[1]);
                }

                toCommentApplaud(position, isApplaud);

            }

            // appLocation is set to the adapter's array itself rather than to a copy, and
            // MyRunnable reads it on every tick to position the animation.
            @Override
            public void onApplaudLongClick(int position, boolean isApplaud, int[] location) {

                //长按的X,Y坐标
                appLocation = location;
                // The repeating loop starts only when the press adds an applause, while
                // toCommentApplaud below runs once per long press, not once per tick.
                if (!isApplaud) {
                    myRunnable = new MyRunnable();
                    mHandler.post(myRunnable);
                }
                toCommentApplaud(position, isApplaud);

            }

            @Override
            public void onReplyClick(int position) {

                // Stores which reply is being answered so a later onSend or onPhoto can look up
                // its id in childrenData.
                itemPosition = position;
                //回复该条评论
                ekBar.setSendItem(1);

            }


            @Override
            public void onTouchClick(int position) {
                //收起键盘
                ekBar.hindAll();
            }

            @Override
            public void onItemClick(View v, int position) {


            }
        });


        //中英文切换
        switchBtn.setVisibility(View.VISIBLE);
        switchBtn.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitchChange(int language) {
                // The chosen language is written to the static MyString.langType before
                // broadcasting, so every receiver, this activity's own included, reads the new
                // value when it reloads.
                MyString.langType = language;
                Intent intent = new Intent();
                intent.setAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
                sendBroadcast(intent);

            }
        });


        //帖子点赞
        detailFabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取X Y坐标
                int location[] = new int[2];
                // The icon's screen coordinates give the burst animation its start point.
                detailFabulousIv.getLocationOnScreen(location);

                if (!isApplaud) {
                    superLikeLayout.launch(location[0], location[1]);
                }
                toApplaud();
                //防止连续点击
                detailFabulousLayout.setEnabled(false);
                // The layout is re-enabled by a runnable posted on the view itself after 500 ms,
                // so that runs on the main thread and any tap during that window is ignored.
                detailFabulousLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        detailFabulousLayout.setEnabled(true);
                    }
                }, 500);

            }
        });


        detailFabulousLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Writes the icon's coordinates into appLocation in place, then starts the same
                // repeating burst that replies use.
                detailFabulousIv.getLocationOnScreen(appLocation);
                if (!isApplaud) {
                    myRunnable = new MyRunnable();
                    mHandler.post(myRunnable);
                }
                toApplaud();


                // Returning true consumes the long press, so no click, and therefore no second
                // toApplaud, follows when the finger lifts.
                return true;
            }
        });

        // Mirrors the reply list's touch listener so releasing the post's applause button also
        // stops the loop and the vibration.
        detailFabulousLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: // 手指离开屏幕
                    case MotionEvent.ACTION_CANCEL:// 事件被拦截
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                        if (myRunnable != null) {
                            mHandler.removeCallbacks(myRunnable);
                            myRunnable = null;
                        }
                        break;
                }
                return false;
            }
        });

        //更新
        broadcastReceiver = new BroadcastReceiver() {
            // Reloads from page 1 and moves the switch to the static language value, which covers
            // both a change made with this screen's switch and one broadcast from elsewhere.
            @Override
            public void onReceive(Context context, Intent intent) {
                //刷新数据
                cPage = 1;
                // Each broadcast starts a fresh page-1 request, even if one is already in flight.
                getData();
                switchBtn.setCurrentStatus(MyString.langType);
            }
        };
        // Only the suffixed comment-refresh action is registered; the plain EXPOSURE_COMMENT_FRESH
        // that this activity sends after applauding or commenting is a different string, so those
        // broadcasts do not reach this receiver.
        IntentFilter intentFilter = new IntentFilter();
        // 如果单单是switchBtn改变了语言 ,所以要把列表全部刷新掉
        intentFilter.addAction(ExposureBroad.EXPOSURE_COMMENT_FRESH + "1");
        intentFilter.addAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(broadcastReceiver, intentFilter);


        // First load of the post and page 1 of its replies.
        getData();
    }

    @Override
    protected void setHandler() {
        // Dispatches by msg.what: 1 carries getData's response body in msg.obj, -1 ends a failed
        // load, and 101 with arg1 equal to 1 shows the reload panel. The whole switch sits inside
        // a try/catch, so a parse error only prints a stack trace.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    Gson gson = new Gson();
                    switch (msg.what) {
                        case 1: {
                            // The response is treated as JSON text and parsed twice, first to read
                            // the success flag and message, then as the full payload.
                            String httpResult = msg.obj.toString();

                            BaseBean baseBean = gson.fromJson(httpResult, BaseBean.class);
                            if (baseBean.isSucceed()) {
                                // A null mContext ends handling before any view is touched or
                                // Glide is called with it.
                                if (mContext == null) {
                                    return;
                                }
                                // A successful load shows the input bar and hides the reload
                                // panel, reversing what the failure branch below does.
                                ekBar.setVisibility(View.VISIBLE);
                                re_load_layout.setVisibility(View.GONE);

                                // resultBean is replaced on every successful load, page 2 and
                                // later included, so the header always reflects the newest
                                // response.
                                CommentDetailBean detailBean = gson.fromJson(httpResult, CommentDetailBean.class);
                                resultBean = detailBean.getResult();
                                //个人信息
                                if (resultBean.getUser() != null) {
                                    userLayout.setVisibility(View.VISIBLE);

                                    CommentDetailBean.ResultBean.UserBean userBean = resultBean.getUser();
                                    RequestOptions options = new RequestOptions().
                                            placeholder(R.mipmap.img_avatar).error(R.mipmap.img_avatar).centerCrop();
                                    Glide.with(mContext).load(userBean.getIcon()).apply(options).into(hotItemIconIv);
                                    userBean.getUid();

                                    hotItemNameTv.setText(userBean.getPhone());
                                    // A null or empty role hides the company line instead of
                                    // leaving a blank row.
                                    if (userBean.getRoleName() != null && userBean.getRoleName().length() > 0) {
                                        hotItemCompanyTv.setText(userBean.getRoleName());
                                        hotItemCompanyTv.setVisibility(View.VISIBLE);
                                    } else {
                                        hotItemCompanyTv.setVisibility(View.GONE);
                                    }

                                    //用户认证
                                    if (userBean.isIsVip()) {
                                        hotItemVipIv.setVisibility(View.VISIBLE);
                                    } else {
                                        hotItemVipIv.setVisibility(View.GONE);
                                    }

                                    if (userBean.isIsIdentity()) {
                                        hotItemSafeIv.setVisibility(View.VISIBLE);
                                    } else {
                                        hotItemSafeIv.setVisibility(View.GONE);
                                    }
                                } else {
                                    userLayout.setVisibility(View.GONE);

                                }

                                //帖子的内容
                                if (resultBean.getContent() != null) {
                                    contentItemTitleTv.setVisibility(View.VISIBLE);
                                    // The text first passes through EmojiParse.getEmoji, then
                                    // EmojiDisplay.getEmotionContent builds the displayed spans
                                    // using the measured font height of the target view.
                                    String emoji = EmojiParse.getEmoji(mContext, resultBean.getContent());
                                    //转换表情
                                    int mFontHeight = (int) EmoticonsKeyboardUtils.getFontHeight(contentItemTitleTv);
                                    SpannableString spannableString = EmojiDisplay.getEmotionContent(mContext, emoji, mFontHeight);
                                    contentItemTitleTv.setText(spannableString);
                                } else {
                                    contentItemTitleTv.setVisibility(View.GONE);
                                    contentItemTitleTv.setText("");
                                }
                                //翻译内容
                                if (MyString.langType == 1) {
                                    // This branch runs only when the static language flag is 1;
                                    // under any other value the divider and translated text are
                                    // hidden.
                                    hotItemLineLayout.setVisibility(View.VISIBLE);
                                    hotItemTranslateTv.setVisibility(View.VISIBLE);
                                    // When the flag is 1 but there is no translated text, the
                                    // divider and label shown just above are hidden again and the
                                    // English text view is cleared.
                                    if (resultBean.getTranslateContent() != null && resultBean.getTranslateContent().length() > 0) {
                                        commentItemTitleEnTv.setVisibility(View.VISIBLE);
                                        hotItemLineLayout.setVisibility(View.VISIBLE);
                                        String translateContent = EmojiParse.getEmoji(mContext, resultBean.getTranslateContent());
                                        //转换表情
                                        int mFontHeight = (int) EmoticonsKeyboardUtils.getFontHeight(commentItemTitleEnTv);
                                        SpannableString spannableString = EmojiDisplay.getEmotionContent(mContext, translateContent, mFontHeight);
                                        commentItemTitleEnTv.setText(spannableString);
                                    } else {
                                        hotItemLineLayout.setVisibility(View.GONE);
                                        hotItemTranslateTv.setVisibility(View.GONE);
                                        commentItemTitleEnTv.setText("");
                                    }

                                } else {
                                    hotItemLineLayout.setVisibility(View.GONE);
                                    commentItemTitleEnTv.setVisibility(View.GONE);
                                }

                                //帖子内容的图片
                                List<CommentDetailBean.ResultBean.ImagesBean> imagesBeanList = resultBean.getImages();
                                ArrayList<String> imageProcessedUrl = new ArrayList<>();
                                // Only the first three images become thumbnails. With 5 images,
                                // entries 0 to 2 supply their abbr URLs here, while the full-size
                                // list below keeps all 5.
                                for (int i = 0; i < imagesBeanList.size(); i++) {
                                    if (i < 3) {
                                        //处理后的图片
                                        imageProcessedUrl.add(imagesBeanList.get(i).getAbbr());
                                    }
                                }
                                int spanCount;
                                int imageProcessedUrlSize = imageProcessedUrl.size();

                                photoRv.setVisibility(View.VISIBLE);
                                GridLayoutManager gridLayoutManager;
                                // Columns follow the thumbnail count: 0 hides the grid, 1 gives
                                // one column, 4 gives two, and any other count, such as 2 or 3,
                                // gives three.
                                if (imageProcessedUrlSize < 1) {
                                    // 不显示
                                    spanCount = 1;
                                    photoRv.setVisibility(View.GONE);
                                    gridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                } else if (imageProcessedUrlSize == 1) {
                                    //一张图
                                    spanCount = 1;
                                    gridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                } else if (imageProcessedUrlSize == 4) {
                                    spanCount = 2;
                                    gridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                } else {
                                    spanCount = 3;
                                    gridLayoutManager = new GridLayoutManager(mContext, spanCount);
                                }

                                // A new layout manager and a new adapter are built on every load,
                                // so a refresh fully replaces the previous grid and its click
                                // listener.
                                photoRv.setLayoutManager(gridLayoutManager);
                                ExposureDetailPhotoAdapter adapter = new ExposureDetailPhotoAdapter(mContext);
                                adapter.setData(imageProcessedUrl);
                                photoRv.setAdapter(adapter);

                                //处理放大的图片
                                ArrayList<String> picOriUrls = new ArrayList<>();
                                // Full-size URLs are capped at nine; with 12 images the viewer
                                // receives the detail URLs of entries 0 to 8.
                                for (int i = 0; i < imagesBeanList.size(); i++) {

                                    if (i < 9) {
                                        //原图
                                        picOriUrls.add(imagesBeanList.get(i).getDetail());
                                    }
                                }
                                adapter.setOnItemClickListener(new ExposureDetailPhotoAdapter.MyItemClickListener() {
                                    @Override
                                    public void onItemClick(View itemView, int position) {
                                        //点击进行放大显示图片
                                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                                        //多张图片传递
                                        intent.putExtra("thisPicUrl", picOriUrls);
                                        // The tapped thumbnail index is also valid in picOriUrls,
                                        // since both lists are filled from the start of
                                        // imagesBeanList.
                                        intent.putExtra("number", position);
                                        startActivity(intent);

                                    }
                                });

                                //国家
                                RequestOptions requestOptions = PicUtil.getGlideRequest();
                                Glide.with(mContext).load(resultBean.getFlag()).apply(requestOptions).into(commetnItemCountryIv);

                                //时间
                                hotItemTimeTv.setText(MyString.getExposureTime(resultBean.getTime(), mContext));


                                //是否点赞
                                isApplaud = resultBean.isIsApplaud();
                                // The icon and count color are set from the server's flag on every
                                // load, so local toggles are overwritten by the next refresh.
                                if (isApplaud) {
                                    detailFabulousIv.setImageDrawable(getDrawable(R.drawable.fabulous_hva));
                                    detailFabulousNumTv.setTextColor(Color.parseColor("#ea4c3a"));
                                } else {
                                    detailFabulousIv.setImageDrawable(getDrawable(R.drawable.zhuyezan));
                                    detailFabulousNumTv.setTextColor(Color.parseColor("#666666"));
                                }
                                //点赞个数
                                if (resultBean.isApplaudCountVisible() && resultBean.getApplaudCount() != 0) {
                                    detailFabulousNumTv.setVisibility(View.VISIBLE);
                                    // The count shows only when the server allows it and it is
                                    // nonzero. Values above 999 are capped in the label: 1200
                                    // shows as 999+, 57 as 57, and 0 hides the view.
                                    if (resultBean.getApplaudCount() > 999) {
                                        detailFabulousNumTv.setText("999+");
                                    } else {
                                        detailFabulousNumTv.setText(resultBean.getApplaudCount() + "");
                                    }
                                } else {
                                    detailFabulousNumTv.setVisibility(View.GONE);
                                }

                                //评论的人的数据
                                List<CommentDetailBean.ResultBean.ChildrenBean> data = resultBean.getChildren();
                                // count is refreshed from every response, so load-more compares
                                // against the latest total.
                                count = resultBean.getCount();
                                // Page 1 replaces the list while later pages append. For example,
                                // page 2 with 20 new replies grows 20 loaded entries to 40.
                                if (cPage == 1) {
                                    childrenData.clear();
                                    childrenData.addAll(data);
                                } else {
                                    childrenData.addAll(data);
                                }

                                commentAdapter.setData(childrenData);
                                commentAdapter.notifyDataSetChanged();

                                // Stops whichever spinner matches the request, pull-to-refresh for
                                // page 1 and the footer for later pages.
                                if (cPage == 1) {
                                    smartRefresh.finishRefresh();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }



                            } else {
                                // A failed load shows the server's message, hides the input bar
                                // and shows the reload panel, whose tap starts again from page 1.
                                DefaultToast.shortToast(mContext, baseBean.getMessage());
                                ekBar.setVisibility(View.GONE);
                                re_load_layout.setVisibility(View.VISIBLE);
                                if (cPage == 1) {
                                    smartRefresh.finishRefresh();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }


                            }
                            break;
                        }
                        case 2: {

                            break;
                        }
                        case -1: {
                            // Network failure of getData: stop the spinner and step back the page
                            if (cPage == 1) {
                                smartRefresh.finishRefresh();
                            } else {
                                smartRefresh.finishLoadMore();
                                cPage--;
                            }
                            break;
                        }
                        case 101: {
                            // Only arg1 equal to 1 changes anything; it gives the same hidden
                            // input bar and visible reload panel as a failed load.
                            if (msg.arg1 == 1) {
                                ekBar.setVisibility(View.GONE);
                                re_load_layout.setVisibility(View.VISIBLE);

                            }
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


    }

    /**
     * 点赞
     */
    private void toApplaud() {
        // Needs resultBean from a successful load, since its id is sent as the post code. When
        // offline it returns after a toast and isApplaud stays unchanged.
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }


        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/applaud";
        Map<String, Object> params = new HashMap<>();

        params.put("code", resultBean.getId());
        params.put("uid", MyString.getUserId(mContext));
        // The server receives the desired new state, the opposite of the current one: with
        // isApplaud false it sends true.
        params.put("isApplaud", !isApplaud);
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));

        //公共参数
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        // The token is computed from the map as filled so far, so any parameter has to be put
        // before this line to be part of that computation; the method string matches the GET used
        // below.
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));


        // On success the icon, count text and color are rebuilt from the server's answer rather
        // than guessed locally.
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {


            @Override
            public void onSuccess(String str) {
                if (mContext == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    if (baseBean.isSucceed()) {


                        ApplaundBean applaundBean = gson.fromJson(str, ApplaundBean.class);

                        // isApplaud still holds the state from before the request, since it is
                        // flipped only further down; true here means an applause was just removed.
                        if (isApplaud) {
                            //当前已点赞(将点赞图标修改为未点赞图标)
                            detailFabulousIv.setImageDrawable(getDrawable(R.drawable.zhuyezan));
                            // getResult is the new total, so 1200 shows as 999+ and 42 as 42.
                            if (applaundBean.getResult() > 999) {
                                detailFabulousNumTv.setText("999+");
                            } else {
                                detailFabulousNumTv.setText("" + applaundBean.getResult());
                            }
                            detailFabulousNumTv.setTextColor(Color.parseColor("#666666"));
                        } else {
                            //当前未点赞(将点赞图标修改为已点赞图标)
                            detailFabulousIv.setImageDrawable(getDrawable(R.drawable.fabulous_hva));
                            if (applaundBean.getResult() > 999) {
                                detailFabulousNumTv.setText("999+");
                            } else {
                                detailFabulousNumTv.setText("" + applaundBean.getResult());
                            }
                            detailFabulousNumTv.setTextColor(Color.parseColor("#ea4c3a"));
                        }
                        //点赞的数量
                        if (resultBean.isApplaudCountVisible() && applaundBean.getResult() != 0) {
                            // The count is hidden when the server hides counts for this post or
                            // when the new total is 0.
                            detailFabulousNumTv.setVisibility(View.VISIBLE);
                        } else {
                            detailFabulousNumTv.setVisibility(View.GONE);
                        }

                        // Flipped only after the server confirms, so a failed or rejected request
                        // leaves the local state untouched. The two broadcasts that follow use
                        // actions this activity's receiver does not listen to.
                        isApplaud = !isApplaud;
                        Intent intent = new Intent();
                        intent.setAction(ExposureBroad.EXPOSURE_FRESH);
                        sendBroadcast(intent);
                        Intent intent1 = new Intent();
                        intent1.setAction(ExposureBroad.EXPOSURE_COMMENT_FRESH);
                        sendBroadcast(intent1);
                    } else {
                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                }
            }

            @Override
            public void onFailed(String str) {


            }
        });
    }


    /**
     * 评论点击点赞和取消点赞
     */
    private void toCommentApplaud(int position, boolean isip) {
        // isip is the reply's current state as reported by the adapter; as in toApplaud, the
        // request sends its negation.
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }

        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/comment/applaud";
        Map<String, Object> params = new HashMap<>();

        // position indexes childrenData when the request is built and is reused in the callback to
        // update that same slot.
        params.put("code", childrenData.get(position).getId());
        params.put("uid", MyString.getUserId(mContext));
        params.put("isApplaud", !isip);
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));

        //公共参数
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));


        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {


            @Override
            public void onSuccess(String str) {
                if (mContext == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    if (baseBean.isSucceed()) {

                        ApplaundBean applaundBean = gson.fromJson(str, ApplaundBean.class);

                        // The reply's local bean takes the new state and the server's total
                        // directly, and the adapter redraws without reloading the page.
                        childrenData.get(position).setIsApplaud(!isip);
                        childrenData.get(position).setApplaudCount(applaundBean.getResult());

                        commentAdapter.notifyDataSetChanged();
                    } else {
                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                }
            }

            @Override
            public void onFailed(String str) {


            }
        });
    }


    /**
     * 获取举报的返回数据
     */
    private void getReportData(String idcode) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }


        // Fetches the list of report reasons; on success sendReport shows them, passing idcode,
        // the reported reply's id, through to the final post.
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/report/reasons";
        Map<String, Object> params = new HashMap<>();

        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));

        //公共参数
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));


        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {


            @Override
            public void onSuccess(String str) {
                if (mContext == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    if (baseBean.isSucceed()) {
                        ReportBean reportBean = gson.fromJson(str, ReportBean.class);
                        List<ReportBean.ResultBean> resultBeanList = reportBean.getResult();

                        // The reasons are not cached, so every report tap fetches them again
                        // before the dialog opens.
                        sendReport(idcode, resultBeanList);


                    } else {
                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                }
            }

            @Override
            public void onFailed(String str) {


            }


        });

    }

    /**
     * 选择举报原因
     */
    private void sendReport(String idcode, List<ReportBean.ResultBean> resultBeanList) {
        // Builds a bottom-anchored dialog listing the reasons; the dialog is local to this call,
        // and each report opens a new one.
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //设置dialog的显示view
        View view = inflater.inflate(R.layout.dialog_exposure_applaund, null);
        Window window = dialog.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.AnimBottomEx);
        //设置对话框显示的位置
        window.setGravity(Gravity.BOTTOM);
        //添加布局
        dialog.setContentView(view, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));

        // The layout is given the full screen width, and the reasons list inside it uses a
        // vertical LinearLayoutManager.
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.dialog_expsoure_applaund_rv);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ExposureApplaundAdapter exposureApplaundAdapter = new ExposureApplaundAdapter(mContext);
        exposureApplaundAdapter.setData(resultBeanList);
        rv.setAdapter(exposureApplaundAdapter);
        // Each row maps to one reason; tapping it posts that reason's code for idcode.
        exposureApplaundAdapter.setOnItemClickListener(new ExposureApplaundAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //提交举报
                toReportPost(idcode, resultBeanList.get(position).getCode());

                // The dialog closes as soon as the post starts; the result is reported later by a
                // toast from toReportPost.
                dialog.dismiss();


            }
        });


        TextView tv_cancle = (TextView) view.findViewById(R.id.cancle);


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 发送举报
     */
    private void toReportPost(String idcode, String code) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }

        // Signed with "POST" to match postAsyn below; every request in this activity passes
        // getToken the same method it is sent with.
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/report/publish";
        Map<String, Object> params = new HashMap<>();

        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("code", idcode);
        params.put("reasonCode", code);


        params.put("uid", MyString.getUserId(mContext));

        //公共参数
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "POST", UrlProxy.getInstance().getExposureAccessSecret()));


        OkHttpRequestManager.getInstance(mContext).postAsyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {


            @Override
            public void onSuccess(String str) {
                if (mContext == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    if (baseBean.isSucceed()) {

                        DefaultToast.shortToast(mContext, getString(R.string.HB_000043));
                    } else {
                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                    // A response that cannot be parsed shows the same toast as a network failure.
                    DefaultToast.shortToast(mContext, getString(R.string.HB_000052));
                }
            }

            @Override
            public void onFailed(String str) {
                if (mContext == null) {
                    return;
                }
                DefaultToast.shortToast(mContext, getString(R.string.HB_000052));

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the receiver registered in initViews.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }


    }

    /**
     * 长按时循环播放点赞动画并震动
     */
    private class MyRunnable implements Runnable {
        /**
         * Each run launches one burst at appLocation, restarts the vibration pattern, and reposts
         * itself after 200 ms, so the loop runs until a touch listener removes it; holding for one
         * second gives roughly six launches.
         */
        @Override
        public void run() {
            //开始启动动画
            superLikeLayout.launch(appLocation[0], appLocation[1]);
            try {

                //震动
                if (vibrator.hasVibrator()) {
                    // The pattern waits 200 ms and then vibrates for 10 ms; repeat index 0 loops
                    // it from the start until vibrator.cancel is called.
                    vibrator.vibrate(new long[]{200, 10}, 0);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            //设置下一次开始启动动画时长
            mHandler.postDelayed(this, 200);
        }
    }

    private void initEmoticonsKeyBoardBar() {
        // Prepares ekBar's edit text, the emoticon panel (fed through emoticonClickListener), the
        // function panel and the send and photo callbacks.
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        //对表情框监听
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        //对键盘隐藏监听
        ekBar.addOnFuncKeyBoardListener(this);
        //发表图片等功能实现
        ekBar.addFuncView(new SimpleAppsGridView(this));
        // The forward and message areas of the bar are hidden on this screen.
        ekBar.getForwardLayout().setVisibility(View.GONE);
        ekBar.getMessageLayout().setVisibility(View.GONE);
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });

        ekBar.setOnFocusListener(new CommentKeyView.CommentFocusListener() {
            @Override
            public void onFocus(boolean updown) {

            }
        });

        ekBar.setOnClickListener(new CommentKeyView.SimpleListener() {
            @Override
            public void onFarword() {

            }

            @Override
            public void onToComment() {

            }

            @Override
            public void onPhoto(int isBottomSelected) {
                Intent intent = new Intent(mContext, PhotoCommentActivity.class);
                intent.putExtra("topicCode", topicCode);
                // 0 targets the post shown at the top; any other value targets the reply at
                // itemPosition chosen through onReplyClick.
                if (isBottomSelected == 0) {
                    intent.putExtra("commentId", resultBean.getId());

                } else {
                    intent.putExtra("commentId", childrenData.get(itemPosition).getId());
                }
                startActivity(intent);

            }

            @Override
            public void onSend(String str, int isBottomSelected) {
                // The input is cleared before the repeat check, so a press rejected by
                // DUtils.isDoubleClick(500) still empties the field.
                ekBar.getEtChat().setText("");
                //防止重复发送
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                // The same rule as onPhoto: 0 replies to the post itself, and any other value
                // replies to childrenData at itemPosition.
                if (isBottomSelected == 0) {
                    toSend(str, resultBean.getId());

                } else {
                    toSend(str, childrenData.get(itemPosition).getId());
                }
            }
        });
    }

    /**
     * 发送评论
     */
    private void toSend(String content, String commentId) {
        // Connectivity is checked first and login second; in either case the text already cleared
        // in onSend is not restored.
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        if (!UserController.isUserLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginDialogActivity.class);
            startActivity(intent);
            return;
        }
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/comment/publish";
        Map<String, Object> params = new HashMap<>();

        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("topicCode", topicCode);
        params.put("ip", BasicUtils.GetIp(mContext));
        // Outgoing text passes through EmojiParse.getString, while received text passes through
        // EmojiParse.getEmoji before it is displayed.
        params.put("content", EmojiParse.getString(content));
        params.put("commentId", commentId);
        // This uid comes from UserController.getBDUserInfo, whereas the other requests here take
        // it from MyString.getUserId.
        params.put("uid", UserController.getBDUserInfo(mContext).getUserId());

        //公共参数
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "POST", UrlProxy.getInstance().getExposureAccessSecret()));


        OkHttpRequestManager.getInstance(mContext).postAsyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {


            @Override
            public void onSuccess(String str) {
                if (mContext == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                    if (baseBean.isSucceed()) {
                        DefaultToast.shortToast(mContext, getString(R.string.HB_000039));
                        // A successful post reloads page 1 so the new reply appears, then sends
                        // the same two refresh broadcasts as toApplaud.
                        cPage = 1;
                        getData();
                        Intent intent = new Intent();
                        intent.setAction(ExposureBroad.EXPOSURE_FRESH);
                        sendBroadcast(intent);

                        //评论变化
                        Intent intent1 = new Intent();
                        intent1.setAction(ExposureBroad.EXPOSURE_COMMENT_FRESH);
                        sendBroadcast(intent1);
                    } else {
                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                    DefaultToast.shortToast(mContext, getString(R.string.HB_000052));
                }
            }

            @Override
            public void onFailed(String str) {
                if (mContext == null) {
                    return;
                }
                DefaultToast.shortToast(mContext, getString(R.string.HB_000052));

            }
        });
    }

    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDel) {
            // Delete removes from the edit text; otherwise a null item is ignored.
            if (isDel) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                // Big-image emoticons go to OnSendImage with their icon URI; every other click
                // inserts text.
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    if (o instanceof EmoticonEntity) {
                        OnSendImage(((EmoticonEntity) o).getIconUri());
                    }
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The text is inserted at the selection start, not appended, so the emoticon
                    // lands where the cursor is.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    private void OnSendBtnClick(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ImMsgBean mImEntity = new ImMsgBean();
            mImEntity.setContent(msg);
        }
    }

    private void OnSendImage(String path) {
        // Empty paths are ignored; otherwise the path is prefixed with [img] and passed to
        // OnSendBtnClick.
        if (!TextUtils.isEmpty(path)) {
            OnSendBtnClick("[img]" + path);
        }

    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * 评论的网络请求
     */

    private void getData() {
        // Offline, the request is skipped with a toast and the pull-to-refresh spinner is stopped.
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            smartRefresh.finishRefresh();
            return;
        }
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/comment/code";
        Map<String, Object> params = new HashMap<>();

        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));

        params.put("uid", MyString.getUserId(mContext));
        // commentCode selects the post and pageIndex the slice of its replies, with 20 replies per
        // page.
        params.put("commentCode", commentCode);
        params.put("pageIndex", cPage);
        params.put("pageSize", "20");


        //公共参数
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        // The response is delivered to mHandler as message 1 and handled in setHandler rather than
        // in a callback here.
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, mHandler, 1);
    }
}
