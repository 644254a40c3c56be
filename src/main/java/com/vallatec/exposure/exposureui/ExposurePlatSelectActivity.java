/*
 * Shows a ranked list of traders the user can pick from, plus a keyword search over traders, and
 * opens PostSendActivity for the chosen entry. initViews wires the ranking and search
 * RecyclerViews, the search box, the pull-to-refresh layout and a broadcast receiver. It then
 * paints any cached first ranking page before requesting that page again with getData. The
 * isSearch flag is set by a successful search and cleared by getData or an emptied search box, and
 * it decides which list refresh, load-more and the broadcast act on. getSearch pages through
 * results with sePage and seCount, while ranking responses go through setData. Returning from
 * PostSendActivity with result code 101 closes this screen as well.
 */
package com.vallatec.exposure.exposureui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.adapter.DealerAdapter;
import com.vallatec.exposure.adapter.PlatSearchAdapter;
import com.vallatec.exposure.data.BaseBean;
import com.vallatec.exposure.data.PlatSeachBean;
import com.vallatec.exposure.data.PlatSelectBean;
import com.vallatec.exposure.emotionmanager.utils.SendCommentUtils;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.http.ExposureCache;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.interfaces.MyItemListener;
import com.vallatec.exposure.framework.utils.DefaultToast;
import com.vallatec.exposure.framework.utils.Logger;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ExposurePlatSelectActivity extends BaseVcActivity {
    RecyclerView recyclerview;
    SmartRefreshLayout smartRefresh;
    ClearEditText searchEt;
    RecyclerView searchRV;
    private DealerAdapter adapter;
    /**
     * Category id and name come from the launching Intent and are forwarded unchanged to
     * PostSendActivity; getStringExtra returns null for absent extras, which replaces these empty
     * defaults.
     */
    private String cid = "";
    private String name = "";
    /**
     * Page index of the ranking request. It starts at 1 and is only ever reset to 1, so setData
     * replaces the ranking list rather than appending to it.
     */
    private int cPage = 1;
    /**
     * Size of the last ranking page, capped at 50 by setData.
     */
    private int count = 0;
    /**
     * Search paging state: sePage is the 1-based page last requested, and seCount is the total hit
     * count the server reported. Load-more asks for another page only while seData holds fewer
     * than seCount items.
     */
    private int sePage = 1;
    private int seCount = 0;
    /**
     * Backing lists handed to the two adapters. The click handlers index straight into them, so
     * their order must match what the adapters display.
     */
    private List<PlatSelectBean.ResultBean> data = new ArrayList<>();
    private List<PlatSeachBean.ResultBean.ItemsBean> seData = new ArrayList<>();
    private BroadcastReceiver broadcastReceiver;
    /**
     * True while the search results list is showing; refresh, load-more and the update broadcast
     * branch on it.
     */
    boolean isSearch = false;
    TextView tv_sousuo_name;
    int searchPage = 1;
    LinearLayout noDataLayout;
    RelativeLayout recyer_layout;
    View lineView;
    TextView topNavTitle;
    private PlatSearchAdapter searchAdapter;
    /**
     * Launch mode from the Intent extra "type", defaulting to 0; only type 1 hides the soft
     * keyboard before PostSendActivity opens.
     */
    private int type = 0;

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_exposure_plat_select;
    }

    @Override
    protected void initParams() {
        cid = getIntent().getStringExtra("cid");
        name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        topNavTitle.setText(R.string.HB_000078);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        AppManager.getInstance().addActivity(this);
        // The keyboard request is posted on the search box with a 200 ms delay, so it runs after
        // initParams returns rather than during it.
        searchEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputTips(searchEt);
            }
        }, 200);
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard; flag 0
     * makes this an explicit request rather than SHOW_IMPLICIT.
     */
    private void showInputTips(EditText traderPostEt) {
        traderPostEt.setFocusable(true);
        traderPostEt.setFocusableInTouchMode(true);
        traderPostEt.requestFocus();
        //弹出输入法
        InputMethodManager inputMethodManager = (InputMethodManager) traderPostEt.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(traderPostEt, 0);
    }

    /**
     * imm is set in initParams and used by the item clicks. replace holds the cache key for the
     * first ranking page, built in initViews, and exposureCache stores that page.
     */
    private InputMethodManager imm;
    private String replace;
    private ExposureCache exposureCache;

    @Override
    protected void initViews() {
        lineView.setVisibility(View.GONE);
        exposureCache = ExposureCache.get(mContext);
        // Builds the cache key by swapping the {$code} placeholder for the current language
        // string, so each language caches its own first page; a language string of, say, en gives
        // trader_exposure_person_list_en.
        replace = "trader_exposure_person_list_{$code}".replace("{$code}", BasicUtils.GetLanguageString(MyApplication.getContext()));
        adapter = new DealerAdapter(mContext);
        searchAdapter = new PlatSearchAdapter(mContext);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        searchRV.setNestedScrollingEnabled(false);
        searchRV.setLayoutManager(new LinearLayoutManager(mContext));
        searchRV.setAdapter(searchAdapter);
        adapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bounds check ignores clicks whose position no longer exists in data, for
                // example after a reload has shrunk the list.
                if (position >= 0 && position < data.size()) {
                    if (imm != null && type == 1) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    // Marks the entry as checked and redraws so the adapter can show the
                    // selection; nothing here clears the mark again.
                    data.get(position).setCheck(true);
                    adapter.notifyDataSetChanged();
                    Intent intentGo = new Intent(mContext, PostSendActivity.class);
                    intentGo.putExtra("categoryId", cid);
                    intentGo.putExtra("name", name);
                    intentGo.putExtra("traderCode", data.get(position).getTraderCode());
                    // Prefers the localized short name and falls back to the plain short name when
                    // the localized one is null or empty. Search results below pass only the plain
                    // short name.
                    if (!TextUtils.isEmpty(data.get(position).getLocalShortName())) {
                        intentGo.putExtra("shortName", data.get(position).getLocalShortName());
                    } else {
                        intentGo.putExtra("shortName", data.get(position).getShortName());
                    }
                    // Request code 1998 is the one matched in onActivityResult.
                    startActivityForResult(intentGo, 1998);
                }
            }
        });
        searchAdapter.setMyItemListener(new MyItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < seData.size()) {
                    if (imm != null && type == 1) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    seData.get(position).setCheck(true);
                    searchAdapter.notifyDataSetChanged();
                    Intent intentGo = new Intent(mContext, PostSendActivity.class);
                    intentGo.putExtra("categoryId", cid);
                    intentGo.putExtra("name", name);
                    intentGo.putExtra("shortName", seData.get(position).getShortName());
                    intentGo.putExtra("traderCode", seData.get(position).getTraderCode());
                    startActivityForResult(intentGo, 1998);
                }
            }
        });

        // Typed text passes through the shared character filter and is then capped at 50
        // characters; filters run in array order.
        InputFilter filter = SendCommentUtils.getCharFilter();
        InputFilter lengthfilter = new InputFilter.LengthFilter(50);
        searchEt.setFilters(new InputFilter[]{filter, lengthfilter});
        searchEt.addOnInputFocusChangeListener(new ClearEditText.onInputFocusChangeListener() {
            @Override
            public void onInputFocusChange(View v, boolean hasFocus) {
            }
        });
        // Only the keyboard's search action starts a query. A blank or whitespace-only box shows a
        // toast instead, and returning false still lets the editor apply its default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchEt.getText().toString().trim().length() > 0) {
                        sePage = 1;
                        getSearch();
                    } else {
                        DefaultToast.shortToast(mContext, getString(R.string.HB_000028));
                    }
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box switches back to the ranking list and hides both search panels.
                // Typing non-empty text never searches by itself; the user must press search.
                if (s.length() == 0) {
                    isSearch = false;
                    recyer_layout.setVisibility(View.VISIBLE);
                    searchRV.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        });

        // Header and footer are each 35 high, and the header hides its last-refresh time.
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        classicsHeader.setEnableLastTime(false);
        smartRefresh.setRefreshHeader(classicsHeader);
        smartRefresh.setHeaderHeight(35f);
        smartRefresh.setRefreshFooter(new SmartFooter(mContext));
        smartRefresh.setFooterHeight(35f);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // resetNoMoreData re-enables load-more after an earlier
                // finishLoadMoreWithNoMoreData. Then page 1 of whichever list is showing is
                // fetched again.
                refreshlayout.resetNoMoreData();
                if (isSearch) {
                    sePage = 1;
                    getSearch();
                } else {
                    cPage = 1;
                    getData();
                }
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The ranking list never pages past its first response, so load-more there ends at
                // once with no more data. For search, with seCount 45 and 40 items loaded, sePage
                // goes from 2 to 3; once 45 items are loaded the footer reports no more data.
                if (isSearch) {
                    if (seData != null && seData.size() < seCount) {
                        sePage++;
                        getSearch();
                    } else {
                        refreshlayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Any "action_plat_update" broadcast reloads page 1 of the list currently shown.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isSearch) {
                    sePage = 1;
                    getSearch();
                } else {
                    cPage = 1;
                    getData();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_plat_update");
        // Registered here and unregistered in onDestroy.
        registerReceiver(broadcastReceiver, intentFilter);
        // This local data shadows the list field of the same name. A cached first page is painted
        // at once, and getData then requests fresh data that overwrites it.
        String data = exposureCache.getAsString(replace);
        if (data != null && data.length() > 0) {
            setData(data);
        }
        getData();
    }

    @Override
    protected void setHandler() {
        // The handler adds nothing beyond the default message handling.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    LinearLayout body_nodata_empty;

    @Override
    protected void onDestroy() {
        // Removes this screen from the AppManager stack that initParams added it to.
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    int countWaitSearch;

    /**
     * Queries the trader search endpoint for page sePage of 20 hits matching the trimmed search
     * text. The Token is signed over the parameters already in the map, so any new parameter must
     * be put above that line to be covered.
     */
    private void getSearch() {
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/trader/search";
        Map<String, Object> params = new HashMap<>();
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("fuzzySearch", searchEt.getText().toString().trim());
        params.put("pageIndex", sePage);
        params.put("pageSize", "20");
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("origin", "0");
        params.put("channel", "3");
        params.put("isMinal", AboutController.isFastSimpleMode());
        params.put("project", "1");
        params.put("type", "1");
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Drops the response when mContext is null.
                if (mContext == null) return;
                try {
                    Gson gson = new Gson();
                    // The response is parsed twice: first as BaseBean to read the success flag,
                    // then as PlatSeachBean for the payload.
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.isSucceed()) {
                        searchRV.setVisibility(View.VISIBLE);
                        recyer_layout.setVisibility(View.GONE);
                        // A successful search switches the screen into search mode even when it
                        // returns no hits.
                        isSearch = true;

                        PlatSeachBean platSeachBean = gson.fromJson(result, PlatSeachBean.class);
                        PlatSeachBean.ResultBean resultBean = platSeachBean.getResult();
                        if (resultBean != null) {
                            seCount = resultBean.getTotal();

                            // Page 1, from a new search or a refresh, replaces the results; later
                            // pages from load-more are appended.
                            if (sePage == 1) {
                                seData.clear();
                                seData.addAll(resultBean.getItems());
                            } else {
                                seData.addAll(resultBean.getItems());
                            }
                            searchAdapter.setData(seData);
                            searchAdapter.notifyDataSetChanged();
                        }

                        // The empty-results panel echoes the text that was searched for.
                        if (seData != null && seData.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            tv_sousuo_name.setText(searchEt.getText().toString());
                        } else {
                            noDataLayout.setVisibility(View.GONE);
                        }
                        // sePage tells which spinner to stop: page 1 came from refresh or a new
                        // search, and later pages came from load-more.
                        if (sePage == 1) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                    } else {
                        if (sePage == 1) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        DefaultToast.shortToast(mContext, baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (sePage == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                    Logger.getLogger(getClass()).e("Json_error", e.toString());
                    DefaultToast.shortToast(mContext, getString(R.string.HB_000052));
                }
                Log.e("TAG", "onReqSuccess: " + result);
            }

            @Override
            public void onFailed(String result) {
                if (mContext != null) {
                    // After a failed load-more, sePage is stepped back so the next attempt retries
                    // the same page. For example, if page 3 fails, sePage returns to 2 and the
                    // next pull asks for 3 again.
                    if (sePage == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                        sePage--;
                    }
                    DefaultToast.shortToast(mContext, getString(R.string.HB_000052));
                }
                Log.e("TAG", "onReqFailed: " + result);

            }
        });
    }

    /**
     * Shows the ranking list, leaves search mode and requests page cPage of 50 entries. As in
     * getSearch, the Token must be put after every parameter it should sign.
     */
    private void getData() {
        searchRV.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);
        recyer_layout.setVisibility(View.VISIBLE);
        isSearch = false;
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/trader/ranking";
        Map<String, Object> params = new HashMap<>();
        params.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        params.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        params.put("keyCode", "82300010");
        params.put("pageIndex", cPage);
        params.put("pageSize", "50");
        params.put("Format", "JSON");
        params.put("Pattern", "encryption");
        params.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        params.put("Random", UUID.randomUUID().toString());
        params.put("Timestamp", HttpSignUtil.local2UTC());
        params.put("Token", HttpSignUtil.getToken(params, "GET", UrlProxy.getInstance().getExposureAccessSecret()));
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, params, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mContext == null) return;
                // Only the first page is cached under the language key, and that is the page
                // initViews paints before the network answers.
                if (cPage == 1) {
                    exposureCache.put(replace, result);
                }
                setData(result);
            }

            @Override
            public void onFailed(String result) {
                // A failure only stops the spinner and shows no toast, so any cached page stays on
                // screen.
                if (mContext != null) {
                    if (cPage == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Renders a ranking response string, from either the network or the cache, into data and the
     * adapter. It also stops the matching refresh or load-more spinner.
     */
    private void setData(String result) {
        try {
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(result, BaseBean.class);
            if (baseBean.isSucceed()) {

                PlatSelectBean platSelectBean = gson.fromJson(result, PlatSelectBean.class);
                // count is the page size capped at 50: 30 entries give 30, and 70 entries give 50.
                if (platSelectBean.getResult().size() < 50) {
                    count = platSelectBean.getResult().size();
                } else {
                    count = 50;
                }
                if (cPage == 1) {
                    data.clear();
                    data.addAll(platSelectBean.getResult());
                } else {
                    data.addAll(platSelectBean.getResult());
                }
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                // The ranking list uses body_nodata_empty for its empty state, separate from the
                // search list's noDataLayout.
                if (data != null && data.size() == 0) {
                    body_nodata_empty.setVisibility(View.VISIBLE);
                } else {
                    body_nodata_empty.setVisibility(View.GONE);
                }
                // When the cached page is applied during initViews, cPage is 1, so finishRefresh
                // is called even though no refresh is running.
                if (cPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            } else {
                if (cPage == 1) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
                DefaultToast.shortToast(mContext, baseBean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cPage == 1) {
                smartRefresh.finishRefresh();
            } else {
                smartRefresh.finishLoadMore();
            }
            Logger.getLogger(getClass()).e("Json_error", e.toString());
            DefaultToast.shortToast(mContext, getString(R.string.HB_000052));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent requestData) {
        // Result code 101 from PostSendActivity, launched with request 1998, also finishes this
        // screen; other results from it leave the screen open, and other request codes go to the
        // superclass.
        switch (requestCode) {
            case 1998:
                if (resultCode == 101) {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, requestData);
                break;
        }
    }
}
