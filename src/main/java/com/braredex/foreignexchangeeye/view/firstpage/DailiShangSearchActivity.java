/*
 * Drives an agent search screen. Hot agent names cached in ACache are shown as tappable labels in
 * a FlowLayout. Typed keywords are saved as a LitePal search history and sent to the server, and
 * paged results fill a RecyclerView inside a SmartRefreshLayout. Every request goes through
 * NetworkConnectionController with the shared handler, whose what codes select the path: 1
 * rebuilds the labels, 4 replaces the results with a fresh first page, 3 appends a page, 5 reloads
 * the history, and negative codes report failures or empty results. The fields total, size and
 * list_jiaoyishang_all are shared between the handler and the paging code, and login state plus
 * the user's identity decide the banner and how many rows load-more may fetch.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.collect.AgSearchAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.DaiLiShangEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GetAgentRankItems;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.tcpservice.tcp.entity.tcpparse_entity.AgentsSearch;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;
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
import org.litepal.LitePal;

/**
 * 代理商搜索页面
 */
public class DailiShangSearchActivity extends AppCompatActivity implements View.OnClickListener {

	private final static String CLASS = DailiShangSearchActivity.class.getSimpleName() + " ";

	private View view_my;
	private ClassicsHeader classicsHeader;
	private LinearLayout ll_search,iv_regulator_head_fanhui,ll_bottom_layout,imageView,ll_no_data,ll_search_data_layout;
	private EditText et_regulator_search_content;
	private FlowLayout flowlayout_layout;
	private TextView tv_sousuo_name,tv_size,tv_denglu;
	private ImageView iv_tousu,iv_trader_loading;

	private RelativeLayout rl_trader_loading,rl_wangluo;
	private LinearLayout ll_denglutishi;

	private ListView my_listdata;
	private LinearLayout ll_lishi;
	private AgSearchAdapter searchAdapter;
	private PullableRecyclerView zixuan_listview;
	private AnimationDrawable animationDrawable;
	private SmartRefreshLayout refresh_view;
	/**
	 * History rows as last read from LitePal, newest id first; the history ListView's item click
	 * indexes into this list by position, so it is reassigned each time a new history adapter is
	 * set.
	 */
	private List<AgentsSearch> search;

	//属性
	private ACache mCache;
	/**
	 * Result count from the last search or load-more reply; load_Data requests another page only
	 * while list_jiaoyishang_all holds fewer rows than this, so while it is still 0 it reports
	 * that there is no more data.
	 */
	private  int total;
	/**
	 * Chooses where a banner click goes: 1 opens the VIP page, 2 opens role selection, and any
	 * other value opens the login dialog; IsOrNo_Quanxian sets it and leaves it unchanged for
	 * identities that hide the banner.
	 */
	private int index=-1;
	/**
	 * Page size for result requests; stays 10 unless InitData runs with a connection and replaces
	 * it with BasicUtils.Data_Sum.
	 */
	private int size=10;
	/**
	 * Set true after a search gives no results or a reply that fails to parse, and false after one
	 * with results; while true, onResume skips recomputing the banner so it stays hidden over the
	 * empty-result view.
	 */
	private boolean my_falg=false;
	/**
	 * Items of the most recent reply only; they are copied into list_jiaoyishang_all, which is the
	 * list actually displayed.
	 */
	private List<DaiLiShangEntity.ContentBean.ResultBean.ItemsBean> list_jiaoyishang=new ArrayList<>();
	/**
	 * Accumulated rows shown in the results list. The adapter keeps this exact instance, so it is
	 * only cleared and appended to, never reassigned, and its size drives both the paging math and
	 * the viewing caps.
	 */
	private List<DaiLiShangEntity.ContentBean.ResultBean.ItemsBean> list_jiaoyishang_all=new ArrayList<>();
	private CommonAdapter<DaiLiShangEntity.ContentBean.ResultBean.ItemsBean> commonAdapter;
	/**
	 * Source for label clicks; it is set to the same object that is passed to Init_fLowLayout, so
	 * a label's stored index matches its position in this result list.
	 */
	private GetAgentRankItems dalishang;



