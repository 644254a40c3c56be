/*
 * Shows a pageable list of research reports for the owner id passed in the fragment arguments,
 * titled with the Chinese or English name. Each resume sends a first-page request tagged 1,
 * pull-to-refresh sends one tagged 4, and load-more sends one tagged 2 with the saved cursor. All
 * replies come back through the handler, which parses the JSON with Gson into list_DataBean_all,
 * the one list the adapter shows. Tags 1 and 4 replace that list, tag 2 appends to it, and tags -1
 * and -2 report failures. The handler writes to the bound views, so it relies on binding and
 * initViews having run before onResume sends the first request.
 */
package com.braredex.foreignexchangeeye.view.newmy;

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

import butterknife.BindView;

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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.framework.baseUi.BaseExposureFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The class declares the refresh and load-more interfaces, but the listeners that do the work are
 * the anonymous ones that initViews registers on refresh_view.
 */
public class YanjiuFragment extends BaseExposureFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.pl_shoucang_list)
    PullableListView pl_shoucang_list;//列表布局
    @BindView(R.id.rl_trader_loading)
    RelativeLayout rl_trader_loading;//加载中布局
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;//没数据时的空布局
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.iv_trader_loading)
    ImageView iv_trader_loading;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refresh_view;//可刷新容器
    @BindView(R.id.tv_bottom)
    LinearLayout tv_bottom;
    @BindView(R.id.ll_exit)
    LinearLayout ll_exit;//返回按钮布局
    @BindView(R.id.tv_name)
    TextView tv_name;
    private int totalItemsCount;
    /**
     * Paging cursor sent with each load-more request. It starts at "1", and every non-empty page
     * from tag 1, 2 or 4 replaces it with the cursor the server returns, so the next load-more
     * asks for the page after the last one received.
     */
    private String Cursor = "1";
    private int Page = 1;
    private int PageSize = 50;
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean = new ArrayList<>();//本次请求返回的数据
    /**
     * The adapter is built around this exact list object, so the handler only clears, refills or
     * appends to it in place and then calls notifyDataSetChanged. Assigning a new list to this
     * field would leave the adapter showing the old one.
     */
    private List<CreditlistEntity.DataBean.ItemsBean> list_DataBean_all = new ArrayList<>();//列表全部数据
    private YanjiuBaogaoAdapter adapter;
    private AnimationDrawable animationDrawable;
    private int old = 0;
    private boolean falg = false;
    private ClassicsHeader classicsHeader;
    private int scrollY;
    private int headerOffset;//刷新移动时动画使用
    private String code;
    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "owerId";
    private static final String ARG_PARAM2 = "en";
    private static final String ARG_PARAM3 = "cn";
    private String English_name;
    private String Chinese_name;

    @Override
    protected void initParams() {

    }

    /**
     * Copies the owner id and the two names out of the arguments. Without arguments all three stay
     * null, and a null code is then passed unchanged to every list request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString(ARG_PARAM1);
            English_name = getArguments().getString(ARG_PARAM2);
            Chinese_name = getArguments().getString(ARG_PARAM3);
        }
    }

    public YanjiuFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the owner id sent with every request, param2 the English name and param3 the
     * Chinese name. The two names are used only for the title.
     */
    public static YanjiuFragment newInstance(String param1, String param2, String param3) {
        YanjiuFragment fragment = new YanjiuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests the first page, with cursor "1" and page size "50" passed as strings. The final 1
     * tags the request so that the handler's case 1 treats the reply as a full reload.
     */
    private void initData() {
        NetworkConnectionController.GetYanjiu_List_Data(code, "1", "1", "50", handler, 1);
    }

    /**
     * Runs on every resume, not only the first, so coming back to this screen reloads from page
     * one and drops any pages added by load-more.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.credit_list_layout;
    }

    /**
     * Hides two parts of the shared layout, sets the title and back action, configures the refresh
     * header and footer, and starts the loading overlay that the first result later hides.
     */
    @Override
    protected void initViews() {
        view_1.setVisibility(View.GONE);
        ll_4.setVisibility(View.GONE);
        // The Chinese name wins over the English one. For example, a Chinese name of "X" gives
        // "X·研究报告", and with no names at all only the bare suffix is shown.
        if (!TextUtils.isEmpty(Chinese_name)) {
            tv_name.setText(Chinese_name + "·研究报告");
        } else if (!TextUtils.isEmpty(English_name)) {
            tv_name.setText(English_name + "·研究报告");
        } else {
            tv_name.setText("研究报告");
        }
        // The back button and onDestroy make the same call to close the host activity.
        ll_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().killActivity(getActivity());
            }
        });
        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        refresh_view.setEnableAutoLoadMore(true);
        refresh_view.setRefreshHeader(classicsHeader);
        refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
        refresh_view.setHeaderHeight(35);
        refresh_view.setFooterHeight(35);
        // Most of these callbacks only log. Only onHeaderMoving and onStateChanged change
        // anything: they slide the bottom bar out while the header is pulled and bring it back
        // afterwards.
        refresh_view.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                Log.i("Test", "------=-=-=-111==============" + offset);
                headerOffset = offset;
                // For example, a drag reporting offset 12 while the bar is visible slides it out
                // and marks it INVISIBLE. INVISIBLE rather than GONE is what the restore checks
                // look for, so a bar set to GONE by the handler on empty or failed results is
                // never brought back here.
                if (isDragging && headerOffset >= 10 && tv_bottom.getVisibility() == View.VISIBLE) {
                    tv_bottom.clearAnimation();
                    tv_bottom.setAnimation(BasicUtils.moveToViewBottom());
                    tv_bottom.setVisibility(View.INVISIBLE);
                } else if (!isDragging && (tv_bottom.getVisibility() == View.INVISIBLE)) {
                    tv_bottom.clearAnimation();
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                }
                // headerOffset is reset after each move event, so it holds a value only inside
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
            public void onFooterReleased(RefreshFooter footer, int offset, int footerHeight) {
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
                // Compares the state by name. When the layout returns to the idle "None" state, a
                // hidden bar comes back even if the last move event was still a drag.
                if(newState.toString().equals("None")){
                    if(tv_bottom.getVisibility() == View.INVISIBLE){
                        tv_bottom.clearAnimation();
                        tv_bottom.setVisibility(View.VISIBLE);
                        tv_bottom.setAnimation(BasicUtils.moveToViewLocation());
                    }
                }
            }
        });

        // Without a network the header simply closes. Otherwise a tag 4 request is sent and the
        // header closes at once without waiting for the reply; the list changes later, when the
        // handler's case 4 runs.
        refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishRefresh(true);
                } else {
                    NetworkConnectionController.GetYanjiu_List_Data(code, "1", "1", "50", handler, 4);
                    refresh_view.finishRefresh(true);
                }
            }
        });
        // Load-more needs at least one listed item, because Cursor only holds a server cursor
        // after a non-empty page. With no items, or no network, the footer ends as failed.
        refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    refresh_view.finishLoadMore(false);
                } else {
                    if (list_DataBean_all.size() > 0) {
                        NetworkConnectionController.GetYanjiu_List_Data(code, Cursor, "1", "50", handler, 2);
                    } else {
                        refresh_view.finishLoadMore(false);
                    }
                }
            }
        });
        // The loading overlay plays a frame animation until a result or failure hides it. The cast
        // requires the drawable resource to be an animation list.
        refresh_view.setVisibility(View.VISIBLE);
        rl_trader_loading.setVisibility(View.VISIBLE);
        iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
        animationDrawable.start();
    }

    /**
     * Left empty: the refresh layout uses the anonymous listeners set in initViews.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    /**
     * Stops the loading animation before removing the pending handler messages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        // Drops pending initial, load-more, refresh and failure results before they reach views,
        // after the activity is closed.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(4);
        handler.removeMessages(-1);
        handler.removeMessages(-2);
        // Destroying the fragment also closes its host activity, the same action the back button
        // takes.
        AppManager.getInstance().killActivity(getActivity());
    }

    @Override
    protected void setHandler() {

    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the fragment. handleMessage therefore runs on that thread, where it updates the views.
     * msg.what is the request tag and msg.arg1 the status; only 200 is parsed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // First-page result requested from onResume. It hides the loading overlay and
                // either replaces the whole list or shows the empty layout.
                case 1:
                    if (msg.arg1 == 200) {//获取成功
                        String msg_success = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        // Any exception from parsing or from a null getData()/getItems() lands in
                        // the catch, which hides the loading overlay and ends the refresh.
                        try {
                            Gson gson = new Gson();
                            CreditlistEntity mCreditlistEntity = gson.fromJson(msg_success, CreditlistEntity.class);
                            // totalItemsCount is stored on each successful parse but is not read
                            // anywhere in this class.
                            totalItemsCount = mCreditlistEntity.getData().getTotalItemsCount();
                            rl_trader_loading.setVisibility(View.GONE);
                            if (mCreditlistEntity.getData().getItems().size() > 0) {
                                tv_bottom.setVisibility(View.VISIBLE);
                                rl_no_data.setVisibility(View.GONE);
                                refresh_view.setEnableLoadMore(true);
                                // Saving the cursor is what lets the next load-more continue after
                                // this page.
                                Cursor = mCreditlistEntity.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                list_DataBean = mCreditlistEntity.getData().getItems();
                                // Clear, then addAll, so the list holds exactly this page. A
                                // reload never leaves duplicates of earlier pages behind.
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);
                                // The adapter is created on the first non-empty result and reused
                                // afterwards, because it already holds a reference to
                                // list_DataBean_all.
                                if (adapter == null) {
                                    adapter = new YanjiuBaogaoAdapter(getActivity(), list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Empty first page: the bottom bar is hidden, pulling is turned
                                // off and the empty layout is shown. Load-more is not switched on
                                // in this branch.
                                tv_bottom.setVisibility(View.GONE);
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            rl_trader_loading.setVisibility(View.GONE);
                            refresh_view.finishRefresh(false);
                        }

                    }
                    break;
                // Load-more result. It appends to the list and does not replace it. For example, a
                // first page of 50 items followed by a next page of 50 leaves 100 items, and the
                // adapter is told to refresh.
                case 2:
                    if (msg.arg1 == 200) {//获取成功
                        String msg_success = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        try {
                            Gson gson = new Gson();
                            CreditlistEntity mCreditlistEntity = gson.fromJson(msg_success, CreditlistEntity.class);
                            totalItemsCount = mCreditlistEntity.getData().getTotalItemsCount();
                            if (mCreditlistEntity.getData().getItems().size() > 0) {
                                Cursor = mCreditlistEntity.getData().getCursor();
                                list_DataBean = mCreditlistEntity.getData().getItems();
                                list_DataBean_all.addAll(list_DataBean);
                                if (adapter == null) {
                                    adapter = new YanjiuBaogaoAdapter(getActivity(), list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page means the end of the list. Pulling and load-more
                                // are turned off, so no further load-more is triggered.
                                DUtils.toastShow("没有更多数据了哦");
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                refresh_view.setEnableLoadMore(false);
                            }
                            // Ends both the footer and any header animation, whichever one is
                            // still running.
                            refresh_view.finishLoadMore(true);
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                            refresh_view.finishLoadMore(false);
                        }
                    } else {
                        // A non-200 status ends the footer as failed and leaves the list as it
                        // was.
                        refresh_view.finishLoadMore(false);
                    }
                    break;

                // Pull-to-refresh result. It replaces the list like case 1 but leaves the bottom
                // bar's visibility alone, because the drag callbacks manage it during a pull.
                case 4:
                    if (msg.arg1 == 200) {//获取成功
                        String msg_success = msg.obj.toString();
                        Log.i("ddddd==", "结束");
                        // If parsing fails here, the catch does nothing, so the list, the header
                        // and the views stay as they were.
                        try {
                            Gson gson = new Gson();
                            CreditlistEntity mCreditlistEntity = gson.fromJson(msg_success, CreditlistEntity.class);
                            totalItemsCount = mCreditlistEntity.getData().getTotalItemsCount();
                            rl_trader_loading.setVisibility(View.GONE);
                            if (mCreditlistEntity.getData().getItems().size() > 0) {
                                rl_no_data.setVisibility(View.GONE);
                                refresh_view.setEnableLoadMore(true);
                                Cursor = mCreditlistEntity.getData().getCursor();
                                pl_shoucang_list.setCanPullUp(true);
                                pl_shoucang_list.setCanPullDown(true);
                                list_DataBean = mCreditlistEntity.getData().getItems();
                                list_DataBean_all.clear();
                                list_DataBean_all.addAll(list_DataBean);
                                if (adapter == null) {
                                    adapter = new YanjiuBaogaoAdapter(getActivity(), list_DataBean_all);
                                    pl_shoucang_list.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                pl_shoucang_list.setCanPullUp(false);
                                pl_shoucang_list.setCanPullDown(false);
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                            refresh_view.finishRefresh(true);
                        } catch (Exception e) {
                        }
                    }
                    break;


                // Failure results hide the loading overlay and bottom bar, and end any load more.
                // Any items already listed stay visible.
                case -1:
                case -2:
                    refresh_view.finishLoadMore(false);
                    tv_bottom.setVisibility(View.GONE);
                    rl_trader_loading.setVisibility(View.GONE);
                    break;
            }
        }
    };
}
