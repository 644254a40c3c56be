/*
 * Lists the user's credit report orders in a PullableListView inside a SmartRefreshLayout. Each
 * onResume and each pull-down refresh requests the first page with cursor "1", and pull-up
 * load-more requests again with the cursor saved from the last reply. Replies reach handler keyed
 * by message code: 1 is the initial load and 4 a pull-down refresh, both replacing
 * list_DataBean_all, while 2 is a load-more that appends to it. One XinYongAdapter is created on
 * the first non-empty reply. After that, replies change list_DataBean_all in place and only call
 * notifyDataSetChanged. A multi-purpose listener slides tv_bottom out while the header is dragged
 * and back once the layout settles.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.XinYongAdapter;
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
 * 授信征信列表
 */
public class CreditListActivity extends SwipeBackActivity implements  View.OnClickListener {
    private LinearLayout ll_exit;
    private PullableListView pl_shoucang_list;
    private RelativeLayout rl_no_data, rl_trader_loading, rl_wangluo;
    private ImageView iv_trader_loading;
    private AnimationDrawable animationDrawable;
    /**
     * Cursor for the next load-more request. It starts at "1" and is replaced by the cursor of
     * every non-empty reply in cases 1, 2 and 4.
     */
    private String Cursor = "1";
    private int Page = 1;
    private int PageSize = 50;
    private XinYongAdapter adapter;
    /**
     * list_DataBean holds only the items of the latest reply. list_DataBean_all is what the
     * adapter shows: cases 1 and 4 clear it, and case 2 appends to it.
     */
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean = new ArrayList<>();
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean_all = new ArrayList<>();
    private int totalItemsCount;
    private LinearLayout tv_bottom;
    private int old = 0;
    private boolean falg = false;
    private SmartRefreshLayout refresh_view;
    private ClassicsHeader classicsHeader;
    private int headerOffset;
    private int scrollY;

