/*
 * Shows a ranked list of traders for one code, newsCode, in a pull-to-refresh RecyclerView. When
 * the view is first created it fills the list from the cache entry "transation_" + newsCode, then,
 * if a network is present, requests fresh data. The response arrives as handler message 1,
 * replaces itemsBeans, is cached raw for 3600 seconds, and its slogan rows are counted into
 * tui_index before SetData binds them. SetData builds the adapter once and only notifies it
 * afterwards, with rank numbers offset by tui_index. After every bind, and whenever the page
 * becomes visible, a MessageJietu carrying the list view, newsCode and falg is posted on EventBus.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.TransactionListEntity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.ClassicsHeader;
import com.braredex.foreignexchangeeye.view.firstpageslide.widget.SmartFooter;
import com.braredex.foreignexchangeeye.view.widget.pulltorefresh.PullableRecyclerView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.GildeImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.MyImageView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.ThemeColroButton;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Must be built through newInstance so that onCreate finds newsCode and type in the arguments;
 * without them newsCode stays null and both the cache key and the request use null.
 */
public class TransactionFragment extends Fragment {
    private static final String ARG_PARAM1 = "paramsi1";
    private static final String ARG_PARAM2 = "paramsi2";
    private View view;
    private PullableRecyclerView prv_news_trade;
    private SmartRefreshLayout ptrl_pull_trade;
    private CommonAdapter<TransactionListEntity.ContentBean.ResultBean> commonAdapter;
    private ImageView iv_loading;
    private AnimationDrawable animationDrawable;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_back, rl_no_data;
    private Typeface createFromAsset;
    private String newsCode;
    private ACache aCache;
    private String type;
    /**
     * Number of rows in itemsBeans whose slogan is non-empty, recounted on every load; the adapter
     * subtracts it from the position to get the rank, so with 2 slogan rows position 2 becomes
     * rank offset 0.
     */
    private int tui_index = 0;
    /**
     * True when the last cache or network load produced at least one row, false when it produced
     * none; passed on in every MessageJietu event.
     */
    private boolean falg = true;
    /**
     * This same list instance is handed to the CommonAdapter, so loads must clear and refill it
     * rather than replace it, or notifyDataSetChanged would show stale rows.
     */
    private List<TransactionListEntity.ContentBean.ResultBean> itemsBeans = new ArrayList<>();
    private HashMap<Integer, List<String>> labelsMap = new HashMap<>();
    private ClassicsHeader classicsHeader;

