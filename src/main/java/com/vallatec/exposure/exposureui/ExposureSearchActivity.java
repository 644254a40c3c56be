/*
 * Searches forum posts by keyword and lists the results page by page, showing a list of recent
 * search words before the first search. search trims and stores the word, clears the shared data
 * list and asks for page 1. getData sends a signed GET through OkHttpRequestManager, whose answer
 * reaches mHandler as REQ_SEARCH or -REQ_SEARCH, and setData merges it into data, which the
 * adapter displays. cPage, total and keyword tie refresh and load-more to the last search.
 * Applause goes out through toApplaud and comes back to mHandler as REQ_APPLAUD, carrying the
 * post's position.
 */
package com.vallatec.exposure.exposureui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.adapter.ExposureBodyAdapter;
import com.vallatec.exposure.applaudframe.BitmapProviderFactory;
import com.vallatec.exposure.applaudframe.SuperLikeLayout;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.ExposureListBodyBean;
import com.vallatec.exposure.emotionmanager.utils.SendCommentUtils;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Searches the forum's posts for a word. Before a search it shows the recent search words (kept on
 * the device, newest first, at most ten), which can be searched again or cleared. Results come
 * page by page from the post list with the word as keyword; a post opens its detail screen and its
 * applause button applauds it.
 */
public class ExposureSearchActivity extends BaseVcActivity {

    /**
     * Message codes for mHandler; a failed search arrives as the negative of REQ_SEARCH.
     */
    private static final int REQ_SEARCH = 1;
    private static final int REQ_APPLAUD = 2;
    private static final int PAGE_SIZE = 30;
    /**
     * History is capped at ten words, stored newest first as one newline-joined string under
     * KEY_WORDS in the PREFS preferences file.
     */
    private static final int MAX_HISTORY = 10;
    private static final String PREFS = "exposure_search_history";
    private static final String KEY_WORDS = "words";

    ClearEditText searchEt;
    RelativeLayout longRlLoading;
    ImageView ivTraderLoading;
    ImageView exposureDeleteAllIv;
    LinearLayout historyText;
    ListView marklist;
    LinearLayout historyList;
    LinearLayout historyLayout;
    SuperLikeLayout superLikeLayout;
    RecyclerView recyclerview;
    SmartRefreshLayout smartRefresh;
    TextView tvSousuoName;
    LinearLayout llNoData;

