/*
 * Shows the detail page of one agent, picked by the "code" extra of the launching Intent. onCreate
 * binds the views, builds the top tabs, draws any JSON still cached in ACache for this code, and
 * then starts the network requests. Each request carries a number that comes back as Message.what
 * on the main handler. Those branches parse the JSON with Gson, cache most data replies for 3600
 * seconds under a prefix plus the code, and pass them to the same builders the cache path uses.
 * Each list builder creates its RecyclerView adapter once and afterwards only refills and redraws
 * it. Clicks open other screens or start more requests, scroll position restyles the top bar and
 * picks the tab, and a second handler runs the official-site notice and jump flow.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.controller.news.NewsController;
import com.braredex.foreignexchangeeye.entity.agents.AgCourseEntity;
import com.braredex.foreignexchangeeye.entity.agents.AgentInformationEntity;
import com.braredex.foreignexchangeeye.entity.agents.AgentMoreEntity;
import com.braredex.foreignexchangeeye.entity.agents.AgentsEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.DailishangXiangqing;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Dailishang_Jiaoyishang;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Dailishang_jianding;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.GridItem;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.Shoucang_Zhuangtai;
import com.braredex.foreignexchangeeye.entity.my.ImkefuEntity;
import com.braredex.foreignexchangeeye.entity.trader.AddTraderSketchStatisticsResponse;
import com.braredex.foreignexchangeeye.service.LoadViewDataTask;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.AgentBasicUtils;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firendcircle.KefuDialog;
import com.braredex.foreignexchangeeye.view.firstpage.agents.AgentsShouquanActivity;
import com.braredex.foreignexchangeeye.view.firstpage.agents.CourseDetailActivity;
import com.braredex.foreignexchangeeye.view.firstpage.agents.CourseListActivity;
import com.braredex.foreignexchangeeye.view.firstpage.help.HelpYouWriteController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.ComplaintsOrCorrection;
import com.braredex.foreignexchangeeye.view.firstpage.trader.MyPhotoActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.widget.MyScrollView;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.widget.WaterWaveView;
import com.braredex.foreignexchangeeye.view.zidingyi_view.DotsView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.util.Dip;
import com.libs.view.optional.util.Logx;
import com.libs.view.optional.widget.SpecialNoticeDialog;
import com.libs.view.optional.widget.tablayout.TabLayout;
import com.telbelix.view.widget.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the header buttons and the expand and collapse rows
 * registered in InitView share one onClick. The link grid, list rows, the follow button and the
 * screenshot button use their own listeners.
 */