	/*
	  更新搜索历史界面
	  */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ZiLiaoEvent mEvent) {
		// Only events of type 6424 cause a reload, and the reload is routed through handler
		// message 5 so it shares the code of every other history refresh.
		if (mEvent.m_nType == 6424) {
			handler.sendEmptyMessage(5);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The custom density is applied before super.onCreate so the layout inflated below is
		// measured with it.
		DUtils.setCustomDensity(MyApplication.getInstance(),DailiShangSearchActivity.this,false,false);
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.dailishanglist_search_activity);
		mCache = ACache.get(DailiShangSearchActivity.this);
		DUtils.statusBarCompat(this, true, true);
		// Views must exist before TakeData and InitData run, since both touch the flow layout and
		// the loading views.
		InitView();
		// Cached labels are drawn first so the label area is filled before the network reply
		// arrives.
		TakeData();
		InitData();
		// The history list is first filled after an 800 ms delay through message 5 rather than
		// directly here.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(5);
			}
		}, 800);
	}
	private void TakeData() {
		// Reads the JSON stored under ag_SousuFind by handler case 1; when nothing usable is
		// cached, any exception from parsing or from the result's accessors is swallowed and the
		// labels stay empty.
		String ag_soususu= mCache.getAsString("ag_SousuFind");
		try {
			Gson gson = new Gson();
			GetAgentRankItems zixuan = gson.fromJson(ag_soususu, GetAgentRankItems.class);
			if (zixuan.getContent().isSucceed()) {
				dalishang = zixuan;
				Init_fLowLayout(zixuan.getContent().getResult());
			}
		} catch (Exception e) {
		}
	}
	private void InitData() {
		if (NetworkUtil.isNetworkConnected(DailiShangSearchActivity.this)) {
			rl_trader_loading.setVisibility(View.VISIBLE);
			rl_trader_loading.setVisibility(View.VISIBLE);
			// The page size is refreshed only here, so when there is no connection at start the
			// default of 10 stays in use.
			size = BasicUtils.Data_Sum(DailiShangSearchActivity.this);
			NetworkConnectionController.GetAgentRankItems(handler, 1, "", 15);
		} else {
			// Offline: the banner and spinner are hidden and the retry area is shown; clicking it
			// calls InitData again.
			ll_denglutishi.setVisibility(View.GONE);
			rl_trader_loading.setVisibility(View.GONE);
			rl_wangluo.setVisibility(View.VISIBLE);
		}
	}
	private void InitView() {
		ll_lishi = (LinearLayout) findViewById(R.id.ll_lishi);
		ll_search = (LinearLayout) findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
		my_listdata = (ListView) findViewById(R.id.my_listdata);
		my_listdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// A history code of "0" marks a typed keyword, which is put back into the box and
				// searched again if it has at least two characters; any other code is passed as an
				// agent code to open MergeTraderActivity.
				if ("0".equals(search.get(position).getHistory_code())) {
					et_regulator_search_content.setText(search.get(position).getHistory_text());
					if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
						search();
					}
					et_regulator_search_content.setSelection(et_regulator_search_content.getText().toString().trim().length());
				} else {
					BasicUtils.Myonclick(DailiShangSearchActivity.this, search.get(position).getHistory_code(), MergeTraderActivity.class);
				}
			}
		});
		view_my = (View) findViewById(R.id.view_my);
		imageView = (LinearLayout) findViewById(R.id.imageView);
		imageView.setOnClickListener(this);
		ll_bottom_layout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
		flowlayout_layout = (FlowLayout) findViewById(R.id.flowlayout_layout);

		tv_size = (TextView) findViewById(R.id.tv_size);
		ll_search_data_layout = (LinearLayout) findViewById(R.id.ll_search_data_layout);

		ll_denglutishi = (LinearLayout) findViewById(R.id.ll_denglutishi);
		ll_denglutishi.setOnClickListener(this);
		ll_denglutishi.setVisibility(View.GONE);
		tv_denglu = (TextView) findViewById(R.id.tv_denglu);

		rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
		rl_wangluo = (RelativeLayout) findViewById(R.id.rl_wangluo);
		rl_wangluo.setOnClickListener(this);

		iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
		// The loading spinner is a frame animation started once here and stopped in onDestroy.
		iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
		animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
		animationDrawable.start();

		ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
		tv_sousuo_name = (TextView) findViewById(R.id.tv_sousuo_name);
		iv_tousu = (ImageView) findViewById(R.id.iv_tousu);
		iv_tousu.setOnClickListener(this);
		et_regulator_search_content = (EditText) findViewById(R.id.et_regulator_search_content);
		et_regulator_search_content.addTextChangedListener(DailiShang_Watcher);
		et_regulator_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is consumed by returning true; other actions return
				// false so their default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (NetworkUtil.isNetworkConnected(DailiShangSearchActivity.this)) {
						if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
							search();
						} else {
							DUtils.toastShow("必须2个字符以上");
						}
					} else {
						// With no connection the retry area is shown and nothing is searched or
						// saved to history.
						rl_wangluo.setVisibility(View.VISIBLE);
					}
					return true;
				}
				return false;
			}
		});
		iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
		iv_regulator_head_fanhui.setOnClickListener(this);
		zixuan_listview = (PullableRecyclerView) findViewById(R.id.pl_shoucang_list);

		refresh_view = (SmartRefreshLayout) findViewById(R.id.refresh_view);
		//修改刷新头样式
		classicsHeader = new ClassicsHeader(DailiShangSearchActivity.this);
		classicsHeader.setEnableLastTime(false);

		refresh_view.setEnableAutoLoadMore(true);
		//设置 Header
		refresh_view.setRefreshHeader(classicsHeader);
		//设置 Footer
		refresh_view.setRefreshFooter(new SmartFooter(this));
		//设置 Header 高度
		refresh_view.setHeaderHeight(35);
		//设置 Footer 高度
		refresh_view.setFooterHeight(35);
		refresh_view.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Pull-down reloads page 1 as a fresh search with code 4, which clears and
				// replaces the accumulated rows; the header is closed right after the request is
				// sent, not when the reply arrives.
				if (!NetworkUtil.isNetworkConnected(DailiShangSearchActivity.this)) {
					refresh_view.finishRefresh(false);
				} else {
					// The emptiness test uses the trimmed text but the length test uses the raw
					// text, so " a " (length 3) passes and sends "a"; otherwise page 1 is fetched
					// with an empty keyword.
					if (!TextUtils.isEmpty(et_regulator_search_content.getText().toString().trim()) && et_regulator_search_content.getText().toString().length() >= 2) {
						NetworkConnectionController.GetDaiLiShang_List(handler, 1, size, et_regulator_search_content.getText().toString().trim(), 4);
						refresh_view.finishRefresh(true);
					} else {
						NetworkConnectionController.GetDaiLiShang_List(handler, 1, size, "", 4);
						refresh_view.finishRefresh(true);
					}
				}
			}
		});
		refresh_view.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Load-more goes through Jurisdiction_Data, which applies the per-account row caps
				// before any request is made.
				if (!NetworkUtil.isNetworkConnected(DailiShangSearchActivity.this)) {
					refresh_view.finishLoadMore(false);
				} else {
					Jurisdiction_Data();
				}
			}
		});
	}
	@Override
	protected void onResume() {
		Glide.with(DailiShangSearchActivity.this).resumeRequests();
		// The registration check is needed because onResume runs on every return to the screen,
		// and EventBus throws if the same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		if(NetworkUtil.isNetworkConnected(DailiShangSearchActivity.this)){
			// After a no-result search the banner is left alone; otherwise it is recomputed from
			// the current login state on each resume.
			if(!my_falg){
				IsOrNo_Quanxian();

			}
		}
		super.onResume();
	}
	@Override
	protected void onPause() {
		// Glide requests are paused while the screen is in the background and resumed in onResume.
		Glide.with(DailiShangSearchActivity.this).pauseRequests();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		if (animationDrawable != null) {
			animationDrawable.stop();
			animationDrawable = null;
		}
		// pop this activity
		AppManager.getInstance().killActivity(this);
		super.onDestroy();
		// Drops any queued what 1 messages, the hot-label replies, once the activity is being
		// destroyed.
		handler.removeMessages(1);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_regulator_head_fanhui://返回
				// Closing goes through AppManager, which onDestroy also calls for this activity.
				AppManager.getInstance().killActivity(DailiShangSearchActivity.this);
				break;
			case R.id.imageView://清空搜索历史
				// The history is cleared only from the dialog's confirm button; dismissing the
				// dialog leaves the history in place.
				final NoticeDialog noticeDialog = new NoticeDialog(DailiShangSearchActivity.this, R.style.song_option_dialog, "清空所有搜索历史？", " ", 1, "确定", "", "");
				noticeDialog.show();
				noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LitePal.deleteAll(AgentsSearch.class);
						noticeDialog.dismiss();
						// After every row is deleted the list is re-read, giving an empty list,
						// and bound to a new adapter so the ListView's position lookups use this
						// same list.
						search = LitePal.order("id desc").find(AgentsSearch.class);
						searchAdapter = new AgSearchAdapter(DailiShangSearchActivity.this, search);
						my_listdata.setAdapter(searchAdapter);
						ll_lishi.setVisibility(View.GONE);
						view_my.setVisibility(View.GONE);
						DUtils.toastShow("删除成功");
					}
				});
				break;
			case R.id.ll_search://搜索
				if (NetworkUtil.isNetworkConnected(DailiShangSearchActivity.this)) {
					if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
						search();
						rl_wangluo.setVisibility(View.GONE);
					} else {
						DUtils.toastShow("至少输入2个关键字");
					}
				} else {
					// Without a connection the keyword is still saved and the request still sent
					// through search(), but the no-data and bottom areas are hidden and the retry
					// area is shown.
					if (et_regulator_search_content.getText().toString().trim().length() >= 2) {
						search();
						ll_no_data.setVisibility(View.GONE);
						ll_bottom_layout.setVisibility(View.GONE);
						rl_wangluo.setVisibility(View.VISIBLE);
					} else {
						DUtils.toastShow("至少输入2个关键字");
					}
				}
				break;

			case R.id.rl_wangluo://重新加载
				if (NetworkUtil.isNetworkConnected(DailiShangSearchActivity.this)) {
					rl_wangluo.setVisibility(View.GONE);
					rl_trader_loading.setVisibility(View.VISIBLE);
					// InitData shows the spinner again and refetches the labels; earlier search
					// results are not requested again.
					InitData();
				} else {
					DUtils.toastShow(R.string.wangluotishi);
				}

				break;

			case R.id.iv_tousu://投诉
				// The complaint page receives the untrimmed box text as the name; users who are
				// not logged in are sent to the login dialog instead.
				if (UserController.isUserLogin(DailiShangSearchActivity.this)) {
					intent = new Intent(DailiShangSearchActivity.this, ComplaintsActivity.class);
					intent.putExtra("jiao_type", 3);
					intent.putExtra("type", 3);
					intent.putExtra("tousu_name", et_regulator_search_content.getText().toString());
					startActivity(intent);
				} else {
					startActivity(new Intent(DailiShangSearchActivity.this, LoginDialogActivity.class));
				}
				break;
			case R.id.ll_denglutishi://登录提示
				if (index == 1) {
					startActivity(new Intent(DailiShangSearchActivity.this, VIPActivity.class));
				} else if (index == 2) {
					startActivity(new Intent(DailiShangSearchActivity.this, ChooseRoleActivity.class));
				} else {
					startActivity(new Intent(DailiShangSearchActivity.this, LoginDialogActivity.class));
				}
				break;
			default:
				break;

		}
	}



	//---------------------------------------功能代码----------------------------
	private void search() {
		// Saves the keyword to the history, keeping it near 20 rows, then redraws the history list
		// and requests page 1 of the results.
		rl_trader_loading.setVisibility(View.VISIBLE);
		String history_Name;
		List<AgentsSearch> allSearchRecord = LitePal.findAll(AgentsSearch.class);
		boolean isCunzai = BasicUtils.Ag_isCunzai(et_regulator_search_content.getText().toString().trim());
		// At 20 or more rows a new keyword first evicts the row LitePal.findFirst returns; an
		// existing keyword is deleted and inserted again, so it gets a new id and sorts first
		// under "id desc" without adding a row.
		if (allSearchRecord.size() >= 20) {
			if (!isCunzai) {
				// Deleting by History_text removes every row with that text, so any duplicates of
				// the evicted text go as well.
				LitePal.deleteAll(AgentsSearch.class, "History_text = ? ", LitePal.findFirst(AgentsSearch.class).getHistory_text());
				history_Name = et_regulator_search_content.getText().toString().trim();
				BasicUtils.Ag_InsertZixuan_histroy(history_Name, "0");
			} else {
				LitePal.deleteAll(AgentsSearch.class, "History_text = ? ", et_regulator_search_content.getText().toString().trim());
				baoCun();
			}
		} else {
			// Below 20 rows a new keyword is simply inserted, and an existing one is moved to the
			// top in the same way as above.
			if (!isCunzai) {
				baoCun();
			} else {
				LitePal.deleteAll(AgentsSearch.class, "History_text = ? ", et_regulator_search_content.getText().toString().trim());
				baoCun();
			}
		}
		// Both branches build a fresh adapter over the re-read list, which keeps the click
		// handler's index into search in step with the rows shown.
		search = LitePal.order("id desc").find(AgentsSearch.class);
		if (searchAdapter == null) {
			searchAdapter = new AgSearchAdapter(DailiShangSearchActivity.this, search);
			my_listdata.setAdapter(searchAdapter);
		} else {
			searchAdapter = new AgSearchAdapter(DailiShangSearchActivity.this, search);
			my_listdata.setAdapter(searchAdapter);
		}
		//执行搜索接口
		NetworkConnectionController.GetDaiLiShang_List(handler, 1, size, et_regulator_search_content.getText().toString().trim(), 4);
		try {
			//搜索之后隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when no view has focus, and then the keyboard is left
			// as it is.
			if (getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Inserts the trimmed box text as a history row with code "0", the code the history click
	 * handler treats as a keyword to run again.
	 */
	private void baoCun() {
		BasicUtils.Ag_InsertZixuan_histroy(et_regulator_search_content.getText().toString().trim(), "0");

	}

	/**
	 * Sets the banner under the results: it is hidden for identities 101, 301, 901 and 601;
	 * identity "0" gets the verification prompt with index 2; any other identity gets the VIP
	 * prompt with index 1; a user who is not logged in gets the login prompt with index 0.
	 */
	private   void  IsOrNo_Quanxian(){
		if(UserController.isUserLogin(DailiShangSearchActivity.this)){
			//已经登录
			String user_shengfen=UserController.getBDUserInfo(DailiShangSearchActivity.this).getIdentity();
			if ("101".equals(user_shengfen)||"301".equals(user_shengfen)||"901".equals(user_shengfen)||"601".equals(user_shengfen)) {
				ll_denglutishi.setVisibility(View.GONE);
			} else if ("0".equals(user_shengfen)) {
				index = 2;
				ll_denglutishi.setVisibility(View.VISIBLE);
				tv_denglu.setText("完成身份认证，查看全部信息 >");
			} else {
				index = 1;
				ll_denglutishi.setVisibility(View.VISIBLE);
				tv_denglu.setText("成为VIP，查看全部信息 >");
			}
		}else{
			//没有登录
			ll_denglutishi.setVisibility(View.VISIBLE);
			index=0;
			tv_denglu.setText("登录，查看更多信息 >");
		}
	}

	/**
	 * Applies the load-more caps by account. A user who is not logged in stops at 20 rows with a
	 * login dialog, identities 0, 100, 300, 900 and 600 stop at 50 with a VIP dialog, and other
	 * logged-in users stop at 100 with pull-up turned off. Below the cap load_Data fetches the
	 * next page.
	 */
	private void Jurisdiction_Data() {
		if (UserController.isUserLogin(DailiShangSearchActivity.this)) {
			String user_shengfen = UserController.getBDUserInfo(DailiShangSearchActivity.this).getIdentity();
			if ("0".equals(user_shengfen) || "100".equals(user_shengfen) || "300".equals(user_shengfen) || "900".equals(user_shengfen) || "600".equals(user_shengfen)) {
				// With a page size of 10 these users reach 50 rows after five pages, and the next
				// pull shows the dialog instead of sending a request.
				if (list_jiaoyishang_all.size() >= 50) {
					final NoticeDialog noticeDialog = new NoticeDialog(DailiShangSearchActivity.this, R.style.song_option_dialog, "开通VIP即可无限量查看全部数据", " ", 2, "确定", "", "");
					noticeDialog.setCanceledOnTouchOutside(false);
					noticeDialog.show();
					noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							noticeDialog.dismiss();
							Intent intent = new Intent(DailiShangSearchActivity.this, VIPActivity.class);
							startActivity(intent);
						}
					});
					refresh_view.finishLoadMore(true);
				} else {
					load_Data();
				}
			} else {
				if (list_jiaoyishang_all.size() >= 100) {
					refresh_view.finishLoadMore(true);
					zixuan_listview.setPullUp(false);
				} else {
					load_Data();
				}
			}
		} else {
			if (list_jiaoyishang_all.size() >= 20) {
				final NoticeDialog noticeDialog = new NoticeDialog(DailiShangSearchActivity.this, R.style.song_option_dialog, "登录即可查看更多精彩内容", " ", 2, "确定", "", "");
				noticeDialog.setCanceledOnTouchOutside(false);
				noticeDialog.show();
				noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						noticeDialog.dismiss();
						Intent intent = new Intent(DailiShangSearchActivity.this, LoginDialogActivity.class);
						startActivity(intent);
					}
				});
				refresh_view.finishLoadMore(true);
			} else {
				load_Data();
			}

		}
	}

	private void load_Data() {
		// Works out the next page from the rows already held: with size 10 and 20 rows it asks for
		// page 20/10+1 = 3, and with 25 rows it also asks for page 3 because integer division
		// drops the remainder.
		if (!TextUtils.isEmpty(et_regulator_search_content.getText().toString().trim()) && et_regulator_search_content.getText().toString().length() >= 2) {
			// A request is sent only while fewer rows are held than the last reported total; the
			// footer is closed right after the request is sent.
			if (list_jiaoyishang_all.size() < total) {
				// This branch sends the untrimmed box text as the keyword, and the reply comes
				// back under code 3, which appends rows.
				NetworkConnectionController.GetDaiLiShang_List(handler, ((list_jiaoyishang_all.size() / size) + 1), size, et_regulator_search_content.getText().toString(), 3);
				refresh_view.finishLoadMore(true);
			} else {
				DUtils.toastShow("没有更多数据了哦");
				refresh_view.finishLoadMore(true);
			}
		} else {
			// With no keyword, the next page of the unfiltered list is requested with an empty
			// keyword.
			if (list_jiaoyishang_all.size() < total) {
				NetworkConnectionController.GetDaiLiShang_List(handler, ((list_jiaoyishang_all.size() / size) + 1), size, "", 3);
				refresh_view.finishLoadMore(true);
			} else {
				DUtils.toastShow("没有更多数据了哦");
				refresh_view.finishLoadMore(true);
			}
		}
	}

	private void Init_fLowLayout(final List<GetAgentRankItems.ContentBean.ResultBean> result) {

		// Old labels are removed first so each call shows exactly the given result list.
		flowlayout_layout.removeAllViews();
		for (int i = 0; i < result.size(); i++) {
			final int my_index = i;
			TextView textView = null;
			// An entry with an empty Chinese short name gets no label, but i still advances, so
			// every label keeps its own index in result for the click lookup.
			if (!TextUtils.isEmpty(result.get(my_index).getChineseShortName())) {
				textView = buildLabel(result.get(my_index).getChineseShortName(), i);
			}
			// 名称为空的项不添加标签
			if (textView != null) {
				flowlayout_layout.addView(textView);
			}
		}
	}

	//创建流式布局
	private TextView buildLabel(String name, int my_index) {
		// Builds one grey 10.5 sp label with 8 dp padding on each side; its click looks up the
		// agent code in dalishang at the stored index and opens AgentsActivity with it.
		TextView textView = new TextView(this);
		textView.setText(name);
		final int finalIndex = my_index;
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.5f);
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setPadding((int) dpToPx(8), (int) dpToPx(8), (int) dpToPx(8), (int) dpToPx(8));
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundResource(R.drawable.label_bg);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				BasicUtils.Myonclick(DailiShangSearchActivity.this, dalishang.getContent().getResult().get(finalIndex).getAgentCode(), AgentsActivity.class);
			}
		});
		return textView;
	}

	private float dpToPx(float value) {
		// Converts dp to pixels with the current display metrics; for example, 8 dp at a density
		// of 2.0 gives 16.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
	private TextWatcher DailiShang_Watcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

		}

		@Override
		public void onTextChanged(CharSequence s, int i, int i1, int i2) {
			// Acts only when the box becomes empty: the results, banner and no-data views are
			// hidden and the history is re-read and shown; typing non-empty text changes nothing
			// until a search is triggered.
			if (TextUtils.isEmpty(String.valueOf(s))) {
				ll_no_data.setVisibility(View.GONE);
				ll_bottom_layout.setVisibility(View.VISIBLE);
				refresh_view.setVisibility(View.GONE);
				ll_denglutishi.setVisibility(View.GONE);
				ll_search_data_layout.setVisibility(View.GONE);
				ll_lishi.setVisibility(View.VISIBLE);
				search = LitePal.order("id desc").find(AgentsSearch.class);
				searchAdapter = new AgSearchAdapter(DailiShangSearchActivity.this, search);
				my_listdata.setAdapter(searchAdapter);
				// IsOrNo_Quanxian runs last and can make the banner visible again, overriding the
				// GONE set above.
				IsOrNo_Quanxian();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Creates the RecyclerView adapter on the first call, bound to the given list; later calls
	 * only notify it, so callers must keep passing and mutating the same list, and both handler
	 * cases do this with list_jiaoyishang_all.
	 */
	private void SetSearch_Data(final List<DaiLiShangEntity.ContentBean.ResultBean.ItemsBean> list) {

		if (commonAdapter == null) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(DailiShangSearchActivity.this) {
			};
			zixuan_listview.setLayoutManager(layoutManager);

			commonAdapter = new CommonAdapter<DaiLiShangEntity.ContentBean.ResultBean.ItemsBean>(this, R.layout.dailishang_layout, list) {
				@Override
				protected void convert(ViewHolder holder, DaiLiShangEntity.ContentBean.ResultBean.ItemsBean bean, final int position) {
					TextView tv_dealer_rank_name = holder.getView(R.id.tv_dealer_rank_name);
					TextView tv_dealer_rank_time = holder.getView(R.id.tv_dealer_rank_time);
					ImageView iv_bg_image = holder.getView(R.id.iv_bg_image);
					TextView tv_dealer_rank_item_icon_pro = holder.getView(R.id.tv_dealer_rank_item_icon_pro);
					TextView tv_ag_label = holder.getView(R.id.tv_ag_label);
					TextView tv_ag_labe2 = holder.getView(R.id.tv_ag_labe2);
					TextView tv_ag_labe3 = holder.getView(R.id.tv_ag_labe3);
					//根据徽章数量显示标签
					if (list.get(position).getBadges().size()==0) {
						tv_ag_label.setVisibility(View.GONE);
						tv_ag_labe2.setVisibility(View.GONE);
						tv_ag_labe3.setVisibility(View.GONE);
					}else  if (list.get(position).getBadges().size()==1) {
						// mutate() gives each label its own copy of the shape drawable, so
						// changing its stroke and fill does not recolour other views that use the
						// same resource.
						GradientDrawable bgColor_fx = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
						bgColor_fx.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
						tv_ag_label.setBackground(bgColor_fx);
						tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
						tv_ag_label.setText(list.get(position).getBadges().get(0).getName());
						tv_ag_label.setVisibility(View.VISIBLE);
						tv_ag_labe2.setVisibility(View.GONE);
						tv_ag_labe3.setVisibility(View.GONE);
					}else  if (list.get(position).getBadges().size()==2) {
						GradientDrawable bgColor_fx = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
						bgColor_fx.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
						tv_ag_label.setBackground(bgColor_fx);
						tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
						tv_ag_label.setText(list.get(position).getBadges().get(0).getName());

						GradientDrawable bgColor_fx1 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx1.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(1).getBd_color()));
						bgColor_fx1.setColor(Color.parseColor(list.get(position).getBadges().get(1).getBg_color()));
						tv_ag_labe2.setBackground(bgColor_fx1);
						tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getBadges().get(1).getFt_color()));
						tv_ag_labe2.setText(list.get(position).getBadges().get(1).getName());

						tv_ag_label.setVisibility(View.VISIBLE);
						tv_ag_labe2.setVisibility(View.VISIBLE);
						tv_ag_labe3.setVisibility(View.GONE);
					}else  if (list.get(position).getBadges().size()==3) {
						GradientDrawable bgColor_fx = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
						bgColor_fx.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
						tv_ag_label.setBackground(bgColor_fx);
						tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
						tv_ag_label.setText(list.get(position).getBadges().get(0).getName());

						GradientDrawable bgColor_fx1 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx1.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(1).getBd_color()));
						bgColor_fx1.setColor(Color.parseColor(list.get(position).getBadges().get(1).getBg_color()));
						tv_ag_labe2.setBackground(bgColor_fx1);
						tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getBadges().get(1).getFt_color()));
						tv_ag_labe2.setText(list.get(position).getBadges().get(1).getName());

						GradientDrawable bgColor_fx2 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx2.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(2).getBd_color()));
						bgColor_fx2.setColor(Color.parseColor(list.get(position).getBadges().get(2).getBg_color()));
						tv_ag_labe3.setBackground(bgColor_fx2);
						tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getBadges().get(2).getFt_color()));
						tv_ag_labe3.setText(list.get(position).getBadges().get(2).getName());

						tv_ag_label.setVisibility(View.VISIBLE);
						tv_ag_labe2.setVisibility(View.VISIBLE);
						tv_ag_labe3.setVisibility(View.VISIBLE);
					}else {
						GradientDrawable bgColor_fx = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(0).getBd_color()));
						bgColor_fx.setColor(Color.parseColor(list.get(position).getBadges().get(0).getBg_color()));
						tv_ag_label.setBackground(bgColor_fx);
						tv_ag_label.setTextColor(Color.parseColor(list.get(position).getBadges().get(0).getFt_color()));
						tv_ag_label.setText(list.get(position).getBadges().get(0).getName());

						GradientDrawable bgColor_fx1 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx1.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(1).getBd_color()));
						bgColor_fx1.setColor(Color.parseColor(list.get(position).getBadges().get(1).getBg_color()));
						tv_ag_labe2.setBackground(bgColor_fx1);
						tv_ag_labe2.setTextColor(Color.parseColor(list.get(position).getBadges().get(1).getFt_color()));
						tv_ag_labe2.setText(list.get(position).getBadges().get(1).getName());

						GradientDrawable bgColor_fx2 = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
						bgColor_fx2.setStroke(DensityUtil.dip2px(DailiShangSearchActivity.this, 0.25f), Color.parseColor(list.get(position).getBadges().get(2).getBd_color()));
						bgColor_fx2.setColor(Color.parseColor(list.get(position).getBadges().get(2).getBg_color()));
						tv_ag_labe3.setBackground(bgColor_fx2);
						tv_ag_labe3.setTextColor(Color.parseColor(list.get(position).getBadges().get(2).getFt_color()));
						tv_ag_labe3.setText(list.get(position).getBadges().get(2).getName());

						tv_ag_label.setVisibility(View.VISIBLE);
						tv_ag_labe2.setVisibility(View.VISIBLE);
						tv_ag_labe3.setVisibility(View.VISIBLE);


					}

					// The logo is loaded with 3 dp rounded corners, and a default image is shown
					// while it loads.
					RequestOptions options = new RequestOptions()
							.optionalTransform(new GildeImageView(BasicUtils.dip2px(DailiShangSearchActivity.this, 3), GildeImageView.CornerType.ALL));
					GlideApp.with(DailiShangSearchActivity.this).load(list.get(position).getImages().getLOGO().getUrl()).apply(options).placeholder(R.mipmap.jiaoyishang_moren).into(iv_bg_image);
					tv_dealer_rank_item_icon_pro.setBackgroundResource(R.drawable.shape_round_disable);
					iv_bg_image.setBackgroundResource(R.drawable.shape_round_disable);
					if (!TextUtils.isEmpty(list.get(position).getChineseShortName())) {
						tv_dealer_rank_name.setText(list.get(position).getChineseShortName());
					}
					// Labels are joined with "  |  " and the last three characters are cut off:
					// ["A","B"] becomes "A  |  B  |  " and then "A  |  B  ", shown on one
					// ellipsized line. A null label list leaves this view as the recycled holder
					// last set it.
					if (list.get(position).getLabels() != null) {
						if (list.get(position).getLabels().size() > 0) {
							tv_dealer_rank_time.setEllipsize(TextUtils.TruncateAt.END);
							tv_dealer_rank_time.setMaxLines(1);
							String a = "";
							for (int i = 0; i < list.get(position).getLabels().size(); i++) {
								a = a + list.get(position).getLabels().get(i) + "  |  ";
							}
							tv_dealer_rank_time.setVisibility(View.VISIBLE);
							tv_dealer_rank_time.setText(a.substring(0, a.length() - 3));
						} else {
							tv_dealer_rank_time.setVisibility(View.GONE);
						}
					}


				}
			};
			zixuan_listview.setAdapter(commonAdapter);
			commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
					// The click uses the adapter position against the same list to pick the agent
					// code for AgentsActivity.
					BasicUtils.Myonclick(DailiShangSearchActivity.this,list.get(position).getAgentCode(),AgentsActivity.class);
				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
					// Long clicks are not consumed.
					return false;
				}
			});
		} else {
			commonAdapter.notifyDataSetChanged();
		}
	}

	//--------------------------------------界面修改代码区-----------------------
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(final Message msg) {
			// Runs on the main thread, since Handler() binds to the looper of the thread that
			// creates the activity. msg.what selects the case, and arg1 of 200 marks a successful
			// reply whose JSON is in obj.
			switch (msg.what) {
				//热门代理商标签
				case 1:
					if (msg.arg1 == 200) {
						String my_info = msg.obj.toString();
						try {
							Gson gson = new Gson();
							GetAgentRankItems hot = gson.fromJson(my_info, GetAgentRankItems.class);
							if (hot.getContent().isSucceed()) {
								// The click source, the cache that TakeData reads on the next
								// launch, and the labels themselves are updated together, so
								// clicks resolve against the list on screen.
								dalishang = hot;
								rl_trader_loading.setVisibility(View.GONE);
								mCache.put("ag_SousuFind",my_info);
								Init_fLowLayout(dalishang.getContent().getResult());
							}
						} catch (Exception e) {

						}
					}
					break;

				//加载更多代理商
				case 3:
					if (msg.arg1 == 200) {
						String daili_str = msg.obj.toString();
						try {
							Gson gson = new Gson();
							DaiLiShangEntity dailishang_entity = gson.fromJson(daili_str, DaiLiShangEntity.class);
							if (dailishang_entity.getContent().isSucceed()) {
								rl_trader_loading.setVisibility(View.GONE);
								refresh_view.setVisibility(View.VISIBLE);
								ll_no_data.setVisibility(View.GONE);
								// total is refreshed from every page, so load_Data stops according
								// to the server's latest count; items are appended, not replaced.
								total=dailishang_entity.getContent().getResult().getTotal();
								if (dailishang_entity.getContent().getResult().getTotal() > 0) {
									list_jiaoyishang=dailishang_entity.getContent().getResult().getItems();
									list_jiaoyishang_all.addAll(list_jiaoyishang);
									SetSearch_Data(list_jiaoyishang_all);
								}

							}
						} catch (Exception e) {

						}
					}
					break;
				//搜索代理商
				case 4:
					if (msg.arg1 == 200) {
						String daili_str = msg.obj.toString();
						try {
							Gson gson = new Gson();
							DaiLiShangEntity dailishang_entity = gson.fromJson(daili_str, DaiLiShangEntity.class);
							if (dailishang_entity.getContent().isSucceed()) {
								rl_trader_loading.setVisibility(View.GONE);
								refresh_view.setVisibility(View.VISIBLE);
								ll_no_data.setVisibility(View.GONE);


								total=dailishang_entity.getContent().getResult().getTotal();

								// The count line is updated even when the total is 0.
								tv_size.setText("帮您查到了(" + total + "):");

								if (dailishang_entity.getContent().getResult().getTotal() > 0) {
									ll_search_data_layout.setVisibility(View.VISIBLE);
									ll_bottom_layout.setVisibility(View.GONE);
									my_falg=false;
									list_jiaoyishang=dailishang_entity.getContent().getResult().getItems();
									// A new search clears the accumulated rows before adding page
									// 1, so paging restarts at page 2.
									list_jiaoyishang_all.clear();
									list_jiaoyishang_all.addAll(list_jiaoyishang);
									SetSearch_Data(list_jiaoyishang_all);
								} else {
									// No results: my_falg keeps the banner hidden on resume, and
									// the keyword is echoed at 8 sp when it has more than 7
									// trimmed characters, 14 sp otherwise, so an 8-character
									// keyword is shown at 8 sp.
									my_falg=true;
									if (et_regulator_search_content.getText().toString().trim().length() > 7) {
										tv_sousuo_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
									} else {
										tv_sousuo_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
									}
									tv_sousuo_name.setText(et_regulator_search_content.getText().toString().trim());
									ll_denglutishi.setVisibility(View.GONE);
									refresh_view.setVisibility(View.GONE);
									ll_no_data.setVisibility(View.VISIBLE);
									ll_bottom_layout.setVisibility(View.GONE);
									// This setText uses the untrimmed text and replaces the
									// trimmed value set earlier in this branch.
									tv_sousuo_name.setText(et_regulator_search_content.getText().toString());
								}
							}
						} catch (Exception e) {
							// A parse failure or a missing field is shown like an empty result,
							// except that ll_bottom_layout is left as it was.
							my_falg=true;
							if (et_regulator_search_content.getText().toString().trim().length() > 7) {
								tv_sousuo_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
							} else {
								tv_sousuo_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							}
							tv_sousuo_name.setText(et_regulator_search_content.getText().toString().trim());
							ll_denglutishi.setVisibility(View.GONE);
							refresh_view.setVisibility(View.GONE);
							ll_no_data.setVisibility(View.VISIBLE);
							tv_sousuo_name.setText(et_regulator_search_content.getText().toString());
						}
					}
					break;
				//网络加载提示
				case -1:
				case -2:
				case -3:
					// Failure codes only hide the spinner and show the network toast; any results
					// already shown stay on screen.
					rl_trader_loading.setVisibility(View.GONE);
					DUtils.toastShow(R.string.wangluotishi);
					break;

				//无搜索结果
				case -4:
					// Code -4 is handled like an empty search result, but unlike the 200 path it
					// changes neither ll_bottom_layout nor the count line.
					my_falg=true;
					if (et_regulator_search_content.getText().toString().trim().length() > 7) {
						tv_sousuo_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
					} else {
						tv_sousuo_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					}
					rl_trader_loading.setVisibility(View.GONE);
					tv_sousuo_name.setText(et_regulator_search_content.getText().toString().trim());
					ll_denglutishi.setVisibility(View.GONE);
					refresh_view.setVisibility(View.GONE);
					ll_no_data.setVisibility(View.VISIBLE);
					tv_sousuo_name.setText(et_regulator_search_content.getText().toString());
					break;

				case 5://更新搜索历史
					{
						// History is re-read newest first; the adapter is created on first use and
						// only notified afterwards, and the history header and divider are hidden
						// when there are no rows.
						search = LitePal.order("id desc").find(AgentsSearch.class);
						if (searchAdapter == null) {
							searchAdapter = new AgSearchAdapter(DailiShangSearchActivity.this, search);
							my_listdata.setAdapter(searchAdapter);
						} else {
							searchAdapter.notifyDataSetChanged();
						}
						if (search.size() == 0) {
							ll_lishi.setVisibility(View.GONE);
							view_my.setVisibility(View.GONE);
						} else {
							ll_lishi.setVisibility(View.VISIBLE);
							view_my.setVisibility(View.VISIBLE);
						}
					}
					break;

				default:
					break;
			}
		}
	};
}
