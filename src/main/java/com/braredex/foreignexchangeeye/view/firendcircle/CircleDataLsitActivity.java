/*
 * Shows a paged list of notice messages. The first page is requested on start and its reply
 * replaces the list, while later pages are fetched on load-more and appended. Tapping a row first
 * asks the server whether the item can still be opened, then either starts CircleDetalisActivity
 * or shows a notice dialog. Every reply arrives on one Handler keyed by the message's what code,
 * and two flags keep at most one load-more and one open-check in flight. The list field is only
 * cleared or appended to, never reassigned, and the adapter is built over it.
 */
package com.braredex.foreignexchangeeye.view.firendcircle;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.IsJumpEntity;
import com.braredex.foreignexchangeeye.entity.newmy.XiaoXientity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsIMHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleDataLsitActivity extends BaseVcActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

	private RelativeLayout rl_exit;
	private PullableRecyclerView rv_sky_eye_list;
	private SmartRefreshLayout smartRefreshLayout;
	private RelativeLayout rl_no_data;
	private AnimationDrawable animationDrawable;
	private RelativeLayout rl_trader_loading;
	private ImageView iv_trader_loading;
	protected BaseQuickAdapter circleListAdapter;
	/**
	 * Never changed, so the initial load and every refresh ask for page 1. Later page numbers are
	 * derived from the list size in onLoadMore.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * The server's total item count from the last successful reply. Load-more stops asking once
	 * the list size reaches it.
	 */
	private int total;
	private List<XiaoXientity.DataBean.ResultBean.ItemsBean> list = new ArrayList<>();
	@Override
	protected int initLayoutInflater() {
		return R.layout.xiaoxi_data_layout;
	}

	@Override
	protected void initParams() {
		DUtils.statusBarCompat(this, true, false);
		HideKeyUtil.init(this);
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void initViews() {
		DUtils.statusBarCompat(this, false);
		getMyIntent();
		InitView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the frame animation so it does not keep running after the screen is destroyed.
		if(animationDrawable != null){
			animationDrawable.stop();
			animationDrawable = null;
		}
		AppManager.getInstance().killActivity(this);
	}

	@Override
	protected void setHandler() {

	}

	@Override
	public void onClick(View v) {

	}

	private void initData() {
		// The what code 1 routes the reply to the handler branch that clears and refills the list.
		HaoyouUtils.GetNotice_list(pageIndex+"",pageSize+"",handler,1);
	}

	private void getMyIntent() {

	}

	private void InitView() {
		rl_trader_loading = (RelativeLayout) findViewById(R.id.rl_trader_loading);
		// The loading overlay stays up until the first what 1 reply.
		rl_trader_loading.setVisibility(View.VISIBLE);
		iv_trader_loading = (ImageView) findViewById(R.id.iv_trader_loading);
		iv_trader_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
		// The cast holds only because the resource set just above is a frame animation.
		animationDrawable = (AnimationDrawable) iv_trader_loading.getDrawable();
		animationDrawable.start();

		smartRefreshLayout = (SmartRefreshLayout)findViewById(R.id.ptrl_pull_trade);
		rv_sky_eye_list = findViewById(R.id.rv_sky_eye_list);
		rl_exit = findViewById(R.id.rl_exit);
		rl_no_data = (RelativeLayout)findViewById(R.id.rl_no_data);
		rl_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getInstance().killActivity(CircleDataLsitActivity.this);
			}
		});
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 recyclerview 布局方式为纵向布局
		rv_sky_eye_list.setLayoutManager(manager);
		rv_sky_eye_list.setItemAnimator(null);
		rv_sky_eye_list.setNestedScrollingEnabled(false);

		//下拉刷新
		if (smartRefreshLayout != null) {
			ClassicsIMHeader classicsIMHeader = new ClassicsIMHeader(this);
			classicsIMHeader.setEnableLastTime(false);
			smartRefreshLayout.setRefreshHeader(classicsIMHeader);
			smartRefreshLayout.setHeaderHeight(35f);
			smartRefreshLayout.setRefreshFooter(new SmartFooter(this));
			smartRefreshLayout.setOnRefreshListener(this);
			smartRefreshLayout.setOnLoadMoreListener(this);
			smartRefreshLayout.setEnableLoadMore(true);
			// Pull-down refresh starts disabled. The handler turns it on only when the first reply
			// leaves the loading overlay showing.
			smartRefreshLayout.setEnableRefresh(false);
		}
	}

	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// What 1 is the first page or a refresh, 2 is the next page, and 3 is the open-check
			// for a tapped row. Each negative code is handled exactly like its positive one.
			switch (msg.what){
				case  -1:
				case  1:
					// Only arg1 == 200 fills the list; any other reply hides the loading overlay
					// and enables pull-to-refresh so the page can be requested again.
					if(msg.arg1== 200){
						try {
							String datastr = msg.obj.toString();
							if(datastr != null){
								XiaoXientity xiaoXientity = new Gson().fromJson(datastr,XiaoXientity.class);
								if(xiaoXientity.getData().isSucceed()){
									rl_trader_loading.setVisibility(View.GONE);
									if(xiaoXientity.getData().getResult().getTotal() == 0){
										rl_no_data.setVisibility(View.VISIBLE);
										smartRefreshLayout.setVisibility(View.GONE);
									}else {
										rl_no_data.setVisibility(View.GONE);
										smartRefreshLayout.setVisibility(View.VISIBLE);
										total = xiaoXientity.getData().getResult().getTotal();
										// Clearing before adding makes a refresh replace the rows
										// instead of duplicating them.
										list.clear();
										list.addAll(xiaoXientity.getData().getResult().getItems());
										SetData();
									}
								}
							}
						} catch (Exception e) {
							// A parse failure, a null field or any other exception is swallowed,
							// and the screen stays as it was.
							e.toString();
						}
					}
					// The success branch above has already hidden the overlay, so this block runs
					// only when the first reply was not 200, was not a success or could not be
					// parsed.
					if(rl_trader_loading.getVisibility() == View.VISIBLE){
						rl_trader_loading.setVisibility(View.GONE);
						smartRefreshLayout.setEnableRefresh(true);
					}
					break;
				case  -2:
				case  2:
					// Cleared first, whatever the reply, so a failed page still allows the next
					// load-more attempt.
					isLoadingMore = false;
					if(msg.arg1== 200){
						try {
							String datastr = msg.obj.toString();
							if(datastr != null){
								XiaoXientity xiaoXientity = new Gson().fromJson(datastr,XiaoXientity.class);
								if(xiaoXientity.getData().isSucceed()){
									if(xiaoXientity.getData().getResult().getTotal() == 0){
										rl_no_data.setVisibility(View.VISIBLE);
										smartRefreshLayout.setVisibility(View.GONE);
									}else {
										rl_no_data.setVisibility(View.GONE);
										smartRefreshLayout.setVisibility(View.VISIBLE);
										total = xiaoXientity.getData().getResult().getTotal();
										// Rows are appended without clearing, and total is
										// refreshed so the next size check in onLoadMore uses the
										// latest count.
										list.addAll(xiaoXientity.getData().getResult().getItems());
										SetData();
									}
								}
							}
						} catch (Exception e) {
							e.toString();
						}
					}
					break;
				case  -3:
				case  3:
					// Cleared on every check reply so the next tap can start a new check. If no
					// reply ever arrives, later taps stay ignored.
					isJumpPending = false;
					if(msg.arg1 == 200){
						try {
							String str = msg.obj.toString();
							if(str != null){
								IsJumpEntity isJumpEntity = new Gson().fromJson(str,IsJumpEntity.class);
								if(isJumpEntity.getData().isSucceed()){
									// A true result opens the detail screen. A false result shows
									// a one-button notice whose confirm button only closes it.
									if(isJumpEntity.getData().isResult()){
										Intent intent =new Intent(CircleDataLsitActivity.this,CircleDetalisActivity.class);
										// mypositon is the tapped row; only one check runs at a
										// time, so it matches the id that was sent.
										intent.putExtra("code_id", list.get(mypositon).getMessage().getId()+"");
										startActivity(intent);
									}else {
										NoticeDialog noticeDialog = new NoticeDialog(CircleDataLsitActivity.this,R.style.song_option_dialog,
												"该内容已被删除",null,2,"确定", "","#FF6859", "#222222", "#333333");
										noticeDialog.show();
										noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												noticeDialog.dismiss();
											}
										});
									}
								}
							}
						} catch (Exception e) {
							e.toString();
						}
					}
					break;
			}
		}
	};
	int mypositon;
	private boolean isJumpPending;
	private boolean isLoadingMore;
	private void SetData() {
		if(circleListAdapter == null){
			// The adapter is created once over the list. Later calls only notify it, because rows
			// change through in-place clear and append.
			circleListAdapter = new XiaoXiListAdapter(list,this);
			rv_sky_eye_list.setAdapter(circleListAdapter);
		}else {
			circleListAdapter.notifyDataSetChanged();
		}

		// The listener is installed again on every call, and each install replaces the previous
		// one.
		circleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Taps made while a check is pending are dropped, so mypositon cannot change
				// before the reply uses it.
				if(isJumpPending){
					return;
				}
				isJumpPending = true;
				mypositon = position;
				HaoyouUtils.Is_Jump(list.get(position).getMessage().getId()+"",handler,3);
			}
		});
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		if (!NetworkUtil.isNetworkConnected(CircleDataLsitActivity.this)) {
			smartRefreshLayout.finishLoadMore(false);
		} else {
			if(list.size()<total){
				if(!isLoadingMore){
					isLoadingMore = true;
					// Example: with 20 rows and a page size of 10, m = 20 / 10 + 1 = 3, which is
					// the page after the two already loaded.
					int m = list.size()/ pageSize  + 1;
					HaoyouUtils.GetNotice_list(m+"",pageSize+"",handler,2);
				}
			}else {
				// Reached once every row counted by total is in the list. A total of 0 never gets
				// here, because the empty state hides the list.
				DUtils.toastShow("没有更多数据了哦");
				smartRefreshLayout.finishLoadMore(true);
			}
			// The footer is finished right after the request is sent, without waiting for the
			// reply. The new rows appear when the what 2 reply arrives.
			smartRefreshLayout.finishLoadMore(true);
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		if (!NetworkUtil.isNetworkConnected(CircleDataLsitActivity.this)) {
			// With no network the header is finished as failed and no request is sent.
			smartRefreshLayout.finishRefresh(false);
		} else {
			// Refresh reuses the first-page request, whose reply clears and refills the list.
			initData();
			smartRefreshLayout.finishRefresh(true);
		}
	}

}
