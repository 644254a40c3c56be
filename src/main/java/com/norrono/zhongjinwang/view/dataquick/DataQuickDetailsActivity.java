/*
 * Shows one item as a set of swipeable share cards and lets the user share the current card as an
 * image. onCreate reads the item and the isNews flag from the intent and builds the ViewPager
 * adapter over fragmentList. It then reads a cached JSON string keyed by country and language and
 * posts it to MyHandler as message 113. DetailsController parses that string into one
 * DataQuickDetailsFragment per top background, and on any failure falls back to a single "no_data"
 * page. Sharing captures the current page's ScrollView, stamps a QR code near its lower right
 * corner and passes the bitmap to UMShareManager.
 */
package com.norrono.zhongjinwang.view.dataquick;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.BaseAppCompatActivity;
import com.norrono.zhongjinwang.adapter.calendar.ViewPagerAdapter;
import com.norrono.zhongjinwang.entitiy.dataquick.DataQuickResponse;
import com.norrono.zhongjinwang.entitiy.dataquick.DataQuickScreenshotAdResponse;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.BitmapUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快讯详情页
 */
public class DataQuickDetailsActivity extends BaseAppCompatActivity {

    /**
     * Intent extra keys written by newsActivity and read back in initIntent.
     */
    public static final String INTENT_BEAN = "bean";
    public static final String INTENT_IS_NEWS = "isNews";
    ImageView ivReturn;
    RelativeLayout rlReturn;
    TextView tvTopName;
    View vWebLine;
    TextView tvTopRelease;
    RelativeLayout rlTopRelease;
    LinearLayout llTopInform;
    ImageView ivTopShare;
    RelativeLayout rlTopShare;
    RelativeLayout rlTop;

    //毗连的页面集合
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    ViewPager vpDataQuickDetails;
    TextView tvDataQuickDetailsIndex;
    private LoadViewDataTask isLoadViewDataTask;
    /**
     * The item being shown, taken from the intent; every page's fragment receives this same
     * object.
     */
    private DataQuickResponse.ContentBean.ResultBean resultBean;
    private boolean isNews;

    private DetailsController detailsController = new DetailsController();
    /**
     * Built during field initialisation with the activity as its Context, so it handles messages
     * on the thread that creates the activity.
     */
    MyHandler mHandler = new MyHandler(detailsController, this);

    /**
     * Dispatches the cached background data to DetailsController and opens the photo screen when a
     * screenshot message arrives; the isDestroyed flag is what stops that launch once the activity
     * has been destroyed.
     */
    static class MyHandler extends Handler {
        private boolean isDestroyed;
        private DetailsController detailsController;
        private Context mContext;
        private String filepath;

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public boolean isDestroyed() {
            return isDestroyed;
        }

        void setDestroyed(boolean destroyed) {
            isDestroyed = destroyed;
        }

