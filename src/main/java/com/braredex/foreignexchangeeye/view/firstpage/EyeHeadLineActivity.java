/*
 * Shows a horizontal pager of headline lists, one page per fetched list, and lets the user share
 * the visible page as an image or save it locally. The show time of the first entity in the launch
 * intent is reduced to a date and sent to one endpoint to load the first page. Pulling up on the
 * last page asks a second endpoint for another list, using that page's first entity. Every
 * response list is appended to mOuterData, which backs OuterAdapter, and each page builds its own
 * InnerAdapter over its list. Sharing captures the visible page on the main thread, then saves or
 * hands it to UMShareAPI on a pool thread while a bottom panel animates in and out.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.BaseAppCompatActivity;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpClientManager;
import com.braredex.foreignexchangeeye.view.zidingyi_view.BgColorTextView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.EyeHeadlineFooter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.EyeHeadlineHeader;
import com.telbelix.model.entity.EyeHeadLineEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vallatec.exposure.framework.utils.DefaultToast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the fetched pages, the share panel views and the date formatters. The inner adapters read
 * these fields directly instead of receiving them as arguments.
 */
public class EyeHeadLineActivity extends BaseAppCompatActivity {

    /**
     * Intent key under which startActivity stores the entity list and initIntentData reads it
     * back.
     */
    private static final String EXTRA_ENTITIES = "extra_entities";

