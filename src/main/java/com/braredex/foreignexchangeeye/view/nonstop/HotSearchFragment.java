/*
 * Shows a list of popular-visit entries through HotSearchAdapter, with search, reload and
 * pull-to-refresh controls. Data reaches the list only through the handler as message 78, either
 * as a network response from GetPopularVisits or as cached JSON marked with arg2 1000. The handler
 * parses the JSON into mList, puts a header placeholder at index 0, refreshes the adapter and
 * loading notice, and caches fresh network data. Requests are started from view creation, resume,
 * visibility changes, the reload button, pull-to-refresh and type-1 EventBus events. EventBus
 * registration is switched on and off across resume, hide and destroy.
 */
package com.braredex.foreignexchangeeye.view.nonstop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GuessYouLikeResult;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.PopularVisitsResult;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.SearchActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullToRefreshLayout;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 热门访问的Fragment
 * 人气访问
 */
public class HotSearchFragment extends BaseFragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener{

	/**
	 * Prefix for log lines.
	 */
	private final String CLASS = HotSearchFragment.class.getSimpleName()+" ";//获取当前类名.

	private View view;
	private PullableListView pl_shoucang_list;
	private PullToRefreshLayout refresh_view;
	private HotSearchAdapter adapter;
	private LoadNoticeGroup mLoadNoticeGroup;
	
