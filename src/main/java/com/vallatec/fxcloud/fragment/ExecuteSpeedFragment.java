/*
 * Shows execution statistics for the id passed to newInstance. A period tab or a range picked in a
 * calendar screen gives a start day and an end day, and these drive two loads. A WebView loads a
 * chart page for the range, and that page can set the WebView height through the "App" JavaScript
 * bridge. CloudNetController fetches the figures and posts the JSON reply to mHandler, which
 * parses it and fills the seven rate and slip TextViews. Binding happens once in onCreateView
 * before initViews sends the first request, and after onDestroy unbinds, mHandler ignores late
 * replies.
 */
package com.vallatec.fxcloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.google.gson.Gson;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.ExecuteSpeedBean;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;
import com.vallatec.fxcloud.view.CalendarSelectActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExecuteSpeedFragment extends Fragment {
    /**
     * Request code for the calendar screen; onActivityResult reacts only to replies that carry it.
     */
    public int reCode = 22;

    private CloudNetController netController;
    /**
     * Data block from the latest successful reply; upDataView reads all seven values from it.
     */
    private ExecuteSpeedBean.DataBean dataBean;

    /**
     * The id travels in the arguments Bundle, and onCreate reads it back into mtId; arguments are
     * restored when the system recreates the fragment, while constructor parameters are not.
     */
    public static ExecuteSpeedFragment newInstance(long id) {

        Bundle args = new Bundle();

        ExecuteSpeedFragment fragment = new ExecuteSpeedFragment();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }


    TextView lastMonth;
    TextView threeMonth;
    TextView halfYear;
    TextView oneYear;
    /**
     * Holds the tabs in index order 0 to 3, matching the item numbers used by sendItemRequest and
     * setTextChange.
     */
    private List<TextView> textList = new ArrayList<>();

    //top
    LinearLayout enquityDirectTopLayout;
    TextView executeSpeedReCommitRate;
    TextView executeSpeedFailedRate;
    TextView executeSpeedNoSlipRate;
    TextView executeSpeedPositiveSlipRate;
    TextView executeSpeedNegativeSlipRate;
    TextView executeSpeedMaxSlip;
    TextView executeSpeedAvgSlip;


    //echarts
    WebView x5_webView;

    /**
     * Inflated once and reused, so the WebView and the shown figures survive the fragment's view
     * being recreated.
     */
    private View mRootView;
    private long mtId;
    private Activity mContext;
    private Unbinder unbinder;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mtId = getArguments().getLong("id");
        }

    }

    private int indexItem;

    TextView costStartTv;
    TextView costEndTv;
    LinearLayout calendarLayout;
    ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_execute_speed, container, false);
            // Binding, initViews and the first request run only on the first call; later calls
            // return the same tree.
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getActivity();
            initParams();
            initViews();
        }
        // A reused root may still be attached to the previous container, and adding a child that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }


    private void upDataView() {

        // The two rates and the max slip are joined with "" to make text, while the other four
        // values are passed to setText as they are.
        executeSpeedReCommitRate.setText(dataBean.getReCommitRate() + "");
        executeSpeedFailedRate.setText(dataBean.getFailedRate() + "");
        executeSpeedNoSlipRate.setText(dataBean.getNoSlipRate());
        executeSpeedPositiveSlipRate.setText(dataBean.getPositiveSlipRate());
        executeSpeedNegativeSlipRate.setText(dataBean.getNegetiveSlipRate());
        executeSpeedMaxSlip.setText(dataBean.getMaxSlip() + "");
        executeSpeedAvgSlip.setText(dataBean.getAvgSlip());

    }


    /**
     * 初始化视图
     */

    private void initViews() {
        // Cleared first so the list holds exactly the four tabs in this order.
        textList.clear();
        textList.add(lastMonth);
        textList.add(threeMonth);
        textList.add(halfYear);
        textList.add(oneYear);
        netController = new CloudNetController();
        x5_webView.setBackgroundColor(Color.parseColor("#ffffff"));
        String oldUserAgent = x5_webView.getSettings().getUserAgentString();
        String newUserAgent = String.format("%s %s",oldUserAgent,"BRAREDEX-BIB-ANDROID");
        String Userag = String.format("%s %s",newUserAgent,"BRAREDEX-TYQ-ANDROID");
        x5_webView.getSettings().setUserAgentString(newUserAgent);
        // This second call replaces the first, so the agent ends as the original string followed
        // by both markers, e.g. "X" becomes "X BRAREDEX-BIB-ANDROID BRAREDEX-TYQ-ANDROID".
        x5_webView.getSettings().setUserAgentString(Userag);
        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setJavaScriptEnabled(true);
        x5_webView.getSettings().setDisplayZoomControls(false);
        x5_webView.getSettings().setUseWideViewPort(true);//让网页适应手机屏幕
        x5_webView.getSettings().setLoadWithOverviewMode(true);//让网页适应手机屏幕
        x5_webView.setVerticalScrollBarEnabled(false);
        x5_webView.setVerticalScrollbarOverlay(false);
        x5_webView.setHorizontalScrollBarEnabled(false);
        x5_webView.setHorizontalScrollbarOverlay(false);
        // With caching off, every loadUrl fetches the chart again.
        x5_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        x5_webView.getSettings().setDomStorageEnabled(false);
        x5_webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                getContext();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so after loading, the WebView sizes
                // itself to its content.
                layoutParams.height = -2;
                webView.setLayoutParams(layoutParams);
                Activity activity = getActivity();
                if (activity != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                        }
                    });

                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true stops the WebView from loading any URL the page navigates to, so
                // it stays on the chart loaded by this fragment.
                return true;
            }
        });

        /*支持javascript*/
        x5_webView.addJavascriptInterface(this, "App");

        // Item 0 is the most recent month, so that range loads first; the tab colors stay as the
        // layout defines them until a tab is tapped.
        sendItemRequest(0);
    }


    /**
     * Receives the replies of getExecuteSpeed on the thread that created the fragment; what is 35
     * for every request sent here.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            try {
                // getContext is null once the fragment is detached; then, or while the activity is
                // finishing, queued messages are dropped so no view is touched.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }

                // unbinder becomes null in onDestroy after the views are released, so a late reply
                // stops here.
                if (unbinder == null)
                    return;


                if (msg.what == 35) {


                    String s = msg.obj.toString();
                    ExecuteSpeedBean tradeAmountBean = new Gson().fromJson(s, ExecuteSpeedBean.class);

                    // Only errorCode 200 with a non-null data block updates the screen; any other
                    // reply leaves the previous figures showing.
                    if (tradeAmountBean.getErrorCode() == 200) {
                        dataBean = tradeAmountBean.getData();
                        if (dataBean != null) {
                            upDataView();
                        }


                    }
                }
            } catch (Exception e) {
                // Parse errors, a null msg.obj and view errors all end here; they are logged and
                // otherwise ignored.
                e.printStackTrace();
            }

        }


    };

    @JavascriptInterface
    public void resize(final float height) {    //该方法一定不是UI线程，所以我们运行在主线程中，便于后期UI的更新
        if (getActivity() != null && x5_webView != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Log.e("height", "run: " + height);

                    x5_webView.setLayoutParams(new LinearLayout.LayoutParams(
                            getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getContext(), 30),
                            (int) (height * getResources().getDisplayMetrics().density)));

                }
            });
    }

    /**
     * Handles a custom range from the calendar screen. The day strings go into the chart URL as
     * they are, and the statistics request widens them to the first and last second of those days.
     */
    public void sendTimeRequest(final String start, String end) {

        calendarLayout.setVisibility(View.VISIBLE);
        url = UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-echarts?t=" + 1 + "&mtid="
                + mtId + "&startTime=" + start + "&endTime="
                + end;
        x5_webView.loadUrl(url);
        // Both specs are UNSPECIFIED with size 0, so the WebView measures at its natural size with
        // no limit.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        x5_webView.measure(w, h);
        netController.getExecuteSpeed(mtId, start + " 00:00:00", end + " 23:59:59", mHandler, 35, getContext());

        // Index 4 matches none of the four tabs, so all of them turn gray and no preset period is
        // shown as active.
        setTextChange(4);
    }

    /**
     * Turns a tab index into a start day counted back from today: 0 is one month, 1 three months,
     * 2 six months and 3 one year. The end day is always today, and any other index leaves start
     * as an empty string.
     */
    private void sendItemRequest(int item) {

        String msg = CloudDate.dateToStringS(new Date());

        String start = "";
        switch (item) {
            case 0://最近一个月
                final Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                // Calendar.add clamps the day to the length of the target month, so day 31 moved
                // into a 30-day month becomes day 30.
                c.add(Calendar.MONTH, -1);
                start = CloudDate.dateToStringS(c.getTime());
                break;
            case 1://最近三个月
                final Calendar c11 = Calendar.getInstance();
                c11.setTime(new Date());
                c11.add(Calendar.MONTH, -3);
                start = CloudDate.dateToStringS(c11.getTime());
                break;
            case 2://最近半年
                final Calendar c1 = Calendar.getInstance();
                c1.setTime(new Date());
                c1.add(Calendar.MONTH, -6);
                start = CloudDate.dateToStringS(c1.getTime());
                break;
            case 3:  //一年
                final Calendar c2 = Calendar.getInstance();
                c2.setTime(new Date());
                c2.add(Calendar.YEAR, -1);
                start = CloudDate.dateToStringS(c2.getTime());
                break;
        }

        // The shown range and both requests use the same start and end strings.
        costStartTv.setText(start);
        costEndTv.setText(msg);
        calendarLayout.setVisibility(View.VISIBLE);
        url = UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-echarts?t=" + 1 + "&mtid="
                + mtId + "&startTime=" + start + "&endTime="
                + msg;
        x5_webView.loadUrl(url);
        netController.getExecuteSpeed(mtId, start + " 00:00:00", msg + " 23:59:59", mHandler, 35, getContext());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbind throws if it runs twice, so the reference is cleared after the first call; the
        // null value also makes mHandler ignore replies.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }


    }

    /**
     * Every click listener from the binding calls this method. A tab both highlights its index and
     * requests that period, while the calendar area opens CalendarSelectActivity for a result.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.cloud_last_month:
                setTextChange(0);
                sendItemRequest(0);

                break;
            case R.id.cloud_three_month:
                setTextChange(1);
                sendItemRequest(1);
                break;
            case R.id.cloud_half_year:
                setTextChange(2);
                sendItemRequest(2);
                break;
            case R.id.cloud_one_year:
                setTextChange(3);
                sendItemRequest(3);
                break;
            case R.id.cloud_calendar_layout:
                Intent intent = new Intent(getContext(), CalendarSelectActivity.class);
                startActivityForResult(intent, reCode);
                break;
        }
    }

    /**
     * Paints the tab at index blue and every other tab gray; getResources needs the fragment to be
     * attached.
     */
    public void setTextChange(int index) {
        for (int i = 0; i < textList.size(); i++) {
            TextView textView = textList.get(i);
            if (i == index) {
                textView.setTextColor(Color.parseColor("#469ee9"));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_enquity_top_blue));

            } else {

                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_enquity_top_gray));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == reCode) {
            if (data != null) {
                // A missing extra turns into the text "null" here and is sent in the requests,
                // while the TextViews below receive the raw, possibly null, values.
                String start = "" + data.getStringExtra("startTime");
                String end = "" + data.getStringExtra("endTime");
                costStartTv.setText(data.getStringExtra("startTime"));
                costEndTv.setText(data.getStringExtra("endTime"));
                sendTimeRequest(start, end);

            }


        }
    }


    private void initParams() {

    }

}
