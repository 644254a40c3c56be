/*
 * Shows a trader header and a list of trader rows, all from data passed in the starting Intent;
 * nothing is fetched here. onCreate binds views, then initIntentData fills labelsMap,
 * traderInformation and counterfeitlist, initView fills the header from them, and initRecyclerView
 * binds counterfeitlist rows through convertFun. The screenshot button either posts a
 * LoadViewDataTask carrying mHandler or reuses the cached filepath, and mHandler opens
 * MyPhotoActivity with the path. filepath is shared state: going back or toggling the header
 * passes it to TraderController.deletePhoto and clears it, so the next screenshot is captured
 * again.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.CounterfeitResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.MyBasic;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.telbelix.view.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CounterfeitActivity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set through CounterfeitActivity_ViewBinding when ButterKnife.bind runs in onCreate; each is
     * looked up by id, and the lookup throws if the view is absent.
     */
    PullableRecyclerView rvCounterfeit;
    SmartRefreshLayout prlCounterfeit;
    ImageView ivBlueReturn;
    RelativeLayout rlBlueReturn;
    TextView tvBlueTopName;
    TextView tvBlueScreenTopState;
    ImageView tvBlueScreenTopMore;
    LinearLayout llTopNameStateMore;
    ImageView ivBlueScreenshot;
    RelativeLayout rlBlueScreenshot;
    RelativeLayout rlBlueShare;
    LinearLayout rlBlueTop;
    ImageView ivTraderAgentIcon;
    TextView tvTraderAgentName;
    TextView tvHeadLabel1;
    TextView tvHeadLabel2;
    TextView tvHeadLabel3;
    TextView tvHeadLabel4;
    LinearLayout llHeadLabel;
    LinearLayout llTraderAgentHead;
    View vScreen;
    ImageView ivLoading;
    RelativeLayout rlLoading;
    LinearLayout llTraderCounterfeitContent;
    TextView tvTraderInformationState;
    LinearLayout llZuan;
    TextView tvDealerRankGradeNum;
    TextView tvSum;
    /**
     * Starts false to match initView, which hides llTraderAgentHead; onViewClicked flips it
     * together with the arrow image.
     */
    private boolean isShowHead = false;
    /**
     * Path of the last long screenshot; null means none is cached, so the next screenshot click
     * starts a new capture.
     */
    private String filepath;

    /**
     * Labels taken from the Intent and used for the header only; each row parses its own labels in
     * convertFun.
     */
    private HashMap<Integer, List<String>> labelsMap;
    private TraderFirst.ContentBean.ResultBean.TraderBean traderInformation;
    /**
     * Started in initView and stopped in onDestroy, where it is set to null.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Created on the UI thread, so it also runs the delayed screenshot task and refresh finishers
     * there; onDestroy clears all of them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 6162 are handled, and obj is read as the screenshot file
            // path.
            if (msg.what == 6162) {
                filepath = msg.obj.toString();
                // An empty path shows a failure toast, resets filepath, hides the loading overlay
                // and stays on this screen.
                if (TextUtils.isEmpty(filepath)) {
                    DUtils.toastShow("截长图失败,请重进该页面后再次尝试!");
                    filepath = null;
                    rlLoading.setVisibility(View.GONE);
                    return;
                }
                //跳转查看截屏页面
                Intent intent = new Intent(CounterfeitActivity.this, MyPhotoActivity.class);
                intent.putExtra("filepath", filepath);
                // The overlay is hidden before leaving, so it is gone when the user returns.
                rlLoading.setVisibility(View.GONE);
                startActivity(intent);
            }
        }
    };
    /**
     * Shared by reference with the adapter built in initRecyclerView, so it must be filled before
     * that call; onCreate runs initIntentData first.
     */
    private ArrayList<CounterfeitResponse.ContentBean.ResultBean> counterfeitlist =
            new ArrayList<CounterfeitResponse.ContentBean.ResultBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here and removed in onDestroy.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_counterfeit);
        // Must come before initIntentData and initView, since both write to bound views.
        ButterKnife.bind(this);

        // Intent data is loaded first because initView reads labelsMap and traderInformation and
        // the adapter reads counterfeitlist.
        initIntentData();
        initView();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending screenshot task or refresh finisher, so none runs after the activity
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    private void initRecyclerView() {
        // A span count of 1 makes the grid a single column.
        ScrollGridLayoutManager mLayoutManager = new ScrollGridLayoutManager(this, 1);
        rvCounterfeit.setLayoutManager(mLayoutManager);
        CommonAdapter<CounterfeitResponse.ContentBean.ResultBean> adapter =
                new CommonAdapter<CounterfeitResponse.ContentBean.ResultBean>(CounterfeitActivity.this,R.layout.regulator_list_item, counterfeitlist) {

                    @Override
                    protected void convert(ViewHolder holder, CounterfeitResponse.ContentBean.ResultBean resultBean, int position) {
                        convertFun(holder, resultBean, mContext);
                    }
                };
        rvCounterfeit.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter was built over counterfeitlist itself, so the click position indexes
                // the same list.
                String traderCode = counterfeitlist.get(position).getTraderCode();
                BasicUtils.Myonclick(CounterfeitActivity.this, traderCode, MergeTraderActivity.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * recycler填充
     *
     * @param holder
     * @param resultBean
     * @param context
     */
    private void convertFun(ViewHolder holder, CounterfeitResponse.ContentBean.ResultBean resultBean, Context context) {
        // An exception in any other step is only printed and leaves that row partly filled.
        try {
            // setName gets null for the second view and returns the text, which is then set on the
            // row's name view.
            TextView tvName = (TextView) holder.getView(R.id.tv_regulator_name);
            String nameStr = TraderController.setName(resultBean.getEnglishName(), resultBean.getChineseName(), tvName, null);
            tvName.setText(nameStr);

            // The parsed label map is cached on the row bean, so the labels JSON is parsed once
            // per bean.
            HashMap<Integer, List<String>> labelsMap = resultBean.getLabelsMap();
            if (labelsMap == null) {
                try {
                    JSONObject jsonObject = new JSONObject(resultBean.getLabels());
                    labelsMap = RegulatorController.getIntegerListHashMap(jsonObject);
                    resultBean.setLabelsMap(labelsMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    labelsMap = new HashMap<Integer, List<String>>();
                }
            }
            TextView tvLabelOne = (TextView) holder.getView(R.id.tv_regulator_label_1);
            TextView tvLabelTwo = (TextView) holder.getView(R.id.tv_regulator_label_2);
            TextView tvLabelThree = (TextView) holder.getView(R.id.tv_regulator_label_3);
            TextView tvLabelFour = (TextView) holder.getView(R.id.tv_regulator_label_4);
            TraderController.initLabel(labelsMap, tvLabelOne, tvLabelTwo, tvLabelThree, tvLabelFour);

            float score = (float) (resultBean.getScore());
            String color = resultBean.getColor();
            String star = resultBean.getStar();
            // Same rule as setGrade: an empty Get_New_Zuan_Data result hides ll_zuan and shows
            // only the grade; otherwise tv_sum shows that result as well.
            String gradeStr = RegulatorController.getGradeStr(score);

            if (TextUtils.isEmpty(MyBasic.Get_New_Zuan_Data(star, color))){
                holder.setVisible(R.id.ll_zuan,false)
                        .setText(R.id.tv_dealer_rank_grade_num, gradeStr);
            }else {
                holder.setVisible(R.id.ll_zuan,true)
                        .setText(R.id.tv_sum,MyBasic.Get_New_Zuan_Data(star, color))
                        .setText(R.id.tv_dealer_rank_grade_num, gradeStr);
            }

            CounterfeitResponse.ContentBean.ResultBean.ImagesBean images = resultBean.getImages();
            RoundImageView traderAgentIcon = (RoundImageView) holder.getView(R.id.iv_regulator_item_bg);
            // Padding of 0.5 dp and corner radius of 3 dp, converted to pixels with the
            // application context.
            traderAgentIcon.setMyPadding(DensityUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 0.5f));
            traderAgentIcon.setRound(DensityUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 3));

            //设置标志
            TraderController.setLogo(context, images, traderAgentIcon);

            //设置状态
            TextView iconTv = (TextView) holder.getView(R.id.tv_regulator_item_icon_pro);
            TraderController.setStatus(resultBean.getAnnotation(), color, iconTv);
            // ll_regulator_item is hidden in every row.
            holder.setVisible(R.id.ll_regulator_item, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header starts collapsed. The loading animation runs from here on, but its container
     * stays hidden until a screenshot click shows it.
     */
    private void initView() {
        tvBlueScreenTopMore.setImageResource(R.mipmap.img_open);
        llTraderAgentHead.setVisibility(View.GONE);
        ivLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = ((AnimationDrawable) ivLoading.getDrawable());
        animationDrawable.start();
        rlLoading.setVisibility(View.GONE);
        rlBlueShare.setVisibility(View.GONE);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        // The refresh header does not show a last-refresh time.
        classicsHeader.setEnableLastTime(false);
        prlCounterfeit.setRefreshHeader(classicsHeader);
        prlCounterfeit.setRefreshFooter(new SmartFooter(this));
        prlCounterfeit.setOnRefreshListener(this);
        prlCounterfeit.setOnLoadMoreListener(this);
        TraderController.initLabel(labelsMap, tvHeadLabel1, tvHeadLabel2, tvHeadLabel3, tvHeadLabel4);
        // Without traderInformation the header shows only the name set from the "name" extra.
        if (traderInformation != null) {
            TraderController.setName(traderInformation.getEnglishName(), traderInformation.getChineseName(), tvBlueTopName, tvTraderAgentName);

            String color = traderInformation.getColor();
            setGrade((float) traderInformation.getScore(), traderInformation.getStar(), color);
            String status = traderInformation.getAnnotation();
            TraderController.setStatus(status, color, tvBlueScreenTopState);
            TraderController.setStatus(status, color, tvTraderInformationState);
            TraderController.setLogo(this, traderInformation.getImages(), ivTraderAgentIcon);
        }
    }

    /**
     * 设置评分
     *
     * @param score
     */
    private void setGrade(float score, String star, String color) {
        String gradeStr = RegulatorController.getGradeStr(score);
        if (TextUtils.isEmpty(MyBasic.Get_New_Zuan_Data(star, color))){
            llZuan.setVisibility(View.GONE);
            tvDealerRankGradeNum.setText(gradeStr);
        }else {
            llZuan.setVisibility(View.VISIBLE);
            tvSum.setText(MyBasic.Get_New_Zuan_Data(star, color));
            tvDealerRankGradeNum.setText(gradeStr);
        }
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private void initIntentData() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        labelsMap = (HashMap<Integer, List<String>>) intent.getSerializableExtra("labelsMap");
        if (name != null) {
            tvBlueTopName.setText(name);
            tvTraderAgentName.setText(name);
        }
        Bundle bundle = intent.getBundleExtra("traderInformation");
        traderInformation = (TraderFirst.ContentBean.ResultBean.TraderBean) bundle.getSerializable("traderInformation");
        CounterfeitResponse counterfeitResponse = (CounterfeitResponse) bundle.getSerializable("counterfeitResponse");
        if (counterfeitResponse != null) {
            List<CounterfeitResponse.ContentBean.ResultBean> result = counterfeitResponse.getContent().getResult();
            if (DUtils.isObjEmpty(result)) {
                counterfeitlist.addAll(result);
            }
        }
    }

    /**
     * Called by the binding for four views: the two return views, the header toggle and the
     * screenshot button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_blue_return:
            case R.id.iv_blue_return:
                // Leaving passes the cached screenshot to deletePhoto before AppManager ends the
                // activity.
                TraderController.deletePhoto(filepath);
                filepath = null;
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.ll_top_name_state_more:
                // Toggling the header discards the cached screenshot, so the next screenshot click
                // captures the page again instead of reusing the old file.
                TraderController.deletePhoto(filepath);
                filepath = null;
                if (isShowHead) {
                    isShowHead = false;
                    tvBlueScreenTopMore.setImageResource(R.mipmap.img_open);
                    llTraderAgentHead.setVisibility(View.GONE);
                } else {
                    isShowHead = true;
                    tvBlueScreenTopMore.setImageResource(R.mipmap.img_close);
                    llTraderAgentHead.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_blue_screenshot:
                // The overlay is shown at once; it is hidden by mHandler, or right away below when
                // a cached path is reused.
                rlLoading.setVisibility(View.VISIBLE);
                if (filepath == null) {
                    // filepath is null in this branch; the task gets the content layout, the list,
                    // mHandler and the overlay, and runs 100 ms later on mHandler.
                    LoadViewDataTask task = new LoadViewDataTask(filepath, llTraderCounterfeitContent, rvCounterfeit, mHandler, CounterfeitActivity.this, rlLoading);
                    mHandler.postDelayed(task, 100);
                } else {
                    // 跳转到查看截屏页面
                    Intent intent = new Intent(this, MyPhotoActivity.class);
                    intent.putExtra("filepath", filepath);
                    rlLoading.setVisibility(View.GONE);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same cleanup as the return views; super then does the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TraderController.deletePhoto(filepath);
            filepath = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(RefreshLayout smartRefreshLayout) {
        // Refresh only closes the header after 500 ms; counterfeitlist is not reloaded. The null
        // check covers a run after the views are cleared.
        mHandler.postDelayed(() -> {
            if (prlCounterfeit != null) {
                prlCounterfeit.finishRefresh(true);
            }
        }, 500);
    }

    @Override
    public void onLoadMore(RefreshLayout smartRefreshLayout) {
        // Load-more likewise only closes the footer after 500 ms, without adding rows.
        mHandler.postDelayed(() -> {
            if (prlCounterfeit != null) {
                prlCounterfeit.finishLoadMore(true);
            }
        }, 500);
    }
}