    private ExposureBodyAdapter adapter;
    /**
     * Shared with the adapter through setData(data), so every change made here must be followed by
     * a notify call.
     */
    private final List<ExposureListBodyBean.ResultBean.ItemsBean> data = new ArrayList<>();
    /**
     * The last searched word; refresh and load-more request further pages for it.
     */
    private String keyword = "";
    /**
     * The page being requested, starting at 1; a failed or offline load-more steps it back, so the
     * same page is asked for again.
     */
    private int cPage = 1;
    /**
     * The item count the server reports for the keyword; load-more stops once data holds that many
     * items.
     */
    private int total = 0;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_exposure_search;
    }

    @Override
    protected void initParams() {
        // Search text passes the SendCommentUtils character filter and is cut at 50 characters.
        searchEt.setFilters(new InputFilter[]{SendCommentUtils.getCharFilter(), new InputFilter.LengthFilter(50)});
        marklist.setVisibility(View.GONE);
        longRlLoading.setVisibility(View.GONE);
        llNoData.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        adapter = new ExposureBodyAdapter(mContext);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        adapter.setData(data);
        adapter.setMyItemListener(new ExposureBodyAdapter.MyItemListener() {
            @Override
            public void onCommentClick(View view, int position) {
                openDetail(position, true);
            }

            @Override
            public void onViewClick(View view, int position) {
                openDetail(position, false);
            }

            @Override
            public void onForwardClick(View view, int position) {
                openDetail(position, false);
            }

            @Override
            public void onItemClick(View view, int position) {
                openDetail(position, false);
            }

            @Override
            public void onApplaudClick(TextView thumbTv, ImageView thumbIv, int position, boolean isApplaud, int[] location) {
                // Positions outside the list are ignored; without a login, the login dialog opens
                // instead.
                if (position < 0 || position >= data.size()) {
                    return;
                }
                if (!UserController.isUserLogin(mContext)) {
                    startActivity(new Intent(mContext, LoginDialogActivity.class));
                    return;
                }
                // The burst animation runs only when applause is being added, at the screen point
                // the adapter passed; removing applause just sends the request.
                if (!isApplaud && location != null && location.length >= 2) {
                    superLikeLayout.launch(location[0], location[1]);
                }
                toApplaud(position, isApplaud);
            }

            @Override
            public void onApplaudLongClick(TextView thumbTv, ImageView thumbIv, int position, boolean isApplaud, int[] location) {
                onApplaudClick(thumbTv, thumbIv, position, isApplaud, location);
            }

            @Override
            public void onApplaudTouch(MotionEvent motionEvent) {
            }

            @Override
            public void onPhotoClick(int itemPosition, int photoPosition) {
                openDetail(itemPosition, false);
            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes setData replace the list rather than append to it.
                cPage = 1;
                getData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with total 75 and pages of 30: after pages 1 and 2, data holds 60, so
                // page 3 is requested; after that page, data holds 75 and further pulls just end.
                if (data.size() >= total) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                cPage++;
                getData();
            }
        });
        // Results stay hidden until the first search.
        smartRefresh.setVisibility(View.GONE);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search or done action, or an Enter key event, starts a search
                // with the box's text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(searchEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
        exposureDeleteAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops all stored words and rebuilds the list, which then hides the history
                // sections.
                prefs().edit().remove(KEY_WORDS).apply();
                showHistory();
            }
        });
        showHistory();
    }

    @Override
    protected void setHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Responses that arrive after the screen has started finishing are dropped.
                if (isFinishing()) {
                    return;
                }
                if (msg.what == REQ_SEARCH) {
                    longRlLoading.setVisibility(View.GONE);
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    setData(String.valueOf(msg.obj));
                } else if (msg.what == -REQ_SEARCH) {
                    longRlLoading.setVisibility(View.GONE);
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    // Undoes this load's page step so the next pull retries the same page; page 1
                    // stays 1.
                    if (cPage > 1) {
                        cPage--;
                    }
                    DefaultToast.shortToast(mContext, getString(R.string._018004));
                } else if (msg.what == REQ_APPLAUD) {
                    try {
                        BaseBean baseBean = new Gson().fromJson(String.valueOf(msg.obj), BaseBean.class);
                        int position = msg.arg1;
                        // arg1 carries the position that toApplaud sent. The item's state is
                        // flipped from what it shows now, and the count moves by one, never below
                        // zero; for example, an applauded item with count 0 becomes not applauded
                        // with count 0.
                        if (baseBean.isSucceed() && position < data.size()) {
                            ExposureListBodyBean.ResultBean.ItemsBean item = data.get(position);
                            boolean now = !item.isApplaud();
                            item.setApplaud(now);
                            item.setApplaudCount(Math.max(0, item.getApplaudCount() + (now ? 1 : -1)));
                            adapter.notifyItemChanged(position);
                        } else if (!TextUtils.isEmpty(baseBean.getMessage())) {
                            DefaultToast.shortToast(mContext, baseBean.getMessage());
                        }
                    } catch (Exception e) {
                        // Unparsable JSON, or a null bean, ends up here without changing the list.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Splits the stored string at newlines; when nothing is stored, the result is an empty list
     * rather than one empty word.
     */
    private List<String> readHistory() {
        String words = prefs().getString(KEY_WORDS, "");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(words)) {
            list.addAll(Arrays.asList(words.split("\n")));
        }
        return list;
    }

    /**
     * Moves the word to the front, removing any older copy, then drops the oldest words past
     * MAX_HISTORY. Example: saving a into [b, a, c] gives [a, b, c]; an eleventh distinct word
     * pushes the last one out.
     */
    private void saveWord(String word) {
        List<String> list = readHistory();
        list.remove(word);
        list.add(0, word);
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        prefs().edit().putString(KEY_WORDS, TextUtils.join("\n", list)).apply();
    }

    /**
     * Rebuilds one tappable row per stored word; a tap fills the box, puts the cursor at its end
     * and searches again, which also moves that word to the front.
     */
    private void showHistory() {
        historyList.removeAllViews();
        List<String> words = readHistory();
        for (final String word : words) {
            TextView tv = new TextView(mContext);
            tv.setText(word);
            tv.setTextColor(Color.parseColor("#333333"));
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEt.setText(word);
                    searchEt.setSelection(word.length());
                    search(word);
                }
            });
            historyList.addView(tv);
        }
        // The label and the list hide together when nothing is stored.
        historyText.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        historyLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Blank or null input does nothing. Otherwise the keyword is set before getData reads it, and
     * the old results are cleared and redrawn first, so they don't show under the new word while
     * page 1 loads.
     */
    private void search(String word) {
        String trimmed = word == null ? "" : word.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        keyword = trimmed;
        saveWord(trimmed);
        tvSousuoName.setText(trimmed);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
        }
        historyLayout.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.VISIBLE);
        data.clear();
        adapter.notifyDataSetChanged();
        cPage = 1;
        getData();
    }

    /**
     * Adds the common request fields to map and returns that same map. Random and Timestamp change
     * on every call, so each request is signed afresh with the access secret for a GET.
     */
    private Map<String, Object> signedParams(Map<String, Object> map) {
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        // the token covers every parameter above, so it is added last
        map.put("Token", HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        return map;
    }

    /**
     * When offline, it ends the refresh and load animations and steps back a load-more page, as a
     * failed response would. The full-screen loading view shows only while the list is empty,
     * since refresh and load-more have their own indicators.
     */
    private void getData() {
        if (!NetWorkUtils.isOnline(mContext)) {
            DUtils.toastShow(R.string._018004);
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            if (cPage > 1) {
                cPage--;
            }
            return;
        }
        if (data.isEmpty()) {
            longRlLoading.setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("uid", MyString.getUserId(mContext));
        map.put("pageIndex", cPage);
        map.put("pageSize", PAGE_SIZE);
        map.put("platform", "0");
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/getlist";
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, signedParams(map), mHandler, REQ_SEARCH);
    }

    /**
     * Reads the answer twice. First it parses a BaseBean to check for success, showing the
     * server's message on failure and leaving the list as it is; then it parses the list bean.
     * Page 1 replaces the list and later pages append to it. total updates on every page, and the
     * no-data view shows only when the merged list is empty.
     */
    private void setData(String result) {
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(result, BaseBean.class);
            if (baseBean == null || !baseBean.isSucceed()) {
                if (baseBean != null && !TextUtils.isEmpty(baseBean.getMessage())) {
                    DefaultToast.shortToast(mContext, baseBean.getMessage());
                }
                return;
            }
            ExposureListBodyBean.ResultBean resultBean = gson.fromJson(result, ExposureListBodyBean.class).getResult();
            if (cPage == 1) {
                data.clear();
            }
            if (resultBean != null) {
                total = resultBean.getTotal();
                if (resultBean.getItems() != null) {
                    data.addAll(resultBean.getItems());
                }
            }
            adapter.notifyDataSetChanged();
            llNoData.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to set the opposite of isApplaud for the post at position, which the caller
     * has already bounds-checked. The answer is posted to mHandler with position in arg1, where
     * the item is updated; a failed request only shows a message.
     */
    private void toApplaud(final int position, boolean isApplaud) {
        if (!NetWorkUtils.isOnline(mContext)) {
            DefaultToast.shortToast(mContext, getString(R.string._018004));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("code", data.get(position).getCode());
        map.put("uid", MyString.getUserId(mContext));
        map.put("isApplaud", !isApplaud);
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/applaud";
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, signedParams(map), new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Message message = mHandler.obtainMessage(REQ_APPLAUD, position, 0, result);
                mHandler.sendMessage(message);
            }

            @Override
            public void onFailed(String result) {
                DefaultToast.shortToast(mContext, getString(R.string._018004));
            }
        });
    }

    /**
     * Ignores positions outside the list and taps for which DUtils.isDoubleClick(500) returns
     * true. The detail screen gets the post's code, and also the isExposure and isComment flags
     * when opened from the comment button.
     */
    private void openDetail(int position, boolean toComment) {
        if (position < 0 || position >= data.size() || DUtils.isDoubleClick(500)) {
            return;
        }
        Intent intent = new Intent(mContext, ExposureDetailActivity.class);
        intent.putExtra("topicCode", data.get(position).getCode());
        intent.putExtra("IsCommentClosed", !data.get(position).isCommentClosed());
        if (toComment) {
            intent.putExtra("isExposure", true);
            intent.putExtra("isComment", true);
        }
        startActivity(intent);
    }
}