    /**
     * Created during construction on the main thread, so each case may touch views directly. Cases
     * -1 and -2 only hide tv_bottom and the loading view and leave the list untouched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                case -2:
                    tv_bottom.setVisibility(View.GONE);
                    rl_trader_loading.setVisibility(View.GONE);
                    break;
                case 1:
                    // Only an arg1 of 200 is handled. Any other code leaves the loading view
                    // showing, since nothing else in this case hides it.
                    if (msg.arg1 == 200) {
                        String s = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        // Any parse failure or missing data hides the loading view and closes the
                        // header, leaving the list as it was.
                        try {
                            CreditlistEntity list = new Gson().fromJson(s, CreditlistEntity.class);
                            totalItemsCount = list.getData().getTotalItemsCount();
                            rl_trader_loading.setVisibility(View.GONE);
                            // An empty first page counts as no data at all. tv_bottom is hidden,
                            // pulling is disabled in both directions, the rows are cleared and
                            // rl_no_data is shown in place of the list.
                            if (list.getData().getItems().size() > 0) {
                                tv_bottom.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                Cursor = list.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                list_DataBean = list.getData().getItems();
                                // Clearing before addAll turns each load into a replace, so the
                                // reload on every onResume does not duplicate rows.
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);
                                // The adapter is made once, on the first non-empty reply. Later
                                // replies reuse it and only notify it.
                                if (adapter == null) {
                                    adapter = new XinYongAdapter(CreditListActivity.this, list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                tv_bottom.setVisibility(View.GONE);
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                list_DataBean_all.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            rl_trader_loading.setVisibility(View.GONE);
                            refresh_view.finishRefresh(false);
                        }

                    }
                    break;
                // Load-more reply. New items are appended after the existing rows, and a parse
                // failure only finishes the footer as failed, leaving the list unchanged.
                case 2:
                    if (msg.arg1 == 200) {
                        String s = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        try {
                            CreditlistEntity list = new Gson().fromJson(s, CreditlistEntity.class);
                            totalItemsCount = list.getData().getTotalItemsCount();
                            // For example, with 50 rows shown and a reply of 50 more,
                            // list_DataBean_all holds 100, and the new cursor is used by the next
                            // load-more.
                            if (list.getData().getItems().size() > 0) {
                                Cursor = list.getData().getCursor();
                                list_DataBean = list.getData().getItems();
                                list_DataBean_all.addAll(list_DataBean);
                                if (adapter == null) {
                                    adapter = new XinYongAdapter(CreditListActivity.this, list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page means no more rows. A toast is shown and pulling
                                // is turned off in both directions, while the rows already loaded
                                // stay.
                                DUtils.toastShow("没有更多数据了哦");
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                            }
                            // Closes both the footer and the header animation after a successful
                            // parse, whether or not the page was empty.
                            refresh_view.finishLoadMore(true);
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            refresh_view.finishLoadMore(false);
                        }
                    }
                    break;
                // Pull-down refresh reply. It uses the same replace logic as case 1 but never
                // changes tv_bottom's visibility. A parse failure here is ignored entirely; the
                // header was already closed by the refresh listener.
                case 4:
                    if (msg.arg1 == 200) {
                        String s = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        try {
                            CreditlistEntity list = new Gson().fromJson(s, CreditlistEntity.class);
                            totalItemsCount = list.getData().getTotalItemsCount();
                            rl_trader_loading.setVisibility(View.GONE);
                            if (list.getData().getItems().size() > 0) {
                                rl_no_data.setVisibility(View.GONE);
                                Cursor = list.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                list_DataBean = list.getData().getItems();
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);
                                if (adapter == null) {
                                    adapter = new XinYongAdapter(CreditListActivity.this, list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                list_DataBean_all.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                        }

                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(CreditListActivity.this,true,true);
        setContentView(R.layout.credit_list_layout);
        initView();
    }

    private void initData() {
        // First-page request with cursor "1" and the fixed values "1" and "50". Its reply is
        // handled as case 1.
        NetworkConnectionController.GetBaoguang_List_Data("", "1", "1", "50", handler, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate and each return from another
        // screen, so the list reloads and replaces its rows each time. initView has already run by
        // then, so the views the reply touches exist.
        initData();
    }

    private void initView() {

        tv_bottom = (LinearLayout) findViewById(R.id.tv_bottom);

        ll_exit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(CreditListActivity.this);
            }
        });
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        //刷新view
        refresh_view = findViewById(R.id.refresh_view);
        classicsHeader = new ClassicsHeader(this);
        classicsHeader.setEnableLastTime(false);
        // With auto load-more on, reaching the end of the list triggers onLoadMore without a pull.
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(this));
        refresh_view.setHeaderHeight(35f);
        refresh_view.setFooterHeight(35f);

        // Of these callbacks, only onHeaderMoving and onStateChanged act, both to hide or restore
        // tv_bottom. All the others only log.
        refresh_view.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                Log.i("Test", "------=-=-=-111==============" + offset);
                headerOffset = offset;

                // Dragging the header to an offset of 10 or more slides tv_bottom out and sets it
                // INVISIBLE. When not dragging, it slides back only if it is INVISIBLE, so a bar
                // left GONE by an empty list stays hidden.
                if (isDragging && headerOffset >= 10) {
                    if (tv_bottom.getVisibility() == View.VISIBLE) {
                        tv_bottom.clearAnimation();
                        tv_bottom.setAnimation(BasicUtils.moveToViewBottom());
                        tv_bottom.setVisibility(View.INVISIBLE);
                    }
                } else if (!isDragging) {
                    if (tv_bottom.getVisibility() == View.INVISIBLE) {
                        tv_bottom.clearAnimation();
                        tv_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                    }
                }
                // Reset at the end of every call, so headerOffset only carries the offset within
                // this callback.
                headerOffset = 0;
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-222==============");
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-333==============");
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                Log.i("Test", "------=-=-=-444==============");
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-555==============");
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-666==============");
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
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
                // A second restore path keyed on the state's name. Once the layout is back to
                // None, a bar a drag left INVISIBLE slides back into place.
                if (newState.toString().equals("None")) {
                    if (tv_bottom.getVisibility() == View.INVISIBLE) {
                        tv_bottom.clearAnimation();
                        tv_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                    }
                }
            }
        });

        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no network the header closes at once and no request is sent.
                if (!NetworkUtil.isNetworkConnected(CreditListActivity.this)) {
                    refresh_view.finishRefresh(true);
                } else {
                    // Same first-page request as initData but with code 4. finishRefresh runs
                    // immediately rather than when the reply arrives.
                    NetworkConnectionController.GetBaoguang_List_Data("", "1", "1", "50", handler, 4);
                    refresh_view.finishRefresh(true);
                }

            }
        });
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(CreditListActivity.this)) {
                    refresh_view.finishLoadMore(false);
                } else {
                    // Load-more only runs once rows are shown, and it passes the saved Cursor.
                    // With an empty list it finishes as failed without sending a request.
                    if (list_DataBean_all.size() > 0) {
                        NetworkConnectionController.GetBaoguang_List_Data("", Cursor, "1", "50", handler, 2);
                    } else {
                        refresh_view.finishLoadMore(false);
                    }
                }
            }
        });
        refresh_view.setVisibility(View.VISIBLE);
        pl_shoucang_list = (PullableListView) findViewById(R.id.pl_shoucang_list);
        rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
        // The loading view and its frame animation start here. The view stays visible until a case
        // 1 or case 4 reply that parses, or a -1, -2 or failed case 1, hides it.
        rl_trader_loading.setVisibility(View.VISIBLE);
        rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
        iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast holds only if xlistview_refreshing_frame is an animation-list drawable;
        // otherwise it throws ClassCastException during onCreate.
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the frame animation and drops the reference so it is not stopped twice.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        AppManager.getInstance().killActivity(this);

    }

    @Override
    public void onClick(View v) {
    }
}