    @BindView(R.id.loading_view)
    FrameLayout loadingView;
    @BindView(R.id.rv_list)
    RecyclerView mrvList;
    @BindView(R.id.cl_share_root)
    ConstraintLayout clShareRoot;
    @BindView(R.id.share_bg)
    View shareBg;
    @BindView(R.id.cl_share)
    ConstraintLayout clShare;
    @BindView(R.id.view_wechat)
    View viewWechat;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.view_circle)
    View viewCircle;
    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.view_weibo)
    View viewWeibo;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * The list travels as a Serializable extra, so each EyeHeadLineEntity in it must be
     * serializable for the intent to be marshalled.
     */
    public static void startActivity(Context context, ArrayList<EyeHeadLineEntity> entities) {
        Intent intent = new Intent(context, EyeHeadLineActivity.class);
        intent.putExtra(EXTRA_ENTITIES, entities);
        context.startActivity(intent);
    }

    /**
     * Loaded once in onCreate and reused by every inner row for its index label, so it must exist
     * before any page binds.
     */
    private Typeface mDinTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDinTypeface = Typeface.createFromAsset(getAssets(), "fonts/DIN-Bold.otf");
        AppManager.getInstance().addActivity(this);
        // The order below matters: ButterKnife must bind before initView touches the views, and
        // initIntentData must fill the entity list before requestData reads it.
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_eye_head_line);
        ButterKnife.bind(this);
        initIntentData();
        initView();
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The install check runs on every resume, so if the user installs the app and comes back,
        // the first two share targets appear without restarting the screen.
        boolean hasWechat = BasicUtils.isInstallApp(this, "com.tencent.mm");
        viewWechat.setVisibility(hasWechat ? View.VISIBLE : View.GONE);
        ivWechat.setVisibility(hasWechat ? View.VISIBLE : View.GONE);
        tvWechat.setVisibility(hasWechat ? View.VISIBLE : View.GONE);
        viewCircle.setVisibility(hasWechat ? View.VISIBLE : View.GONE);
        ivCircle.setVisibility(hasWechat ? View.VISIBLE : View.GONE);
        tvCircle.setVisibility(hasWechat ? View.VISIBLE : View.GONE);
        // The third target is always hidden here, whatever is installed, so it cannot be tapped
        // even though onViewClicked handles it.
        viewWeibo.setVisibility(View.GONE);
        ivWeibo.setVisibility(View.GONE);
        tvWeibo.setVisibility(View.GONE);
    }

    private ArrayList<EyeHeadLineEntity> mEyeHeadLineEntities;

    /**
     * The cast is unchecked. If the extra is missing the field stays null, requestData returns at
     * once, and the loading overlay is never hidden.
     */
    private void initIntentData() {
        mEyeHeadLineEntities = (ArrayList<EyeHeadLineEntity>) getIntent().getSerializableExtra(EXTRA_ENTITIES);
    }

    private OuterAdapter mOuterAdapter;
    private LinearLayoutManager mOuterLayoutManager;

    private void initView() {
        mOuterAdapter = new OuterAdapter();
        mrvList.setAdapter(mOuterAdapter);
        // The layout manager comes from the XML and must be a LinearLayoutManager;
        // getCurrentPageBitmap and the refresh listeners query it for the visible page.
        mOuterLayoutManager = (LinearLayoutManager) mrvList.getLayoutManager();
        // Snapping makes each fling settle on exactly one outer page, which is why the first
        // visible position is treated as the current page elsewhere.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mrvList);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
        // Places the close button 5dp below the status bar height, as reported by DUtils.
        lp.topMargin = DUtils.getStateBarHeight() + DensityUtil.dip2px(this, 5);
        ivClose.setLayoutParams(lp);
    }

    /**
     * Passing null media for the save button is how performShare tells saving apart from sharing.
     */
    @OnClick({R.id.iv_close, R.id.iv_share, R.id.share_bg, R.id.iv_wechat,
            R.id.tv_cancel, R.id.iv_circle, R.id.iv_weibo, R.id.iv_save_local})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_wechat:
                performShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_circle:
                performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_weibo:
                performShare(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_save_local:
                performShare(null);
                break;
            case R.id.share_bg:
            case R.id.tv_cancel:
                hideShareDialog();
                break;
        }
    }

    /**
     * The quick-click guard drops repeated taps, so one tap cannot capture and share the page
     * twice.
     */
    private void performShare(SHARE_MEDIA media) {
        if (BasicUtils.isQuickClick()) {
            return;
        }
        // The page is captured here on the main thread. Saving and sharing the bitmap run on a
        // pool thread, so every UI change inside is posted back with runOnUiThread.
        Bitmap bitmap = getCurrentPageBitmap();
        checkIsInstall(media, () -> {
            // A null capture means no page was laid out, so the panel just closes and nothing is
            // saved or shared.
            if (bitmap == null) {
                runOnUiThread(this::hideShareDialog);
                return;
            }
            if (media == null) {
                // savePic runs on the pool thread; the returned path is shown in the toast once
                // back on the main thread.
                String filePath = BitmapUtils.savePic(bitmap, false, null, this);
                runOnUiThread(() -> {
                    hideShareDialog();
                    DUtils.toastShow("已保存到:" + filePath);
                });
            } else {
                runOnUiThread(this::hideShareDialog);
                UMImage image = new UMImage(this, bitmap);
                // The thumbnail is a centre crop made by BasicUtils.centerRectangleBitmap from the
                // same capture, while the full capture is the shared image.
                image.setThumb(new UMImage(this, BasicUtils.centerRectangleBitmap(bitmap, 150)));
                new ShareAction(this)
                        .setPlatform(media)//传入平台
                        .withMedia(image)
                        .share();
            }
        });
    }

    /**
     * Runs the save or share runnables from checkIsInstall. A cached pool creates threads as
     * needed and reuses idle ones.
     */
    private final ExecutorService mThreadPool = Executors.newCachedThreadPool();

    /**
     * Decides whether the runnable may run. Saving (null media) skips every check. Sharing needs a
     * network connection and the target app installed. When a check fails, only a toast or
     * download page is shown and the runnable is dropped.
     */
    private void checkIsInstall(SHARE_MEDIA media, Runnable runnable) {
        if (media == null) {
            mThreadPool.execute(runnable);
            return;
        }
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtil.showToast(this, "网络连接失败，请检查网络");
            return;
        }
        String message = "";
        String downloadUrl = "";
        // For a missing target app, the switch picks a message and a download page by platform,
        // then sends the user to that page in a viewer.
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            switch (media) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    message = "您的手机还没有安装微信";
                    downloadUrl = "http://weixin.qq.com/cgi-bin/readtemplate?t=w_down";
                    break;
                case SINA:
                    message = "您的手机还没有安装新浪微博";
                    downloadUrl = "https://weibo.cn/qr/download";
                    break;
            }
            ToastUtil.showToast(this, message);
            jumpWebDownload(downloadUrl, this);
        } else {
            mThreadPool.execute(runnable);
        }
    }

    /**
     * Opens the URL with a plain VIEW intent; whichever installed app handles web links receives
     * it.
     */
    public static void jumpWebDownload(String url, Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * With full-page snapping, the first visible position is the page on screen. Either lookup
     * returning null (view not attached, or no scroll view in it) yields a null bitmap.
     */
    private Bitmap getCurrentPageBitmap() {
        int position = mOuterLayoutManager.findFirstVisibleItemPosition();
        View itemView = mOuterLayoutManager.findViewByPosition(position);
        if (itemView == null) {
            return null;
        }
        NestedScrollView scrollView = itemView.findViewById(R.id.scrollView);
        if (scrollView == null) {
            return null;
        }
        Bitmap bitmap = BitmapUtils.getBitmapByView(scrollView);
        // The whole NestedScrollView, not just its visible part, is drawn to a bitmap. That bitmap
        // then goes through TraderController.MainFun1, and its result is what gets saved or
        // shared.
        return TraderController.MainFun1(bitmap, this);
    }

    /**
     * Kept as a field so both show and hide can check whether an animation is still running.
     */
    private AnimatorSet enterAnim;

    /**
     * Ignores the request while either animation runs, so the two animator sets never drive the
     * same views at once.
     */
    private void showShareDialog() {
        if (enterAnim != null && enterAnim.isRunning() ||
                outAnim != null && outAnim.isRunning()) {
            return;
        }
        clShareRoot.setVisibility(View.VISIBLE);
        float offset = parseConstraintRatio(clShare);
        // Slide distance is screen width divided by the panel's width-to-height ratio, so it
        // equals the panel height when the panel spans the screen width; with 1080 px and a ratio
        // of 2:1 the panel starts 540 px down.
        float ratio = getResources().getDisplayMetrics().widthPixels / offset;
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(shareBg, View.ALPHA, 0, 0.6f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(clShare, View.TRANSLATION_Y, ratio, 0);
        enterAnim = new AnimatorSet();
        enterAnim.playTogether(objectAnimator1, objectAnimator2);
        enterAnim.setDuration(300);
        enterAnim.start();
    }

    /**
     * Set on each hide; the show and hide guards both read it.
     */
    private AnimatorSet outAnim;

    /**
     * A hide that arrives while an animation still runs is dropped, so the panel stays in its
     * current state.
     */
    private void hideShareDialog() {
        if (enterAnim != null && enterAnim.isRunning() ||
                outAnim != null && outAnim.isRunning()) {
            return;
        }
        float offset = parseConstraintRatio(clShare);
        float ratio = getResources().getDisplayMetrics().widthPixels / offset;
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(shareBg, View.ALPHA, 0.6f, 0);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(clShare, View.TRANSLATION_Y, 0, ratio);
        outAnim = new AnimatorSet();
        outAnim.playTogether(objectAnimator1, objectAnimator2);
        outAnim.setDuration(300);
        // The root is set GONE only after the slide-out ends, so the fade and slide stay visible.
        // onKeyDown reads that visibility to know whether the panel is open.
        outAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clShareRoot.setVisibility(View.GONE);
            }
        });
        outAnim.start();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is visible, Back closes the panel and consumes the key instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && clShareRoot.getVisibility() == View.VISIBLE) {
            hideShareDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns a "W:H" dimensionRatio into W divided by H, for example "2:1" gives 2.0. Without
     * constraint params, or when the split does not give exactly two parts, the fixed fallback is
     * returned. A part that is not a number makes Float.valueOf throw.
     */
    private float parseConstraintRatio(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            String dimensionRatio = ((ConstraintLayout.LayoutParams) layoutParams)
                    .dimensionRatio;
            String[] split = dimensionRatio.split(":");
            if (split.length == 2) {
                float num1 = Float.valueOf(split[0]);
                float num2 = Float.valueOf(split[1]);
                return num1 / num2;
            }
        }
        return 2.16763f;
    }

    /**
     * One entry per outer page in display order; OuterAdapter indexes it directly, and new lists
     * are only ever appended on the main thread.
     */
    final List<List<EyeHeadLineEntity>> mOuterData = new ArrayList<>();

    /**
     * Parses the server's local timestamp format without a zone; every formatter below starts from
     * its result.
     */
    private final SimpleDateFormat mParse = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
            Locale.CHINA);
    /**
     * Renders a page header as year, month, day and the full weekday name in Chinese.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy年MM月dd日 EEEE",
            Locale.CHINA);

    /**
     * Expects a non-empty entity list, since it reads the first element. The show time is cut to a
     * date with mFormat2; if parsing fails, the raw string is sent as the date parameter.
     */
    private void requestData() {
        if (mEyeHeadLineEntities == null) {
            return;
        }
        String pushTime = mEyeHeadLineEntities.get(0).getShowtime();
        try {
            Date date = mParse.parse(pushTime);
            if (date != null) {
                pushTime = mFormat2.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A malformed endpoint URL gives null from HttpUrl.parse, and the screen closes rather
        // than show an empty pager.
        HttpUrl httpUrl = HttpUrl.parse(UrlProxy.getInstance().getEyeHeadLineFirstList());
        if (httpUrl == null) {
            finish();
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("date", pushTime);
        Request request = new Request.Builder().get().url(builder.build()).build();
        mListDataCall = OkHttpClientManager.getInstance().clientProvider().newCall(request);
        mListDataCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any network failure, an empty result or a parse error closes the screen, because
                // there is no first page to show.
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        String json = response.body().string();
                        List<EyeHeadLineEntity> entities = GsonUtil.stringToList(json,
                                EyeHeadLineEntity.class);
                        if (entities == null || entities.size() == 0) {
                            finish();
                        } else {
                            // The list is added on the main thread so the adapter and its backing
                            // list change together; hiding the overlay reveals the first page.
                            runOnUiThread(() -> {
                                mOuterData.add(entities);
                                mOuterAdapter.notifyItemInserted(mOuterData.indexOf(entities));
                                loadingView.setVisibility(View.GONE);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        });
    }

    /**
     * Time-of-day label shown after the dot in each row.
     */
    private final SimpleDateFormat mFormat1 = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Date-only form sent as the date query parameter by both requests.
     */
    private final SimpleDateFormat mFormat2 = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);
    /**
     * Holds the most recent request so onDestroy can cancel it.
     */
    private Call mListDataCall;

    /**
     * Fetches another page for the date of the given entity. getNextData reports through
     * LoadingMoreCallback on the main thread, so callbacks may touch views and the adapter.
     */
    private void getNextData(EyeHeadLineEntity entity, LoadingMoreCallback callback) {
        String pushTime = entity.getShowtime();
        try {
            Date date = mParse.parse(pushTime);
            if (date != null) {
                pushTime = mFormat2.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        HttpUrl httpUrl = HttpUrl.parse(UrlProxy.getInstance().getEyeHeadLineList());
        if (httpUrl == null) {
            callback.onFailed();
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("date", pushTime);
        // This flag is the only query difference from requestData besides the endpoint; the date
        // value is derived the same way.
        builder.addQueryParameter("isFront", "true");
        Request request = new Request.Builder().get().url(builder.build()).build();
        mListDataCall = OkHttpClientManager.getInstance().clientProvider().newCall(request);
        mListDataCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(callback::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        String json = response.body().string();
                        List<EyeHeadLineEntity> entities = GsonUtil.stringToList(json,
                                EyeHeadLineEntity.class);
                        // Empty and non-empty results both hop to the main thread: empty reports
                        // that nothing remains, non-empty appends a new last page before reporting
                        // success.
                        runOnUiThread(() -> {
                            if (entities == null || entities.size() == 0) {
                                callback.onNoMoreData();
                            } else {
                                mOuterData.add(entities);
                                mOuterAdapter.notifyItemInserted(mOuterData.indexOf(entities));
                                callback.onSuccess();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(callback::onFailed);
                }
            }
        });
    }

    /**
     * Cancelling the pending call stops its callbacks from adding pages or calling finish on a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().killActivity(this);
        if (mListDataCall != null) {
            mListDataCall.cancel();
        }
    }

    /**
     * The three outcomes of a load-more request, used to update the footer and end the load-more
     * gesture.
     */
    interface LoadingMoreCallback {

        void onSuccess();

        void onFailed();

        void onNoMoreData();
    }

    /**
     * Each outer item is one full page holding a pull-to-refresh container with its own inner
     * list; the item count always matches mOuterData.
     */
    class OuterAdapter extends RecyclerView.Adapter<OuterAdapter.OuterVH> {

        @Override
        public OuterVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eye_head_line_outer, parent,
                    false);
            return new OuterVH(itemView);
        }

        @Override
        public void onBindViewHolder(EyeHeadLineActivity.OuterAdapter.OuterVH holder, int position) {
            List<EyeHeadLineEntity> innerData = mOuterData.get(position);
            if (innerData == null) {
                return;
            }
            // A fresh InnerAdapter is built on every bind over that page's list. Tapping a row
            // opens WebNewsActivity for the entity's code.
            InnerAdapter adapter = new InnerAdapter(innerData);
            adapter.setOnItemClickListener(entity -> {
                if (!BasicUtils.isQuickClick()) {
                    WebNewsActivity.newInstance(EyeHeadLineActivity.this, entity.getCode());
                }
            });
            holder.recyclerView.setAdapter(adapter);
            // The page header date comes from the first entity only; an empty page keeps whatever
            // text the recycled holder had.
            if (innerData.size() != 0) {
                String pushTime = innerData.get(0).getShowtime();
                try {
                    Date date = mParse.parse(pushTime);
                    if (date != null) {
                        holder.tvDate.setText(mFormat.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            holder.refreshLayout.setRefreshHeader(holder.header);
            holder.refreshLayout.setRefreshFooter(holder.footer);
            // Tells the header whether it sits on the first page, where there is no earlier page
            // to pull back to.
            holder.header.setFirstHeader(position == 0);
            // Pulling down swipes to the previous page with a haptic tick. On page 0 nothing
            // moves, and the refresh is always finished at once since no data is loaded.
            holder.refreshLayout.setOnRefreshListener(refreshLayout -> {
                int firstVisibleItemPosition = mOuterLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    performShake(mrvList);
                    mrvList.smoothScrollToPosition(firstVisibleItemPosition - 1);
                }
                refreshLayout.finishRefresh();
            });
            // Load-more only starts from an explicit pull, not on reaching the list end.
            holder.refreshLayout.setEnableAutoLoadMore(false);
            holder.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // Only the last page asks the server for more. Any earlier page already has a next
                // page, so the pull just swipes to it.
                if (position == mOuterData.size() - 1) {
                    // Once a request has reported no more data, this footer flag stops further
                    // requests from this page.
                    if (holder.footer.isLastFooter()) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    getNextData(innerData.get(0), new LoadingMoreCallback() {
                        @Override
                        public void onSuccess() {
                            // The one-shot listener waits until the swipe settles, resets the page
                            // being left to the top, then removes itself so it fires only once.
                            mrvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        recyclerView.removeOnScrollListener(this);
                                        holder.scrollView.scrollTo(0, 0);
                                    }
                                }
                            });
                            performShake(mrvList);
                            // After success the new page is last, so size minus one is its
                            // position; with two pages the pager scrolls to index 1.
                            mrvList.smoothScrollToPosition(mOuterData.size() - 1);
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFailed() {
                            DefaultToast.shortToast(EyeHeadLineActivity.this, "获取数据失败");
                            refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onNoMoreData() {
                            // Marks the footer so later pulls on this page end at once without a
                            // request.
                            holder.footer.setLastFooter(true);
                            refreshLayout.finishLoadMore();
                        }
                    });
                } else {
                    // Same settle-then-reset step as above, so the page being left starts at its
                    // top when the user returns.
                    mrvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                recyclerView.removeOnScrollListener(this);
                                holder.scrollView.scrollTo(0, 0);
                            }
                        }
                    });
                    performShake(mrvList);
                    mrvList.smoothScrollToPosition(position + 1);
                    refreshLayout.finishLoadMore();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOuterData.size();
        }

        /**
         * Holds the views of one page, looked up by id from the outer item layout;
         * getCurrentPageBitmap looks up the same scroll view id.
         */
        class OuterVH extends RecyclerView.ViewHolder {

            RecyclerView recyclerView;
            RefreshLayout refreshLayout;
            EyeHeadlineHeader header;
            EyeHeadlineFooter footer;
            TextView tvDate;
            NestedScrollView scrollView;

            public OuterVH(View itemView) {
                super(itemView);
                refreshLayout = itemView.findViewById(R.id.refreshLayout);
                recyclerView = itemView.findViewById(R.id.recyclerView);
                scrollView = itemView.findViewById(R.id.scrollView);
                header = itemView.findViewById(R.id.header);
                footer = itemView.findViewById(R.id.footer);
                tvDate = itemView.findViewById(R.id.tv_date);
            }
        }

    }

    /**
     * Gives the page-change tick; FLAG_IGNORE_GLOBAL_SETTING makes it play even when the user has
     * turned off haptic feedback.
     */
    final void performShake(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    /**
     * Binds the rows of one page. It keeps the list it was given as is, so its count follows that
     * list.
     */
    private class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.InnerVH> {

        private final List<EyeHeadLineEntity> mInnerData;

        public InnerAdapter(List<EyeHeadLineEntity> data) {
            mInnerData = data;
        }

        @Override
        public InnerVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_eye_head_line_inner, parent, false);
            return new InnerVH(itemView);
        }

        @Override
        public void onBindViewHolder(InnerVH holder, int position) {
            EyeHeadLineEntity entity = mInnerData.get(position);
            // The entity's color must be a string Color.parseColor accepts, such as "#RRGGBB", or
            // binding throws. That color tints the index, the category and the title background.
            int color = Color.parseColor(entity.getColor());
            holder.tvIndex.setTypeface(mDinTypeface);
            // Positions are zero-based, so the first row is labelled "01.".
            holder.tvIndex.setText(getIndexStr(position + 1));
            holder.tvIndex.setTextColor(color);
            holder.tvCategory.setText(entity.getCategoryName().trim());
            holder.tvCategory.setTextColor(color);
            try {
                Date date = mParse.parse(entity.getShowtime());
                if (date != null) {
                    holder.tvTime.setText(String.format("· %s", mFormat1.format(date)));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvTitle.setBgColor(color);
            holder.tvTitle.setText(entity.getTitle().trim());
            holder.tvContent.setText(entity.getSummary().trim());
            // Taps are throttled by isQuickClick and passed on only when a listener has been set.
            holder.itemView.setOnClickListener(v -> {
                if (!BasicUtils.isQuickClick()) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(entity);
                    }
                }
            });
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        /**
         * Pads single digits with a leading zero, so 3 gives "03." and 12 gives "12.".
         */
        private String getIndexStr(int index) {
            return index < 10 ? "0" + index + "." : index + ".";
        }

        @Override
        public int getItemCount() {
            return mInnerData.size();
        }

        class InnerVH extends RecyclerView.ViewHolder {

            private final TextView tvIndex;
            private final TextView tvCategory;
            private final TextView tvTime;
            private final BgColorTextView tvTitle;
            private final TextView tvContent;

            public InnerVH(View itemView) {
                super(itemView);
                tvIndex = itemView.findViewById(R.id.tv_index);
                tvCategory = itemView.findViewById(R.id.tv_category);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvContent = itemView.findViewById(R.id.tv_content);
            }
        }

    }

    /**
     * Receives the entity of the tapped row; OuterAdapter uses it to open the article by code.
     */
    interface OnItemClickListener {

        void onItemClick(EyeHeadLineEntity entity);
    }
}
