/*
 * Shows a trader's rating: an overall score with its suffix, four category scores with names and
 * icons, a radar chart, four wave gauges and per-category detail rows. newInstance packs the
 * rating, trader code and trader info into the arguments, and onCreate reads them back.
 * onCreateView inflates the layout once, binds it and fills it through initView. Later calls reuse
 * that cached view. setUserVisibleHint, onPause and onResume keep visit timestamps and replay the
 * chart animation the first time the page is seen. Taps open detail, history or description
 * screens. screenShot captures the scroll view, gets the image path back through mHandler and
 * opens it in a photo screen.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader.rate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.firstpage.NewHistoryActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.base.LazyFragment;
import com.libs.view.optional.activity.TraderExperienceActivity;
import com.libs.view.optional.controller.ExRightController;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.ProgressWaveView;

import java.util.List;

public class TraderRateFragment extends LazyFragment {


    /**
     * Prefix for every Logx message from this class, so the log lines can be filtered by class
     * name.
     */
    private static final String CLASS = TraderRateFragment.class.getSimpleName() + " ";

    @BindView(R.id.tv_trader_rate_level)
    TextView tvTraderRateLevel;
    @BindView(R.id.tv_trader_rate_level_type)
    TextView tvTraderRateLevelType;
    @BindView(R.id.iv_trader_traderRate_1_level)
    ImageView ivTraderTraderRate1Level;
    @BindView(R.id.tv_trader_rate_1)
    TextView tvTraderRate1;
    @BindView(R.id.iv_trader_traderRate_2_level)
    ImageView ivTraderTraderRate2Level;
    @BindView(R.id.tv_trader_rate_2)
    TextView tvTraderRate2;
    @BindView(R.id.iv_trader_traderRate_3_level)
    ImageView ivTraderTraderRate3Level;
    @BindView(R.id.tv_trader_rate_3)
    TextView tvTraderRate3;
    @BindView(R.id.iv_trader_traderRate_4_level)
    ImageView ivTraderTraderRate4Level;
    @BindView(R.id.tv_trader_rate_4)
    TextView tvTraderRate4;
    @BindView(R.id.trv_trader_rate)
    TraderRateView trvTraderRate;
    @BindView(R.id.tv_trader_rate_title_1)
    TextView tvTraderRateTitle1;
    @BindView(R.id.tv_trader_rate_title_2)
    TextView tvTraderRateTitle2;
    @BindView(R.id.tv_trader_rate_title_3)
    TextView tvTraderRateTitle3;
    @BindView(R.id.tv_trader_rate_title_4)
    TextView tvTraderRateTitle4;
    @BindView(R.id.tv_trader_rate_bottom_title_1)
    TextView tvTraderRateBottomTitle1;
    @BindView(R.id.ll_trader_rate_bottom_1)
    LinearLayout llTraderRateBottom1;
    @BindView(R.id.tv_trader_rate_bottom_title_2)
    TextView tvTraderRateBottomTitle2;
    @BindView(R.id.ll_trader_rate_bottom_2)
    LinearLayout llTraderRateBottom2;
    @BindView(R.id.tv_trader_rate_bottom_title_3)
    TextView tvTraderRateBottomTitle3;
    @BindView(R.id.ll_trader_rate_bottom_3)
    LinearLayout llTraderRateBottom3;
    @BindView(R.id.tv_trader_rate_bottom_title_4)
    TextView tvTraderRateBottomTitle4;
    @BindView(R.id.ll_trader_rate_bottom_4)
    LinearLayout llTraderRateBottom4;
    @BindView(R.id.nsv_trader_rate)
    ScrollView nsvTraderRate;
    @BindView(R.id.tv_trader_rate_level_title)
    TextView tvTraderRateLevelTitle;

    @BindView(R.id.trv_pri_score_slip_name)
    TextView slipName;
    @BindView(R.id.trv_pri_score_point_name)
    TextView pointName;
    @BindView(R.id.trv_pri_score_hang_name)
    TextView hangName;
    @BindView(R.id.trv_pri_score_ge_name)
    TextView geName;

    @BindView(R.id.trv_pri_score_slip_score)
    TextView traderRateScoreSlip;
    @BindView(R.id.trv_pri_score_point_score)
    TextView traderRateScorePoint;
    @BindView(R.id.trv_pri_score_hang_score)
    TextView traderRateScoreHang;
    @BindView(R.id.trv_pri_score_ge_score)
    TextView traderRateScoreGe;

    @BindView(R.id.iv_pwv_trader_rate_wave_slip)
    ProgressWaveView traderRateWaveSlip;
    @BindView(R.id.iv_pwv_trader_rate_wave_point)
    ProgressWaveView traderRateWavePoint;
    @BindView(R.id.iv_pwv_trader_rate_wave_hang)
    ProgressWaveView traderRateWaveHang;
    @BindView(R.id.iv_pwv_trader_rate_wave_ge)
    ProgressWaveView traderRateWaveGe;


    /**
     * Rating payload taken from the arguments. Both initView and setDataAnimate dereference it, so
     * it must be set before the view is created.
     */
    private TraderRateResponse.ContentBean.ResultBean traderRateResponse;
    /**
     * Trader details, used only to build the name passed to TraderExperienceActivity on category
     * taps.
     */
    private TraderFirst.ContentBean.ResultBean.TraderBean traderInformation;


    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Stored with putSerializable but read with getString. This works because the stored object is
     * a String.
     */
    private static final String ARG_PARAM2 = "code";
    private static final String ARG_PARAM3 = "trader_info";
    /**
     * Trader identifier forwarded to the history screen and the experience screens.
     */
    private String code;
    private String mParam2;
    /**
     * Cached root view, so inflation, binding and initView happen only once per fragment instance.
     */
    private View view;
    Unbinder unbinder;
    /**
     * Timestamps in milliseconds, with -1 meaning not yet recorded. lastSeeTime == -1 is also the
     * gate for the first visibility animation in setUserVisibleHint.
     */
    private long lastStayTime = -1;
    private long lastSeeTime = -1;
    /**
     * Set in onDestroy so that a screenshot message arriving afterwards does not start an
     * activity.
     */
    private boolean isDestroyed=false;

    public TraderRateFragment() {

    }

    /**
     * Factory that puts all three values into the arguments bundle, which is the only place
     * onCreate looks for them.
     */
    public static TraderRateFragment newInstance(TraderRateResponse.ContentBean.ResultBean traderRateResponse, String code, TraderFirst.ContentBean.ResultBean.TraderBean traderInformation) {
        TraderRateFragment fragment = new TraderRateFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, traderRateResponse);
        args.putSerializable(ARG_PARAM2, code);
        args.putSerializable(ARG_PARAM3, traderInformation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null. initView would then fail on
        // traderRateResponse.
        if (getArguments() != null) {
            traderRateResponse = (TraderRateResponse.ContentBean.ResultBean) getArguments().getSerializable(ARG_PARAM1);
            code = getArguments().getString(ARG_PARAM2);
            traderInformation = (TraderFirst.ContentBean.ResultBean.TraderBean) getArguments().getSerializable(ARG_PARAM3);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Reusing it keeps the bindings and the
        // detail rows added by setBottomLayout, instead of rebuilding them each time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_trader_rate, container, false);
            unbinder = ButterKnife.bind(TraderRateFragment.this, view);
            initView();
            initData();
        }
        // A view can have only one parent. The cached view may still be attached to the previous
        // container, and returning it without detaching would make adding it to the new container
        // throw.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIsVisibleToUser comes from LazyFragment and is read after the super call updates it.
        // The animation replays only while lastSeeTime is still -1. onResume also sets lastSeeTime
        // when visible, which prevents a replay from here.
        if (mIsVisibleToUser) {
            Logx.d(CLASS + ">>> setUserVisibleHint  lastStayTime=" + lastStayTime + " isVisible=" + isVisible() + " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
            if (isVisible() && mIsVisibleToUser) {
                if (lastSeeTime == -1) {
                    lastSeeTime = System.currentTimeMillis();
                    setDataAnimate();
                    Logx.d(CLASS + "setUserVisibleHint change >>> lastSeeTime=" + lastSeeTime);
                }
            }
        } else {
            // The page is leaving the user's view while still shown, so the leave time is recorded
            // here.
            if (isVisible()) {
                lastStayTime = System.currentTimeMillis();
            }
            Logx.d(CLASS + ">>> setUserVisibleHint  lastStayTime=" + lastStayTime + " isVisible=" + isVisible() + " mIsHidden=" + mIsHidden + " mIsVisibleToUser=" + mIsVisibleToUser);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The stay time is recorded only when the page is both shown and marked visible to the
        // user.
        if (isVisible() && mIsVisibleToUser) {
            lastStayTime = System.currentTimeMillis();
        }
        Logx.d(CLASS + ">>> onPause  lastStayTime=" + lastStayTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The see time is refreshed only under the same visible-to-user condition as onPause.
        if (isVisible() && mIsVisibleToUser) {
            lastSeeTime = System.currentTimeMillis();
        }
        Logx.d(CLASS + ">>> onPause  lastSeeTime=" + lastSeeTime);
    }

    private void initView() {
        final String score = traderRateResponse.getScore();
        String scoresigns = traderRateResponse.getScoresigns();
        // A null or empty suffix is normalised to "", so the suffix view and the chart label get
        // an empty string.
        if (TextUtils.isEmpty(scoresigns)) {
            scoresigns = "";
        }
        tvTraderRateLevel.setText(score);
        tvTraderRateLevelType.setText(scoresigns);
        final List<TraderRateResponse.ContentBean.ResultBean.DataBean> data = traderRateResponse.getData();

        // When data is null, only the overall score and suffix are filled. Otherwise indexes 0 to
        // 3 are read directly, so the list must hold at least four entries or get will throw.
        if (data != null) {
            // The first animation run happens here. setUserVisibleHint may run it again the first
            // time the page becomes visible.
            setDataAnimate();

            tvTraderRateLevelTitle.setText(traderRateResponse.getName());
            tvTraderRateTitle1.setText(data.get(0).getName());
            tvTraderRateTitle2.setText(data.get(1).getName());
            tvTraderRateTitle3.setText(data.get(2).getName());
            tvTraderRateTitle4.setText(data.get(3).getName());

            // Entry order fixes which views each category fills: index 0 goes to the slip views, 1
            // to point, 2 to hang and 3 to ge. The same order is used by the titles, the bottom
            // sections and the gauges.
            slipName.setText(data.get(0).getName());
            pointName.setText(data.get(1).getName());
            hangName.setText(data.get(2).getName());
            geName.setText(data.get(3).getName());

            traderRateScoreSlip.setText(data.get(0).getScore());
            traderRateScorePoint.setText(data.get(1).getScore());
            traderRateScoreHang.setText(data.get(2).getScore());
            traderRateScoreGe.setText(data.get(3).getScore());

            tvTraderRateBottomTitle1.setText(data.get(0).getName());

            // Each bottom section keeps only its first child, the header, and drops everything
            // else. The rows added by setBottomLayout then follow directly after that header.
            View title0 = llTraderRateBottom1.getChildAt(0);
            llTraderRateBottom1.removeAllViews();
            llTraderRateBottom1.addView(title0);

            View title1 = llTraderRateBottom2.getChildAt(0);
            llTraderRateBottom2.removeAllViews();
            llTraderRateBottom2.addView(title1);

            View title2 = llTraderRateBottom3.getChildAt(0);
            llTraderRateBottom3.removeAllViews();
            llTraderRateBottom3.addView(title2);

            View title3 = llTraderRateBottom4.getChildAt(0);
            llTraderRateBottom4.removeAllViews();
            llTraderRateBottom4.addView(title3);

            // Appends one text row per detail entry under the matching section. This must run
            // after the sections are cleared above.
            setBottomLayout(data, 0);
            setBottomLayout(data, 1);
            setBottomLayout(data, 2);
            setBottomLayout(data, 3);
            tvTraderRateBottomTitle2.setText(data.get(1).getName());
            tvTraderRateBottomTitle3.setText(data.get(2).getName());
            tvTraderRateBottomTitle4.setText(data.get(3).getName());
            tvTraderRate1.setText(data.get(0).getScore());
            tvTraderRate2.setText(data.get(1).getScore());
            tvTraderRate3.setText(data.get(2).getScore());
            tvTraderRate4.setText(data.get(3).getScore());


            // Glide is given the application context, so these loads are tied to the application's
            // lifetime rather than the fragment's.
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap()
                    .load(data.get(0).getImage()).into(ivTraderTraderRate1Level);
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap()
                    .load(data.get(1).getImage()).into(ivTraderTraderRate2Level);
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap()
                    .load(data.get(2).getImage()).into(ivTraderTraderRate3Level);
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap()
                    .load(data.get(3).getImage()).into(ivTraderTraderRate4Level);


        }
    }

    /**
     * Builds the radar chart input from the rating data and sets the four wave gauges. Any
     * exception is caught and printed, and the remaining steps are skipped. Examples are null
     * data, fewer than four entries, or more than four entries overflowing the arrays.
     */
    private void    setDataAnimate()
    {

        try {

            final List<TraderRateResponse.ContentBean.ResultBean.DataBean> data = traderRateResponse.getData();
            String score = traderRateResponse.getScore();
            String scoresigns = traderRateResponse.getScoresigns();
            if (TextUtils.isEmpty(scoresigns)) {
                scoresigns = "";
            }
            // Both arrays have a fixed size of four. With fewer entries, the missing slots keep 0
            // and null.
            int[] values = new int[4];
            String[] labes=new String[4];

            for (int i = 0; i < data.size(); i++) {
                TraderRateResponse.ContentBean.ResultBean.DataBean dataBean = data.get(i);
                int radarScore = dataBean.getRadarScore();
                values[i] = radarScore;
                labes[i]=dataBean.getName();
            }
            // The chart's centre label is the score joined to its suffix. For example, score "7"
            // with suffix "+" gives "7+".
            trvTraderRate.setData(score + scoresigns, values,labes);
            // Animates both chart axes over 1400 ms each.
            trvTraderRate.animateXY(1400, 1400, Easing.EaseAccelerate);
            // The gauge progress is the radar score times ten, so a radar score of 7 gives 70.
            // Each gauge gets its own three colour values.
            traderRateWaveSlip.setProgress(Integer.valueOf(data.get(0).getRadarScore())*10, -11517104,-218494,-1602980);
            traderRateWavePoint.setProgress(Integer.valueOf(data.get(1).getRadarScore())*10, -11586478,-565620,-2012296);
            traderRateWaveHang.setProgress(Integer.valueOf(data.get(2).getRadarScore())*10, -13284247,-9185025,-11160617);
            traderRateWaveGe.setProgress(Integer.valueOf(data.get(3).getRadarScore())*10, -12829847,-6650625,-8887586);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one 12sp grey TextView per detail of the category at position. Each row reads "name:
     * value" followed by the unit. For example, name "Spread", value "1.2" and unit "pips" give
     * "Spread: 1.2pips". A null details list throws here, outside any try.
     */
    private void setBottomLayout(List<TraderRateResponse.ContentBean.ResultBean.DataBean> data, int position) {
        List<TraderRateResponse.ContentBean.ResultBean.DataBean.DetailsBean> details = data.get(position).getDetails();
        for (TraderRateResponse.ContentBean.ResultBean.DataBean.DetailsBean detailsBean : details) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(Color.parseColor("#7a808e"));
            textView.setTextSize(12);
            String unit = detailsBean.getUnit();
            if (TextUtils.isEmpty(unit)) {
                unit = "";
            }
            textView.setText(detailsBean.getName() + ": " + detailsBean.getValue() + unit);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 8dp top margin is converted to pixels for the current screen density.
            params.topMargin = DensityUtil.dip2px(getActivity(), 8);

            // Positions 0 to 3 select the four bottom sections. For any other position the
            // TextView is created but never added.
            switch (position) {
                case 0:
                    llTraderRateBottom1.addView(textView, params);
                    break;
                case 1:
                    llTraderRateBottom2.addView(textView, params);
                    break;
                case 2:
                    llTraderRateBottom3.addView(textView, params);
                    break;
                case 3:
                    llTraderRateBottom4.addView(textView, params);
                    break;
                default:
                    break;
            }
        }

    }

    private void initData() {

    }

    private int optLevelInt(String score) {
        switch (score) {
            case "A+":
            case "AAA":
                return 10;
            case "AA":
                return 9;
            case "A-":
            case "A":
                return 7;
            case "B":
                return 5;
            case "C":
                return 3;
            case "D":
                return 1;
            default:
                return 10;
        }
    }

    /**
     * Deletes the cached screenshot file, marks the fragment destroyed for mHandler, then releases
     * the ButterKnife bindings.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TraderController.deletePhoto(filepath);
        isDestroyed=true;
        unbinder.unbind();
    }


    private LoadViewDataTask isLoadViewDataTask;
    private String filepath;
    /**
     * Receives the saved screenshot path in msg.obj and caches it in filepath, so later screenShot
     * calls reuse the file. It then opens the photo screen, unless the fragment has been
     * destroyed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!isDestroyed) {
                filepath = msg.obj.toString();
                Intent intent = new Intent(getActivity(), MyPhotoActivity.class);
                intent.putExtra("filepath", filepath);
                getActivity().startActivity(intent);
            }
        }
    };

    /**
     * The first call schedules LoadViewDataTask on mHandler after 100 ms to capture nsvTraderRate.
     * Once filepath is set, later calls open the existing image directly.
     */
    public void screenShot() {
        if(filepath==null){
            isLoadViewDataTask = new LoadViewDataTask(filepath, nsvTraderRate, mHandler, getActivity(), null);
            mHandler.postDelayed(isLoadViewDataTask, 100);
        } else {
            Intent intent = new Intent(getActivity(), MyPhotoActivity.class);
            intent.putExtra("filepath", filepath);
            getActivity().startActivity(intent);
        }


    }


    @OnClick({R.id.ll_trader_rate_1, R.id.ll_trader_rate_2, R.id.ll_trader_rate_3, R.id.ll_trader_rate_4, R.id.rl_trader_rate_bottom_1, R.id.rl_trader_rate_bottom_2, R.id.rl_trader_rate_bottom_3, R.id.rl_trader_rate_bottom_4, R.id.iv_trader_rate_question, R.id.ll_trader_rate_history, R.id.ll_pingfen_shuoming})
    public void onViewClicked(View view) {
        // Taps within 1500 ms of the previous one are ignored.
        if (DUtils.isDoubleClick(1500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_trader_rate_question:
            case R.id.ll_pingfen_shuoming:  //立刻跳转评分说明网页
                // The rating description link has its own double-click guard on top of the general
                // one.
                if (ExRightController.isDoubleClick()) {
                    return;
                }
                RateWebActivity.newInstance(getActivity(), UrlProxy.getInstance().httpLevelDesNew(), getString(R.string._800020));
                break;
            case R.id.ll_trader_rate_history:
                Intent intent = new Intent(getActivity(), NewHistoryActivity.class);
                intent.putExtra("code",code);
                getActivity().startActivity(intent);
                break;
            // The index 0 to 3 passed to TraderExperienceActivity matches the data order, with the
            // displayed title text. The top row and the bottom section for the same index open the
            // same screen.
            case R.id.ll_trader_rate_1:

                TraderExperienceActivity.newInstance(getActivity(), code, 0, tvTraderRateTitle1.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
            case R.id.ll_trader_rate_2:
                TraderExperienceActivity.newInstance(getActivity(), code, 1, tvTraderRateTitle2.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
            case R.id.ll_trader_rate_3:
                TraderExperienceActivity.newInstance(getActivity(), code, 2, tvTraderRateTitle3.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
            case R.id.ll_trader_rate_4:
                TraderExperienceActivity.newInstance(getActivity(), code, 3, tvTraderRateTitle4.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
            case R.id.rl_trader_rate_bottom_1:
                TraderExperienceActivity.newInstance(getActivity(), code, 0, tvTraderRateBottomTitle1.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
            case R.id.rl_trader_rate_bottom_2:
                TraderExperienceActivity.newInstance(getActivity(), code, 1, tvTraderRateBottomTitle2.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
            case R.id.rl_trader_rate_bottom_3:
                TraderExperienceActivity.newInstance(getActivity(), code, 2, tvTraderRateBottomTitle3.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
            case R.id.rl_trader_rate_bottom_4:
                TraderExperienceActivity.newInstance(getActivity(), code, 3, tvTraderRateBottomTitle4.getText().toString(), TraderController.createNameCE(traderInformation));
                break;
        }
    }
}