    /**
     * Stores param1 as the trader list code (newsCode) and param2 as type in the fragment
     * arguments, which survive fragment re-creation.
     */
    public static TransactionFragment newInstance(String param1, String param2) {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            newsCode = getArguments().getString(ARG_PARAM1);
            type = getArguments().getString(ARG_PARAM2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field, so the layout, cache load and network request
        // happen only on the first call; later calls reuse the same view and its list state.
        if (view == null) {
            view = inflater.inflate(R.layout.shoufei_fragment_layout, container, false);
            aCache = ACache.get(getActivity());
            // initView must run before takeData because takeData touches rl_loading, rl_no_data
            // and the RecyclerView, which are only looked up there.
            initView();
            // Cached rows are bound first so something shows while the network request in initData
            // is pending.
            takeData();
            initData();
        }
        // A reused view may still be attached to the container of an earlier call, and a view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * With no network nothing is requested and the loading overlay keeps whatever state takeData
     * left; with a network the overlay is shown again, even over cached rows, until handler
     * message 1 or -1 hides it.
     */
    private void initData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.VISIBLE);
            // The response is delivered to handler with what = 1, matching the case that parses
            // the trader list.
            NetworkConnectionController.GetPingji_Data(newsCode, handler, 1);
        }
    }

    /**
     * Repeats the success path of handler message 1 but from the cache and without writing back to
     * it; any parse failure or null list is swallowed, leaving itemsBeans empty and the views
     * untouched.
     */
    private void takeData() {
        itemsBeans.clear();
        String asString = aCache.getAsString("transation_" + newsCode);
        // Only when DUtils.isObjEmpty returns true for the cached string is it parsed; otherwise
        // the method ends with the list cleared.
        if (DUtils.isObjEmpty(asString)) {
            try {
                List<TransactionListEntity.ContentBean.ResultBean> result = GsonUtil.stringToObject(asString, TransactionListEntity.class).getContent().getResult();
                rl_loading.setVisibility(View.GONE);
                itemsBeans.clear();
                itemsBeans.addAll(result);
                if (itemsBeans.size() > 0) {
                    // Unlike the network path, an empty cached list shows rl_no_data but leaves
                    // ptrl_pull_trade visible.
                    falg = true;
                    rl_no_data.setVisibility(View.GONE);
                    tui_index = 0;
                    // Counts slogan rows; for example slogans on items 0 and 1 of five give
                    // tui_index 2, so items 2 to 4 are ranked 1 to 3.
                    for (int i = 0; i < itemsBeans.size(); i++) {
                        if (!TextUtils.isEmpty(itemsBeans.get(i).getSlogan())) {
                            tui_index++;
                        }
                    }
                    SetData();
                } else {
                    falg = false;
                    rl_no_data.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {

            }

        }

    }

    private void initView() {
        // The typeface is loaded once here and later applied to the numeric rank label of every
        // row ranked fourth or lower.
        createFromAsset = Typeface.createFromAsset(getActivity().getAssets(), "fonts/DIN-Medium.otf");
        ptrl_pull_trade = view.findViewById(R.id.ptrl_pull_trade);
        prv_news_trade = view.findViewById(R.id.prv_news_trade);

        classicsHeader = new ClassicsHeader(getActivity());

        //显示下拉刷新
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setVisibility(View.VISIBLE);
        ptrl_pull_trade.setEnableAutoLoadMore(true);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        // Header and footer heights are passed as plain numbers to SmartRefreshLayout.
        ptrl_pull_trade.setHeaderHeight(35);
        ptrl_pull_trade.setFooterHeight(35);
        // There is no paging: with a network, a load-more always shows a "no more data" toast and
        // ends successfully; without one it ends as failed.
        ptrl_pull_trade.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ptrl_pull_trade.finishLoadMore(false);
                } else {
                    DUtils.toastShow("没有更多数据了哦");
                    ptrl_pull_trade.finishLoadMore(true);

                }
            }

        });
        // The refresh indicator is closed at once; the list itself only changes later, when the
        // request answers through handler message 1.
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ptrl_pull_trade.finishRefresh(false);
                } else {
                    NetworkConnectionController.GetPingji_Data(newsCode, handler, 1);
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });

        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        iv_loading = view.findViewById(R.id.iv_loading);
        // The loading frames are started immediately and run until onDestroy stops them;
        // rl_loading controls whether they are seen.
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        rl_loading = view.findViewById(R.id.rl_loading);
        rl_back = view.findViewById(R.id.rl_back);
    }

    @Override
    public void onDestroy() {
        // Stops the loading animation and drops the reference so the running frames no longer hold
        // the drawable after the fragment is gone.
        itemsBeans.clear();
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Runs on the thread that created the fragment, so the views touched here are updated from the
     * main thread; what = 1 is the trader list, -1 a failed request, 117 the statistics reply.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //交易商列表
                case 1:
                    // Only arg1 == 200 is handled; any other status leaves the loading overlay and
                    // the current list as they were.
                    if (msg.arg1 == 200) {
                        String result = msg.obj.toString();
                        try {
                            // Parsing into a JSONObject first makes a body that is not a JSON
                            // object throw, landing in the catch that just hides the loading
                            // overlay.
                            new JSONObject(result);
                            List<TransactionListEntity.ContentBean.ResultBean> result1 = GsonUtil.stringToObject(result, TransactionListEntity.class).getContent().getResult();
                            rl_loading.setVisibility(View.GONE);
                            itemsBeans.clear();
                            itemsBeans.addAll(result1);
                            if (itemsBeans.size() > 0) {
                                falg = true;
                                rl_no_data.setVisibility(View.GONE);
                                // Only a non-empty response is cached, for 3600 seconds, so an
                                // empty reply never replaces earlier cached rows.
                                aCache.put("transation_" + newsCode, result, 3600);
                                tui_index = 0;
                                for (int i = 0; i < itemsBeans.size(); i++) {
                                    if (!TextUtils.isEmpty(itemsBeans.get(i).getSlogan())) {
                                        tui_index++;
                                    }
                                }
                                SetData();
                            } else {
                                // An empty reply hides the whole refresh layout as well, so
                                // pulling to refresh again is no longer possible in this view.
                                falg = false;
                                rl_no_data.setVisibility(View.VISIBLE);
                                ptrl_pull_trade.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.toString();
                            rl_loading.setVisibility(View.GONE);
                        }
                    }
                    break;
                case -1:
                    // A failed request only hides the loading overlay; rows already bound from the
                    // cache stay on screen.
                    rl_loading.setVisibility(View.GONE);
                    break;
                case 117:
                    try {
                        // The reply to the click statistics call in onItemClick is only logged.
                        Logx.d("增加广告点击浏览记录 data=" + msg.obj.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * The first call sets the layout manager and creates the adapter over itemsBeans; later calls
     * only notify it, so the click listener and layout are set once.
     */
    private void SetData() {
        if (commonAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            };
            prv_news_trade.setLayoutManager(linearLayoutManager);
            // convert runs for every bound row and must set each view's visibility in both
            // branches, since recycled holders keep the state from their previous row.
            commonAdapter = new CommonAdapter<TransactionListEntity.ContentBean.ResultBean>(getActivity(), R.layout.jiaoyihuanjing_layout, itemsBeans) {
                @Override
                protected void convert(ViewHolder holder, TransactionListEntity.ContentBean.ResultBean o, int position) {

                    ImageView iv_regulator_item_bg = (ImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                    TextView tv_dealer_rank_industry = (TextView) holder.getView(R.id.tv_dealer_rank_industry);
                    LinearLayout ll_new_icon = (LinearLayout) holder.getView(R.id.ll_new_icon);
                    ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                    TextView tv_diqu_name = (TextView) holder.getView(R.id.tv_diqu_name);
                    TextView tv_dealer_rank_grade_num_fenshu = (TextView) holder.getView(R.id.tv_dealer_rank_grade_num_fenshu);

                    tv_dealer_rank_grade_num_fenshu.setText(o.getScore());

                    if (!TextUtils.isEmpty(o.getLogo())) {
                        // Logos are drawn with all corners rounded by 3 dp converted to pixels;
                        // the placeholder shows while loading.
                        RequestOptions options = new RequestOptions().optionalTransform(new GildeImageView(BasicUtils.dip2px(getActivity(), 3), GildeImageView.CornerType.ALL));
                        GlideApp.with(getActivity()).load(o.getLogo()).apply(options).placeholder(R.mipmap.jiaoyishang_moren).into(iv_regulator_item_bg);
                    } else {
                        // Clearing the Glide request first keeps a pending load for a recycled row
                        // from overwriting the default image.
                        GlideApp.with(getActivity()).clear(iv_regulator_item_bg);
                        iv_regulator_item_bg.setImageResource(R.mipmap.jiaoyishang_moren);
                    }

                    TextView iv_dealer_rank_item_icon_pro = (TextView) holder.getView(R.id.iv_dealer_rank_item_icon_pro);

                    if (!TextUtils.isEmpty(o.getAnnotation())) {
                        iv_dealer_rank_item_icon_pro.setVisibility(View.VISIBLE);
                        iv_dealer_rank_item_icon_pro.setText("" + o.getAnnotation());
                        iv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        iv_dealer_rank_item_icon_pro.setText("");
                        iv_dealer_rank_item_icon_pro.setVisibility(View.GONE);
                    }

                    // mutate gives this row its own copy of the badge background, so changing its
                    // color or corners does not affect other rows sharing the drawable.
                    if (!TextUtils.isEmpty(o.getColor())) {
                        GradientDrawable myGrad = (GradientDrawable) iv_dealer_rank_item_icon_pro.getBackground().mutate();
                        myGrad.setColor(Color.parseColor(o.getColor()));
                        iv_dealer_rank_item_icon_pro.setBackground(myGrad);
                        // The badge is measured before layout through DUtils.unDisplayViewSize,
                        // whose first element is used as the width.
                        int measuredWidth = DUtils.unDisplayViewSize(iv_dealer_rank_item_icon_pro)[0];
                        if (measuredWidth < (int) getResources().getDimension(R.dimen.x120)) {
                            // GradientDrawable radii come in x/y pairs for top-left, top-right,
                            // bottom-right and bottom-left, so this array rounds only the top-left
                            // and bottom-right corners of a badge narrower than x120.
                            myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, Dip.dip2, Dip.dip2, 0, 0});
                        }
                    }

                    //是否VR交易商
                    ImageView ivVr = holder.getView(R.id.iv_vr);
                    // For VR traders the frame animation is started on each bind.
                    if (o.isIsvr()) {
                        ivVr.setVisibility(View.VISIBLE);
                        ivVr.setImageResource(R.drawable.vr_loading_60x60);
                        AnimationDrawable vrAnimation = (AnimationDrawable) ivVr.getDrawable();
                        vrAnimation.start();
                    } else {
                        ivVr.setVisibility(View.GONE);
                    }


                    if (!TextUtils.isEmpty(o.getFullName())) {
                        holder.setText(R.id.tv_dealer_rank_name, o.getFullName());

                    } else {
                        holder.setText(R.id.tv_dealer_rank_name, o.getShortName());
                    }
                    // Sets the shown name from the short names: short "AB" with local "CD" gives
                    // "AB CD"; an empty local name or one equal to the short name gives "AB"; an
                    // empty short name gives the local short name.
                    if (!TextUtils.isEmpty(o.getShortName())) {
                        if (TextUtils.isEmpty(o.getLocalShortName())) {
                            holder.setText(R.id.tv_dealer_rank_name, o.getShortName());
                        } else if (o.getShortName().equals(o.getLocalShortName())) {
                            holder.setText(R.id.tv_dealer_rank_name, o.getShortName());
                        } else {
                            holder.setText(R.id.tv_dealer_rank_name, o.getShortName() + " " + o.getLocalShortName());
                        }
                    } else {
                        holder.setText(R.id.tv_dealer_rank_name, o.getLocalShortName());
                    }

                    // A non-ad row shows the score panel and, if it has any scores, the name and
                    // value of the first one.
                    if (!o.isIsAdv()) {
                        holder.setVisible(R.id.ll_qijiandian, false);
                        holder.setVisible(R.id.ll_huanjing, true);
                        holder.setText(R.id.tv_dealer_rank_grade_num, o.getUltimate());
                        if (o.getScores().size() > 0) {
                            holder.setText(R.id.tv_name, o.getScores().get(0).getName());
                            holder.setText(R.id.tv_value, o.getScores().get(0).getValue());
                        }
                    }

                    // An ad row with an ultimate score shows the ad panel and the joined labels;
                    // an ad row without one shows the country and flag instead, with both panels
                    // hidden.
                    if (o.isIsAdv()) {
                        if (!TextUtils.isEmpty(o.getUltimate())) {
                            holder.setVisible(R.id.ll_qijiandian, true);
                            holder.setVisible(R.id.ll_huanjing, false);
                            holder.setText(R.id.tv_dealer_rank_grade_num, o.getUltimate());
                            List<TransactionListEntity.ContentBean.ResultBean.LabelsBean> labelsBeans = o.getLabels();
                            StringBuilder sb = new StringBuilder();
                            // Takes the first label name of each group, each followed by " | ";
                            // groups with no data are skipped, so groups [A], [], [B] give "A | B
                            // | ".
                            for (TransactionListEntity.ContentBean.ResultBean.LabelsBean labelsBean : labelsBeans) {
                                List<TransactionListEntity.ContentBean.ResultBean.LabelsBean.DataBean> dataBeans = labelsBean.getData();
                                if (dataBeans.size() > 0) {
                                    sb.append(dataBeans.get(0).getLabelName());
                                    sb.append(" | ");
                                }
                            }
                            // Removes the last three characters, the trailing separator, turning
                            // "A | B | " into "A | B".
                            if (sb.lastIndexOf(" | ") != -1) {
                                sb.delete(sb.length() - 3, sb.length());
                            }
                            // When no group has a label the text is cleared.
                            if (sb.length() > 0) {
                                holder.setVisible(R.id.tv_dealer_rank_industry, true);
                                holder.setText(R.id.tv_dealer_rank_industry, sb.toString());
                            } else {
                                holder.setText(R.id.tv_dealer_rank_industry, "");
                            }
                            tv_dealer_rank_industry.setEllipsize(TextUtils.TruncateAt.END);
                            tv_dealer_rank_industry.setMaxLines(1);
                            tv_dealer_rank_industry.setVisibility(View.VISIBLE);
                            ll_new_icon.setVisibility(View.GONE);
                        } else {
                            ll_new_icon.setVisibility(View.VISIBLE);
                            tv_diqu_name.setText(o.getCountry());
                            // The flag image is not written to Glide's disk cache, so it is
                            // fetched again whenever its memory cache entry is gone.
                            GlideApp.with(getActivity()).load(o.getFlag()).placeholder(R.mipmap.guoqi_jiaoyihuanj).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_icon);
                            List<TransactionListEntity.ContentBean.ResultBean.LabelsBean> labelsBeans = o.getLabels();
                            StringBuilder sb = new StringBuilder();
                            for (TransactionListEntity.ContentBean.ResultBean.LabelsBean labelsBean : labelsBeans) {
                                List<TransactionListEntity.ContentBean.ResultBean.LabelsBean.DataBean> dataBeans = labelsBean.getData();
                                if (dataBeans.size() > 0) {
                                    sb.append(dataBeans.get(0).getLabelName());
                                    sb.append(" | ");
                                }
                            }
                            // Same trailing separator removal as in the branch above.
                            if (sb.lastIndexOf(" | ") != -1) {
                                sb.delete(sb.length() - 3, sb.length());
                            }
                            if (sb.length() > 0) {
                                holder.setVisible(R.id.tv_dealer_rank_industry, true);
                                holder.setText(R.id.tv_dealer_rank_industry, sb.toString());
                            } else {
                                holder.setText(R.id.tv_dealer_rank_industry, "");
                            }
                            tv_dealer_rank_industry.setEllipsize(TextUtils.TruncateAt.END);
                            tv_dealer_rank_industry.setMaxLines(1);
                            // Adds 10 pixels of extra line spacing with a multiplier of 1.
                            tv_dealer_rank_industry.setLineSpacing(10, 1);
                            tv_dealer_rank_industry.setVisibility(View.VISIBLE);
                            holder.setVisible(R.id.ll_qijiandian, false);
                            holder.setVisible(R.id.ll_huanjing, false);
                        }
                    } else {
                        ll_new_icon.setVisibility(View.GONE);
                        holder.setVisible(R.id.ll_qijiandian, false);
                        holder.setVisible(R.id.ll_huanjing, true);
                        // Non-ad rows get their one-line industry text from RegulatorController
                        // built out of the row's scores, instead of from labels.
                        StringBuilder jiaoyiListData = RegulatorController.getJiaoyiListData(o.getScores());
                        tv_dealer_rank_industry.setEllipsize(TextUtils.TruncateAt.END);
                        tv_dealer_rank_industry.setMaxLines(1);
                        tv_dealer_rank_industry.setVisibility(View.VISIBLE);
                        tv_dealer_rank_industry.setText(jiaoyiListData.toString());
                        holder.setText(R.id.tv_dealer_rank_industry, jiaoyiListData.toString());
                    }
                    holder.setVisible(R.id.rl_back, true);
                    ThemeColroButton text = (ThemeColroButton) holder.getView(R.id.tv_text);
                    // Applies a fixed ARGB color to the slogan button.
                    text.applyTheme(Color.parseColor("#1AF5BC49"));
                    // A slogan row hides the medal and rank number and shows the slogan text; it
                    // is not counted in the ranking.
                    if (!TextUtils.isEmpty(o.getSlogan())) {
                        holder.setVisible(R.id.iv_dealer_rank_icon, false);
                        holder.setVisible(R.id.rl_back, false);
                        holder.setVisible(R.id.tv_text, true);
                        holder.setBackgroundColor(R.id.bg_line, Color.parseColor("#e5e5e5"));
                        holder.setText(R.id.tv_text, o.getSlogan());
                        MyImageView iv_regulator_item_bg_daili = (MyImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                        iv_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));
                    } else {
                        MyImageView iv_regulator_item_bg_daili = (MyImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                        iv_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));
                        holder.setVisible(R.id.rl_back, true);
                        holder.setVisible(R.id.tv_text, false);
                        // Subtracting tui_index ranks only non-slogan rows: with tui_index 2,
                        // positions 2, 3 and 4 get the first, second and third medal backgrounds.
                        if ((position - tui_index) < 3) {
                            holder.setVisible(R.id.iv_dealer_rank_icon, false);
                            if ((position - tui_index) == 0) {
                                holder.setBackgroundRes(R.id.rl_back, R.mipmap.first);
                            } else if (position - tui_index == 1) {
                                holder.setBackgroundRes(R.id.rl_back, R.mipmap.second);
                            } else if (position - tui_index == 2) {
                                holder.setBackgroundRes(R.id.rl_back, R.mipmap.third);
                            }
                        } else {
                            // From the fourth rank on, a grey label shows the number: with
                            // tui_index 2, position 5 gives 5 - 2 + 1 = 4.
                            holder.setVisible(R.id.rl_back, false);
                            holder.setVisible(R.id.iv_dealer_rank_icon, true);
                            holder.setBackgroundRes(R.id.iv_dealer_rank_icon, R.mipmap.bg_hui);
                            holder.setText(R.id.iv_dealer_rank_icon, "" + (position - tui_index + 1));
                            TextView textView = (TextView) holder.getView(R.id.iv_dealer_rank_icon);
                            textView.setTypeface(createFromAsset);
                        }
                        holder.setBackgroundColor(R.id.bg_line, Color.parseColor("#e5e5e5"));
                    }

                }

            };
            prv_news_trade.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        if (NetworkUtil.isNetworkConnected(getActivity())) {
                            if (!TextUtils.isEmpty(itemsBeans.get(position).getSlogan())) {
                                // Slogan rows open MergeTraderActivity with the last flag true and
                                // also send a click statistics request, answered through handler
                                // message 117.
                                BasicUtils.Myonclick(getActivity(), itemsBeans.get(position).getTraderCode(), itemsBeans.get(position).getTraderCode(), MergeTraderActivity.class, true);
                                NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10005", itemsBeans.get(position).getTraderCode(), "1");
                            } else {
                                BasicUtils.Myonclick(getActivity(), itemsBeans.get(position).getTraderCode(), itemsBeans.get(position).getTraderCode(), MergeTraderActivity.class, false);
                            }

                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }

                    } catch (Exception ex) {
                        ex.toString();
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        } else {
            // itemsBeans was already refilled in place, so notifying the existing adapter is
            // enough to rebind every row.
            commonAdapter.notifyDataSetChanged();
        }
        // Posted after every bind so subscribers get the current list view, code and whether rows
        // exist.
        if (prv_news_trade != null) {
            EventBus.getDefault().post(new MessageJietu((short) 8739, prv_news_trade, newsCode, falg));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (prv_news_trade != null) {
                EventBus.getDefault().post(new MessageJietu((short) 8739, prv_news_trade, newsCode, falg));
            }
        }
    }
}
