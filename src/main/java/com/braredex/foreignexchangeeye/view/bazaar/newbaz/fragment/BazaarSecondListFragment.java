/*
 * Shows a pull-to-refresh list of bazaar items for one sid and cid pair, with data supplied by
 * BazaarSecondPageController through a Handler. When the view is first created, the fragment binds
 * its views and sets up the refresh layout. It then gives the controller a cache read and a page 1
 * network request. A refresh re-requests page 1, and load-more requests the page after
 * request_page. The handler clears the list for page 1, accepts only pages that follow on from
 * full pages, caches page 1, and drives the refresh layout and loading notice. EventBus messages
 * switch pulling down or up on and off, and tapping an item opens a web detail screen.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norrono.zhongjinwang.util.MsgEvent;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.acache.ACacheCons;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.bazaar.newbaz.controllers.BazaarSecondPageController;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用 市集二级页面，展示的是recyclerView列表
 */
public class BazaarSecondListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Bundle keys under which newInstance stores sid and cid and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "sid";
    private static final String ARG_PARAM2 = "cid";
    /**
     * Matched against MsgEvent.date in onEventMainThread; each value turns pulling down or pulling
     * up on the list on or off.
     */
    public static final String EVENT_TYPE_CAN_REFRESH = "can_refresh";
    public static final String EVENT_TYPE_NOT_REFRESH = "not_refresh";
    public static final String EVENT_TYPE_CAN_LOAD_MORE = "can_load_more";
    public static final String EVENT_TYPE_NOT_LOAD_MORE = "not_load_more";

    private String sid;
    private String cid;
    /**
     * Message what-code for list results on the handler; the same value negated marks a request
     * that timed out.
     */
    public static final int REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST = 0x25;
    /**
     * Backing list read directly by the adapter; a page 1 result replaces its contents and later
     * pages are appended.
     */
    private ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mList = new ArrayList<>();
    private CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> mAdapter;
    private BazaarSecondPageController bazaarSecondPageController;
    private View view;
    /**
     * Page size, also multiplied by request_page to check that the list holds exactly full pages
     * before the next page is accepted.
     */
    private final static int REQUEST_COUNT = 10;
    /**
     * Item count reported by the server, compared with mList size to tell when load-more has
     * nothing left to fetch.
     */
    private int total;
    /**
     * Index of the last page accepted into mList; load-more asks for request_page + 1.
     */
    private int request_page = 1;
    private final static String CLASS =  BazaarSecondListFragment.class.getSimpleName() + " ";
    /**
     * Registers on construction, so events can arrive before the view exists, and onDestroy
     * unregisters; the isRegistered check stops the same instance from registering twice.
     */
    public BazaarSecondListFragment() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread, so the list view can be touched here. Only pageTarget 0 is handled,
     * and other targets or unknown date strings are ignored. The null checks cover events that
     * arrive before the views are bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent mag) {
        DUtils.iLog("EventBug_Log :  Data_Quick Calendar ===>>> " + mag);
        switch (mag.pageTarget) {
            case 0:
                switch (mag.date) {
                    case EVENT_TYPE_CAN_REFRESH:
                        DUtils.iLog("abl_state ===>> CAN_REFRASH");
                        if (rvBazaarDetail != null) {
                            rvBazaarDetail.setPullDown(true);
                        }
                        break;
                    case EVENT_TYPE_NOT_REFRESH:
                        DUtils.iLog("abl_state ===>> NOT_REFRASH");
                        if (rvBazaarDetail != null) {
                            rvBazaarDetail.setPullDown(false);
                        }
                        break;
                    case EVENT_TYPE_CAN_LOAD_MORE:
                        DUtils.iLog("abl_state ===>> CAN_LOADMORE");
                        if (rvBazaarDetail != null) {
                            rvBazaarDetail.setPullUp(true);
                        }
                        break;
                    case EVENT_TYPE_NOT_LOAD_MORE:
                        DUtils.iLog("abl_state ===>> NOT_LOADMORE");
                        if (rvBazaarDetail != null) {
                            rvBazaarDetail.setPullUp(false);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param sid Parameter 1.
     * @param cid Parameter 2.
     * @return A new instance of fragment BazaarSecondListFragment.
     */
    public static BazaarSecondListFragment newInstance(String sid, String cid) {
        // sid and cid are kept in the arguments Bundle so they survive the system recreating the
        // fragment.
        BazaarSecondListFragment fragment = new BazaarSecondListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, sid);
        args.putString(ARG_PARAM2, cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sid = getArguments().getString(ARG_PARAM1);
            cid = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding and init run once per instance; later calls reuse the stored view, so
        // the adapter and loaded pages persist.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bazaar_list, container, false);
            ButterKnife.bind(BazaarSecondListFragment.this, view);
            init();
        }
        // A View can have only one parent, so a reused view still attached to an earlier container
        // is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * On the first call, creates the layout manager and an adapter over mList. Later calls only
     * notify the adapter, because it already reads mList directly.
     */
    private void updateRecyclerView() {
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            rvBazaarDetail.setLayoutManager(linearLayoutManager);
            mAdapter = new CommonAdapter<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean>(getActivity(), R.layout.item_bazaar_content, mList) {
                @Override
                protected void convert(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean mData, int position) {
                    // Binding each row is delegated to the controller.
                    bazaarSecondPageController.contentConvertFun(holder, mData);
                }
            };
            rvBazaarDetail.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A position outside mList only triggers a redraw, with no navigation.
                    if (position >= 0 && position < mList.size()) {
                        String userId=UserController.getBDUserInfo(getActivity()).getUserId();
                        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean=mList.get(position);
                        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> propertiesBeanList=itemsBean.getProperties();
                        // With one property, the detail text is that property's value; with more,
                        // the name and value of the first two are joined with a semicolon, e.g.
                        // names A, B and values 1, 2 give "A1;B2".
                        String deteil="";
                        if (DUtils.isObjEmpty(propertiesBeanList)){
                            if (propertiesBeanList.size()==1){
                                deteil=propertiesBeanList.get(0).getValue();
                            }else{
                                deteil=propertiesBeanList.get(0).getName()+propertiesBeanList.get(0).getValue()+";"+
                                        propertiesBeanList.get(1).getName()+propertiesBeanList.get(1).getValue();
                            }
                        }
                        WebBazaarActivity.newInstance(getActivity(), itemsBean.getDetail(),itemsBean.getMid() , 7, 8, true, itemsBean.getTitle(), itemsBean.getCategory() == null ? null : itemsBean.getCategory().getAbbreviation(), itemsBean.getShare(), itemsBean.getImage(), deteil, itemsBean.getMid(),userId, itemsBean.getPhone(), itemsBean.getWechat(),itemsBean.getQq(),new BazaarSecondPageController.jumpTitle(){

                            @Override
                            public void destroy() {
                                // When the detail screen calls destroy, the item's category label
                                // is replaced with a fixed text and the list is redrawn to show
                                // it.
                                if (itemsBean.getCategory() != null) itemsBean.getCategory().setAbbreviation("已解决");
                                mAdapter.notifyDataSetChanged();
                            }
                        },itemsBean.isVerified());

                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the JSON text in message.obj. Only page 1 is written to the cache, under the key
     * template with cid and sid substituted. Items are appended, and request_page advanced, only
     * when the page holds at least one item, so an empty page leaves request_page unchanged.
     */
    private void updateView(Message message,int request_page_index) {

        String result=message.obj.toString();

        BazaarFirstContentResponse baids = GsonUtil.stringToObject(result, BazaarFirstContentResponse.class);
        if (DUtils.isObjEmpty(baids)) {
            BazaarFirstContentResponse.ContentBean contentBeans = baids.getContent();
            if (DUtils.isObjEmpty(contentBeans) && contentBeans.isSucceed()) {
                BazaarFirstContentResponse.ContentBean.ResultBean resultBean = contentBeans.getResult();
                if (DUtils.isObjEmpty(resultBean)) {
                    if (request_page_index ==1) {
                        ACache.get(MyApplication.getInstance()).put(ACacheCons.ACACHE_CONS_BAZAAR_DETAILS_LIST_SEC.replace("{$cid}", cid).replace("{$sid}", sid), result);
                    }
                    ArrayList<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean> items = resultBean.getItems();
                    if (items.size() > 0) {
                        mList.addAll(items);
                        total = resultBean.getTotal();
                        updateRecyclerView();
                        BazaarSecondListFragment.this.request_page=request_page_index;
                    }
                }
            }
        }
    }

    private void init() {
        ClassicsHeader classicsHeader=new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        ptrlBazaarDetail.setRefreshHeader(classicsHeader);
        ptrlBazaarDetail.setRefreshFooter(new SmartFooter(getActivity()));
        ptrlBazaarDetail.setOnRefreshListener(this);
        ptrlBazaarDetail.setOnLoadMoreListener(this);
        // Load-more stays off until the handler receives a non-empty page 1.
        ptrlBazaarDetail.setEnableLoadMore(false);
        bazaarSecondPageController = BazaarSecondPageController.getInstance();
        bazaarSecondPageController.readListCache(cid, sid, handler, REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST);

        // The page request goes out right after the cache read, and both get the same handler and
        // what-code. The loading notice starts if mList is still empty at this point.
        this.bazaarSecondPageController.GetMarketInsideList(cid, sid, this.request_page, REQUEST_COUNT, handler, REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST);
        if (mList.size() == 0) {
            mLoadNoticeGroup.loadStart();
        }

    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // When offline, the refresh ends at once as failed and no request is sent.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ptrlBazaarDetail.finishRefresh(false);
            return;
        }
        this.bazaarSecondPageController.GetMarketInsideList(cid, sid, 1, REQUEST_COUNT, handler, REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more fails at once when offline or when nothing has been loaded yet.
        if (!NetworkUtil.isNetworkConnected(getActivity()) || mList.size() == 0) {
            ptrlBazaarDetail.finishLoadMore(false);
        }else{
            // Example: with total 25, mList holds 25 after pages 1 to 3, so the footer finishes
            // with no more data instead of asking for page 4.
            if (mList.size() == total) {
                ptrlBazaarDetail.finishLoadMore(0, true, true);
            }else {
                this.bazaarSecondPageController.GetMarketInsideList(cid, sid, request_page+1, REQUEST_COUNT, handler, REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST);
            }
        }
    }

    /**
     * Created without a looper, so it uses the looper of the thread that constructs the fragment.
     * Both network and cache results arrive through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
            // Once the fragment has no live activity, all pending messages are dropped and this
            // result is ignored.
            if (getActivity() == null || getActivity().isFinishing()) {
                handler.removeCallbacksAndMessages(null);
                return;
            }

            switch (msg.what) {
                case REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST:
                    // arg2 carries the index of the page the response belongs to.
                    int request_page_index = msg.arg2;
                    Logx.d( CLASS+ " cid=" + cid + " sid=" + sid+ " request_page_index ="+ request_page_index + "  bazaarDetailsListStr==" + msg.obj );
                    // Page 1 clears the list before parsing, so a refresh replaces the items
                    // instead of appending to them.
                    if (request_page_index == 1) {
                        mList.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        ptrlBazaarDetail.finishRefresh(true);
                    }else {
                        ptrlBazaarDetail.finishLoadMore(true);
                    }
                    // only accept the first page or the page right after the last full one
                    if (request_page_index == 1 || (mList.size() == REQUEST_COUNT * request_page && request_page_index == request_page + 1)) {
                        // Example: with request_page 2 and 20 items, page 3 is accepted; a
                        // repeated page 2, or a page 3 after a short page 2 of 15 items, is
                        // dropped.
                        updateView(msg, request_page_index);
                    }

                    // An empty list shows the error notice. Otherwise, page 1 re-enables load-more
                    // and clears any earlier no-more-data state.
                    if (mList.size() == 0) {
                        mLoadNoticeGroup.initDataError();
                    } else {
                        if (request_page_index == 1) {
                            ptrlBazaarDetail.setEnableLoadMore(true);
                            ptrlBazaarDetail.resetNoMoreData();
                        }
                        mLoadNoticeGroup.hide();
                    }

                    break;
                // Timeout: ends the refresh or load-more gesture that matches the page, and keeps
                // any loaded items visible.
                case -REQUEST_CODE_FOR_BAZAAR_DETAILS_LIST:
                    request_page_index = msg.arg2;
                    Logx.e( CLASS + " cid=" + cid + " sid=" + sid + " request_page_index =" + request_page_index +" time out");
                    if (request_page_index == 1) {
                        ptrlBazaarDetail.finishRefresh(false);
                    }else {
                        ptrlBazaarDetail.finishLoadMore(false);
                    }
                    if (mList.size() == 0) {
                        mLoadNoticeGroup.initDataError();
                    } else {
                        mLoadNoticeGroup.hide();
                    }
                    break;
            }
            }catch (Exception e){
                e.printStackTrace();
                // Any exception while handling, e.g. in parsing, ends both refresh and load-more
                // as failed so neither indicator keeps spinning; the null check covers views that
                // are not bound.
                if (ptrlBazaarDetail!=null) {
                    ptrlBazaarDetail.finishRefresh(false);
                    ptrlBazaarDetail.finishLoadMore(false);
                }
            }
        }
    };

    /**
     * Assigned by the view binding from the inflated layout, and null until onCreateView binds
     * them.
     */
    public PullableRecyclerView rvBazaarDetail;

    public SmartRefreshLayout ptrlBazaarDetail;

    LoadNoticeGroup mLoadNoticeGroup;
}
