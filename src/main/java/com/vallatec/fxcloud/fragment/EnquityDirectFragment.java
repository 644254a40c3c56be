/*
 * Shows a web-rendered chart for one id in an X5 web view and lets the user choose its date range.
 * newInstance stores the id in the arguments and onCreate reads it back. The first onCreateView
 * inflates and binds the layout, configures the web view and loads the last-month range. Four
 * preset tabs go through onViewClicked to setTextChange and sendItemRequest, while the calendar
 * layout opens CalendarSelectActivity, whose result returns through onActivityResult into
 * sendTimeRequest. Both loaders build the same app-echarts URL with t=2 and differ only in where
 * the start and end dates come from.
 */
package com.vallatec.fxcloud.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.x5webview.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.pickerview.utils.CloudDate;
import com.vallatec.fxcloud.view.CalendarSelectActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EnquityDirectFragment extends Fragment {

    /**
     * Cached root view. Once it is set, later onCreateView calls return it instead of inflating,
     * so initViews and the first chart load run once per fragment instance.
     */
    private View mRootView;
    /**
     * Returned by ButterKnife.bind. It is non-null from the first onCreateView until onDestroy,
     * and the handler treats null as meaning the views are gone.
     */
    private Unbinder unbinder;
    /**
     * These view fields are package-private so the binding class can assign them; they are null
     * before binding and after unbind.
     */
    LinearLayout enquityDirectTopLayout;
    X5WebView x5_webView;
    TextView costStartTv;
    TextView lastMonth;
    TextView threeMonth;
    TextView halfYear;
    TextView oneYear;
    TextView costEndTv;
    LinearLayout calendarLayout;
    /**
     * Request code for the calendar picker; onActivityResult reacts only to results carrying it,
     * and EnqutyMonthFragment uses 23 so the two requests stay distinct.
     */
    public int reCode = 22;
    private CloudNetController netController;
    /**
     * Chart id from the "id" argument, sent as mtid in every URL; it stays 0 if no arguments were
     * set.
     */
    private long mtId;
    private String url;
    private int indexItem;

    /**
     * Keeping the id in the arguments bundle rather than a field lets it survive system recreation
     * of the fragment, since onCreate reads it back from there.
     */
    public static EnquityDirectFragment newInstance(long id) {
        EnquityDirectFragment fragment = new EnquityDirectFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Drops its queue when the fragment is detached or its activity is finishing, and ignores
     * messages once onDestroy has cleared unbinder, so no message touches released views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // getContext() is null once the fragment is detached; testing it first keeps the
                // Activity cast from running on null.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                if (unbinder == null) {
                    return;
                }
                //处理消息
                if (msg.what == 24) {
                    msg.obj.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Preset tabs in index order 0 to 3 (last month, three months, half year, one year); the same
     * indices choose the range in sendItemRequest and the highlight in setTextChange.
     */
    private List<TextView> textList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mtId = getArguments().getLong("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls, such as after the fragment's view
        // is destroyed and recreated, reuse the same view tree and bindings.
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_enquity_direct, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getActivity();
            initParams();
            initViews();
        }
        // 缓存的mRootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个mRootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initViews() {
        // Clearing first keeps the list at exactly four entries should initViews run again.
        textList.clear();
        textList.add(lastMonth);
        textList.add(threeMonth);
        textList.add(halfYear);
        textList.add(oneYear);

        netController = new CloudNetController();

        x5_webView.setBackgroundColor(Color.parseColor("#ffffff"));

        WebSettings mWebSettings = x5_webView.getSettings();
        String newUserAgent = mWebSettings.getUserAgentString();

        // Each token is appended to the previous string. The final agent is "<default agent>
        // BRAREDEX-BIB-ANDROID BRAREDEX-TYQ-ANDROID".
        String fxbibAgent = String.format("%s %s", newUserAgent, "BRAREDEX-BIB-ANDROID");
        String fxAgent = String.format("%s %s", fxbibAgent, "BRAREDEX-TYQ-ANDROID");

        mWebSettings.setUserAgentString(fxbibAgent);
        mWebSettings.setUserAgentString(fxAgent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW); //5.0以上禁止混合内容加载
        }

        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动执行打开窗口
        x5_webView.getSettings().setJavaScriptEnabled(true); //支持js
        x5_webView.getSettings().setDisplayZoomControls(false);//隐藏webview缩放按钮
        x5_webView.getSettings().setUseWideViewPort(true);
        x5_webView.getSettings().setLoadWithOverviewMode(true);
        x5_webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        x5_webView.getSettings().setGeolocationEnabled(true);//是否使用定位服务

        x5_webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        x5_webView.getSettings().setCacheMode(-1); // 默认缓存模式
        x5_webView.getSettings().setDomStorageEnabled(true);

        // Initial load uses index 0, one month back from today.
        sendItemRequest(0);
    }

    /**
     * Loads an explicit range. setTextChange(4) matches none of the four tab indices, so every
     * preset tab is drawn grey while the custom range is shown. The dates go into the query string
     * exactly as given.
     */
    public void sendTimeRequest(String startime, String endtime) {
        calendarLayout.setVisibility(View.VISIBLE);
        setTextChange(4);

        url = UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-echarts?t=2&mtid=" + mtId + "&startTime=" + startime + "&endTime=" + endtime;
        x5_webView.loadUrl(url);
    }

    /**
     * Builds a range that ends today and starts one, three or six months or one year earlier using
     * Calendar arithmetic, writes both dates into the labels, then loads the chart. Calendar.add
     * pins the day to the end of a shorter month, e.g. 31 May minus one month gives 30 April and
     * 29 February minus one year gives 28 February. An index outside 0 to 3 leaves startime empty,
     * so the URL carries an empty startTime.
     */
    private void sendItemRequest(int indexPosition) {
        String startime = "";
        String endtime = "" + CloudDate.dateToStringS(new Date());
        switch (indexPosition) {
            case 0:
                Calendar lastMonth = Calendar.getInstance();
                lastMonth.setTime(new Date());
                lastMonth.add(Calendar.MONTH, -1);
                startime = "" + CloudDate.dateToStringS(lastMonth.getTime());
                break;
            case 1:
                Calendar threeMonth = Calendar.getInstance();
                threeMonth.setTime(new Date());
                threeMonth.add(Calendar.MONTH, -3);
                startime = "" + CloudDate.dateToStringS(threeMonth.getTime());
                break;
            case 2:
                Calendar halfYear = Calendar.getInstance();
                halfYear.setTime(new Date());
                halfYear.add(Calendar.MONTH, -6);
                startime = "" + CloudDate.dateToStringS(halfYear.getTime());
                break;
            case 3:
                Calendar oneYear = Calendar.getInstance();
                oneYear.setTime(new Date());
                oneYear.add(Calendar.YEAR, -1);
                startime = "" + CloudDate.dateToStringS(oneYear.getTime());
                break;
        }
        costStartTv.setText(startime);
        costEndTv.setText(endtime);
        calendarLayout.setVisibility(View.VISIBLE);

        url = UrlProxy.getInstance().getCurrentExplorationUrl() + "/app/app-echarts?t=2&mtid=" + mtId + "&startTime=" + startime + "&endTime=" + endtime;
        // Logs the full URL at error level under the tag "okhttp".
        Log.e("okhttp", "sendItemRequest: "+url);
        x5_webView.loadUrl(url);
    }

    private void initParams() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here rather than in onDestroyView keeps the bindings valid for the cached
        // mRootView that onCreateView reuses. Nulling unbinder prevents a second unbind, which the
        // binding class rejects, and makes the handler ignore later messages.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    private Activity mContext;

    /**
     * Click target for the five listeners set by EnquityDirectFragment_ViewBinding. Each tab id
     * highlights its tab and loads its preset range, and the calendar layout opens the picker
     * whose answer arrives in onActivityResult.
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
                Intent calendarIntent = new Intent(getContext(), CalendarSelectActivity.class);
                startActivityForResult(calendarIntent, reCode);
                break;
        }
    }

    /**
     * Gives the tab at currentPosition blue text and background and resets the others to grey; any
     * value outside 0 to 3 greys all four.
     */
    public void setTextChange(int currentPosition) {
        for (int i = 0; i < textList.size(); i++) {
            TextView textView = textList.get(i);
            if (i == currentPosition) {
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
        // resultCode is not checked, so any non-null result intent for this request reloads the
        // chart.
        if (requestCode == reCode) {
            if (data == null) {
                return;
            }
            // Concatenating with "" turns a missing extra into the text "null" for the URL, while
            // the labels below receive the raw extra.
            String startime = "" + data.getStringExtra("startTime");
            String endtime = "" + data.getStringExtra("endTime");
            costStartTv.setText(data.getStringExtra("startTime"));
            costEndTv.setText(data.getStringExtra("endTime"));
            sendTimeRequest(startime, endtime);
        }
    }
}
