/*
 * Shows a list of VR entries in a pull-to-refresh list, seeded with items passed in the fragment
 * arguments. onCreate copies the arguments into fields and into mList. onCreateView reuses or
 * inflates the view, wires it in initView, then initData binds mList through initAdapter, which
 * builds the adapter once and afterwards only notifies it. A main-looper Handler accepts a JSON
 * string under message 122, rebuilds mList from it and rebinds; under -122 it only ends the
 * refresh as failed. Row taps come back through mListItemOnClickListener, which opens
 * VRWebActivity with a URL carrying a languageCode parameter.
 */
package com.braredex.foreignexchangeeye.view.vr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetTraderVRListBean;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableListView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.PopupWindowCollectEdit;
import com.google.gson.Gson;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.controller.StockInitController;
import com.libs.view.optional.stocklist.BaseFragment;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ConfirmDialog;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRListFragment extends BaseFragment implements View.OnClickListener
        , OnRefreshListener, OnLoadMoreListener
{
	/**
	 * Prefix put in front of every log line from this class so its output can be filtered.
	 */
	private final String CLASS = VRListFragment.class.getSimpleName() + " ";
	private View view;
	private final int SIZE = 30;
	private VRListAllAdapter adapter;
	/**
	 * The same list instance is handed to the adapter in initAdapter, and later updates clear and
	 * refill it in place before notifyDataSetChanged, so this field must not be reassigned.
	 */
	private ArrayList<GetTraderVRListBean.ContentBean.ResultBean.ItemsBean>
			mList = new ArrayList<>();
	private Gson gson = new Gson();
	private SmartRefreshLayout refresh_view;
	private PullableListView pl_shoucang_list;

	/**
	 * Overwritten in onCreateView once dataType is known, e.g. dataType "1" gives
	 * "VRListFragment_1".
	 */
	private String CacheName = "" + VRListFragment.class.getSimpleName();
	private ACache mCache;
	private PopupWindowCollectEdit mPopupWindowCollectEdit;
	private ConfirmDialog confirmDialog;
	private String dataType = "";
	private String dataTitle = "";
	private int index = 1;

	private String traderName="";
	private LoadNoticeGroup mLoadNoticeGroup;

	/**
	 * Called on the main thread only while registered; registration is added in onResume and when
	 * shown, and removed when hidden and in onDestroy.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread (MessageEvent messageEvent) {
		short type = messageEvent.m_nType;
		switch (type) {
		}
	}

	//获取它的实例
	public static VRListFragment newInstance (Bundle args) {
		VRListFragment fragment = new VRListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments the fields keep their "" defaults and mList stays empty; traderName
		// becomes null if the bundle has no "name" key, because Bundle.getString returns null
		// then.
		if (bundle != null) {
			dataType = bundle.getString("REQUEST_DATA_TYPE", "");
			dataTitle = bundle.getString("REQUEST_DATA_NAME", "");

			traderName=bundle.getString("name");
			Serializable serializableExtra = bundle.getSerializable("VRTabRespone");
			if (serializableExtra != null) {
				// Items are appended here, before any view exists, so they are the first content
				// bound in onCreateView.
				mList.addAll((ArrayList<GetTraderVRListBean.ContentBean.ResultBean.ItemsBean>) serializableExtra);
			}
		}
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, and it is detached from its old
		// parent first because a View can have only one parent and adding it again would throw
		// IllegalStateException.
		if (null == view) {
			view = inflater.inflate(R.layout.vr_list_fragment_layout, container, false);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (null != parent) {
			parent.removeView(view);
		}
		mCache = ACache.get(getActivity());
		CacheName = VRListFragment.class.getSimpleName() + "_" + dataType;
		// Order matters: initView must run first because initAdapter and the handler use
		// pl_shoucang_list and refresh_view found here.
		initView();
		initCache();
		initData();
		return view;
	}

	private void initCache () {
		if (mList != null && mList.size() > 0) {
		}
	}

	private void initView () {
		refresh_view = view.findViewById(R.id.refresh_view);
		ClassicsHeader mClassicsHeader = new ClassicsHeader(getActivity());
		mClassicsHeader.setEnableLastTime(false);
		refresh_view.setRefreshHeader(mClassicsHeader);
		refresh_view.setRefreshFooter(new SmartFooter(getActivity()));
		refresh_view.setOnRefreshListener(this);
		refresh_view.setOnLoadMoreListener(this);
		// Only pull-down refresh is handled, by SmartRefreshLayout; load more is off and the
		// list's own pull gestures are disabled so the two don't compete.
		refresh_view.setEnableLoadMore(false);
		pl_shoucang_list = view.findViewById(R.id.pl_shoucang_list);
		pl_shoucang_list.setCanPullUp(false);
		pl_shoucang_list.setCanPullDown(false);
		mLoadNoticeGroup = view.findViewById(R.id.loading_group);
		mLoadNoticeGroup.setReloadClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View view) {
				// 点击列表为空时，重新加载
				initData();
			}
		});
		pl_shoucang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick (AdapterView<?> adapterView, View view, int i, long l) {

			}
		});

		pl_shoucang_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick (AdapterView<?> adapterView, View view, int i, long l) {

				// Returning true consumes the long press so no click is delivered after it.
				return true;
			}
		});
	}

	/**
	 * Bound to the main looper so handleMessage can touch views; it also runs the delayed
	 * runnables from delayInitData and onRefresh, which onDestroy clears together.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage (Message msg) {
			try {
				String data;
				switch (msg.what) {
					case 122:
						try {
							// Closing the refresh is guarded on its own so an exception there
							// doesn't skip the parsing below.
							refresh_view.finishRefresh(true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						data = msg.obj.toString();
						Logx.d(CLASS + "VR 列表 data=" + data);
						VRListResult vrListResult = gson.fromJson(data, VRListResult.class);
						// mList is replaced only on a successful reply; otherwise the old items
						// stay and initAdapter just rebinds them.
						if (vrListResult != null && vrListResult.getContent() != null && vrListResult.getContent().isSucceed()) {
							mList.clear();
							if (vrListResult.getContent().getResult() != null && vrListResult.getContent().getResult().getItems() != null) {
								// Each server item becomes a GetTraderVRListBean item, with
								// showTime set to the current time formatted by
								// StockInitController.sdf4.
								for (VRListResult.ContentBean.ResultBean.ItemsBean datum : vrListResult.getContent().getResult().getItems()) {
									GetTraderVRListBean.ContentBean.ResultBean.ItemsBean itemsBean = new GetTraderVRListBean.ContentBean.ResultBean.ItemsBean();
									itemsBean.setCountryFlag(datum.getIco());
									itemsBean.setTraderCode(datum.getTraderCode());
									itemsBean.setCoverImg(datum.getLogo());
									itemsBean.setVrUrl(datum.getLogo());
									itemsBean.setCountryName("英国");
									itemsBean.setShowTime(StockInitController.sdf4.format(new Date()));
									mList.add(itemsBean);
								}
							}
						}
						initAdapter();

						// The notice group is hidden only when there is something to show; an
						// empty result leaves it as it was.
						if (mList.size() > 0) {
							mLoadNoticeGroup.hide();
						}
						break;
					// Failure path: the refresh is closed as failed and mList is left unchanged.
					case -122:
						try {
							refresh_view.finishRefresh(false);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Logx.e(CLASS + " 暂时没有相关数据");
						int mDataSize = mList.size();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private void delayInitData (long delay) {
		// Posting through handler means onDestroy's removeCallbacksAndMessages cancels a pending
		// reload.
		handler.postDelayed(new Runnable() {
			@Override
			public void run () {
				initData();
			}
		}, delay);
	}

	/**
	 * Does no fetching; it binds the existing mList, so with an empty list the adapter is not
	 * created.
	 */
	private void initData () {
		try {
			if (mList.size() > 0) {
				initAdapter();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHiddenChanged (boolean hidden) {
		super.onHiddenChanged(hidden);
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		Logx.d(CLASS + " onHiddenChanged hidden=" + hidden + "  " + dataType);
		// When hidden the fragment stops taking events; when shown it rebinds an empty list and
		// registers again only if it is actually visible.
		if (hidden) {
			//不在最前端显示 相当于调用了onpause,可不管
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} else {
			//在最前端显示 相当于调用了onresume

			if (mList == null || mList.size() <= 0) {
				initData();
			}
			if (isVisible() && !EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		}
	}

	@Override
	public void setUserVisibleHint (boolean isVisibleToUser) {
		Logx.d(CLASS + "setUserVisibleHint =" + isVisibleToUser + "  " + dataType);
		super.setUserVisibleHint(isVisibleToUser);
		// isVisible() is false before the view is attached, so an early hint does nothing and
		// onResume does the binding instead.
		if (isVisible() && isVisibleToUser) {
			if (mList == null || mList.size() <= 0) {
				initData();
			}
		}
	}

	@Override
	public void onResume () {
		Logx.d(CLASS + "onResume " + dataType);
		Glide.with(getActivity()).resumeRequests();
		// Not undone in onPause, so events keep arriving while paused until the fragment is hidden
		// or destroyed.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if (isVisible()) {
			if (mList == null || mList.size() <= 0) {
				initData();
			}
		}
		super.onResume();
	}

	@Override
	public void onPause () {
		Logx.d(CLASS + "onPause " + dataType);
		Glide.with(getActivity()).pauseRequests();
		super.onPause();
	}

	@Override
	public void onDestroy () {
		// A null token removes every pending message and runnable, so no delayed work touches
		// views after destruction.
		handler.removeCallbacksAndMessages(null);
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	private void initAdapter () {
		if (null == adapter) {
			adapter = new VRListAllAdapter(getActivity(), mList, dataTitle, dataType, mListItemOnClickListener, traderName);
			pl_shoucang_list.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick (View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onRefresh (RefreshLayout refreshLayout) {
		// Waits 400 ms, then ends the refresh as failed when offline, or rebinds mList and ends it
		// as successful.
		handler.postDelayed(new Runnable() {
			@Override
			public void run () {
				if (!NetworkUtil.isNetworkConnected(getActivity())) {
					refresh_view.finishRefresh(false);
				} else {
					initData();
					refresh_view.finishRefresh(true);
				}
			}
		}, 400);
	}

	@Override
	public void onLoadMore (RefreshLayout refreshLayout) {
	}

	private void loadMoreData () {
	}


	/**
	 * Appends languageCode from the app language, or "en" when that is empty. It casts the host to
	 * VRListActivity for traderBean, so it only works inside that activity; a ClassCastException
	 * is caught by the calling listener.
	 */
	private void checkNetWork (GetTraderVRListBean.ContentBean.ResultBean.ItemsBean itemsBean) {
		String vrUrl = itemsBean.getVrUrl();
		String lang = BasicUtils.GetLanguageString(MyApplication.getInstance());
		if (!TextUtils.isEmpty(lang)) {
			vrUrl = FunctionHelper.appendUrl(vrUrl, "languageCode", lang);
		} else {
			vrUrl = FunctionHelper.appendUrl(vrUrl, "languageCode", "en");
		}
		VRWebActivity.newInstance(getActivity(), vrUrl,itemsBean.getTraderCode(), itemsBean.getLoadingPic(), itemsBean.getCountryName(), ((VRListActivity) getActivity()).traderBean, itemsBean,itemsBean.getCountryFlag());
	}

	private final View.OnClickListener mListItemOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick (View view) {
			try {
				// Rapid repeated taps are dropped so the web page isn't opened twice.
				if (BasicUtils.isDoubleClick()) {
					return;
				}
				// Expects the clicked view's tag to be an Integer position into mList; a missing
				// tag or a bad index throws and is caught below.
				int tag = (int) view.getTag();
				GetTraderVRListBean.ContentBean.ResultBean.ItemsBean record = mList.get(tag);
				if (record != null) {
					checkNetWork(record);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