        MyHandler(DetailsController detailsController, Context mContext) {
            this.detailsController = detailsController;
            this.mContext = mContext;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 缓存的详情背景图数据
                case 113:
                    detailsController.updateView(msg);
                    break;

                // 截图完成
                case 6162:
                    // onDestroy sets isDestroyed, so a screenshot message that arrives later
                    // starts no activity on a dead context.
                    if (!isDestroyed) {
                        filepath = msg.obj.toString();

                        Intent in = new Intent(mContext, MyPhotoActivity.class);
                        in.putExtra("filepath", filepath);
                        DUtils.iLog("Trader_operation 截图  ==>>>>> 截图完成！");
                        mContext.startActivity(in);
                    }
                    break;

                default:
                    // Unknown codes are logged with the code negated, alongside obj.
                    DUtils.eLog("Response_Log :  错误 ===>>> code = " + -(msg.what) + ";error = " + msg.obj);
                    break;
            }
        }
    }

    /**
     * Turns the cached ad JSON into the page list; each exit path either fills fragmentList and
     * rebinds the adapter, or calls defaultFragment.
     */
    class DetailsController {
        public void updateView(Message message) {
            try {
                // With no cache entry obj is null, so toString throws; the catch below then clears
                // the list and shows the default page.
                String result = message.obj.toString();
                DUtils.dLog("Response_Log :  快讯详情页 ===>>> " + result);
                DataQuickScreenshotAdResponse dataQuickScreenshotAdResponse = GsonUtil.stringToObject(result, DataQuickScreenshotAdResponse.class);
                DataQuickScreenshotAdResponse.ContentBean content = dataQuickScreenshotAdResponse.getContent();
                if (content == null) {
                    defaultFragment();
                    return;
                }

                if (!content.isSucceed()) {
                    DUtils.eLog("Response_Log :  快讯详情页 ===>>> " + content.getMessage());
                    DUtils.toastShow(content.getMessage());
                    defaultFragment();
                    return;
                }

                // This local resultBean shadows the activity field: it holds the background URL
                // lists, not the item being shown.
                DataQuickScreenshotAdResponse.ContentBean.ResultBean resultBean = content.getResult();
                fragmentList.clear();
                if (resultBean == null || resultBean.getAdtops() == null) {
                    DUtils.eLog("Response_Log :  快讯详情页 ===>>> 数据为空！！");
                    defaultFragment();
                    return;
                }

                List<String> topList = resultBean.getAdtops();
                List<String> bottomList = resultBean.getBottom();

                // One page per top URL. Bottom URLs are matched by index and fall back to the
                // first entry; with 3 tops and 2 bottoms, pages 0, 1 and 2 get bottom 0, 1 and 0.
                for (int i = 0; i < topList.size(); i++) {
                    //上背景
                    String topUrl = topList.get(i);

                    //下背景
                    String bottomUrl;
                    if (bottomList == null || bottomList.size() <= 0) {
                        //没下背景
                        bottomUrl = "no_data";
                    } else if (bottomList.size() <= i) {
                        //i大于下背景长度
                        bottomUrl = bottomList.get(0);
                    } else {
                        //索引对应下背景
                        bottomUrl = bottomList.get(i);
                    }

                    // Passes the outer item (DataQuickDetailsActivity.this.resultBean), so every
                    // page shows the same text over a different background.
                    DataQuickDetailsFragment fragment = DataQuickDetailsFragment.newInstance(topUrl, bottomUrl, DataQuickDetailsActivity.this.resultBean, isNews);
                    fragmentList.add(fragment);
                }

                // The "n / total" counter is hidden when there is only one page.
                if (fragmentList.size() <= 1) {
                    tvDataQuickDetailsIndex.setVisibility(View.GONE);
                } else {
                    tvDataQuickDetailsIndex.setVisibility(View.VISIBLE);
                }
                tvDataQuickDetailsIndex.setText(1 + " / " + fragmentList.size());

                // Setting the adapter again after the list change makes the pager rebuild its
                // pages from the new list.
                vpDataQuickDetails.setAdapter(viewPagerAdapter);
                viewPagerAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
                // Clearing first keeps partly built pages from staying in front of the default
                // page.
                fragmentList.clear();
                defaultFragment();
            }
        }
    }

    /**
     * 新闻详情
     *
     * @param context
     * @param bean
     */
    public static void newsActivity(Context context, DataQuickResponse.ContentBean.ResultBean bean, boolean isNews) {
        // The bean goes in as a Serializable extra, which initIntent reads back with
        // getSerializableExtra.
        context.startActivity(new Intent(context, DataQuickDetailsActivity.class).
                putExtra(INTENT_BEAN, bean).
                putExtra(INTENT_IS_NEWS, isNews));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_quick_details);

        DUtils.statusBarCompat(this, true, true);
        AppManager.getInstance().addActivity(this);
        // Binding must happen before initView and initData, because both touch the bound views.
        ButterKnife.bind(this);

        // Must run before initData, since the fragments built from the cached data need resultBean
        // and isNews.
        initIntent();

        // Clears the flag so screenshot messages are handled while the activity is alive.
        mHandler.setDestroyed(false);
        // Creates viewPagerAdapter, which updateView and defaultFragment rely on when the queued
        // message 113 is processed.
        initView();
        initData();
    }

    private void initIntent() {
        resultBean = (DataQuickResponse.ContentBean.ResultBean) getIntent().getSerializableExtra(INTENT_BEAN);
        // When the extra is missing this defaults to true, which gives the news layout.
        isNews = getIntent().getBooleanExtra(INTENT_IS_NEWS, true);
    }

    private void initData() {
        String countryCode = BasicUtils.GetCountryString(this);
        String languageString = BasicUtils.GetLanguageString(this);
        // The cache key depends on the device country and language, so each locale keeps its own
        // list of background images.
        String data_quick_details_url_img_list = "data_quick_details_url_img_list_{countryCode}_{languageString}"
                .replace("{countryCode}", countryCode).replace("{languageString}", languageString);

        ACache aCache = ACache.get(this);
        String asString = aCache.getAsString(data_quick_details_url_img_list);

        Message message = mHandler.obtainMessage(113);
        message.obj = asString;
        // Sent rather than called directly, so updateView runs only after onCreate has returned.
        message.sendToTarget();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvTopName.setVisibility(View.GONE);
        rlTop.setBackgroundColor(0xffffff);
        vWebLine.setVisibility(View.GONE);

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);

        vpDataQuickDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the counter one-based; selecting page index 2 of 4 shows "3 / 4".
                tvDataQuickDetailsIndex.setText((i + 1) + " / " + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;

            case R.id.rl_top_share:
                // The fragment cast depends on fragmentList holding only DataQuickDetailsFragment
                // instances, which updateView and defaultFragment ensure.
                final int currentItem = vpDataQuickDetails.getCurrentItem();
                DataQuickDetailsFragment dataQuickDetailsFragment = (DataQuickDetailsFragment) fragmentList.get(currentItem);
                ScrollView svRootContent = dataQuickDetailsFragment.getSvRootContent();

                // The capture covers the whole scroll content of the current page, which
                // drawShareBitmap then draws on in place.
                Bitmap bitmap = BitmapUtils.getBitmapByView(svRootContent);
                bitmap = drawShareBitmap(bitmap);
                // When BasicUtils.isApp returns true only a toast is shown, and the composed
                // bitmap is not shared.
                if (BasicUtils.isApp(MyApplication.getContext())) {
                    DUtils.toastShow(R.string._017106);
                } else {
                    UMShareManager.UMSendShare(DataQuickDetailsActivity.this, "", "", bitmap, "", "", "", "11", "", false);
                }
                break;
        }

    }

    /**
     * Draws the QR resource, scaled to a 78dp square, onto the passed bitmap at 17dp from the
     * right edge and 15dp from the bottom, and returns that same bitmap.
     */
    private Bitmap drawShareBitmap(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);

        Bitmap bitmapQr = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qr);
        int widthQr = bitmapQr.getWidth();
        int heightQr = bitmapQr.getHeight();

        int tarWidthQr = DensityUtil.dip2px(this, 78);

        // Scales width and height separately, so a source that is not square is stretched to a
        // square.
        float scalaWQr = (float) tarWidthQr / widthQr;
        float scalaHQr = (float) tarWidthQr / heightQr;
        //二维码缩放到目标尺寸
        Matrix matrixQr = new Matrix();
        matrixQr.postScale(scalaWQr, scalaHQr);
        Bitmap bitmapZoomQr = Bitmap.createBitmap(bitmapQr, 0, 0, widthQr, heightQr, matrixQr, false);

        Paint paintQr = new Paint();
        paintQr.setAntiAlias(true);
        // If dip2px gives 234 for 78dp and 51 for 17dp, a 1080px wide capture puts the QR's left
        // edge at 1080 - 234 - 51 = 795.
        int left = bitmap.getWidth() - tarWidthQr - DensityUtil.dip2px(this, 17);
        int top = bitmap.getHeight() - tarWidthQr - DensityUtil.dip2px(this, 15);

        canvas.drawBitmap(bitmapZoomQr, left, top, paintQr);

        // Only the unscaled decoded resource is recycled, and only after the scaled copy has been
        // drawn.
        bitmapQr.recycle();

        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(isLoadViewDataTask);
        mHandler.removeMessages(0);
        // Marks the handler destroyed before dropping the reference, so a message already queued
        // is ignored.
        mHandler.setDestroyed(true);
        mHandler = null;
    }

    /**
     * 没有预配置数据
     */
    private void defaultFragment() {
        // A single page with "no_data" for both backgrounds; the fragment then shows its default
        // background images.
        DataQuickDetailsFragment fragment = DataQuickDetailsFragment.newInstance("no_data", "no_data", resultBean, isNews);
        fragmentList.add(fragment);

        // With a list that defaultFragment has just filled, the size is 1 and the counter is
        // hidden.
        if (fragmentList.size() <= 1) {
            tvDataQuickDetailsIndex.setVisibility(View.GONE);
        } else {
            tvDataQuickDetailsIndex.setVisibility(View.VISIBLE);
        }

        tvDataQuickDetailsIndex.setText(1 + " / " + fragmentList.size());
        vpDataQuickDetails.setAdapter(viewPagerAdapter);

        viewPagerAdapter.notifyDataSetChanged();
    }
}