public class AgentsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Parsed agent detail, set from the cache in TakeData or from handler case 1. It stays null
     * until then, and many click paths return early or show a toast while it is null.
     */
    private DailishangXiangqing dailishang;
    /**
     * Path of the long screenshot made by LoadViewDataTask. It is null until handler case 6162
     * sets it. Later screenshot taps reuse it, and deletePhoto removes the file when the screen is
     * left.
     */
    private String filepath;
    private ImageView iv_trader_screenshot;
    private CommonAdapter<GridItem> mIn4Adapter;
    private RecyclerView rv_trader_information;
    /**
     * Items of the link grid, appended once by SetXiangguan_Data from the three parallel arrays
     * below.
     */
    private ArrayList<GridItem> in4List = new ArrayList<>();
    /**
     * Set when the user leaves through back or the return button. Case 6162 checks it so a
     * screenshot that finishes late does not open the viewer for a closing screen.
     */
    private boolean isDestroyed = false;
    /**
     * Icons, names and flags of the link grid, matched index for index. The index is also the grid
     * position handled by the click switch in SetXiangguan_Data, so reordering one array means
     * reordering the others and that switch.
     */
    private int[] in4IconArr = {R.mipmap.gaikuang, R.mipmap.huaxiang, R.mipmap.fanyongguize, R.mipmap.guangwangjianding,
            R.mipmap.dailipingtai, R.mipmap.guanxizupu, R.mipmap.lianxifangshi, R.mipmap.xinwen};

    private String[] in4NameArr = {"公司概况", "企业画像", "返佣规则", "官网鉴定", "代理平台", "关系族谱", "联系方式", "公司新闻"};
    private boolean[] in4NumArr = {false, false, false, false, false, false, false, false};

    private TextView tv_trader_top_name;
    private TextView tv_trader_head_name_jiaoyi;
    private TextView tv_trader_head_cn;
    private TextView tv_trader_head_english;

    private RoundImageView iv_trader_head_icon_bg;
    private TextView rl_trader_head_icon_state;
    private TextView tv_chengli_data;
    /**
     * Agent code taken from the Intent in InitView. It is part of every cache key and every
     * request, so it must be read before TakeData and InitData run.
     */
    private String code;
    private LinearLayout iv_trader_return;
    private ImageView iv_trader_share;
    private RelativeLayout rl_trader_head_english;
    private RelativeLayout rl_trader_credit_report_hot;
    private RelativeLayout rl_trader_monitoring;
    private RelativeLayout rl_trader_complaint;
    private RelativeLayout rl_trader_news;
    private RelativeLayout rl_trader_collect;
    private RelativeLayout rl_trader_collect_2;

    private RelativeLayout rl_loading;
    private ImageView iv_loading;
    private AnimationDrawable animationDrawable;
    private List<String> list_map = new ArrayList<>();
    /**
     * Follow state shown by the follow button. It decides whether a tap sends the delete request
     * (reply 5) or the add request (reply 4), and it changes only on a successful reply or a
     * status query.
     */
    private boolean isFollow = false;
    private TextView tv_text; //收藏状态文案
    private RelativeLayout rl_train_course; //培训课程
    private RelativeLayout rl_click_train; //查看全部训练课点击
    private RecyclerView rv_train; //培训课程列表
    /**
     * Backing list of the news adapter. SetNewListData replaces this reference on the first build,
     * and the click listener reads rows from it by position.
     */
    private List<AgentsEntity.ResultBean> list_news = new ArrayList<>();
    private Intent intent;
    private RelativeLayout rl_trader_head_english_more;
    private ImageView ivLike; //收藏状态image
    private DotsView vDotsView;
    /**
     * Interpolators passed to BasicUtils.start for the follow animation in handler case 4. Both
     * are created in InitView.
     */
    AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR;
    OvershootInterpolator OVERSHOOT_INTERPOLATOR;
    private FrameLayout frameLayout;
    private RelativeLayout rl_top_tab;
    private LinearLayout shouqi_click;//点击收起
    private RelativeLayout ll_first_data;
    private RelativeLayout ll_more_data;
    private TabLayout tabLayout;
    private RecyclerView rv_agents_information_first; //代理列表
    private RecyclerView rv_agents_information_more; //展示更多
    private RelativeLayout rl_click_all; // 点击查看更多
    private TextView more_click;
    private LinearLayout ll_changyong;
    private View view_bottom;
    private ImageView iv_top_img;
    private RelativeLayout rl_ag_top;
    private RecyclerView rv_agent_news; //交易商新闻列表
    private TextView tv_vip_size;//粉丝
    private RecyclerView rec_top_list;
    private RecyclerView rec_type_list;//经营类型
    private MyScrollView sv_trader;
    /**
     * Screenshot task last posted to the handler by the screenshot button.
     */
    private Runnable isLoadViewDataTask;

    /**
     * Backing lists of the first-page and the "more" agent adapters. Row clicks read the tapped
     * item from them by position.
     */
    private List<AgentInformationEntity.ContentBean.ResultBean.ItemsBean> first_list = new ArrayList<>();
    private List<AgentMoreEntity.ContentBean.ResultBean> all_list = new ArrayList<>();
    private RelativeLayout rl_no_data; //无数据
    /**
     * Tab labels. Case 2 swaps in a two-entry array when the agent has no news. InitTopTab creates
     * one tab per entry and getCustomView reads labels by index.
     */
    private String[] top_tab = new String[]{"概览", "详情", "资讯"};
    private LayoutInflater mInflater;
    private List<TextView> textViewList = new ArrayList<>();
    private String jiancheng;
    private int first_index = 0;
    /**
     * Latest scroll offset reported by the scroll listener.
     */
    private int mScrollY = 0;
    /**
     * True once a network news reply had at least one item. Grid item 7 scrolls to the news block
     * only when this is set.
     */
    private boolean news_size = false;
    /**
     * Marker view at the start of the news section. Its top minus 40 dp is the scroll target for
     * tab 2 and for grid item 7.
     */
    private View view_new_hight;
    private List<AgCourseEntity.DataBean.ResultBean.CoursesBean> coursesBeans = new ArrayList<>();


    private CommonAdapter<DailishangXiangqing.ContentBean.ResultBean.BadgesBean> commonAdapter;
    private CommonAdapter<String> typeAdapter;
    private CommonAdapter<AgentsEntity.ResultBean> traderNewsListAdapter;
    private CommonAdapter<AgentInformationEntity.ContentBean.ResultBean.ItemsBean> Agents_infroAdapter;
    private Bitmap myBitmap;

    private CommonAdapter<AgentMoreEntity.ContentBean.ResultBean> Agents_infroAdapter_more;
    /**
     * Cache for the ag_data_* JSON entries, created in onCreate before TakeData reads it.
     */
    private ACache aCache;
    /**
     * Notice dialog, created on first use by showSpecialNoticeDialog and reused after that.
     */
    private SpecialNoticeDialog specialNoticeDialog;
    /**
     * Wave view. The two runnables below start and stop it, and so does the scroll-state listener.
     */
    private WaterWaveView wv_trader;

    private static String CLASS = AgentsShouquanActivity.class.getSimpleName() + " ";
    private CommonAdapter<AgCourseEntity.DataBean.ResultBean.CoursesBean> courseAdapter;
    /**
     * Each of these two runnables removes both itself and the other one from the handler before
     * acting. Whichever was posted last takes effect, and neither stays pending.
     */
    Runnable stopWaveRun = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            handler.removeCallbacks(startWaveRun);
            wv_trader.stopWaveMove();
        }
    };

    Runnable startWaveRun = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            handler.removeCallbacks(stopWaveRun);
            wv_trader.startWaveMove();
        }
    };
    /**
     * Created while the activity object is built on the main thread, so its messages run there.
     * Cases 1 to 12 match the numbers passed with requests in InitData, TakeData, the grid clicks,
     * the follow button and setTabWidth. The JSON branches act only when arg1 is 200 and read the
     * body from obj. A parse or null-access exception inside them is caught and dropped, and the
     * screen stays as it was.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case -11:
                    Log.e("tag", "handleMessage: " + msg.obj.toString());
                    break;
                // Hides the loading view, reveals the ll_changyong block and shows the network
                // toast.
                case -1:
                    rl_loading.setVisibility(View.GONE);

                    ll_changyong.setVisibility(View.VISIBLE);
                    DUtils.toastShow(R.string.wangluotishi);
                    break;
                // obj carries the path of the finished long screenshot. It is stored in filepath
                // so later taps skip regeneration, and the viewer opens only if the user has not
                // started leaving.
                case 6162:
                    //长图生成完成
                    if (!isDestroyed) {
                        filepath = msg.obj.toString();
                        Intent intent = new Intent();
                        intent.putExtra("filepath", filepath);
                        rl_loading.setVisibility(View.GONE);
                        AgentBasicUtils.jumpActivity(AgentsActivity.this, MyPhotoActivity.class, code, intent, true, 1);
                    }
                    break;
                // Agent detail, requested as 1 by InitData. On success with a result, it records
                // the code and short name in LocalHistoryController, caches the JSON, fills the
                // header and hides both the no-data and the loading views. A successful reply with
                // a null result changes nothing, so the loading view stays. An unsuccessful reply
                // shows the no-data view.
                case 1:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            dailishang = gson.fromJson(json, DailishangXiangqing.class);
                            if (dailishang.getContent().isSucceed()) {
                                if (dailishang.getContent().getResult() != null) {
                                    LocalHistoryController.getInstance().saveTop200History(code, 2, dailishang.getContent().getResult().getChineseShortName());
                                    // Uses the same key as the first cache read in TakeData, so
                                    // the next open within 3600 seconds draws this reply before
                                    // the network answers.
                                    aCache.put("ag_data_top" + code, json, 3600);
                                    SetTop_Values();
                                    rl_no_data.setVisibility(View.GONE);
                                    rl_loading.setVisibility(View.GONE);

                                }
                            } else {
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Agent news, requested as 2. A non-empty list shows the news block, hides the
                // bottom spacer and sets news_size. An empty list cuts the tabs to two and hides
                // the news block. A null result is neither cached nor shown.
                case 2:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AgentsEntity listEntity = gson.fromJson(json, AgentsEntity.class);
                            if (listEntity.isSucceed() && null != listEntity.getResult()) {
                                Log.i("Test", "==-=-=-=-=-=-结束时间");
                                aCache.put("ag_data_news_list" + code, json, 3600);
                                if (listEntity.getResult().size() > 0) {
                                    rl_trader_news.setVisibility(View.VISIBLE);
                                    view_bottom.setVisibility(View.GONE);
                                    SetNewListData(listEntity);
                                    news_size = true;
                                } else {
                                    // top_tab has to be replaced before InitTopTab runs, because
                                    // InitTopTab creates one tab per entry and getCustomView reads
                                    // the labels by index. After this only positions 0 and 1
                                    // exist.
                                    top_tab = new String[]{"概览", "详情"};
                                    InitTopTab();
                                    news_size = false;
                                    view_bottom.setVisibility(View.VISIBLE);
                                    rl_trader_news.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Follow status, requested as 3 from onResume when the user is logged in. A true
                // result selects the followed icon, the label and red text; any other result
                // selects the unfollowed set. The follow button later reads isFollow to choose
                // between delete and add.
                case 3:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            Shoucang_Zhuangtai shouchang = gson.fromJson(json, Shoucang_Zhuangtai.class);
                            if (shouchang.getContent().isResult()) {
                                isFollow = true;
                                ivLike.setImageResource(R.mipmap.follow);
                                //关注
                                tv_text.setText("已关注");
                                tv_text.setTextColor(Color.parseColor("#ff4433"));
                            } else {
                                isFollow = false;
                                //关注
                                tv_text.setText("关注");
                                tv_text.setTextColor(Color.parseColor("#9A9A9A"));
                                ivLike.setImageResource(R.mipmap.follow_not);
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Reply to the add request the follow button sends as 4. On success it sets the
                // followed look and plays the dots animation around the icon with the
                // interpolators made in InitView. On failure it shows the server's message and
                // leaves isFollow false.
                case 4:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            Shoucang_Succeed succeed = gson.fromJson(json, Shoucang_Succeed.class);
                            if (succeed.getContent().isSucceed()) {
                                isFollow = true;
                                ivLike.setImageResource(R.mipmap.follow);
                                tv_text.setText("已关注");
                                tv_text.setTextColor(Color.parseColor("#ff4433"));
                                BasicUtils.start(frameLayout, vDotsView, ivLike, OVERSHOOT_INTERPOLATOR,
                                        ACCELERATE_DECELERATE_INTERPOLATOR);
                                DUtils.toastShow("已加入关注");
                            } else {
                                DUtils.toastShow(succeed.getContent().getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Reply to the delete request sent as 5. It mirrors case 4 without the animation.
                // On failure isFollow stays true, so the next tap tries the delete again.
                case 5:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            Shoucang_Succeed succeed = gson.fromJson(json, Shoucang_Succeed.class);
                            if (succeed.getContent().isSucceed()) {
                                isFollow = false;
                                //关注
                                tv_text.setText("关注");
                                tv_text.setTextColor(Color.parseColor("#9A9A9A"));
                                ivLike.setImageResource(R.mipmap.follow_not);

                                DUtils.toastShow("已取消关注");
                            } else {
                                DUtils.toastShow(succeed.getContent().getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // First page of the agent list, requested as 6. getCount is the total the server
                // reports; above zero, the expand row shows it, so a count of 12 gives "展示更多(12)".
                // A count of 0 hides both the expand row and the more list. Items on the page fill
                // the first list, while an empty page hides it.
                case 6:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AgentInformationEntity dailishang_first = gson.fromJson(json, AgentInformationEntity.class);
                            if (dailishang_first.getContent().isSucceed()) {
                                aCache.put("ag_data_daili_first" + code, json, 3600);
                                int all_size = dailishang_first.getContent().getResult().getCount();
                                if (all_size == 0) {
                                    rl_click_all.setVisibility(View.GONE);
                                    ll_more_data.setVisibility(View.GONE);
                                } else {
                                    more_click.setText("展示更多(" + all_size + ")");
                                    rl_click_all.setVisibility(View.VISIBLE);
                                }
                                if (dailishang_first.getContent().getResult()
                                        .getItems().size() > 0) {
                                    ll_first_data.setVisibility(View.VISIBLE);
                                    InitAgentsListData(dailishang_first);
                                    // The rest of the agents are requested only here, after a
                                    // non-empty first page has been drawn, so the more list never
                                    // fills without the first one. The reply arrives as 7.
                                    NetworkConnectionController.Get_AgentSremaining_Data(
                                            handler, code, 7);
                                } else {
                                    ll_first_data.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Builds or refills the more list only. ll_more_data stays as it is here and
                // becomes visible through the expand row in onClick.
                case 7:
                    //剩余代理数据获取
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AgentMoreEntity dailishang_all = gson.fromJson(json, AgentMoreEntity.class);
                            if (dailishang_all.getContent().isSucceed()) {
                                aCache.put("ag_data_daili_all" + code, json, 3600);
                                if (dailishang_all.getContent().getResult().size() > 0) {
                                    InitAgentsMoreData(dailishang_all);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // setTabWidth sends this as a 100 ms retry while the tabs are still unmeasured. It
                // is also the reply number of the browsing-record request in InitData. Either way
                // it only reruns setTabWidth.
                case 8:
                    setTabWidth(tabLayout);
                    break;
                // Reply to grid item 3. Guangwang_Identification opens with the code only when the
                // result is non-null; otherwise a no-information toast is shown.
                case 9:
                    //官网鉴定接口数据获取
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        Log.i("MyTest", json.toString());
                        try {

                            Dailishang_jianding jianding = new Gson().fromJson(json, Dailishang_jianding.class);
                            if (jianding.getContent().getResult() != null) {
                                Intent intent = new Intent(AgentsActivity.this, Guangwang_Identification.class);
                                intent.putExtra("code", code);
                                startActivity(intent);
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 10:
                    //点击代理平台获取跳转结果(结果为空则不跳转)
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Both the typed item list and the raw "items" JSON array go to
                            // RegulatorController.saveLabelList. Its returned list decides whether
                            // Daili_Pingtai opens. That screen also needs the short name, so
                            // nothing happens while the detail has not loaded.
                            Dailishang_Jiaoyishang mData = GsonUtil.stringToObject(json, Dailishang_Jiaoyishang.class);
                            List<Dailishang_Jiaoyishang.ContentBean.ResultBean.ItemsBean> Jioayishang_data = mData.getContent().getResult().getItems();
                            JSONArray resultArray = jsonObject.getJSONObject("Content").getJSONObject("result").getJSONArray("items");
                            List code_lable = RegulatorController.saveLabelList(Jioayishang_data, resultArray);
                            if (null != code_lable && code_lable.size() > 0) {
                                if (dailishang != null) {
                                    Intent intent = new Intent(AgentsActivity.this, Daili_Pingtai.class);
                                    intent.putExtra("name", dailishang.getContent().getResult().getChineseShortName());
                                    intent.putExtra("code", code);
                                    startActivity(intent);
                                }
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                // Course list, requested as 11 by InitData. TakeData also sends it with cached
                // JSON and arg1 set to 200 so that cached courses take this same path.
                case 11:
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            AgCourseEntity courseEntity = gson.fromJson(json, AgCourseEntity.class);
                            if (courseEntity.getData().isSucceed()) {
                                AgCourseEntity.DataBean.ResultBean resultBean = courseEntity.getData().getResult();

                                if (resultBean != null) {
                                    aCache.put("ag_data_daili_course" + code, json, 3600);
                                    // Visibility follows the total. 0 hides the section and the
                                    // see-all row, 1 to 3 show the section without see-all, and
                                    // above 3 shows both. For a total of 2, the first check shows
                                    // both views and the second check then hides see-all.
                                    int all_count = resultBean.getTotal();
                                    if (all_count == 0) {
                                        //没有课程要隐藏所有
                                        rl_train_course.setVisibility(View.GONE);
                                        rl_click_train.setVisibility(View.GONE);
                                    } else {
                                        rl_click_train.setVisibility(View.VISIBLE);
                                        rl_train_course.setVisibility(View.VISIBLE);
                                    }
                                    if (all_count <= 3) {
                                        rl_click_train.setVisibility(View.GONE);
                                    } else {
                                        rl_click_train.setVisibility(View.VISIBLE);
                                    }
                                    initCourseData(resultBean);
                                }
                            } else {
                                rl_train_course.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                // Customer-service list, requested as 12 from grid item 6. With a list and no
                // loaded detail, it opens a chat with the first account. With a loaded detail, it
                // opens KefuDialog with the list and the detail's contact number. With a null list
                // it falls back to the phone dialog, or to a toast when no detail is loaded.
                case 12:
                    //点击联系方式获取客服列表
                    if (msg.arg1 == 200) {
                        String json = msg.obj.toString();
                        try {
                            Gson gson = new Gson();
                            ImkefuEntity mEntity = gson.fromJson(json, ImkefuEntity.class);
                            if (mEntity.getData().isSucceed()) {
                                List<ImkefuEntity.DataBean.ResultBean> data = mEntity.getData().getResult();
                                if (data != null) {
                                    if (dailishang == null) {
                                        Intent intent = new Intent();
                                        intent.setClass(AgentsActivity.this, ChatActivity.class);
                                        intent.putExtra("userId", data.get(0).getImaccount());
                                        startActivity(intent);
                                    } else {
                                        KefuDialog mDialog = new KefuDialog(AgentsActivity.this, R.style.song_option_dialog, data, dailishang.getContent().getResult().getConactNumber());
                                        mDialog.show();
                                    }
                                } else {
                                    if (dailishang == null) {
                                        DUtils.toastShow("暂无相关信息");
                                    } else {
                                        TraderController.takePhoneDialog(dailishang.getContent().getResult().getConactNumber(), AgentsActivity.this);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The order matters. InitView reads the code that TakeData and InitData use in every cache key
     * and request. InitTopTab builds the tabs before case 2 may rebuild them. Cached content is
     * drawn before any request goes out, so fresh replies overwrite it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here and removed through killActivity in onDestroy and on the
        // return button.
        AppManager.getInstance().addActivity(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.agents_layout);
        DUtils.statusBarCompat(this, true, true);
        aCache = ACache.get(this);
        mInflater = LayoutInflater.from(this);
        InitView();
        InitTopTab();
        TakeData();
        InitData();
    }

    /**
     * Can run more than once, because case 2 calls it again, so it clears all tabs first. getTabAt
     * then returns null for each index, and a new tab with a custom view is added per label. The
     * sticky strip is hidden here and shows again only once the page scrolls.
     */
    private void InitTopTab() {
        tabLayout.setRoundIndicator(false);
        tabLayout.setFixedIndicatorWidth(true);
        tabLayout.setFixedIndicatorWidth(Dip.dip20);
        rl_top_tab.setVisibility(View.GONE);
        tabLayout.removeAllTabs();
        TabLayout.Tab tab;
        for (int i = 0; i < top_tab.length; i++) {
            tab = tabLayout.getTabAt(i);
            if (tab == null) {
                tab = tabLayout.newTab();
                tabLayout.addTab(tab);
            }
            tab.setCustomView(getCustomView(i, false));
        }

        setTabWidth(tabLayout);
    }


    /**
     * Builds one tab's view from top_tab[position], with the red dot always hidden. Tapping the
     * label selects the tab and scrolls so the target section sits 40 dp below the top. Position 0
     * goes to the top, 1 to ll_changyong and 2 to the news marker. With ll_changyong at 900 px and
     * 40 dp equal to 120 px at density 3, position 1 scrolls to 780.
     */
    public View getCustomView(final int position, boolean show_dot) {

        View view = mInflater.inflate(R.layout.layout_ag_dot, null);
        ImageView circle_red = (ImageView) view.findViewById(R.id.red_dot);
        circle_red.setVisibility(View.GONE);

        TextView textView = view.findViewById(R.id.tv_news_title);
        textView.setText(top_tab[position]);
        textView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                tabLayout.getTabAt(position).select();
                // Section tops are read at tap time, so sections that appear or vanish after
                // loading are taken into account.
                int ll_changyong_top = ll_changyong.getTop();
                int mHeight = DensityUtil.dip2px(AgentsActivity.this, 40f);
                int view_new_height = view_new_hight.getTop();
                if (position == 0) {
                    sv_trader.scrollTo(0, 0);
                    sv_trader.smoothScrollTo(0, 0);
                } else if (position == 1) {
                    sv_trader.scrollTo(0, ll_changyong_top - mHeight);
                    sv_trader.smoothScrollTo(0, ll_changyong_top - mHeight);
                } else if (position == 2) {
                    sv_trader.scrollTo(0, view_new_height - mHeight);
                    sv_trader.smoothScrollTo(0,
                            view_new_height - mHeight);
                }
            }
        });

        return view;
    }

    /**
     * Posts to the TabLayout so the strip is read after a layout pass. If any tab still measures 0
     * wide, it posts message 8 to run itself again after 100 ms and stops. Once every tab has a
     * width, each tab gets Dip.dip20 margins on both sides. Any failure, including the cast of the
     * first child, is caught and printed.
     */
    public void setTabWidth(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    int tabsWidth = tabStrip.getMeasuredWidth();
                    int tabCounts = tabStrip.getChildCount();

                    for (int i = 0; i < tabCounts; i++) {
                        View childAt = tabStrip.getChildAt(i);
                        int width = childAt.getMeasuredWidth();
                        if (width <= 0) {
                            handler.sendEmptyMessageDelayed(8, 100);
                            return;
                        }

                        width = childAt.getMeasuredWidth();
                    }
                    int mTabPadding = Dip.dip20;
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.leftMargin = mTabPadding;
                        params.rightMargin = mTabPadding;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws the last cached replies for this code. It uses the same checks as handler cases 1, 2,
     * 6, 7 and 11, but it does not re-cache, does not request the rest of the agents, and leaves
     * news_size and the tabs alone. A missing or expired entry is skipped by the isEmpty check.
     * Afterwards it builds the link grid and starts the wave.
     */
    private void TakeData() {
        //取缓存
        String data_top = aCache.getAsString("ag_data_top" + code);
        if (!TextUtils.isEmpty(data_top)) {
            try {
                Gson gson = new Gson();
                dailishang = gson.fromJson(data_top, DailishangXiangqing.class);
                if (dailishang.getContent().isSucceed()) {
                    SetTop_Values();
                    rl_no_data.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.GONE);
                } else {
                    rl_no_data.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
        }
        // Cached news can show the news block, but news_size stays false until a network reply, so
        // grid item 7 still shows a toast.
        String data_news = aCache.getAsString("ag_data_news_list" + code);
        if (!TextUtils.isEmpty(data_news)) {
            try {
                Gson gson = new Gson();
                AgentsEntity listEntity = gson.fromJson(data_news, AgentsEntity.class);
                if (listEntity.isSucceed() && null != listEntity.getResult()) {
                    if (listEntity.getResult().size() > 0) {
                        rl_trader_news.setVisibility(View.VISIBLE);
                        view_bottom.setVisibility(View.GONE);
                        SetNewListData(listEntity);
                    } else {
                        view_bottom.setVisibility(View.VISIBLE);
                        rl_trader_news.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
        }
        String data_first = aCache.getAsString("ag_data_daili_first" + code);
        if (!TextUtils.isEmpty(data_first)) {
            try {
                Gson gson = new Gson();
                AgentInformationEntity dailishang_first = gson.fromJson(data_first, AgentInformationEntity.class);
                if (dailishang_first.getContent().isSucceed()) {
                    int all_size = dailishang_first.getContent().getResult().getCount();
                    if (all_size == 0) {
                        ll_more_data.setVisibility(View.GONE);
                        rl_click_all.setVisibility(View.GONE);
                    } else {
                        more_click.setText("展示更多(" + all_size + ")");
                        rl_click_all.setVisibility(View.VISIBLE);
                    }
                    if (dailishang_first.getContent().getResult()
                            .getItems().size() > 0) {
                        ll_first_data.setVisibility(View.VISIBLE);
                        InitAgentsListData(dailishang_first);
                    } else {
                        ll_first_data.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
        }

        // Cached remaining agents are drawn even though no follow-up request is made from the
        // cache path.
        String data_all = aCache.getAsString("ag_data_daili_all" + code);
        if (!TextUtils.isEmpty(data_all)) {
            try {
                Gson gson = new Gson();
                AgentMoreEntity dailishang_all = gson.fromJson(data_all, AgentMoreEntity.class);
                if (dailishang_all.getContent().isSucceed()) {
                    if (dailishang_all.getContent().getResult().size() > 0) {
                        InitAgentsMoreData(dailishang_all);
                    }
                }
            } catch (Exception e) {

            }
        }
        String data_course = aCache.getAsString("ag_data_daili_course" + code);
        if (!TextUtils.isEmpty(data_course)) {
            // Cached courses go through the handler instead of a direct call. They are handled
            // after onCreate returns, in queue order, and arg1 of 200 lets case 11 accept them.
            Message mMessage = Message.obtain(handler, 11);
            mMessage.obj = data_course;
            mMessage.arg1 = 200;
            mMessage.arg2 = 201;
            mMessage.sendToTarget();
        }


        // SetXiangguan_Data appends to in4List, so it must run once per activity, and it is only
        // called from here.
        SetXiangguan_Data();
        wv_trader.setWaveColor(Color.parseColor("#348bad"));
        wv_trader.setAlpha(0.35f);
        // The wave starts 1300 ms later through startWaveRun, which first removes any pending
        // stopWaveRun.
        handler.postDelayed(startWaveRun, 1300);
    }

    /**
     * 接口数据请求
     */
    private void InitData() {
        // No request is sent when the code extra is missing or empty. Each call passes the handler
        // and the case number its reply will carry: 1 for the detail, 6 for the first agent page,
        // 2 for news, 8 for the browsing record and 11 for courses.
        if (!TextUtils.isEmpty(code)) {
            NetworkConnectionController.Get_Dailishang_Data(handler, code, 1);

            NetworkConnectionController.Get_AgentsFirst_Data(handler, code, 6);

            NewsController.GetAgentsNewsList(code, handler, 2);

            // Sends the stored user id, the type string "3", the code and the login state. The
            // reply comes back as 8, which only reruns setTabWidth.
            NetworkConnectionController.LiulanJilu(UserController.getBDUserInfo(this).getUserId(), "3",
                    code, UserController.isUserLogin(this), handler, 8);

            NetworkConnectionController.New_Get_Course_Data(code, handler, 11);
        }
    }

    /**
     * Binds the views and sets up the listeners. It also reads code from the Intent, so it has to
     * run before TakeData and InitData. The loading frame animation starts here and is stopped in
     * onDestroy, while the wave is stopped here until TakeData schedules it.
     */
    private void InitView() {
        MobclickAgent.onEvent(this, "android_ib_20200001");
        view_new_hight = findViewById(R.id.view_new_hight);
        ll_changyong = findViewById(R.id.ll_changyong);
        tabLayout = findViewById(R.id.tablayout);
        rl_ag_top = findViewById(R.id.rl_ag_top);
        iv_top_img = findViewById(R.id.iv_top_img);

        rec_top_list = findViewById(R.id.rec_top_list);
        rec_type_list = findViewById(R.id.rec_type_list);

        tv_vip_size = findViewById(R.id.tv_vip_size);
        view_bottom = findViewById(R.id.view_bottom);

        rl_trader_news = findViewById(R.id.rl_trader_news);
        more_click = findViewById(R.id.more_click);
        shouqi_click = findViewById(R.id.shouqi_click);
        shouqi_click.setOnClickListener(this);

        rl_click_all = findViewById(R.id.rl_click_all);
        rl_click_all.setOnClickListener(this);
        ll_more_data = findViewById(R.id.ll_more_data);

        rv_agents_information_more = findViewById(R.id.rv_agents_information_more);


        ll_first_data = findViewById(R.id.ll_first_data);

        rv_agent_news = findViewById(R.id.rv_agent_news);

        rl_trader_head_icon_state = (TextView) findViewById(R.id.rl_trader_head_icon_state);

        rv_agents_information_first = findViewById(R.id.rv_agents_information_first);

        wv_trader = findViewById(R.id.wv_trader);
        wv_trader.stopWaveMove();


        rl_top_tab = findViewById(R.id.rl_top_tab);

        rl_train_course = (RelativeLayout) findViewById(R.id.rl_train_course); //培训课程
        rv_train = findViewById(R.id.rv_train);
        rl_click_train = (RelativeLayout) findViewById(R.id.rl_click_train);
        tv_text = (TextView) findViewById(R.id.tv_text);
        ivLike = (ImageView) findViewById(R.id.ivLike);
        vDotsView = (DotsView) findViewById(R.id.vDotsView);
        ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator(); //加速减速
        OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(15f);  //弹跳
        frameLayout = (FrameLayout) findViewById(R.id.circleAnimLayout);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When DUtils.isDoubleClick(800) reports a repeated tap, nothing is sent for this
                // tap.
                if (DUtils.isDoubleClick(800)) {
                    return;
                }
                MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200020");
                if (NetworkUtil.isNetworkConnected(AgentsActivity.this)) {
                    if (UserController.isUserLogin(AgentsActivity.this)) {
                        // isFollow picks the request. Delete replies as 5, and add (passing 3)
                        // replies as 4. A user who is not logged in gets LoginDialogActivity
                        // instead, and onResume then re-reads the status after returning.
                        if (isFollow) {
                            //取消关注
                            NetworkConnectionController.Delete_ShouCang(UserController.getBDUserInfo(AgentsActivity.this).getUserId(), code, handler, 5);
                        } else {
                            //关注
                            NetworkConnectionController.Add_ShouCang(UserController.getBDUserInfo(AgentsActivity.this).getUserId(), code, 3, handler, 4);
                        }
                    } else {
                        //登录
                        Intent intent = new Intent(AgentsActivity.this, LoginDialogActivity.class);
                        AgentsActivity.this.startActivity(intent);
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
            }
        });
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        rl_trader_head_english_more = (RelativeLayout) findViewById(R.id.rl_trader_head_english_more);
        // code is null when the extra is absent. InitData then sends nothing, but TakeData still
        // builds its cache keys with it.
        code = getIntent().getStringExtra("code");
        iv_trader_share = (ImageView) findViewById(R.id.iv_trader_share);
        iv_trader_share.setOnClickListener(this);
        tv_trader_top_name = (TextView) findViewById(R.id.tv_trader_top_name);
        iv_trader_head_icon_bg = (RoundImageView) findViewById(R.id.iv_trader_head_icon_bg);
        tv_trader_head_name_jiaoyi = (TextView) findViewById(R.id.tv_trader_head_name_jiaoyi);
        tv_chengli_data = (TextView) findViewById(R.id.tv_chengli_data);
        tv_trader_head_cn = (TextView) findViewById(R.id.tv_trader_head_cn);
        tv_trader_head_english = (TextView) findViewById(R.id.tv_trader_head_english);
        iv_trader_return = (LinearLayout) findViewById(R.id.iv_trader_return);
        iv_trader_return.setOnClickListener(this);
        rl_trader_head_english = (RelativeLayout) findViewById(R.id.ll_trader_head_english);
        rl_trader_head_english.setOnClickListener(this);

        rv_trader_information = (RecyclerView) findViewById(R.id.rv_trader_information);

        rl_trader_credit_report_hot = (RelativeLayout) findViewById(R.id.rl_trader_credit_report_hot);
        rl_trader_credit_report_hot.setOnClickListener(this);
        rl_trader_monitoring = (RelativeLayout) findViewById(R.id.rl_trader_monitoring);
        rl_trader_monitoring.setOnClickListener(this);
        rl_trader_complaint = (RelativeLayout) findViewById(R.id.rl_trader_complaint);
        rl_trader_complaint.setOnClickListener(this);
        rl_trader_collect = (RelativeLayout) findViewById(R.id.rl_trader_collect);
        rl_trader_collect.setOnClickListener(this);
        rl_trader_collect_2 = (RelativeLayout) findViewById(R.id.rl_trader_collect_2);
        rl_trader_collect_2.setOnClickListener(this);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        iv_loading.setImageResource(R.drawable.xlistview_refreshing_frame);
        animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();
        iv_trader_screenshot = (ImageView) findViewById(R.id.iv_trader_screenshot);

        iv_trader_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200002");
                rl_loading.setVisibility(View.VISIBLE);
                // The first tap shows the loading view and posts a LoadViewDataTask over the
                // scroll view 200 ms later. Handler case 6162 receives the finished path and
                // stores it in filepath. Later taps reuse that file and open the viewer at once.
                if (filepath == null) {
                    isLoadViewDataTask = new LoadViewDataTask(filepath, sv_trader, handler,
                            AgentsActivity.this, rl_loading);
                    handler.postDelayed(isLoadViewDataTask, 200);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("filepath", filepath);
                    rl_loading.setVisibility(View.GONE);
                    AgentBasicUtils.jumpActivity(AgentsActivity.this, MyPhotoActivity.class, code, intent, true, 1);
                }
            }
        });
        // On every scroll event the top bar is restyled, the sticky strip appears once the page is
        // off the top, and the tab for the current position is selected.
        sv_trader = findViewById(R.id.sv_trader);
        sv_trader.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY == 0) {
                    rl_top_tab.setVisibility(View.GONE);
                    Settop_bg(scrollY);
                } else {
                    Settop_bg(scrollY);
                    showTopLayout(scrollY);
                }
                mScrollY = scrollY;
                int ll_changyong_top = ll_changyong.getTop();
                int mHeight = DensityUtil.dip2px(AgentsActivity.this, 40f);
                int view_new_height = view_new_hight.getTop();
                // Uses the same thresholds as the tab taps in getCustomView, so tapping a tab and
                // the resulting scroll select the same tab. With a 120 px offset, ll_changyong at
                // 900 and the news marker at 2000, scrollY 500 selects tab 0, 800 selects tab 1
                // and 1900 selects tab 2.
                if (mScrollY < ll_changyong_top - mHeight) {
                    tabLayout.getTabAt(0).select();
                } else if (mScrollY < view_new_height - mHeight) {
                    tabLayout.getTabAt(1).select();
                } else {
                    tabLayout.getTabAt(2).select();
                }
            }
        });
        // Scroll-state listener: the wave animates only while the page is idle (state 0) and stops
        // during touch and fling scrolling (states 1 and 2).
        sv_trader.setOnScrollListener(new MyScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStateChanged(MyScrollView view, int scrollState) {
                switch (scrollState) {
                    case 0: //no scroll

                        if (wv_trader != null) {
                            wv_trader.startWaveMove();
                        }
                        break;
                    case 1: //touch scroll
                    case 2: //fling scroll
                        if (wv_trader != null) {
                            wv_trader.stopWaveMove();
                        }
                        break;
                }
            }

            @Override
            public void onScroll(MyScrollView view, boolean isBottom, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });

    }

    /**
     * Builds the eight-entry link grid in a 4-column layout that does not scroll by itself, since
     * it sits inside the page's scroll view. On a later call an existing adapter is only notified,
     * but in4List would still have grown.
     */
    private void SetXiangguan_Data() {

        // The loop runs to in4IconArr.length and indexes the other two arrays, so all three must
        // keep the same length.
        for (int i = 0; i < in4IconArr.length; i++) {
            GridItem item = new GridItem(in4NameArr[i] + "", in4IconArr[i], 0, in4NumArr[i]);
            in4List.add(item);
        }


        ScrollGridLayoutManager mManager = new ScrollGridLayoutManager(this, 4);
        mManager.setScrollEnabled(false);

        rv_trader_information.setLayoutManager(mManager);
        if (mIn4Adapter == null) {
            mIn4Adapter = new CommonAdapter<GridItem>(this, R.layout.trader_in4_item, in4List) {
                @Override
                protected void convert(ViewHolder holder, final GridItem gridItem, final int pos) {
                    AgentBasicUtils.convertFun(holder, gridItem, pos, this);
                }
            };
            rv_trader_information.setAdapter(mIn4Adapter);
        } else {
            mIn4Adapter.notifyDataSetChanged();
        }
        mIn4Adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every grid tap first needs a network connection. Position 0 opens the overview
                // screen, 1 and 5 show a no-information toast, 2 opens the rebate screen, 3
                // requests 9, 4 requests 10, 6 requests 12 after login, and 7 scrolls to news.
                if (!NetworkUtil.isNetworkConnected(AgentsActivity.this)) {
                    DUtils.toastShow(R.string.wangluotishi);
                    return;
                }
                switch (position) {
                    case 0:
                        //公司概况
                        try {
                            // Needs the loaded detail: with dailishang null the tap does nothing,
                            // and with a null result it shows a toast. Only the first site is
                            // passed, and only when the list is non-empty.
                            if (dailishang != null) {
                                if (dailishang.getContent().getResult() != null) {

                                    MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200007");

                                    Intent intent = new Intent(AgentsActivity.this, DailiShang_jiankuang.class);
                                    intent.putExtra("quancheng", dailishang.getContent().getResult().getChineseFullName());
                                    intent.putExtra("jiancheng", dailishang.getContent().getResult().getChineseShortName());
                                    intent.putExtra("chenglishijian", dailishang.getContent().getResult().getFoundAt());
                                    intent.putExtra("kefudianhua", dailishang.getContent().getResult().getConactNumber());
                                    intent.putExtra("kefuqq", dailishang.getContent().getResult().getQq());
                                    intent.putExtra("kefuyouxiang", dailishang.getContent().getResult().getEmail());
                                    if (dailishang.getContent().getResult().getSites().size() > 0) {
                                        intent.putExtra("zhongwenwangzhi", dailishang.getContent().getResult().getSites().get(0));
                                    }
                                    intent.putExtra("tv_gongsidizhi", dailishang.getContent().getResult().getAddress());
                                    startActivity(intent);
                                } else {
                                    DUtils.toastShow("暂无相关信息");
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    case 1:
                        //企业画像
                        try {

                            MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200008");
                            DUtils.toastShow("暂无相关信息");
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    case 2:
                        try {
                            // The rebates list goes over as a Serializable extra. A null or empty
                            // list gives the toast instead. Any exception, including an unloaded
                            // detail, is caught and ends the tap.
                            if (dailishang.getContent() != null) {
                                if (dailishang.getContent().getResult().getRebates() != null) {
                                    if (dailishang.getContent().getResult().getRebates().size() > 0) {

                                        MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200009");

                                        Intent intent = new Intent(AgentsActivity.this, FanyongActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("jiancheng", dailishang.getContent().getResult().getChineseShortName());
                                        intent.putExtra("listbaan", (Serializable) dailishang.getContent().getResult().getRebates());
                                        startActivity(intent);
                                    } else {
                                        DUtils.toastShow("暂无相关信息");
                                    }
                                } else {
                                    DUtils.toastShow("暂无相关信息");
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    case 3:
                        try {
                            MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200010");
                            // Whether the identification screen opens is decided later by case 9
                            // from the reply.
                            NetworkConnectionController.Get_Dailishang_JianDing(handler, code, 9);
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    case 4:
                        try {
                            if (!TextUtils.isEmpty(code)) {

                                MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200011");

                                // Requests the platform list with both numeric arguments set to 0.
                                // Case 10 decides from the reply whether to open the screen.
                                NetworkConnectionController.Get_Dailishang_Jiaoyishang_Data(code, 0, 0, handler, 10);
                            }
                        } catch (Exception e) {

                        }
                        break;
                    case 5:
                        //关系族谱
                        try {

                            MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200012");

                            DUtils.toastShow("暂无相关信息");
                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                    case 6:
                        //联系方式
                        try {
                            // Only logged-in users request the service list. Others get
                            // LoginDialogActivity and must tap again afterwards.
                            if (UserController.isUserLogin(AgentsActivity.this)) {


                                MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200013");

                                HaoyouUtils.GetCustTomer_List(code, "2", handler, 12);
                            } else {
                                Intent intent = new Intent(AgentsActivity.this, LoginDialogActivity.class);
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                        }
                        break;
                    case 7:
                        //公司新闻
                        try {
                            // news_size is set only by a network news reply. After a cache-only
                            // draw this still shows the toast until case 2 has arrived.
                            if (news_size) {

                                MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200016");

                                // Uses the same 40 dp offset as tab 2, so the news section lands
                                // just under the sticky strip.
                                int mHeight = DensityUtil.dip2px(AgentsActivity.this, 40f);
                                sv_trader.scrollTo(0, view_new_hight.getTop() - mHeight);
                                sv_trader.smoothScrollTo(0,
                                        view_new_hight.getTop() - mHeight);
                            } else {
                                DUtils.toastShow("暂无相关信息");
                            }

                        } catch (Exception e) {
                            e.toString();
                        }
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });
    }

    /**
     * 赋值头部信息
     */
    private void SetTop_Values() {

        // Fills the header from dailishang. Callers run it only after a successful parse, and case
        // 1 also checks for a non-null result. The short name is also kept in jiancheng for the
        // course list and the agent screens. Badges and business patterns are then built by the
        // two row builders.
        tv_vip_size.setText(dailishang.getContent().getResult().getFans() + "");

        GlideApp.with(this).asBitmap().load(dailishang.getContent().getResult().getImages().getLOGO().getUrl()).placeholder(R.mipmap.dailishang_bg).into(iv_trader_head_icon_bg);
        iv_trader_head_icon_bg.setRound(DensityUtil.dip2px(this, 4f));
        // mutate() gives this view its own copy of the background, so recoloring it does not
        // change other views that share the same drawable resource.
        GradientDrawable mGroupDrawable = (GradientDrawable) rl_trader_head_icon_state.getBackground().mutate();
        rl_trader_head_icon_state.setText(dailishang.getContent().getResult().getAnnotation());
        try {
            // A null or invalid color string from the server makes parseColor throw, and the chip
            // falls back to #6BB3E0.
            mGroupDrawable.setColor(Color.parseColor(dailishang.getContent().getResult().getColor()));
        } catch (Exception e) {
            e.printStackTrace();
            mGroupDrawable.setColor(Color.parseColor("#6BB3E0"));
        }
        rl_trader_head_icon_state.setBackground(mGroupDrawable);
        // The chip is measured before layout. When it is narrower than the x120 dimension, the
        // radii array rounds only the top-left and bottom-right corners by Dip.dip2.
        // GradientDrawable reads the pairs in top-left, top-right, bottom-right, bottom-left
        // order.
        int[] mCustomWidth = DUtils.unDisplayViewSize(rl_trader_head_icon_state);
        if (mCustomWidth[0] < (int) getResources().getDimension(R.dimen.x120))
            mGroupDrawable.setCornerRadii(new float[]{Dip.dip2, Dip.dip2, 0, 0, Dip.dip2, Dip.dip2, 0, 0});

        tv_trader_head_name_jiaoyi.setText(dailishang.getContent().getResult().getChineseShortName());
        jiancheng = dailishang.getContent().getResult().getChineseShortName();
        if (!TextUtils.isEmpty(dailishang.getContent().getResult().getFoundAt())) {
            tv_chengli_data.setText(dailishang.getContent().getResult().getFoundAt());
        }

        if (!TextUtils.isEmpty(dailishang.getContent().getResult().getAddress())) {
            tv_trader_head_cn.setText(dailishang.getContent().getResult().getAddress());
        }
        // Only the first site is shown. With no sites the site row is hidden, and the site button
        // in onClick also does nothing.
        if (dailishang.getContent().getResult().getSites().size() > 0) {
            rl_trader_head_english_more.setVisibility(View.VISIBLE);
            tv_trader_head_english.setText(dailishang.getContent().getResult().getSites().get(0));
        } else {
            rl_trader_head_english_more.setVisibility(View.GONE);
        }

        if (dailishang.getContent().getResult().getLabels().size() > 0) {

            for (int i = 0; i < dailishang.getContent().getResult().getLabels().size(); i++) {
                list_map.add(dailishang.getContent().getResult().getLabels().get(i));
            }
        }

        SetTopType_Data();
        SetJingYing_Data();

    }

    /**
     * Horizontal badge row. The adapter is built on the first call over the badges list of the
     * detail loaded at that time, and later calls only call notifyDataSetChanged on it.
     */
    private void SetTopType_Data() {
        if (commonAdapter == null) {
            LinearLayoutManager ms = new LinearLayoutManager(this) {

            };
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            rec_top_list.setLayoutManager(ms);
            commonAdapter = new CommonAdapter<DailishangXiangqing.ContentBean.ResultBean.BadgesBean>
                    (this, R.layout.ag_top_layout, dailishang.getContent().getResult().getBadges()) {
                @Override
                protected void convert(ViewHolder holder, DailishangXiangqing.ContentBean.ResultBean.BadgesBean badgesBean, int position) {
                    TextView tv_ag_label = (TextView) holder.getView(R.id.tv_ag_label);

                    // Each badge gets its own mutated copy of the shared shape. It is stroked 0.25
                    // dp and colored with the server's border, background and text colors.
                    GradientDrawable mgroupDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    mgroupDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.25f), Color.parseColor(badgesBean.getBd_color()));
                    mgroupDrawable.setColor(Color.parseColor(badgesBean.getBg_color()));
                    tv_ag_label.setBackground(mgroupDrawable);
                    tv_ag_label.setTextColor(Color.parseColor(badgesBean.getFt_color()));
                    tv_ag_label.setText(badgesBean.getName());
                }
            };
            rec_top_list.setAdapter(commonAdapter);
        } else {
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same row setup as the badges but for the business-pattern strings, with a fixed white border
     * and white text on #67A8C3.
     */
    private void SetJingYing_Data() {
        if (typeAdapter == null) {
            LinearLayoutManager ms = new LinearLayoutManager(this) {

            };
            ms.setOrientation(LinearLayoutManager.HORIZONTAL);
            rec_type_list.setLayoutManager(ms);

            typeAdapter = new CommonAdapter<String>
                    (this, R.layout.ag_top_layout, dailishang.getContent().getResult().getPatterns()) {
                @Override
                protected void convert(ViewHolder holder, String strings, int position) {
                    TextView tv_ag_label = (TextView) holder.getView(R.id.tv_ag_label);

                    GradientDrawable mgroupDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_corner_trader_fs_bg).mutate();
                    mgroupDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.25f), Color.parseColor("#ffffff"));
                    mgroupDrawable.setColor(Color.parseColor("#67A8C3"));
                    tv_ag_label.setBackground(mgroupDrawable);
                    tv_ag_label.setTextColor(Color.parseColor("#ffffff"));
                    tv_ag_label.setText(strings);
                }
            };
            rec_type_list.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every return to the screen, so the follow state is re-read after the user logs in or
     * changes it elsewhere. When not logged in, the follow look stays as it was.
     */
    @Override
    protected void onResume() {
        AgentBasicUtils.initTopName(this, tv_trader_top_name);
        if (UserController.isUserLogin(this))
            NetworkConnectionController.IsorNo_Shoucang(UserController.getBDUserInfo(this).getUserId(), code, handler, 3);
        super.onResume();
        // When the HelpYouWriteController flag is set, the flag is cleared and a loading view left
        // visible is hidden.
        if (HelpYouWriteController.getInstance().isWaitHelpYou()) {
            HelpYouWriteController.getInstance().setWaitHelpYou(false);
            if (rl_loading != null && rl_loading.getVisibility() == View.VISIBLE) {
                rl_loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the frame animation and removes messages already queued for cases 1 to 10, so
        // those do not reach the views of a finished screen. The screenshot file is deleted here
        // as well, which covers closing by routes other than back or return.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        handler.removeMessages(6);
        handler.removeMessages(7);
        handler.removeMessages(8);
        handler.removeMessages(9);
        handler.removeMessages(10);

        deletePhoto();

        AppManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Shared by the header buttons and the expand and collapse rows. Without a network
        // connection every one of them, collapse included, only shows the network toast.
        if (!NetworkUtil.isNetworkConnected(this)) {
            DUtils.toastShow(R.string.wangluotishi);
            return;
        }
        switch (v.getId()) {
            // Collapse and expand swap between the full more list and the expand row that shows
            // the total count.
            case R.id.shouqi_click: //点击收起

                ll_more_data.setVisibility(View.GONE);
                rl_click_all.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_click_all: //点击查看更多

                ll_more_data.setVisibility(View.VISIBLE);
                rl_click_all.setVisibility(View.GONE);

                break;
            case R.id.ll_trader_head_english: //官网

                if (null == dailishang || dailishang.getContent() == null) {
                    return;
                }
                // Acts only when the detail has at least one site. It records the click with the
                // agent code, then asks for the notice text. The notice reply goes to mHandler as
                // 116 and continues in handlerSpecialNoticeContent.
                if (dailishang.getContent().getResult().getSites().size() > 0) {
                    MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200006");
                    NetworkConnectionController.Record_UserData("3", dailishang.getContent().getResult().getAgentCode(), "1", handler, 6);
                    NetworkConnectionController.GetTraderTips(mHandler, 116, 3);
                }

                break;
            case R.id.iv_trader_share: //分享
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (null == dailishang) {
                        break;
                    }
                    // When BasicUtils.isApp reports true, sharing is refused with a toast.
                    // Otherwise the link is the base share URL plus the code, with
                    // versionType=clear appended unless BasicUtils.IsCompleteVersion is true. The
                    // title text and icon come from the loaded detail.
                    if (BasicUtils.isApp(MyApplication.getContext())) {
                        DUtils.toastShow(R.string._017106);
                    } else {


                        MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200005");

                        String shareUrl = UrlProxy.getInstance().shareUrl() + code;
                        if (!BasicUtils.IsCompleteVersion()) {
                            shareUrl = FunctionHelper.appendUrl(shareUrl, "versionType", "clear");
                        }
                        UMShareManager.UMSendShare(this, "我在示例平台找到了外汇IB" + dailishang.getContent().getResult().getChineseShortName() + "最全面的代理信息！", shareUrl, null,
                                "查监管、查信誉、查真假、查风险…你想知道的交易商信息尽在示例平台。点击获取更多详细信息",
                                dailishang.getContent().getResult().getImages().getICO().getUrl(), code, "2", "", false);
                    }
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            // Opens the phone dialog with the detail's contact number, or shows a toast when the
            // detail has not loaded.
            case R.id.rl_trader_credit_report_hot: //热线投诉
                if (dailishang == null) {
                    DUtils.toastShow("暂无相关信息");
                } else {

                    MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200017");

                    TraderController.takePhoneDialog(dailishang.getContent().getResult().getConactNumber(), this);
                }

                break;
            // This button and rl_trader_complaint both open ComplaintsOrCorrection with jiao_type
            // 3, the code and the short name. Only type differs: 3 here and 1 for the complaint
            // button. Both need the loaded detail and a logged-in user.
            case R.id.rl_trader_monitoring://监管纠错
                if (null == dailishang || dailishang.getContent().getResult() == null) {
                    return;
                }
                if (UserController.isUserLogin(this)) {

                    MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200018");

                    intent = new Intent(this, ComplaintsOrCorrection.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("jiao_type", 3);
                    intent.putExtra("code", code);
                    intent.putExtra("English_name", "");//不用传了
                    intent.putExtra("Chinese_name", dailishang.getContent().getResult().getChineseShortName());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }
                break;
            case R.id.rl_trader_complaint://我要投诉
                if (null == dailishang || dailishang.getContent().getResult() == null) {
                    return;
                }
                if (UserController.isUserLogin(this)) {

                    MobclickAgent.onEvent(AgentsActivity.this, "android_ib_20200019");

                    intent = new Intent(this, ComplaintsOrCorrection.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("jiao_type", 3);
                    intent.putExtra("code", code);
                    intent.putExtra("English_name", "");//不用传了
                    intent.putExtra("Chinese_name", dailishang.getContent().getResult().getChineseShortName());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                }
                break;
            // isDestroyed is set before the screenshot is deleted, so a long-image result still in
            // progress does not open the viewer for a closing screen.
            case R.id.iv_trader_return:// 返回
                isDestroyed = true;
                deletePhoto();
                AppManager.getInstance().killActivity(this);
                break;

            default:
                break;

        }
    }


    /**
     * 返回键时删除截图
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same cleanup as the return button, and super then handles the key as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isDestroyed = true;
            deletePhoto();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when no screenshot was made. filepath is not cleared, so the later call from
     * onDestroy finds the file gone and skips it.
     */
    private void deletePhoto() {
        if (null != filepath) {
            File photoFile = new File(filepath);
            if (photoFile.exists()) {
                photoFile.delete();
            }
        }

    }

    private void SetNewListData(AgentsEntity listEntity) {
        // The news adapter is built only once. Later calls refill the list taken on the first call
        // and redraw it.
        if (traderNewsListAdapter != null) {
            list_news.clear();
            list_news.addAll(listEntity.getResult());
            traderNewsListAdapter.notifyDataSetChanged();
            return;
        }
        list_news.clear();
        // On the first call list_news becomes the server's own list object, shared by the adapter
        // and the click listener. Later calls refill that same object.
        list_news = listEntity.getResult();
        ScrollGridLayoutManager mManager = new ScrollGridLayoutManager(this, 1);
        mManager.setScrollEnabled(false);
        rv_agent_news.setLayoutManager(mManager);

        traderNewsListAdapter = new CommonAdapter<AgentsEntity.ResultBean>(this,
                R.layout.item_trader_news, list_news) {
            @Override
            protected void convert(final ViewHolder holder, final AgentsEntity.ResultBean item, int position) {

                // Server times use a "T" separator, which becomes a space before DUtils turns the
                // date into a relative text. Only the first tag drives the status chip's text and
                // color, so each item is expected to carry at least one tag.
                String date = item.getTime().replace("T", " ");
                date = DUtils.getDistanceSoFarDate(date);
                holder.setText(R.id.tv_item_trader_news_title, item.getTitle());
                holder.setText(R.id.tv_item_trader_news_name, item.getNick());
                holder.setText(R.id.tv_item_trader_news_date, date);


                TextView status = (TextView) holder.getView(R.id.tv_item_trader_news_status);
                status.setText(item.getTags().get(0).getTagname());
                GradientDrawable mgroupDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_trader_risk_btn_bg).mutate();
                mgroupDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.25f), Color.parseColor(item.getTags().get(0).getTagcolor()));
                mgroupDrawable.setColor(Color.parseColor(item.getTags().get(0).getTagcolor()));
                status.setBackground(mgroupDrawable);
                String imgUrl = item.getImgUrl();
                /**
                 * 适配title的换行和显示状态
                 */
                setNewsTitle(holder, item);
                ImageView ivLeft = (ImageView) holder.getView(R.id.iv_item_trader_news_img);
                final View ivRightBg = holder.getView(R.id.iv_item_trader_news_img_right_bg);
                final ImageView ivRight = (ImageView) holder.getView(R.id.iv_item_trader_news_img_right);
                GlideApp.with(mContext).asBitmap().load(item.getImgUrl()).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(ivLeft);
                // There are three image states. An empty URL hides the right image. A URL equal to
                // the error icon's resource id as text marks an earlier failed load, and the error
                // icon is shown without retrying. Any other URL is loaded with the default logo
                // shown while in progress.
                if (TextUtils.isEmpty(imgUrl)) {
                    ivRight.setVisibility(View.GONE);
                    ivRightBg.setVisibility(View.INVISIBLE);
                } else if (imgUrl.equals(String.valueOf(R.mipmap.trader_new_error_icon))) {
                    ivRight.setImageResource(R.mipmap.trader_new_error_icon);
                } else {
                    ivRight.setVisibility(View.VISIBLE);
                    ivRightBg.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).asBitmap().load(imgUrl).placeholder(R.mipmap.trader_default_logo).
                            error(R.mipmap.trader_default_logo).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivRight.setVisibility(View.VISIBLE);
                            ivRightBg.setVisibility(View.VISIBLE);

                            ivRight.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            ivRight.setVisibility(View.VISIBLE);
                            ivRightBg.setVisibility(View.VISIBLE);

                            ivRight.setImageResource(R.mipmap.trader_default_logo);
                        }

                        // A failed load replaces the item's URL with the error marker, so binding
                        // this row again skips the network. It also reruns setNewsTitle with the
                        // marker URL.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ivRight.setVisibility(View.VISIBLE);
                            ivRightBg.setVisibility(View.VISIBLE);
                            ivRight.setImageResource(R.mipmap.trader_new_error_icon);
                            //加载失败之后，不再加载
                            item.setImgUrl(String.valueOf(R.mipmap.trader_new_error_icon));
                            //刷新title
                            setNewsTitle(holder, item);
                        }
                    });

                }
            }

        };
        rv_agent_news.setAdapter(traderNewsListAdapter);
        traderNewsListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Type 1 items open the news page by code. Other items open the bazaar page. mdata
                // is built when DUtils.isObjEmpty returns true: one property gives its value
                // alone, and more give the first two as name+value pairs joined by ";". Names "A:"
                // and "B:" with values 1 and 2 give "A:1;B:2".
                if (list_news.get(position).getType() == 1) {
                    WebNewsActivity.newInstance(AgentsActivity.this, list_news.get(position).getCode());
                } else {
                    String mdata = DUtils.isObjEmpty(list_news.get(position).getProperties()) ? (list_news.get(position).getProperties().size() == 1 ? list_news.get(position).getProperties().get(0).getValue()
                            : list_news.get(position).getProperties().get(0).getName() + list_news.get(position).getProperties().get(0).getValue() + ";" + list_news.get(position).getProperties().get(1).getName() + list_news.get(position).getProperties().get(1).getValue())
                            : "";

                    String mimgurl = list_news.get(position).getDetail();
                    WebBazaarActivity.newInstance(AgentsActivity.this, mimgurl, list_news.get(position).getCode(), 7, 8,
                            true, list_news.get(position).getTitle(), list_news.get(position).getCategory().getAbbreviation(),
                            list_news.get(position).getShare(), list_news.get(position).getImgUrl(), mdata, list_news.get(position).getCode(),
                            UserController.getBDUserInfo(AgentsActivity.this).getUserId() + "", list_news.get(position).getPhone(),
                            list_news.get(position).getWechat(), list_news.get(position).getQq(), () -> {
                                //页面修改已解决
                                list_news.get(position).getCategory().setAbbreviation("已解决");
                                // The callback sets the item's category abbreviation to 已解决 and
                                // redraws, so the row reflects the change made on the opened page.
                                traderNewsListAdapter.notifyDataSetChanged();
                            }, list_news.get(position).isIsVerified());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Puts the first tag name and three spaces in front of the title. DUtils.getSwapLineText then
     * breaks it for the window width with 132.5 reserved for the right image, or 0 when there is
     * no image URL. The title block is centered vertically only when the result fits on one line.
     */
    private void setNewsTitle(ViewHolder holder, AgentsEntity.ResultBean item) {
        String title = item.getTitle();
        String status = item.getTags().get(0).getTagname();
        float right_width = 0;

        String imgUrl = item.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            right_width = 0f;
        } else {
            right_width = 132.5f;
        }

        TextView mNeedsTitle = (TextView) holder.getView(R.id.tv_item_trader_news_title);
        float textSize = mNeedsTitle.getTextSize();
        String show;
        show = DUtils.getSwapLineText(DUtils.getWindowWidth(), status + "   " + title, textSize, right_width);
        mNeedsTitle.setText(show);
        RelativeLayout rl_item_trader_news_title_bg = (RelativeLayout) holder.getView(R.id.rl_item_trader_news_title_bg);
        if (!show.contains("\n")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_item_trader_news_title_bg.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_item_trader_news_title_bg.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    /**
     * Builds the course adapter and both click listeners only on the first call. Later calls refill
     * the list and redraw.
     */
    private void initCourseData(AgCourseEntity.DataBean.ResultBean data) {
        if (courseAdapter != null) {
            coursesBeans.clear();
            coursesBeans.addAll(data.getCourses());
            courseAdapter.notifyDataSetChanged();
            return;
        }
        // The adapter is handed coursesBeans itself, so refills have to go through clear and
        // addAll on this same list.
        coursesBeans.clear();
        coursesBeans.addAll(data.getCourses());

        ScrollGridLayoutManager mManager = new ScrollGridLayoutManager(this, 1);
        mManager.setScrollEnabled(false);
        rv_train.setLayoutManager(mManager);

        courseAdapter = new CommonAdapter<AgCourseEntity.DataBean.ResultBean.CoursesBean>(this,
                R.layout.agents_course_item, coursesBeans) {
            @Override
            protected void convert(final ViewHolder holder, final AgCourseEntity.DataBean.ResultBean.CoursesBean item, int position) {

                //课程类型
                TextView tag_tv = (TextView) holder.getView(R.id.tv_ag_item_state);
                tag_tv.setText(" " + item.getCoursetype() + " ");

                // Course type colors come from the server. If any of them fails to parse, the rest
                // of the chip styling is skipped, and the row still shows the name, price and
                // currency.
                try {
                    tag_tv.setTextColor(Color.parseColor(item.getCoursetypecolor()));
                    GradientDrawable status_gradientDrawable = new GradientDrawable();
                    status_gradientDrawable.setCornerRadius(DensityUtil.dp2px(2f));
                    status_gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    status_gradientDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.5f), Color.parseColor(item.getCoursetypebordercolor()));
                    status_gradientDrawable.setColor(Color.parseColor(item.getCoursetypebackcolor()));
                    tag_tv.setBackground(status_gradientDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //课程名称
                TextView name_tv = (TextView) holder.getView(R.id.tv_ag_item_name);
                name_tv.setText(item.getCoursename());
                //课程价格
                TextView price_tv = (TextView) holder.getView(R.id.tv_ag_name);
                price_tv.setText(item.getSellprice());
                holder.setText(R.id.tv_ag_currency, item.getCurrency());

            }

        };
        rv_train.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                try {
                    MobclickAgent.onEvent(AgentsActivity.this, "android_training_20200013");

                    // The first analytics event is logged before the repeat-tap check and the
                    // per-row one after it. The per-row event id ends with position + 1 appended
                    // to the fixed prefix.
                    if (DUtils.isDoubleClick(500)) {
                        return;
                    }

                    MobclickAgent.onEvent(AgentsActivity.this, "android_training_2020000" + (position + 1));

                    // Opens the tapped course by its cid. Any exception is caught and ends the
                    // tap.
                    CourseDetailActivity.newInstance(AgentsActivity.this, coursesBeans.get(position).getCid());
                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //查看全部点击
        rl_click_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // See-all opens the full course list for this agent with jiancheng, which stays
                // null until the header has been filled.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                MobclickAgent.onEvent(AgentsActivity.this, "android_training_20200004");
                CourseListActivity.newInstance(AgentsActivity.this, jiancheng, code);
            }
        });

    }

    /**
     * The first-page agent adapter is built once. Later calls refill the list taken on the first
     * call and redraw it.
     */
    private void InitAgentsListData(final AgentInformationEntity mEntity) {
        if (Agents_infroAdapter != null) {
            first_list.clear();
            first_list.addAll(mEntity.getContent().getResult().getItems());
            Agents_infroAdapter.notifyDataSetChanged();
            return;
        }
        // On the first call first_list becomes the server's items list itself, which the adapter
        // and the click listener then share.
        first_list.clear();
        first_list = mEntity.getContent().getResult().getItems();
        ScrollGridLayoutManager mManager = new ScrollGridLayoutManager(this, 1);
        mManager.setScrollEnabled(false);
        rv_agents_information_first.setLayoutManager(mManager);

        Agents_infroAdapter = new CommonAdapter<AgentInformationEntity.ContentBean.ResultBean.ItemsBean>(this,
                R.layout.agents_dailidata, first_list) {
            @Override
            protected void convert(final ViewHolder holder, final AgentInformationEntity.ContentBean.ResultBean.ItemsBean item, int position) {

                ImageView icon = (ImageView) holder.getView(R.id.iv_ag_item_icon);
                TextView name = (TextView) holder.getView(R.id.tv_ag_item_name);
                TextView status = (TextView) holder.getView(R.id.tv_ag_item_state);
                TextView ag_num = (TextView) holder.getView(R.id.tv_ag_name);
                final ImageView ag_icon = (ImageView) holder.getView(R.id.iv_imag);

                // The logo loads with a fallback image. The name reads "Chinese · English" when a
                // Chinese short name exists, otherwise the English name alone.
                GlideApp.with(mContext).asBitmap().load(item.getIco())
                        .placeholder(R.mipmap.default_buy_logo).error(R.mipmap.default_buy_logo).into(icon);


                //name tv
                if (!TextUtils.isEmpty(item.getCsname())) {
                    name.setText(item.getCsname() + " · " + item.getEsname());
                } else {
                    name.setText(item.getEsname());
                }

                // The rectangle badge is styled only when its text is non-empty. Its optional icon
                // becomes visible only when Glide delivers the bitmap through onResourceReady. An
                // empty badge icon URL hides the icon view.
                if (item.getRectangle() != null) {
                    if (!TextUtils.isEmpty(item.getRectangle().getText()))
                        ag_num.setText(item.getRectangle().getText());
                    if (!TextUtils.isEmpty(item.getRectangle().getText())) {
                        GradientDrawable mgroupDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.dailishang_btn_bg).mutate();
                        mgroupDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.5f),
                                Color.parseColor(item.getRectangle().getBd_color()));
                        mgroupDrawable.setColor(Color.parseColor(item.getRectangle().getBg_color()));
                        ag_num.setBackground(mgroupDrawable);
                        ag_num.setTextColor(Color.parseColor(item.getRectangle().getFt_color()));
                        ag_num.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getRectangle().getIco())) {
                            SimpleTarget mSimpleTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ag_icon.setVisibility(View.VISIBLE);
                                    ag_icon.setImageBitmap(resource);
                                }
                            };
                            GlideApp.with(AgentsActivity.this).asBitmap().load(item.getRectangle().getIco()).placeholder(R.mipmap.putong_daili).into(mSimpleTarget);
                        } else {
                            ag_icon.setVisibility(View.GONE);
                        }
                    } else {

                        ag_num.setVisibility(View.GONE);
                    }

                }
                // The status chip is shown only with a non-empty label. Its fill and stroke both
                // use the item's tone color.
                if (!TextUtils.isEmpty(item.getLbdg())) {
                    GradientDrawable mgroupDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_trader_risk_btn_bg).mutate();

                    mgroupDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.25f), Color.parseColor(item.getTone()));
                    mgroupDrawable.setColor(Color.parseColor(item.getTone()));
                    status.setBackground(mgroupDrawable);
                    status.setText(item.getLbdg());
                    status.setVisibility(View.VISIBLE);
                } else {
                    status.setVisibility(View.GONE);
                }
                // The divider is hidden only on the last row, checked against getItemCount when
                // the row is bound.
                if (position == getItemCount() - 1) {
                    //设置不显示
                    holder.setVisible(R.id.v_line_6, false);
                } else {
                    //设置显示
                    holder.setVisible(R.id.v_line_6, true);
                }
            }
        };
        rv_agents_information_first.setAdapter(Agents_infroAdapter);
        Agents_infroAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    // The tapped item goes to AgentsShouquanActivity as a Serializable extra, with
                    // type 1 for this list. The more list sends type 2.
                    intent = new Intent(AgentsActivity.this, AgentsShouquanActivity.class);
                    intent.putExtra("first_list", (Serializable) first_list.get(position));
                    intent.putExtra("type", 1);//从第一个列表跳转的详情
                    intent.putExtra("jiancheng", jiancheng);
                    startActivity(intent);
                } catch (Exception e) {
                    e.toString();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    /**
     * Same row layout and binding as InitAgentsListData, used for the remaining agents from case 7
     * or the cache.
     */
    private void InitAgentsMoreData(AgentMoreEntity mEntity) {
        if (Agents_infroAdapter_more != null) {
            all_list.clear();
            all_list.addAll(mEntity.getContent().getResult());
            Agents_infroAdapter_more.notifyDataSetChanged();
            return;
        }
        all_list.clear();
        // all_list and the list given to the adapter are the same object on the first build, so
        // the refill branch above updates what the adapter shows.
        all_list = mEntity.getContent().getResult();
        ScrollGridLayoutManager mManager = new ScrollGridLayoutManager(this, 1);
        mManager.setScrollEnabled(false);
        rv_agents_information_more.setLayoutManager(mManager);

        Agents_infroAdapter_more = new CommonAdapter<AgentMoreEntity.ContentBean.ResultBean>(this,
                R.layout.agents_dailidata, mEntity.getContent().getResult()) {
            @Override
            protected void convert(final ViewHolder holder, final AgentMoreEntity.ContentBean.ResultBean item, int position) {

                ImageView icon = (ImageView) holder.getView(R.id.iv_ag_item_icon);
                TextView name = (TextView) holder.getView(R.id.tv_ag_item_name);
                TextView status = (TextView) holder.getView(R.id.tv_ag_item_state);
                TextView ag_num = (TextView) holder.getView(R.id.tv_ag_name);
                final ImageView ag_icon = (ImageView) holder.getView(R.id.iv_imag);

                GlideApp.with(mContext).asBitmap().load(item.getIco())
                        .placeholder(R.mipmap.default_buy_logo).error(R.mipmap.default_buy_logo)
                        .into(icon);
                //name tv
                if (!TextUtils.isEmpty(item.getCsname())) {
                    name.setText(item.getCsname() + " · " + item.getEsname());
                } else {
                    name.setText(item.getEsname());
                }


                if (item.getRectangle() != null) {
                    if (!TextUtils.isEmpty(item.getRectangle().getText()))
                        ag_num.setText(item.getRectangle().getText());
                    if (!TextUtils.isEmpty(item.getRectangle().getText())) {
                        GradientDrawable mgroupDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.dailishang_btn_bg).mutate();
                        mgroupDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.5f),
                                Color.parseColor(item.getRectangle().getBd_color()));
                        mgroupDrawable.setColor(Color.parseColor(item.getRectangle().getBg_color()));
                        ag_num.setBackground(mgroupDrawable);
                        ag_num.setTextColor(Color.parseColor(item.getRectangle().getFt_color()));
                        ag_num.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getRectangle().getIco())) {
                            SimpleTarget mSimpleTarget = new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    ag_icon.setVisibility(View.VISIBLE);
                                    ag_icon.setImageBitmap(resource);
                                }
                            };
                            GlideApp.with(AgentsActivity.this).asBitmap().load(item.getRectangle().getIco()).placeholder(R.mipmap.putong_daili)
                                    .into(mSimpleTarget);
                        } else {

                            ag_icon.setVisibility(View.GONE);
                        }
                    } else {

                        ag_num.setVisibility(View.GONE);
                    }

                }
                if (!TextUtils.isEmpty(item.getLbdg())) {
                    GradientDrawable mgroupDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_trader_risk_btn_bg).mutate();
                    mgroupDrawable.setStroke(DensityUtil.dip2px(AgentsActivity.this, 0.25f), Color.parseColor(item.getTone()));
                    mgroupDrawable.setColor(Color.parseColor(item.getTone()));
                    status.setBackground(mgroupDrawable);
                    status.setText(item.getLbdg());
                    status.setVisibility(View.VISIBLE);
                } else {

                    status.setVisibility(View.GONE);
                }
                if (position == getItemCount() - 1) {
                    //设置不显示
                    holder.setVisible(R.id.v_line_6, false);
                } else {
                    //设置显示
                    holder.setVisible(R.id.v_line_6, true);
                }

            }

        };
        rv_agents_information_more.setAdapter(Agents_infroAdapter_more);
        Agents_infroAdapter_more.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                intent = new Intent(AgentsActivity.this, AgentsShouquanActivity.class);
                intent.putExtra("first_list", (Serializable) all_list.get(position));
                intent.putExtra("type", 2);//从更多列表跳转的详情
                intent.putExtra("jiancheng", jiancheng);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void showTopLayout(int scrollY) {
        // Acts only while the strip is hidden, so repeated scroll events do not restart the slide.
        // The strip slides in from 30 px above over 200 ms and stays visible. scrollY is not used.
        if (rl_top_tab.getVisibility() == View.GONE) {
            rl_top_tab.getHeight();

            TranslateAnimation translateAnimation = new TranslateAnimation(0,
                    0, -30f, 0);
            translateAnimation.setDuration(200);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            translateAnimation.setFillAfter(false);
            rl_top_tab.startAnimation(translateAnimation);
            rl_top_tab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two styles. At scrollY 0 the bar is colored, with light icons and the name set by
     * AgentBasicUtils.initTopName. Anywhere else the bar is white, with dark icons and the
     * header's short name as the title. It is called on every scroll event and reapplies the style
     * each time.
     */
    private void Settop_bg(int scrollY) {
        if (scrollY == 0) {
            rl_ag_top.setBackgroundColor(Color.parseColor("#67A8C2"));
            iv_top_img.setImageResource(R.mipmap.regulator_fanhui);
            tv_trader_top_name.setTextColor(Color.parseColor("#ffffff"));
            AgentBasicUtils.initTopName(this, tv_trader_top_name);
            iv_trader_share.setImageResource(R.mipmap.regulator_share);
            iv_trader_screenshot.setImageResource(R.mipmap.save_long_img);
        } else {
            rl_ag_top.setBackgroundColor(Color.parseColor("#ffffff"));
            iv_top_img.setImageResource(R.mipmap.tousu_fanhui);
            tv_trader_top_name.setTextColor(Color.parseColor("#000000"));
            iv_trader_share.setImageResource(R.drawable.img_share);
            tv_trader_top_name.setText(tv_trader_head_name_jiaoyi.getText().toString());
            iv_trader_screenshot.setImageResource(R.mipmap.save_long_black);

        }
    }

    /**
     * 跳转代理商官网地址
     *
     * @param about 官网地址，为空时使用第一个站点
     */
    public void gotoWebSite(String about) {
        // Needs the loaded detail for the names and the agent code. Any exception, such as an
        // empty site list when about is empty, ends the call without opening anything.
        try {
            String website;
            intent = new Intent(this, Traders_Zhida.class);
            if (TextUtils.isEmpty(about)) {
                website = dailishang.getContent().getResult().getSites().get(0);
            } else {
                website = about;
            }
            intent.putExtra("url", website);
            intent.putExtra("ch_name", dailishang.getContent().getResult().getChineseShortName());
            intent.putExtra("eh_name", "");
            intent.putExtra("code", dailishang.getContent().getResult().getAgentCode());
            intent.putExtra("dailishang", 1);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /******************************************************** 跳转官网，特别提示 ***************************************************************/

    /**
     * 处理获取跳转url
     *
     * @param json
     * @param responsecode
     */
    private void handlerJumpUrl(final String json, int responsecode) {
        AddTraderSketchStatisticsResponse mResponse = GsonUtil.stringToObject(json, AddTraderSketchStatisticsResponse.class);
        String url = mResponse.getData().getResult().getUrl();
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        Uri urlId = Uri.parse(url);
        if (mResponse.getData().getResult().getType() == 0) {
            //app内跳转
            gotoWebSite(url);
        } else if (mResponse.getData().getResult().getType() == 1) {
            //用内置浏览器打开
            startActivity(new Intent(Intent.ACTION_VIEW, urlId));
        }
    }

    /**
     * 处理获取特别提示
     *
     * @param json
     * @param responsecode
     */
    private void handlerSpecialNoticeContent(final String json, int responsecode) {
        // Shows the notice dialog with spots "6", the first site as the target URL and the raw
        // JSON as content. Failures, such as no loaded detail or no site, are dropped.
        try {
            showSpecialNoticeDialog("6",
                    dailishang.getContent().getResult().getSites().get(0), json);
        } catch (Exception e) {

        }
    }

    private void showSpecialNoticeDialog(String spots, String url, String content) {
        // Reuses one dialog instance and does nothing while it is already showing or the activity
        // is finishing. spots and URL are set again on every show because the menu listener reads
        // them back from the dialog.
        if (specialNoticeDialog != null && specialNoticeDialog.isShowing()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (specialNoticeDialog == null) {
            specialNoticeDialog = new SpecialNoticeDialog(this);
        }
        //重新设定spots值和url值
        specialNoticeDialog.setSpots(spots);
        specialNoticeDialog.setUrl(url);
        specialNoticeDialog.setNoticeContent(content);
        // Dismisses the dialog and requests the jump URL with the dialog's stored spots and URL.
        // The reply comes back to mHandler as 115.
        specialNoticeDialog.setMenuListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialNoticeDialog.dismiss();
                requestJumpUrl(specialNoticeDialog.getSpots(), specialNoticeDialog.getUrl());
            }
        });
        specialNoticeDialog.showBottom();
    }

    /**
     * Last URL passed to requestJumpUrl.
     */
    private String origin_url = "";

    /**
     * 网络请求跳转链接地址
     *
     * @param spots
     * @param url
     */
    private void requestJumpUrl(String spots, String url) {
        // spots must be numeric for Integer.valueOf. The agent code is passed in two argument
        // positions. Any failure, including an unloaded detail, is dropped and no reply is
        // expected.
        try {
            origin_url = url;
            String userId = UserController.getBDUserInfo(MyApplication.getInstance()).getUserId();
            HaoyouUtils.AddAgentSketchStatistics(mHandler, ADD_AGENT_SKETCH_STATISTICS_RESULT, userId, dailishang.getContent().getResult().getAgentCode(), Integer.valueOf(spots), url, dailishang.getContent().getResult().getAgentCode());
        } catch (Exception e) {

        }
    }

    /**
     * Message codes handled by mHandler. onClick passes 116 as a literal for the notice request,
     * which matches GetTraderTipsResult.
     */
    private static final int ADD_AGENT_SKETCH_STATISTICS_RESULT = 115;
    private static final int GetTraderTipsResult = 116;

    /**
     * Bound to the looper of the thread that creates it, which is the main thread for an activity
     * field. Once the activity is finishing, it drops every queued message and ignores the reply.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {

                    // Jump-URL reply to requestJumpUrl. arg2 is passed on to handlerJumpUrl, which
                    // does not read it.
                    case ADD_AGENT_SKETCH_STATISTICS_RESULT:
                        try {
                            String data = msg.obj.toString();
                            Logx.d("增加IB--交易商描点记录 data=" + data);
                            handlerJumpUrl(data, msg.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Notice-text reply to the request sent from the site button in onClick.
                    case GetTraderTipsResult:
                        try {
                            String data = msg.obj.toString();
                            Logx.d("获取特别提示 data=" + data);
                            handlerSpecialNoticeContent(data, msg.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    private boolean flag_from_special_ad = false;


}
