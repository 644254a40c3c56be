/*
 * Shows a list of research reports for the code passed in the intent, loaded in pages into a
 * SmartRefreshLayout that holds a list. Each request goes to NetworkConnectionController with a
 * what tag: 1 is the load on resume, 4 is pull-to-refresh and 2 is load-more. The replies come
 * back to the handler, which parses them with Gson into CreditlistEntity. Tags 1 and 4 replace the
 * list, while 2 appends to it and moves Cursor forward. A loading overlay, an empty view and a
 * bottom bar change visibility to match each outcome.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.YanjiuBaogaoAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.CreditlistEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 研究报告列表
 */
public class YanjiuBaoGaoListActivity extends SwipeBackActivity implements View.OnClickListener {
    private ImageView iv_trader_loading;
    private RelativeLayout rl_wangluo, rl_trader_loading, rl_no_data;
    private PullableListView pl_shoucang_list;
    private AnimationDrawable animationDrawable;
    /**
     * The server's paging cursor, which starts at "1" and is replaced by the cursor in each
     * non-empty reply; only load-more sends it.
     */
    private String Cursor = "1";
    private int Page = 1;
    private int PageSize = 50;
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean = new ArrayList<>();
    /**
     * The one list the adapter is built on, never reassigned and only cleared or added to, so
     * notifyDataSetChanged always reflects its current contents.
     */
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean_all = new ArrayList<>();
    private YanjiuBaogaoAdapter adapter;
    private int old = 0;
    private LinearLayout tv_bottom;
    private boolean falg = false;
    private LinearLayout ll_exit;
    private TextView tv_name;
    private int headerOffset;
    private SmartRefreshLayout refresh_view;
    private ClassicsHeader classicsHeader;
    private String code, English_name, Chinese_name;
    private int scrollY;
    private int totalItemsCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.credit_list_layout);
        initView();
    }

    private void initData() {
        // Loads the first page with tag 1, and its reply replaces everything shown.
        NetworkConnectionController.GetYanjiu_List_Data(code, "1", "1", "50", handler, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and not just on creation, so coming back to the screen reloads the
        // first page and throws away any pages added by load-more.
        initData();
    }

    private void initView() {
        code = getIntent().getStringExtra("code");
        English_name = getIntent().getStringExtra("English_name");
        Chinese_name = getIntent().getStringExtra("Chinese_name");
        tv_bottom = (LinearLayout) findViewById(R.id.tv_bottom);
        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        tv_name = (TextView) findViewById(R.id.tv_name);
        // The title uses the Chinese name if there is one, otherwise the English name, and the
        // bare label only when both are empty or absent.
        if (TextUtils.isEmpty(Chinese_name) == false) {
            tv_name.setText(Chinese_name + "·研究报告");
        } else if (TextUtils.isEmpty(English_name) == false) {

            tv_name.setText(English_name + "·研究报告");
        } else {
            tv_name.setText("研究报告");
        }
        ll_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(YanjiuBaoGaoListActivity.this);
            }
        });
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        refresh_view = (SmartRefreshLayout) findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        // Auto load-more fires onLoadMore when the list nears its end, without a separate pull.
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(this));
        refresh_view.setHeaderHeight(35f);
        refresh_view.setFooterHeight(35f);
        refresh_view.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                Log.i("Test", "------=-=-=-111==============" + offset);
                // headerOffset is reset to 0 at the end of each call, so it only holds the offset
                // of the event being handled.
                headerOffset = offset;

                // Hides the bottom bar with a slide-down animation once a drag pulls the header 10
                // or more pixels, e.g. offset 12 while dragging hides it, and offset 6 leaves it
                // as it is.
                if (isDragging == true && headerOffset >= 10 && tv_bottom.getVisibility() == View.VISIBLE) {
                    tv_bottom.clearAnimation();
                    tv_bottom.setAnimation(BasicUtils.moveToViewBottom());
                    tv_bottom.setVisibility(View.INVISIBLE);
                } else if (isDragging == false && tv_bottom.getVisibility() == View.INVISIBLE) {
                    tv_bottom.clearAnimation();
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                }
                headerOffset = 0;
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                Log.i("Test", "------=-=-=-222==============");

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
                Log.i("Test", "------=-=-=-333==============");

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                Log.i("Test", "------=-=-=-444==============");

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                Log.i("Test", "------=-=-=-555==============");
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                Log.i("Test", "------=-=-=-666==============");

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                Log.i("Test", "------=-=-=-777==============");

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Log.i("Test", "------=-=-=-888==============");

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.i("Test", "------=-=-=-999==============");

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.i("Test", "------=-=-=-1010==============");

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                Log.i("Test", "------=-=-=-rrr==============" + newState + "==========" + oldState);
                // Matches the enum name of RefreshState.None, the idle state, to bring back a bar
                // that a drag hid if the layout settles without onHeaderMoving having shown it
                // again.
                if (newState.toString().equals("None") && tv_bottom.getVisibility() == View.INVISIBLE) {
                    tv_bottom.clearAnimation();
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                }
            }
        });
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no connection the header is closed at once as a success and no request is
                // sent.
                if (NetworkUtil.isNetworkConnected(YanjiuBaoGaoListActivity.this) == false) {
                    refresh_view.finishRefresh(true);
                } else {
                    NetworkConnectionController.GetYanjiu_List_Data(code, "1", "1", "50", handler, 4);
                    // The header closes right after the request is sent, without waiting for the
                    // tag-4 reply, which updates the list later through the handler.
                    refresh_view.finishRefresh(true);
                }
            }
        });

        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A load-more with no connection ends as failed, and so does one made before any
                // item has loaded, since there is no cursor worth sending yet.
                if (NetworkUtil.isNetworkConnected(YanjiuBaoGaoListActivity.this) == false) {
                    refresh_view.finishLoadMore(false);
                } else {
                    if (list_DataBean_all.size() > 0) {
                        // Same request as the first load except that Cursor takes the place of the
                        // second argument, and the reply comes back as tag 2.
                        NetworkConnectionController.GetYanjiu_List_Data(code, Cursor, "1", "50", handler, 2);
                    } else {
                        refresh_view.finishLoadMore(false);
                    }
                }
            }
        });

        refresh_view.setVisibility(View.VISIBLE);
        pl_shoucang_list = (PullableListView) findViewById(R.id.pl_shoucang_list);
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        // The overlay stays on top of the list until a reply or a failure message hides it.
        rl_trader_loading.setVisibility(View.VISIBLE);
        rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        // The drawable must be an animation-list, or the cast below throws. The overlay is hidden
        // when a what=1 reply arrives, when a what=4 reply parses, or on a -1/-2 failure.
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is stopped and released here, and the null check lets this run even if it
        // was never started.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Pending tag 1 and 2 replies are removed so they are not handled after the views are
        // gone.
        handler.removeMessages(1);
        handler.removeMessages(2);

        // Also drops the activity from AppManager, which onCreate registered it with.
        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Runs on the thread whose looper was current when the activity was built, which is the main
     * thread in onCreate, so the view changes here happen on the UI thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A reply is only processed when arg1 is 200, and any other value leaves the
                    // overlay and refresh state untouched.
                    if (msg.arg1 == 200) {
                        String info = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        try {
                            // A parse error or missing data goes to the catch, which hides the
                            // loading overlay and finishes the refresh as failed.
                            CreditlistEntity creditlistEntity = new Gson().fromJson(info, CreditlistEntity.class);
                            // totalItemsCount is stored on every successful parse, whether or not
                            // the page has items.
                            totalItemsCount = creditlistEntity.getData().getTotalItemsCount();
                            rl_trader_loading.setVisibility(View.GONE);
                            // An empty first page shows the no-data view, hides the bottom bar and
                            // turns off pulling in both directions.
                            if (creditlistEntity.getData().getItems().size() > 0) {
                                tv_bottom.setVisibility(View.VISIBLE);
                                Cursor = creditlistEntity.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                list_DataBean = creditlistEntity.getData().getItems();
                                rl_no_data.setVisibility(View.GONE);
                                // Clears the list and refills it in place, because the adapter
                                // keeps this same list and would not see a newly assigned one.
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);
                                // The adapter is made on the first non-empty reply and is only
                                // notified after that.
                                if (adapter == null) {
                                    adapter = new YanjiuBaogaoAdapter(YanjiuBaoGaoListActivity.this, list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // The bottom bar is hidden here because there is nothing for it to
                                // go with.
                                tv_bottom.setVisibility(View.GONE);
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            // The refresh is finished even for tag 1, in case a refresh header is
                            // still open when the reply arrives.
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            rl_trader_loading.setVisibility(View.GONE);
                            refresh_view.finishRefresh(false);
                        }
                    }

                    break;
                // Failures hide the bar and the overlay, and finish any refresh or load-more
                // indicator as failed.
                case -2:
                case -1:
                    tv_bottom.setVisibility(View.GONE);
                    rl_trader_loading.setVisibility(View.GONE);
                    refresh_view.finishLoadMore(false);
                    refresh_view.finishRefresh(false);
                    break;
                // Appends the page to what is shown, so e.g. 50 items plus a 50-item reply gives
                // 100 rows, and Cursor moves on to the reply's cursor.
                case 2://上拉加载
                    if (msg.arg1 == 200) {
                        String info = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        try {
                            CreditlistEntity creditlistEntity = new Gson().fromJson(info, CreditlistEntity.class);
                            totalItemsCount = creditlistEntity.getData().getTotalItemsCount();
                            if (creditlistEntity.getData().getItems().size() > 0) {
                                Cursor = creditlistEntity.getData().getCursor();
                                list_DataBean = creditlistEntity.getData().getItems();
                                // Adds to the list without clearing it first, unlike tags 1 and 4.
                                list_DataBean_all.addAll(list_DataBean);
                                if (adapter == null) {
                                    adapter = new YanjiuBaogaoAdapter(YanjiuBaoGaoListActivity.this, list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page means the end has been reached, so the user is
                                // told and further pulling is turned off.
                                DUtils.toastShow("没有更多数据了哦");
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                            }
                            // The load-more is finished as a success even when the page was empty,
                            // so the footer does not show an error at the end of the list.
                            refresh_view.finishLoadMore(true);
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            // A reply that fails to parse ends the load-more as failed, and the
                            // list and Cursor keep their old values.
                            refresh_view.finishLoadMore(false);
                        }
                    }
                    break;
                // The pull-to-refresh reply replaces the list the same way tag 1 does, but it
                // leaves the bottom bar as it is and shows no toast.
                case 4:
                    if (msg.arg1 == 200) {
                        String info = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        try {
                            CreditlistEntity creditlistEntity = new Gson().fromJson(info, CreditlistEntity.class);
                            totalItemsCount = creditlistEntity.getData().getTotalItemsCount();
                            rl_trader_loading.setVisibility(View.GONE);
                            // An empty refresh reply disables pulling and shows the no-data view,
                            // but the rows already in the list are not cleared.
                            if (creditlistEntity.getData().getItems().size() > 0) {
                                Cursor = creditlistEntity.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                list_DataBean = creditlistEntity.getData().getItems();
                                rl_no_data.setVisibility(View.GONE);
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);
                                if (adapter == null) {
                                    adapter = new YanjiuBaogaoAdapter(YanjiuBaoGaoListActivity.this, list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            // The header was already closed when the request went out, so this
                            // call only matters if a later refresh is still in progress.
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                        }

                    }
                    break;
                default:
                    break;

            }
        }
    };

}