	private PopupWindowCollectEdit mPopupWindowCollectEdit;
	private ACache mCache;
	/**
	 * Shared with the adapter. After a successful response it holds the placeholder plus at least
	 * one entry, so a size of 1 or less means there is nothing to show.
	 */
	private List<GuessYouLikeResult.ContentBean.ResultBean> mList = new ArrayList<>();
	private Gson gson = new Gson();
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MessageEvent event) {
		// Reloads only for type-1 events, and only while connected.
		if(event.m_nType == 1){
			if(NetworkUtil.isNetworkConnected(MyApplication.getInstance())){
				initData();
			}
		}
	}
	
	/**
	 * Built with no looper argument, so the handler runs on the looper of the thread that
	 * constructs the fragment.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
					case -78:
						Logx.d(CLASS+" 暂时没有相关数据");
						// The error state is shown only when nothing beyond the placeholder is
						// listed, so data already on screen stays visible.
						if(mList.size() <= 1){
							mLoadNoticeGroup.initDataError();
						}
						break;
					case 78:
						String data = msg.obj.toString();
						Logx.d(CLASS+" data="+data);
						PopularVisitsResult popularVisitsResult = gson.fromJson(data, PopularVisitsResult.class);
						// The list is replaced only when the response parses, reports success and
						// has at least one result. Otherwise the old mList is kept and used by the
						// checks below.
						if(popularVisitsResult!=null && popularVisitsResult.getContent()!=null && popularVisitsResult.getContent().isSucceed() && popularVisitsResult.getContent().getResult()!=null && popularVisitsResult.getContent().getResult().size()>0){
							mList.clear();
							for (PopularVisitsResult.ContentBean.ResultBean resultBean : popularVisitsResult.getContent().getResult()){
								// Each result is copied into the bean type the adapter takes.
								GuessYouLikeResult.ContentBean.ResultBean result = new GuessYouLikeResult.ContentBean.ResultBean();
								result.setCode(resultBean.getCode());
								result.setCname(resultBean.getCname());
								result.setEname(resultBean.getEname());
								result.setPath(resultBean.getPath());
								mList.add(result);
							}
							// header row placeholder
							mList.add(0,new GuessYouLikeResult.ContentBean.ResultBean());
						}
						initAdapter();
						// For example, 5 results make mList size 6: the adapter shows a header
						// plus two rows, and the notice is hidden.
						if(mList.size() <= 1){
							mLoadNoticeGroup.initDataError();
						}else{
							mLoadNoticeGroup.hide();
						}
						// arg2 == 1000 marks data loaded from the cache
						if(msg.arg2 != 1000){
							// Only network data is written back under "hot_search_list"; the write
							// is handed to StockInitController.postRun instead of running in the
							// handler.
							StockInitController.getInstance().postRun(new Runnable() {
								@Override
								public void run() {
									try {
										mCache.put("hot_search_list", data);
									}catch (Exception e){
										e.printStackTrace();
									}
								}
							});
						}
						break;
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept and reused across calls.
		if(view==null)
			view = inflater.inflate(R.layout.trader_browse_history_fragment_layout, container, false);
		// A reused view must be detached from its old parent first, because Android throws when a
		// view that still has a parent is added to another container.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// The cache must exist before initCache. initView must also come first, because the
		// handler's initAdapter uses the list view.
		mCache = ACache.get(getActivity());
		initView();
		// The cached list is queued before the network request so saved data can show while the
		// request is pending.
		initCache();
		initData();
		return view;
	}

	private void refreshData() {
	}

	private void initCache() {
		// Skipped when real entries are already listed.
		if(mList != null && mList.size() > 1) return;
		try {
			String hot_search_list = mCache.getAsString("hot_search_list");
			if(!TextUtils.isEmpty(hot_search_list)){
				android.os.Message msg = handler.obtainMessage(78);
				msg.obj = hot_search_list;
				// The arg2 mark keeps the handler from writing this data back to the cache.
				msg.arg2 = 1000;
				msg.sendToTarget();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void initView() {
		refresh_view = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
		refresh_view.setOnRefreshListener(this);
		refresh_view.setBackgroundColor(Color.WHITE);
		view.findViewById(R.id.iv_sousoukan).setOnClickListener(this);
		pl_shoucang_list = (PullableListView) view.findViewById(R.id.pl_shoucang_list);
		pl_shoucang_list.setCanPullUp(false);
		pl_shoucang_list.setCanPullDown(false);
		mLoadNoticeGroup = (LoadNoticeGroup) view.findViewById(R.id.loading_group);
		mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		// Row taps are handled by the adapter's tile listeners. Returning true from the long-click
		// listener consumes long presses.
		pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return true;
			}
		});
	}


	private void initData() {
		try {
			// The request gets the handler and 78, the code that handleMessage treats as a data
			// response.
			NetworkConnectionController.GetPopularVisits(handler, 78);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(getActivity() == null || getActivity().isFinishing())return;
		Logx.d(CLASS + " onHiddenChanged hidden=" + hidden);
		// While hidden, the fragment stops receiving events. When shown again, it reloads only if
		// no data was ever loaded, and re-registers only if it is actually visible.
		if (hidden) {
			if(EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		}else {
			//显示当前页面
			if(mList == null || mList.size() <= 0){
				initData();
			}
			if (isVisible()) {
				if(!EventBus.getDefault().isRegistered(this)) {
					EventBus.getDefault().register(this);
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Logx.d(CLASS + "setUserVisibleHint =" + isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
		// Requests fresh data each time the fragment becomes visible to the user while its view is
		// showing.
		if(isVisible() && isVisibleToUser) {
			initData();
		}
	}

	@Override
	public void onResume() {
		Logx.d(CLASS+"onResume");
		// Glide image loading follows the fragment, resumed here and paused in onPause.
		Glide.with(getActivity()).resumeRequests();
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if (isVisible()) {
			MobclickAgent.onEvent(getActivity(), "direct_SQPopularityVistController");
			if(mList == null || mList.size() <= 0){
				initData();
			}
		}
		super.onResume();
	}
	@Override
	public void onPause() {
		Glide.with(getActivity()).pauseRequests();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		//解绑事件
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	private void initAdapter() {
		// The adapter is created once over mList; later updates only notify it.
		if(adapter == null){
			adapter = new HotSearchAdapter(getActivity(), mList);
			pl_shoucang_list.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_sousoukan://搜索
				startActivity(new Intent(getActivity(),SearchActivity.class));
				break;
		}
	}

	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// After 400 ms it finishes with status 1 when offline. Otherwise it starts a request
			// and finishes with 0 at once, without waiting for the response.
			handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    if (!NetworkUtil.isNetworkConnected(getActivity())) {
						pullToRefreshLayout.refreshFinish(1);
                    } else {
						initData();
						pullToRefreshLayout.refreshFinish(0);
                    }
                }
			}, 400);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Nothing is loaded here; after one second the load-more state is only closed with a
		// status based on connectivity.
		handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                if (!NetworkUtil.isNetworkConnected(getActivity())){
					pullToRefreshLayout.loadmoreFinish(1);
                }else {
					pullToRefreshLayout.loadmoreFinish(0);
                }
            }
        },1000);
	}
}
