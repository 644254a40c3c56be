/*
 * Shows a pull-to-refresh list of entries for one newsCode. The entries are loaded first from a
 * local cache and then from the network. onCreateView builds the views once and fills itemsBeans
 * from the cache key "siheyi_" plus newsCode. It then requests fresh data, and the reply arrives
 * on the handler; a non-empty reply replaces the list, is written back under the same key and is
 * rendered by SetData. Rows with a slogan show it as a badge, while other rows get a rank from
 * their position minus tui_index, and after each render and on becoming visible the RecyclerView
 * and falg are posted on EventBus.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.entity.collect.MessageJietu;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.SiheyiListEntity;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SiheyiFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores newsCode and from which onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "paramsi1";
    private static final String ARG_PARAM2 = "paramsi2";

    /**
     * Root view kept across onCreateView calls, so the adapter and the loaded rows survive when
     * the fragment's view is created again.
     */
    private View			view;
    private ACache				aCache;
    private SmartRefreshLayout ptrl_pull_trade;
    private PullableRecyclerView prv_news_trade;
    private CommonAdapter<SiheyiListEntity.ContentBean.ResultBean> commonAdapter;
    private ImageView iv_loading;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_no_data;
    private RelativeLayout rl_back;
    private AnimationDrawable	animationDrawable;
    /**
     * Number of rows in itemsBeans whose slogan is non-empty. It is recounted on every load and
     * subtracted from an adapter position to get that row's rank.
     */
    private int tui_index = 0;
    private Typeface			createFromAsset;
    private HashMap<Integer, List<String>> labelsMap;
    /**
     * Set to false when the server returns an empty list and to true when it returns rows. It
     * travels with every EventBus post, so receivers learn whether the list holds data.
     */
    private boolean								falg						=true;// 没有数据的标识
    /**
     * Backing list handed directly to the adapter. It is cleared and refilled in place and never
     * replaced, so notifyDataSetChanged picks up the new rows.
     */
    private List<SiheyiListEntity.ContentBean.ResultBean> itemsBeans = new ArrayList<>();

    /**
     * Selects the cache key and the request sent to the server. For two specific values it also
     * selects the ranking images and the extra text shown in rows.
     */
    private String newsCode;

    private ClassicsHeader classicsHeader;

    /**
     * Stores newsCode in the arguments Bundle, so it is restored together with the fragment;
     * onCreate copies it into the field.
     */
    public static SiheyiFragment newInstance(String newsCode) {
        SiheyiFragment fragment = new SiheyiFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, newsCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // newsCode must be set before onCreateView runs, because the cache key and the network
        // request both use it.
        if (getArguments() != null) {
            newsCode = getArguments().getString(ARG_PARAM1);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate and load only on the first call. Later calls reuse the same view, so cached data
        // is not read again.
        if (null == view) {
            view = inflater.inflate(R.layout.shoufei_fragment_layout, container, false);
            aCache = ACache.get(getActivity());
            // initView must run before takeData, because takeData may call SetData, which needs
            // the RecyclerView and the typeface that initView prepares.
            initView();
            takeData();
            initData();
        }
        // A reused view may still be attached to a container from an earlier creation. It is
        // detached first because a View can have only one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initData() {
        // Without a connection no request is sent and whatever takeData showed from the cache
        // stays on screen. The reply to the request arrives at handler as message what 1.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            rl_loading.setVisibility(View.VISIBLE);
            NetworkConnectionController.GetSiheyi_Data(newsCode,handler,1);
        }
    }

    /**
     * 读取缓存数据
     */
    private void takeData() {
        // Clearing first means a cache read never appends to rows from an earlier load.
        itemsBeans.clear();
        String asString = aCache.getAsString("siheyi_" + newsCode);
        if (DUtils.isObjEmpty(asString)) {
            try {
                // The cached text is parsed twice: as raw JSON for the result array and through
                // Gson for the typed rows. Both go to RegulatorController.saveLabelList, and what
                // it returns becomes the row list.
                JSONObject jsonObject = new JSONObject(asString);
                JSONObject contentObject = jsonObject.getJSONObject("Content");
                JSONArray resultArray = contentObject.getJSONArray("result");
                SiheyiListEntity siheyiListEntity = GsonUtil.stringToObject(asString, SiheyiListEntity.class);
                List<SiheyiListEntity.ContentBean.ResultBean> result = siheyiListEntity.getContent().getResult();
                itemsBeans.addAll((Collection<? extends SiheyiListEntity.ContentBean.ResultBean>) RegulatorController.saveLabelList(result,resultArray));
                // Slogan rows are counted the same way as on the network path, so rank numbering
                // matches. Example: three rows where only the first has a slogan give tui_index 1.
                tui_index = 0;
                for (int i = 0; i < itemsBeans.size(); i++) {
                    if (!TextUtils.isEmpty(itemsBeans.get(i).getSlogan()))
                        tui_index++;
                }
                SetData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The DIN font is loaded once here and applied to the score and rank-number views of every
        // row.
        createFromAsset =Typeface.createFromAsset(getActivity().getAssets(), "wikifonts/DIN-Medium.otf");
        ptrl_pull_trade = (SmartRefreshLayout) view.findViewById(R.id.ptrl_pull_trade);
        prv_news_trade = (PullableRecyclerView) view.findViewById(R.id.prv_news_trade);

        classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setEnableLastTime(false);
        ptrl_pull_trade.setEnableAutoLoadMore(true);
        ptrl_pull_trade.setRefreshHeader(classicsHeader);
        ptrl_pull_trade.setRefreshFooter(new SmartFooter(getActivity()));
        ptrl_pull_trade.setHeaderHeight(35);
        ptrl_pull_trade.setFooterHeight(35);

        // There is no paging. When online, load-more always shows a no-more-data toast and
        // finishes as successful; when offline it finishes as failed.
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
        // Refresh sends the same request again. The header closes as successful right away, and
        // the new rows arrive later through handler.
        ptrl_pull_trade.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!NetworkUtil.isNetworkConnected(getActivity())) {
                    ptrl_pull_trade.finishRefresh(false);
                } else {
                    NetworkConnectionController.GetSiheyi_Data(newsCode,handler,1);
                    ptrl_pull_trade.finishRefresh(true);
                }
            }
        });
        prv_news_trade.setPullDown(true);
        prv_news_trade.setPullUp(true);

        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The loading frame animation starts at once. handler hides the rl_loading overlay on
        // message -1 or on a 200 reply.
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
    }

    /**
     * Receives replies on the thread that created the fragment. what -1 hides the loading overlay,
     * and what 1 with arg1 200 carries the list response text in obj. what 117 carries the reply
     * to the click statistic request. Other arg1 values under what 1 are ignored and leave the
     * overlay visible.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    rl_loading.setVisibility(View.GONE);
                    break;
                case 1:
                    switch (msg.arg1) {
                        case 200://服务端返回的数据
                            String result = msg.obj.toString();
                            try {
                                // A failure while parsing here happens before itemsBeans is
                                // cleared, so the rows already shown remain on screen.
                                JSONObject jsonObject = new JSONObject(result);
                                SiheyiListEntity siheyiListEntity = GsonUtil.stringToObject(result, SiheyiListEntity.class);
                                List<SiheyiListEntity.ContentBean.ResultBean> result2 = siheyiListEntity.getContent().getResult();
                                rl_loading.setVisibility(View.GONE);
                                itemsBeans.clear();
                                itemsBeans.addAll(result2);
                                if (itemsBeans.size()>0){
                                    falg = true;
                                    rl_no_data.setVisibility(View.GONE);
                                    //写入到缓存
                                    aCache.put("siheyi_"+newsCode, result, 3600);
                                    tui_index = 0;
                                    for (int i = 0; i < itemsBeans.size(); i++) {
                                        if (!TextUtils.isEmpty(itemsBeans.get(i).getSlogan()))
                                            tui_index++;
                                    }
                                    SetData();
                                }else {
                                    // The list was already cleared above, so notifying the adapter
                                    // empties the screen behind the no-data layout. SetData is not
                                    // called here, so no EventBus post is made for an empty reply.
                                    falg = false;
                                    rl_no_data.setVisibility(View.VISIBLE);
                                    if (commonAdapter != null) {
                                        commonAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                e.toString();
                            }
                            break;
                        default:
                            break;
                    }
                    break;

                case 117:
                    try {
                        String hq_data = msg.obj.toString();
                        Logx.d("增加广告点击浏览记录 data=" + hq_data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            ;
        }
    };

    @Override
    public void onDestroy() {
        // removeMessages(1) drops pending list replies so none are applied after destruction.
        // Messages -1 and 117 are not removed here.
        itemsBeans.clear();
        if(animationDrawable!=null){
            animationDrawable.stop();
            animationDrawable=null;
        }
        handler.removeMessages(1);
        // 强制释放内存
        System.gc();
        super.onDestroy();
    }

    /**
     * 设置数据,处理点击事件
     */
    private void SetData() {
        //1.第一次，创建适配器
        if (null == commonAdapter) {
            //纵向线性布局
            RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity()){
            };
            prv_news_trade.setLayoutManager(manager);

            // The adapter holds itemsBeans itself, so later loads only need notifyDataSetChanged
            // in the else branch. convert runs for each row as it is bound, and because row views
            // are recycled, the visibility it sets for a view in one branch it resets in the
            // other.
            commonAdapter = new CommonAdapter<SiheyiListEntity.ContentBean.ResultBean>(getActivity(), R.layout.siheyi_list_layout, itemsBeans){

                @Override
                protected void convert(ViewHolder holder, SiheyiListEntity.ContentBean.ResultBean resultBean, int position) {
                    ImageView iv_dealer_rank_item_bg_daili = (ImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                    TextView tv_dealer_rank_industry = (TextView) holder.getView(R.id.tv_dealer_rank_industry);
                    ThemeColroButton tv_text = holder.getView(R.id.tv_text);
                    // 加载服务器返回图片之后放入ImageView
                    RequestOptions options = new RequestOptions().optionalTransform(new GildeImageView(BasicUtils.dip2px(getActivity(), 3), GildeImageView.CornerType.ALL));
                    // Glide loads the logo with 3dp rounded corners and shows a default image
                    // until the logo arrives.
                    GlideApp.with(getActivity()).load(resultBean.getLogo()).apply(options).placeholder(R.mipmap.jiaoyishang_moren).into(iv_dealer_rank_item_bg_daili);
                    TextView tv_dealer_rank_item_icon_pro = (TextView) holder.getView(R.id.iv_dealer_rank_item_icon_pro);
                    if (!TextUtils.isEmpty(resultBean.getAnnotation())) {
                        tv_dealer_rank_item_icon_pro.setText(resultBean.getAnnotation() + "");
                        tv_dealer_rank_item_icon_pro.setTextColor(Color.parseColor("#ffffff"));
                    }
                    if (!TextUtils.isEmpty(resultBean.getColor())) {
                        // The badge background is mutated before recoloring, so this row's color
                        // does not leak into the shared drawable used by other rows.
                        GradientDrawable myGrad = (GradientDrawable) tv_dealer_rank_item_icon_pro.getBackground().mutate();
                        myGrad.setColor(Color.parseColor(resultBean.getColor()));
                        tv_dealer_rank_item_icon_pro.setBackground(myGrad);
                        // GradientDrawable corner radii come in pairs for top-left, top-right,
                        // bottom-right and bottom-left. This rounds top-left and bottom-right by
                        // Dip.dip2 and leaves the other two square. It applies only when the badge
                        // measures narrower than R.dimen.x120.
                        int[] unDisplayViewSize = DUtils.unDisplayViewSize(tv_dealer_rank_item_icon_pro);
                        if (unDisplayViewSize[0] < (int) getActivity().getResources().getDimension(R.dimen.x120)) {
                            myGrad.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, Dip.dip2, Dip.dip2, 0, 0});
                        }
                    }
                    ImageView vrView = (ImageView) holder.getView(R.id.iv_vr);
                    // The VR icon's frame animation is started each time a row with isvr set is
                    // bound.
                    if (resultBean.isIsvr()) {
                        vrView.setVisibility(View.VISIBLE);
                        vrView.setImageResource(R.drawable.vr_loading_60x60);
                        AnimationDrawable animationDrawable = (AnimationDrawable) vrView.getDrawable();
                        animationDrawable.start();
                    } else {
                        vrView.setVisibility(View.GONE);
                    }

                    String shortName = resultBean.getShortName();
                    String localShortName = resultBean.getLocalShortName();
                    // Example: shortName "A" with localShortName "B" shows "A B", and equal names
                    // show "A". An empty shortName falls back to localShortName alone.
                    if (!TextUtils.isEmpty(shortName)) {
                        if (!TextUtils.isEmpty(localShortName)&&!shortName.equals(localShortName)) {
                            holder.setText(R.id.tv_dealer_rank_name, shortName + " " + localShortName);
                        } else {
                            holder.setText(R.id.tv_dealer_rank_name, shortName);
                        }
                    } else {
                        holder.setText(R.id.tv_dealer_rank_name,  localShortName);
                    }
                    holder.setVisible(R.id.ll_top, true);
                    double score = resultBean.getScore();// 获取监管数值
                    // Scores at or below 0.0001 count as zero and show "0.00" without the DIN
                    // font. Larger scores are formatted by RegulatorController.getGradeStr in the
                    // DIN font.
                    if (score > 0.0001) {
                        TextView il_dealer_rank_grade_num = (TextView) holder.getView(R.id.tv_dealer_rank_grade_num);
                        il_dealer_rank_grade_num.setTypeface(createFromAsset);
                        holder.setText(R.id.tv_dealer_rank_grade_num, "" + RegulatorController.getGradeStr(score));
                    } else {
                        holder.setText(R.id.tv_dealer_rank_grade_num, "0.00");
                    }
                    holder.setVisible(R.id.tv_dealer_rank_industry, false);
                    List<SiheyiListEntity.ContentBean.ResultBean.LabelsBean> labels=resultBean.getLabels();

                    // Takes the first label name of each label group, skips groups without data,
                    // and joins the names with " | ". Example: first names X and Y build "X | Y |
                    // ", and the trailing three characters are cut to leave "X | Y". The industry
                    // view is hidden above and shown only when the result is non-empty.
                    StringBuilder str_lab = new StringBuilder();
                    for (SiheyiListEntity.ContentBean.ResultBean.LabelsBean labelsBean : labels) {
                        List<SiheyiListEntity.ContentBean.ResultBean.LabelsBean.DataBean> labelName = labelsBean.getData();
                        if (labelName.size() > 0) {
                            str_lab.append(labelName.get(0).getLabelName());
                            str_lab.append(" | ");
                        }
                    }
                    if (str_lab.lastIndexOf(" | ")!=-1) {
                        str_lab.delete(str_lab.length() - 3, str_lab.length());
                    }
                    if (str_lab.length()>0){
                        holder.setVisible(R.id.tv_dealer_rank_industry, true);
                        holder.setText(R.id.tv_dealer_rank_industry,str_lab.toString());
                    }
                    holder.setVisible(R.id.rl_back, true);
                    // Slogan rows hide both the medal background and the rank number and show the
                    // slogan button instead, so they take no rank.
                    if (!TextUtils.isEmpty(resultBean.getSlogan())) {
                        holder.setVisible(R.id.iv_dealer_rank_icon, false);
                        holder.setVisible(R.id.rl_back, false);
                        holder.setVisible(R.id.tv_text, true);
                        holder.setBackgroundColor(R.id.bg_line, Color.parseColor("#e5e5e5"));
                        MyImageView il_regulator_item_bg_daili = (MyImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                        il_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));// 设置描边颜色

                        tv_text.setText(resultBean.getSlogan() + "");
                        tv_text.setTextColor(Color.parseColor("#99B38B47"));
                        tv_text.applyTheme(Color.parseColor("#1AF5BC49"));

                        holder.setText(R.id.tv_text, resultBean.getSlogan());
                    } else {
                        MyImageView il_regulator_item_bg_daili = (MyImageView) holder.getView(R.id.iv_regulator_item_bg_daili);
                        il_regulator_item_bg_daili.setBorder(6, 1, Color.parseColor("#dfdfdf"));// 设置描边颜色
                        holder.setVisible(R.id.rl_back, true);
                        holder.setVisible(R.id.tv_text, false);
                        // Rank is position minus tui_index, counting from 0. Example: with
                        // tui_index 2, position 2 gives 0 and the first-place image, while
                        // position 5 gives 3, which is past the three images and shows the number
                        // 4. For newsCode 9210000014 the hei image set and bg_hei with white
                        // numbers are used; every other code uses the default images with bg_hui.
                        if (newsCode.equals("9210000014")) {
                            if ((position - tui_index) < 3) {
                                holder.setVisible(R.id.iv_dealer_rank_icon, false);
                                if ((position - tui_index)==0){
                                    holder.setBackgroundRes(R.id.rl_back, R.mipmap.hei_first);
                                }else if ((position - tui_index)==1){
                                    holder.setBackgroundRes(R.id.rl_back, R.mipmap.hei_second);
                                }else if ((position - tui_index)==2){
                                    holder.setBackgroundRes(R.id.rl_back, R.mipmap.hei_third);
                                }
                            } else {
                                holder.setVisible(R.id.rl_back, false);
                                holder.setVisible(R.id.iv_dealer_rank_icon, true);
                                holder.setBackgroundRes(R.id.iv_dealer_rank_icon, R.mipmap.bg_hei);
                                holder.setText(R.id.iv_dealer_rank_icon, (position - tui_index +1) + "");
                                holder.setTextColor(R.id.iv_dealer_rank_icon, Color.parseColor("#ffffff"));
                                TextView il_dealer_rank_icon = (TextView) holder.getView(R.id.iv_dealer_rank_icon);
                                il_dealer_rank_icon.setTypeface(createFromAsset);
                            }
                        }else {
                            if ((position - tui_index) < 3) {
                                holder.setVisible(R.id.iv_dealer_rank_icon, false);
                                if ((position - tui_index)==0){
                                    holder.setBackgroundRes(R.id.rl_back, R.mipmap.first);
                                }else if ((position - tui_index)==1){
                                    holder.setBackgroundRes(R.id.rl_back, R.mipmap.second);
                                }else if ((position - tui_index)==2){
                                    holder.setBackgroundRes(R.id.rl_back, R.mipmap.third);
                                }
                            } else {
                                holder.setVisible(R.id.rl_back, false);
                                holder.setVisible(R.id.iv_dealer_rank_icon, true);
                                holder.setBackgroundRes(R.id.iv_dealer_rank_icon, R.mipmap.bg_hui);
                                holder.setText(R.id.iv_dealer_rank_icon, (position - tui_index+1) + "");
                                TextView il_dealer_rank_icon = (TextView) holder.getView(R.id.iv_dealer_rank_icon);
                                il_dealer_rank_icon.setTypeface(createFromAsset);
                            }
                        }
                        holder.setBackgroundColor(R.id.bg_line, Color.parseColor("#e5e5e5"));
                    }

                    // Only for newsCode 9210000018 is the row's Ultimate text written into
                    // tv_text_data, and only when it is non-empty. iv_bg stays hidden for every
                    // code.
                    if (newsCode.equals("9210000018")) {
                        holder.setVisible(R.id.ll_top, true);
                        holder.setVisible(R.id.iv_bg, false);
                        if (!TextUtils.isEmpty(resultBean.getUltimate())) {
                            holder.setVisible(R.id.iv_bg, false);
                            holder.setText(R.id.tv_text_data, resultBean.getUltimate());
                        }
                    } else {
                        holder.setVisible(R.id.ll_top, true);
                        holder.setVisible(R.id.iv_bg, false);
                    }
                }
            };
            // 设置适配器
            prv_news_trade.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    try {
                        // Positions index itemsBeans directly. When online, slogan rows open
                        // MergeTraderActivity with the last argument true and send a statistic
                        // request whose reply returns to handler as message 117; other rows open
                        // it with false. When offline, only a network toast is shown.
                        if (NetworkUtil.isNetworkConnected(getActivity())) {
                            // 不等于空，代表是广告，需要点击完成，进行数据埋点
                            if (!TextUtils.isEmpty(itemsBeans.get(position).getSlogan())) {
                                BasicUtils.Myonclick(getActivity(),itemsBeans.get(position).getTraderCode(),itemsBeans.get(position).getLogo(),MergeTraderActivity.class,true);
                                NetworkConnectionController.AddTraderAdStatistics(handler, 117, "10004",itemsBeans.get(position).getTraderCode(), "1");
                            }else{
                                BasicUtils.Myonclick(getActivity(),itemsBeans.get(position).getTraderCode(),itemsBeans.get(position).getLogo(),MergeTraderActivity.class,false);
                            }
                        } else {
                            DUtils.toastShow(R.string.wangluotishi);
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                }
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            //2.不是第一次，通知数据变更
            commonAdapter.notifyDataSetChanged();
        }

        // After each render, posts the RecyclerView, newsCode and falg with the type value 8739.
        // setUserVisibleHint posts the same message when the page becomes visible again.
        if (prv_news_trade != null) {
            EventBus.getDefault().post(new MessageJietu((short) 8739, prv_news_trade,newsCode,falg));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreateView, so the post is skipped until the
        // RecyclerView exists.
        if (isVisibleToUser && prv_news_trade != null) {
            EventBus.getDefault().post(new MessageJietu((short) 8739, prv_news_trade, newsCode, falg));
        }
    }
}
