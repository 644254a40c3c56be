/*
 * Shows one day's economic calendar in a pull-to-refresh list. On first view creation it replays
 * any cached JSON for that day through the handler, then requests fresh data for the local day's
 * start and end in seconds. Both the cached JSON and the request use message code 112, which
 * routes the JSON to updateCalendarList. That method fills mList, builds or refreshes the adapter,
 * caches the reply and ends the refresh. Visibility changes, resume after expiry, pull-to-refresh
 * and the status view's reload all lead back to requestData. cTime ties the request window and the
 * cache key together.
 */
package com.norrono.zhongjinwang.view.calendar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrono.zhongjinwang.controller.CalendarController;
import com.norrono.zhongjinwang.entitiy.calendar.CalendarListResponse;
import com.norrono.zhongjinwang.view.customview.MTextView;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.WhatDayUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.Utils;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.DataQuickOrCalendarPullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.telbelix.view.widget.StatusView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarDateFragment extends Fragment implements DataQuickOrCalendarPullToRefreshLayout.OnRefreshListener, StatusView.OnReLoadViewListener {
    /**
     * Bundle keys for the factory arguments; the fields they fill are read once in onCreate.
     */
    private static String mTimeStr = "mTimeStr";
    private static String mTimeFlagStr = "mTimeFlagStr";
    private static String mCTime = "cTime";
    private static String INTENT_WEEKINDEX = "weekIndex";
    /**
     * Stays null until the first onCreateView binds, so that call is the only one that runs
     * initView and initData.
     */
    Unbinder unbinder;
    /**
     * Both views are written by CalendarDateFragment_ViewBinding and are null before binding and
     * after unbind.
     */
    PullableRecyclerView rvCalendarDate;
    DataQuickOrCalendarPullToRefreshLayout ptrlCalendarDate;

    /**
     * Inflated once and reused by later onCreateView calls.
     */
    private View view;
    private StatusView statusView;
    private CommonAdapter<CalendarListResponse.ContentBean.ResultBean.DataBean> mAdapter;
    /**
     * Rows shown by the adapter; starts empty and is replaced in full only by updateCalendarList.
     */
    private List<CalendarListResponse.ContentBean.ResultBean.DataBean> mList = new ArrayList<>();
    private String mTime = "";
    private String mTimeFlag = "";
    /**
     * Epoch milliseconds floored to a day boundary; takeCache and requestData recompute it from
     * weekIndex, and it also names the cache entry.
     */
    private long cTime = 0;
    /**
     * Day selector passed to WhatDayUtil to derive cTime, mTimeFlag and mTime.
     */
    private int weekIndex = 0;
    /**
     * Created with no Looper argument, so it runs messages on the looper of the thread that builds
     * the fragment; cache replays and request results both arrive here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // takeCache sends cached JSON with this code, and requestData passes this code
                    // with the handler to CalendarController.
                    case 112:
                        updateCalendarList(msg);
                        break;
                    // The error is shown only once a view exists, since statusView is created in
                    // initView.
                    case -112:
                        DUtils.eLog("Response_Log : 日历 ===>>> " + msg.obj);
                        if (view != null) {
                            statusView.showNetError();
                            showFailOrSuccess(1);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                DUtils.eLog("日历 ===>>> " + e);
            }

        }
    };

    /**
     * 更新数据
     *
     * @param msg
     */
    private void updateCalendarList(Message msg) {
        String result = msg.obj.toString();
        DUtils.iLog("Response_Log : 日历 ===>>> " + msg.obj);
        CalendarListResponse responseResult = GsonUtil.stringToObject(result, CalendarListResponse.class);
        // A do-while(false) lets each failed check break to the shared failure path below; each
        // level goes on only when DUtils.isObjEmpty returns true for it.
        do {
            if (!DUtils.isObjEmpty(responseResult)) break;
            CalendarListResponse.ContentBean content = responseResult.getContent();
            if (!DUtils.isObjEmpty(content)) break;

            CalendarListResponse.ContentBean.ResultBean resultBean = content.getResult();
            if (!DUtils.isObjEmpty(resultBean)) break;

            List<CalendarListResponse.ContentBean.ResultBean.DataBean> data = resultBean.getData();
            // A null list takes the failure path, while an empty list is handled below as a day
            // with no entries.
            if (data == null)
                break;
            if (data.size() > 0) {// 有当天的日历
                DUtils.iLog("Response_Log : 日历 ===>>> " + "数据条数 = " + data.size());
                // mList is cleared and refilled in place because the adapter was given this same
                // list object.
                mList.clear();
                mList.addAll(data);
                setRecyclerView();
                // Records mTimeFlag through WhatDayUtil and stores the raw reply under Calendar_
                // plus cTime, the key takeCache reads; a replayed cache entry is written back the
                // same way.
                WhatDayUtil.setSleepTime(MyApplication.getInstance().getApplicationContext(), mTimeFlag);
                ACache.get(MyApplication.getInstance().getApplicationContext()).put("Calendar_" + cTime, msg.obj.toString());
                statusView.showView();
            } else {
                DUtils.iLog("Response_Log : 日历 ===>>> 没有当前:" + mTimeFlag + " 日历数据");
                // mList is left as it was, so earlier rows stay in the adapter while the status
                // view shows no data.
                statusView.showNoData();
            }
            showFailOrSuccess(10);
            return;
        } while (false);

        // Rows already on screen are kept instead of being covered by the error view.
        if (mList.size() <= 0) {
            statusView.showNetError();
        }
        showFailOrSuccess(1);
    }

    private void setRecyclerView() {
        // The layout manager and adapter are built on the first non-empty result; later results
        // only notify.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvCalendarDate.setLayoutManager(layoutManager);
            mAdapter = new CommonAdapter<CalendarListResponse.ContentBean.ResultBean.DataBean>(getActivity(), R.layout.activity_calendar_listview, mList) {
                @Override
                protected void convert(ViewHolder holder, CalendarListResponse.ContentBean.ResultBean.DataBean item, int position) {
                    convertFun(holder, item, position);
                }
            };
            rvCalendarDate.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set only in requestData, so it is null until a request runs with a network connection.
     */
    private String languageCode;

    private void convertFun(ViewHolder holder, CalendarListResponse.ContentBean.ResultBean.DataBean item, int position) {
        // The item's time is multiplied by 1000 before being formatted as hours and minutes.
        holder.setText(R.id.tv_calendar_date, DUtils.getHHmm(Long.valueOf(item.getTime()) * 1000));
        //公布了数据
        int top_text_color = holder.getView(R.id.tv_calendar_date).getContext().getResources().getColor(R.color.color_news_aagray);
        int done_text_color = holder.getView(R.id.tv_calendar_date).getContext().getResources().getColor(R.color.color_news_aagray);
        if (!TextUtils.isEmpty(item.getActual())) {
            holder.setText(R.id.tv_calendar_results, getResources().getString(R.string._025011));
            holder.setText(R.id.tv_calendar_finance_result, item.getActual());
        } else {
            holder.setText(R.id.tv_calendar_results, getResources().getString(R.string._025012));
            holder.setText(R.id.tv_calendar_finance_result, "——");
            top_text_color = holder.getView(R.id.tv_calendar_results).getContext().getResources().getColor(R.color.color_news_3E9AE8);
            done_text_color = holder.getView(R.id.tv_calendar_results).getContext().getResources().getColor(R.color.color_news_3E9AE8);
        }
        holder.setText(R.id.tv_item_calendar_state, item.getCountryName());
        // mutate gives this row its own drawable state, so the stroke set below does not change
        // other views loaded from the same background resource.
        GradientDrawable gradientDrawable = (GradientDrawable) holder.getView(R.id.tv_calendar_results).getBackground().mutate();

        // Star count, which stays 2 when getImportX does not parse; Integer.valueOf also throws
        // NumberFormatException for null, which lands in the same catch.
        int finalCountFrame = 2;
        gradientDrawable.setStroke(DensityUtil.dip2px(holder.getView(R.id.tv_calendar_results).getContext(), 0.5f), top_text_color);
        holder.setTextColor(R.id.tv_calendar_results, done_text_color);
        int color = holder.getView(R.id.tv_calendar_tilte).getContext().getResources().getColor(R.color.color_news_55black);
        ((MTextView) holder.getView(R.id.tv_calendar_tilte)).setTextColor(color);
        ((MTextView) holder.getView(R.id.tv_calendar_tilte)).setMText(DUtils.StringFilter(Utils.replcText(item.getEvent())));
        int newListFontSize = NewsController.getNewListFontSize(holder.getView(R.id.tv_calendar_tilte).getContext());
        ((TextView) holder.getView(R.id.tv_calendar_tilte)).setTextSize(newListFontSize);

        if (!TextUtils.isEmpty(item.getPre())) {
            holder.setText(R.id.tv_calendar_finance_before, item.getPre());
        } else {
            holder.setText(R.id.tv_calendar_finance_before, "——");
        }

        if (!TextUtils.isEmpty(item.getForecast())) {
            holder.setText(R.id.tv_calendar_finance_prediction, item.getForecast());
        } else {
            holder.setText(R.id.tv_calendar_finance_prediction, "——");
        }

        try {
            finalCountFrame = Integer.valueOf(item.getImportX());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        /**
         * 俄文的特殊处理
         */
        if ("ru".equals(languageCode)) {
            // Runs only when languageCode is ru, and trims whatever text the three labels
            // currently hold.
            TextView tv_calendar_tilte1 = holder.getView(R.id.tv_calendar_1);
            TextView tv_calendar_tilte2 = holder.getView(R.id.tv_calendar_2);
            TextView tv_calendar_tilte3 = holder.getView(R.id.tv_calendar_3);
            getCalendarText(tv_calendar_tilte1);//采用的是一个控件五行的方式，名称全显示，选择在这里进行截取好了
            getCalendarText(tv_calendar_tilte2);
            getCalendarText(tv_calendar_tilte3);
        }
        // Values 1 and 3 give one and three lit stars. Any other number goes to default, which
        // sits above case 2 and runs its body, so 5 or 0 shows two stars.
        switch (finalCountFrame) {
            case 1:
                holder.setImageResource(R.id.iv_calendar_star_1, R.mipmap.calendar_star_on);// 添加星星
                holder.setImageResource(R.id.iv_calendar_star_2, R.mipmap.calendar_star_off);// 添加灰色星星
                holder.setImageResource(R.id.iv_calendar_star_3, R.mipmap.calendar_star_off);
                break;
            default:
            case 2:
                holder.setImageResource(R.id.iv_calendar_star_1, R.mipmap.calendar_star_on);// 添加星星
                holder.setImageResource(R.id.iv_calendar_star_2, R.mipmap.calendar_star_on);
                holder.setImageResource(R.id.iv_calendar_star_3, R.mipmap.calendar_star_off);// 添加灰色星星
                break;
            case 3:
                holder.setImageResource(R.id.iv_calendar_star_1, R.mipmap.calendar_star_on);// 添加星星
                holder.setImageResource(R.id.iv_calendar_star_2, R.mipmap.calendar_star_on);
                holder.setImageResource(R.id.iv_calendar_star_3, R.mipmap.calendar_star_on);
                break;
        }
        // The listener keeps the bind-time position and looks up mList again on click.
        holder.setOnClickListener(R.id.linearlayout_calendar_listitem_bg, new CalendarDateFragment.LinearClick(position));
        // The default flag image shows while loading and when loading fails.
        GlideApp.with(MyApplication.getInstance().getApplicationContext())
                .asBitmap()
                .error(R.mipmap.default_ensign)
                .placeholder(R.mipmap.default_ensign)
                .load(item.getFlag())
                .into((ImageView) holder.getView(R.id.iv_calendar_icon));
    }

    /**
     * 采用的是一个控件五行的方式，名称全显示，选择在这里进行截取好了
     *
     * @param tv_calendar_tilte
     */
    private void getCalendarText(TextView tv_calendar_tilte) {
        CharSequence text = tv_calendar_tilte.getText();
        if (text != null) {
            String string = text.toString().trim();
            // Any text longer than six characters becomes its first seven plus ..., so ABCDEFGHIJ
            // shows as ABCDEFG....
            if (string.length() > 6) {
                string = string.substring(0, 7) + "...";
            }
            tv_calendar_tilte.setText(string);
        } else {
            tv_calendar_tilte.setText("——");
        }
    }

    /**
     * Only weekIndex is stored, so onCreate reads null for mTime and mTimeFlag and 0 for cTime.
     */
    public static CalendarDateFragment newInstance(int weekIndex) {
        CalendarDateFragment fragment = new CalendarDateFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_WEEKINDEX, weekIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * weekIndex is absent here and reads as 0 in onCreate; the cTime and mTimeFlag passed here are
     * later overwritten by takeCache and initView.
     */
    public static CalendarDateFragment newInstance(String mTimeStrValue, String mTimeFlagStr_Value, long mCTime_Value) {
        CalendarDateFragment fragment = new CalendarDateFragment();
        Bundle args = new Bundle();
        args.putString(mTimeStr, mTimeStrValue);
        args.putString(mTimeFlagStr, mTimeFlagStr_Value);
        args.putLong(mCTime, mCTime_Value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTime = getArguments().getString(mTimeStr);
            mTimeFlag = getArguments().getString(mTimeFlagStr);
            cTime = getArguments().getLong(mCTime);
            weekIndex = getArguments().getInt(INTENT_WEEKINDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the inflated view keeps the rows and adapter when the view is recreated.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_calemdar_date, container, false);
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view can have only one parent, so it is detached from its old container before being
        // returned again.
        if (parent != null) {
            parent.removeView(view);
        }
        if (unbinder == null) {
            //绑定到butterknife
            unbinder = ButterKnife.bind(this, view);
            initView();
            initData();
        }
        return view;
    }

    private void initData() {
        // The cache is read first so stored rows show before the reply. Its key uses the same
        // cTime that requestData computes from weekIndex.
        takeCache();
        requestData();
    }

    /**
     * Called from initData, setUserVisibleHint, onResume, onRefresh and onReLoading.
     */
    private void requestData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // cTime is recomputed from weekIndex on every request, floored to its day so the
            // cache key stays the same all day.
            cTime = WhatDayUtil.getmDate(weekIndex) / 86400000L * 86400000L;
            languageCode = BasicUtils.GetLanguageString(MyApplication.getInstance().getApplicationContext());
            String countryCode = BasicUtils.GetCountryString(MyApplication.getInstance().getApplicationContext());
            // 当天的起止时间（毫秒），按时区偏移修正
            Calendar instance = Calendar.getInstance();
            int zoneOffset = instance.get(Calendar.ZONE_OFFSET);
            int dstOffset = instance.get(Calendar.DST_OFFSET);
            // Worked example: a getmDate value of 1,000,000,000,000 floors to 999,993,600,000.
            // With a zone plus DST offset of 28,800,000, the start is 999,964,800,000 and the end
            // is 1,000,051,199,999.
            long startData = ((this.cTime / 86400000L) * 86400000L) - (zoneOffset + dstOffset);
            long endDate = startData + 86400000L - 1;

            // The window is sent in seconds: 999,964,800 to 1,000,051,199 in the example above.
            CalendarController.GetEconomicData(countryCode, languageCode, (startData / 1000L), (endDate / 1000L), handler, 112);

        } else {
            // With no network, no request is made; after 500 ms the error view is shown only if no
            // rows are shown.
            handler.postDelayed(() -> {
                if (mList.size() <= 0) {
                    statusView.showNetError();
                }
            }, 500);

        }
    }

    /**
     * 显示缓存数据
     */
    private void takeCache() {
        // Uses the same floor as requestData, so the key read here matches the one
        // updateCalendarList writes.
        cTime = WhatDayUtil.getmDate(weekIndex) / 86400000L * 86400000L;
        String result;
        if (!TextUtils.isEmpty(result = ACache.get(MyApplication.getInstance().getApplicationContext()).getAsString("Calendar_" + cTime))) {
            // The cached JSON is sent through the handler rather than handled inline, so it
            // follows the same path as a request result on a later pass of the looper.
            Message message = new Message();
            message.what = 112;
            message.obj = result;
            message.arg1 = 112;
            handler.sendMessage(message);
        }
    }


    private void initView() {
        ptrlCalendarDate.setOnRefreshListener(this);
        rvCalendarDate.setPullUp(false);
        statusView = new StatusView(getActivity(), ptrlCalendarDate, this);
        statusView.showView();
        // Replaces any mTimeFlag read from the arguments in onCreate with the value derived from
        // weekIndex.
        mTimeFlag = WhatDayUtil.getmWeek(weekIndex);
    }

    @Override
    public void onDestroy() {
        // unbind clears rvCalendarDate and ptrlCalendarDate; showFailOrSuccess checks
        // ptrlCalendarDate for null, so messages handled afterwards skip it.
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible is false until the fragment is added and its view is shown, so hints that
        // arrive before onCreateView do not start a request.
        if (isVisibleToUser && isVisible()) {
            requestData();
        }
        testLog(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void testLog(boolean isVisibleToUser) {
        // Logging only: recomputes the same request window as requestData from the current cTime
        // and logs it.
        if (isVisibleToUser && mList.size() > 0) {
            DUtils.iLog("日历 ===>>> " + "页面当前时间:" + DUtils.getyyyyMMddHHmmss(Long.valueOf(mList.get(0).getTime()) * 1000));

            Calendar instance = Calendar.getInstance();
            int zoneOffset = instance.get(Calendar.ZONE_OFFSET);
            int dstOffset = instance.get(Calendar.DST_OFFSET);
            long startData = ((this.cTime / 86400000L) * 86400000L) - (zoneOffset + dstOffset);
            long endDate = startData + 86400000L - 1;

            DUtils.iLog("日历 ===>>> " + "页面请求开始时间:" + startData);
            DUtils.iLog("日历 ===>>> " + "页面请求开始时间:" + DUtils.getyyyyMMddHHmmss(startData));
            DUtils.iLog("日历 ===>>> " + "页面请求结束时间:" + endDate);
            DUtils.iLog("日历 ===>>> " + "页面请求结束时间:" + DUtils.getyyyyMMddHHmmss(endDate));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when WhatDayUtil.isovertime returns true for mTimeFlag with 10, mTime
        // comes back non-null and rows are already shown; an empty list is not refetched here.
        if (WhatDayUtil.isovertime(getActivity(), mTimeFlag, 10)) {//业务数据是否过期
            mTime = WhatDayUtil.getmDate("yyyy-MM-dd", weekIndex);
            if (mTime != null) {
                if (mList != null && !mList.isEmpty()) {
                    requestData();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh(DataQuickOrCalendarPullToRefreshLayout pullToRefreshLayout) {
        // Without a network the pull ends at once with state 1; otherwise it ends when the result
        // reaches showFailOrSuccess.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            requestData();
        } else {
            ptrlCalendarDate.refreshFinish(1);
        }
    }

    @Override
    public void onLoadMore(DataQuickOrCalendarPullToRefreshLayout pullToRefreshLayout) {
    }

    private boolean isLoadMore = false;

    /**
     * Ends the pull with the given state, 10 after a handled result and 1 on failure, and resets
     * isLoadMore so the flag applies to one completion only.
     */
    private void showFailOrSuccess(int state) {
        if (ptrlCalendarDate != null) {
            if (isLoadMore) {
                ptrlCalendarDate.loadmoreFinish(state);
            } else {
                ptrlCalendarDate.refreshFinish(state);
            }
        }
        isLoadMore = false;
    }

    @Override
    public void onReLoading(View v, View v1, boolean one) {
        // A reload from the status view retries the request, or shows the network error again when
        // offline.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            requestData();
        } else {
            statusView.showNetError();
        }
    }

    /**
     * An inner class, so it can read the fragment's mList at click time.
     */
    class LinearClick implements View.OnClickListener {

        private int position = 0;

        public LinearClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Opens the detail screen with the row's url and event text.
            CalendarTextActivity.newActivity(v.getContext(), mList.get(position).getUrl(), mList.get(position).getEvent());
        }
    }
}
