/*
 * Shows exposure posts as a tabbed pager, with one "all" page first and then one page per category
 * from a JSON category list. initViews reads that list from ExposureCache under a key built from
 * user id plus language. If the cache has it, the tabs are built right away and a background fetch
 * (handler code 5) only refreshes the cache. If not, a fetch with code 4 shows the loading view
 * and builds the tabs when the reply arrives. The shared mHandler also shows and hides the
 * floating send button (codes 10 and 11), driven by EventBus scroll events. Broadcasts keep the
 * language switch in sync and ask the list pages to refresh, including after more than five whole
 * minutes between onPause and onResume.
 */
package com.vallatec.exposure.exposureui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.tcpservice.tcp.evbus_entity.MessageEvent;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.google.gson.Gson;
import com.nex3z.flowlayout.FlowLayout;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.adapter.MyFragmentPagerAdapter;
import com.vallatec.exposure.antiless.support.widget.TabLayout;
import com.vallatec.exposure.data.ExposureCategoryBean;
import com.vallatec.exposure.data.ExposureListBean;
import com.vallatec.exposure.exposureui.ExposureActivity;
import com.vallatec.exposure.exposureui.ExposurePlatSelectActivity;
import com.vallatec.exposure.exposureui.ExposureSearchActivity;
import com.vallatec.exposure.framework.baseUi.BaseExposureFragment;
import com.vallatec.exposure.framework.http.ExposureCache;
import com.vallatec.exposure.framework.http.HttpSignUtil;
import com.vallatec.exposure.framework.http.MyString;
import com.vallatec.exposure.framework.http.OkHttpRequestManager;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.exposure.framework.utils.Logger;
import com.vallatec.exposure.framework.utils.PicUtil;
import com.vallatec.exposure.framework.utils.ScreenUtils;
import com.vallatec.exposure.framework.view.ExposureBroad;
import com.vallatec.exposure.framework.view.NoHorizontalScrollerViewPager;
import com.vallatec.exposure.framework.view.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 爆光主页
 */
public class ExposureMainFragment extends BaseExposureFragment {

    /**
     * Shown only when isMain is true; a click on it finishes the host only when that host is an
     * ExposureActivity.
     */
    ImageView exposure_back_iv;

    TabLayout tabLayout;
    RelativeLayout longRlLoading;
    //loading

    RelativeLayout rlTraderLoading;
    /**
     * Holds the frame animation that initViews starts and onDestroy stops.
     */
    ImageView ivTraderLoading;

    /**
     * Page 0 is the "all" list; page i + 1 belongs to categoryBeans entry i. The same index goes
     * into each page's arguments and into refresh actions.
     */
    NoHorizontalScrollerViewPager viewPager;

    //悬浮按钮
    LinearLayout floatSend;

    /**
     * A switch stores the chosen language type and broadcasts it; the receiver registered in
     * initViews sets the switch back to MyString.langType.
     */
    SwitchButton switchBtn;
    TextView topNavTitle;
    //search
    RelativeLayout searchLayout;
    EditText inputEt;

    /**
     * Hidden on every initViews.
     */
    View lineView;

    /**
     * Filled by setCateString in JSON array order, and cleared first on each parse. This order
     * fixes both the tab order and the order of cells in the send dialog.
     */
    private List<ExposureCategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Kept parallel to fragmentList: index 0 holds the "all" title and page, and index i + 1 holds
     * category i. Both lists go to the pager adapter together.
     */
    private List<String> tabString = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private AnimationDrawable animationDrawable;
    /**
     * Obtained in initViews. Stores category and list JSON under keys ending in user id plus
     * language string, so each user and language has its own entry.
     */
    private ExposureCache exposureCache;

    ImageView loadIv;
    private List<ExposureListBean.ResultBean> weekData = new ArrayList<>();

    private boolean isOpen = false;
    /**
     * Set to true when the share-refresh broadcast arrives.
     */
    private boolean isShowTop = false;
    private boolean isFresh = false;
    /**
     * Read from the arguments in onCreate. It is passed to every list page and appended to each
     * refresh action, so the action name differs between isMain true and false.
     */
    private boolean isMain = false;
    /**
     * Set to true before message 10 is even queued, so calls that repeat during the delay queue
     * only one show message.
     */
    private boolean isShowSendBtn = false;//是否显示分享按钮
    /**
     * Stamped in onPause and reset to 0 by initViews. The value 0 makes onResume skip the
     * stale-data check.
     */
    private long freshTime = 0;
    private View rl_auto_refresh;

    /**
     * Registered on the host activity in initViews and unregistered in onDestroy.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Puts isMain into the arguments Bundle, which Android restores when it recreates the
     * fragment, so onCreate reads the flag from there.
     */
    public static ExposureMainFragment newInstance(boolean isMain) {
        ExposureMainFragment exposureFragment = new ExposureMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMain", isMain);
        exposureFragment.setArguments(args);
        return exposureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent if the fragment is built without newInstance; isMain then stays
        // false.
        if (getArguments() != null) {
            isMain = getArguments().getBoolean("isMain", false);

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exposure;
    }

    @Override
    protected void initParams() {
        topNavTitle.setText(R.string.HB_000022);
    }

    /**
     * Builds a bottom sheet with one icon cell per category. Tapping a cell opens
     * ExposurePlatSelectActivity with that category's cid and name, then dismisses the sheet.
     */
    private void setDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_exposure_send, null);

        Window window = dialog.getWindow();
        TranslateAnimation mShowAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // The window animation style and bottom gravity make the sheet rise from the bottom edge.
        window.setWindowAnimations(R.style.AnimBottomExposure);
        window.setGravity(Gravity.BOTTOM);


        // Width is the full screen width, so the sheet spans edge to edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(view, params);

        FlowLayout layout = (FlowLayout) view.findViewById(R.id.dialog_exposure_flowlayout);
        ImageView deleteView = (ImageView) view.findViewById(R.id.dialog_send_delete);
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        for (int i = 0; i < categoryBeans.size(); i++) {
            // A final copy of the index, because the click listener and the animation runnable
            // both need it after the loop moves on.
            final int finalI = i;
            View viewSort = View.inflate(mContext, R.layout.exposure_sort_item,
                    null);
            TextView text = (TextView) viewSort
                    .findViewById(R.id.activity_exposure_induce_tv);
            text.setText(categoryBeans.get(i).getName());
            ImageView iv = (ImageView) viewSort
                    .findViewById(R.id.activity_exposure_induce_iv);
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(categoryBeans.get(i).getIcon()).apply(PicUtil.getGlideRequest()).into(iv);
            viewSort.setTag(i);
            final View finalViewSort = viewSort;
            viewSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ExposurePlatSelectActivity.class);
                    intent.putExtra("cid", categoryBeans.get(finalI).getCid());//栏目编号
                    intent.putExtra("name", categoryBeans.get(finalI).getName());
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            // Each cell is a quarter of the screen width. With 1080 px, 1080 / 4 = 270 as an
            // integer; adding 0.5 and casting still gives 270.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) (screenWidth / 4 + 0.5f), LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(finalViewSort, lp);
            // The cell starts hidden and is shown 10 ms later. It then slides up 400 px with an
            // overshoot over 750 ms, each cell starting 60 ms after the one before it; cell 2
            // starts at 120 ms.
            viewSort.setVisibility(View.GONE);
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalViewSort.setVisibility(View.VISIBLE);
                    ObjectAnimator animY = ObjectAnimator.ofFloat(finalViewSort, "translationY",
                            new float[]{400f,
                                    0f});
                    animY.setStartDelay(finalI * 60);
                    animY.setDuration(750);
                    animY.setInterpolator(new OvershootInterpolator(1.5f));
                    animY.start();
                }
            }, 10);
        }
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void initViews() {
        // Resetting to 0 means the first onResume after the view is built sends no refresh.
        freshTime = 0;
        lineView.setVisibility(View.GONE);
        viewPager.setScroll(true);
        MobclickAgent.onEvent(getActivity(), "android_baoguang_20200009");
        if (isMain) {
            exposure_back_iv.setVisibility(View.VISIBLE);
        } else {
            exposure_back_iv.setVisibility(View.GONE);
        }
        switchBtn.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void onSwitchChange(int which) {
                // The language type lives in a static field and is broadcast. This fragment's own
                // receiver also gets the broadcast and sets the switch to match.
                MyString.langType = which;
                Intent intent = new Intent();
                intent.setAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
                getActivity().sendBroadcast(intent);
            }
        });

        exposureCache = ExposureCache.get(mContext);
        // On language change, the switch is synced. On share-refresh, isShowTop is set and a
        // refresh action for the visible page is sent, named EXPOSURE_FRESH followed by page index
        // and isMain; page 2 in main mode gives the suffix "2true".
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ExposureBroad.EXPOSURE_LANGUAGE_CHANGE.equals(action)) {
                    switchBtn.setCurrentStatus(MyString.langType);
                } else if (ExposureBroad.EXPOSURE_SHARE_FRESH_MAIN.equals(action)) {
                    isShowTop = true;
                    Intent intent1 = new Intent();
                    intent1.setAction(ExposureBroad.EXPOSURE_FRESH + viewPager.getCurrentItem() + isMain);
                    getActivity().sendBroadcast(intent1);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ExposureBroad.EXPOSURE_LANGUAGE_CHANGE);
        filter.addAction(ExposureBroad.EXPOSURE_SHARE_FRESH_MAIN);
        // Registered on the activity rather than the fragment, so onDestroy has to unregister it
        // through getActivity().
        getActivity().registerReceiver(broadcastReceiver, filter);
        ivTraderLoading.setImageResource(R.drawable.xlistview_refreshing_frame);
        // The cast works only because the drawable resource set on the line above is a frame
        // animation.
        animationDrawable = (AnimationDrawable) ivTraderLoading.getDrawable();
        animationDrawable.start();
        loadIv.setImageResource(R.drawable.exposure_list_load_iv);

        // The placeholder in the key is replaced by user id joined to the language string. Handler
        // codes 4 and 5 write to this same key.
        String codeChace =exposureCache.getAsString("trader_exposure_cate_{$code}".replace("{$code}",MyString.getUserId(mContext)+BasicUtils.GetLanguageString(MyApplication.getContext())));
        String cateString = codeChace;
        // With cached data, the tabs are built in a posted runnable, so they are set up after
        // initViews returns. getCate(5) then refreshes only the cache. With no cache, getCate(4)
        // shows loading and builds the tabs from the reply.
        if (cateString != null && cateString.length() > 0) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setCateString(cateString);
                    getCate(5);
                }
            });
        } else {
            getCate(4);
        }

        // The check stops a second registration if initViews runs again while the fragment is
        // still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void setHandler() {
        // Gets network replies tagged with the what code passed to getCate, plus the button show
        // and hide messages. All branches sit inside one catch-all.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Once the context is gone or the activity is finishing, every pending message
                    // and callback is dropped and nothing more is touched.
                    if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                        mHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    switch (msg.what) {
                        case 1:
                            break;
                        case 2:
                            break;
                        // Only caches the list JSON under the list key; the UI does not change.
                        case 3://爆光列表

                            try {
                                String traderListString = msg.obj.toString();
                                exposureCache.put("trader_exposure_trad_{$code}".replace("{$code}",MyString.getUserId(mContext)+BasicUtils.GetLanguageString(MyApplication.getContext())),traderListString);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        // Parsing as a JSONArray throws on anything that is not an array. That
                        // jumps to the catch before the cache write and the tab build, so bad
                        // replies never replace cached categories; the loading view is still
                        // hidden first.
                        case 4://爆光栏目
                            try {
                                rlTraderLoading.setVisibility(View.GONE);
                                String cateString = msg.obj.toString();
                                new JSONArray(cateString);
                                exposureCache.put("trader_exposure_cate_{$code}".replace("{$code}", MyString.getUserId(mContext)+BasicUtils.GetLanguageString(MyApplication.getContext())), cateString);
                                setCateString(cateString);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Same check and cache write as code 4, but the tabs are not rebuilt,
                        // because they were already built from the cache. A fresher list is shown
                        // only the next time the view is created.
                        case 5:
                            try {
                                String cateString = msg.obj.toString();
                                new JSONArray(cateString);
                                exposureCache.put("trader_exposure_cate_{$code}".replace("{$code}", MyString.getUserId(mContext)+BasicUtils.GetLanguageString(MyApplication.getContext())), cateString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Sets the flag, shows the button and slides it up from 70 dp below its
                        // place over 300 ms.
                        case 10:

                            isShowSendBtn = true;
                            floatSend.setVisibility(View.VISIBLE);
                            int dimensionPixelSize = DensityUtils.dp2px(mContext,70);
                            TranslateAnimation animation = new TranslateAnimation(0, 0, dimensionPixelSize, 0);
                            animation.setDuration(300);
                            animation.setFillAfter(false);
                            floatSend.setAnimation(animation);
                            break;
                        case 11:
                            isShowSendBtn = false;
                            // Hidden at once. The 70 dp downward slide plays as it goes.
                            //向下滚动 渐渐隐藏
                            int dimensionPixel1 = DensityUtils.dp2px(mContext,70);
                            TranslateAnimation animation1 = new TranslateAnimation(0, 0, 0, dimensionPixel1);
                            animation1.setDuration(300);
                            floatSend.startAnimation(animation1);
                            floatSend.setVisibility(View.GONE);

                            break;
                        // Only shows a toast string.
                        case 101:
                            DUtils.toastShow(R.string._018004);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

    }


    //设置分享按钮显示的方法
    public void setShowSendBtn() {
        // The show is delayed by 800 ms. The flag is set at once, so a hide event arriving during
        // the delay sends message 11 straight away.
        if (!isShowSendBtn) {
            isShowSendBtn = true;
            Message message = new Message();
            message.what = 10;
            mHandler.sendMessageDelayed(message, 800);
        }
    }

    /**
     * Parses the JSON array into categoryBeans and rebuilds the pager. The pages are the "all"
     * list (id "all", index 0) and then one list per category (its cid, index i + 1), each with
     * isFresh 2 and this fragment's isMain. Any parse error is logged, and the lists stay as far
     * as they were built.
     */
    private void setCateString(String cateString) {
        try {
            Gson gson = new Gson();
            categoryBeans.clear();
            JSONArray array = new JSONArray(cateString);
            for (int i = 0; i < array.length(); i++) {
                ExposureCategoryBean categoryBean = gson.fromJson(array.getJSONObject(i).toString(), ExposureCategoryBean.class);
                categoryBeans.add(categoryBean);
            }
            tabString.clear();
            fragmentList.clear();
            tabString.add(mContext.getResources().getString(R.string.HB_000025));
            BarListFragment barListFragment = new BarListFragment();
            Bundle bRucheng = new Bundle();
            bRucheng.putBoolean("isMain", isMain);
            bRucheng.putInt("index", 0);
            bRucheng.putInt("isFresh", 2);
            bRucheng.putString("id", "all");
            barListFragment.setArguments(bRucheng);
            fragmentList.add(barListFragment);
            int size = categoryBeans.size();
            for (int i = 0; i < size; i++) {
                tabString.add(categoryBeans.get(i).getName());
                BarListFragment oldFragment = new BarListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMain", isMain);
                bundle.putString("id", categoryBeans.get(i).getCid());
                bundle.putInt("index", i + 1);
                bundle.putInt("isFresh", 2);
                oldFragment.setArguments(bundle);
                fragmentList.add(oldFragment);

                View viewSort = View.inflate(mContext, R.layout.exposure_sort_item,
                        null);
                TextView text = (TextView) viewSort
                        .findViewById(R.id.activity_exposure_induce_tv);
                text.setText(categoryBeans.get(i).getName());
                ImageView iv = (ImageView) viewSort
                        .findViewById(R.id.activity_exposure_induce_iv);
                Glide.with(MyApplication.getInstance().getApplicationContext()).load(categoryBeans.get(i).getIcon()).apply(PicUtil.getGlideRequest()).into(iv);
                viewSort.setTag(i);
                final int finalI = i;
                viewSort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(finalI + 1);

                    }
                });
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        (int) (screenWidth / 4 + 0.5f), LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // The limit equals the page count, so every page stays alive; 5 categories give 6
            // pages and a limit of 6.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), tabString, fragmentList));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // setupWithViewPager creates tabs from the adapter titles. The loop below then
            // replaces each tab's view with a custom styled one.
            tabLayout.setupWithViewPager(viewPager);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabTemp = tabLayout.getTabAt(i);
                if (tabTemp != null) {
                    tabTemp.setCustomView(getTabView(i, tabString.get(i)));
                }
            }

            viewPager.setCurrentItem(0);
            // Selection moves the pager. A TextView custom view is made bold, dark and 18 sp, with
            // a scale pulse from 1.1 back to 1.0 over 300 ms. Unselection sets it back to 16 sp,
            // normal weight and the mainfont color.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        if (customView instanceof TextView) {
                            TextView newTextView = (TextView) customView;
                            OvershootInterpolator interpolator = new OvershootInterpolator(20);
                            AnimatorSet animSet = new AnimatorSet();
                            newTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            newTextView.setTextColor(Color.parseColor("#324354"));
                            newTextView.setTextSize(18);
                            ObjectAnimator animX = ObjectAnimator.ofFloat(newTextView, "scaleX",
                                    new float[]{1.1f,
                                            1.0f});
                            animX.setDuration(300);
                            animX.setStartDelay(0);
                            ObjectAnimator animY = ObjectAnimator.ofFloat(newTextView, "scaleY",
                                    new float[]{1.1f,
                                            1.0f});
                            animY.setDuration(300);
                            animY.setStartDelay(0);
                            animSet.playTogether(animX, animY);
                            animSet.start();
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        if (customView instanceof TextView) {
                            TextView textView = (TextView) customView;
                            textView.setTextSize(16);
                            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.mainfont));
                        }
                    }

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger(this.getClass()).e("Json_error", e.toString());
        }
    }

    /**
     * Tab 0 gets the selected look from the start, because the pager opens on page 0 and no
     * selection callback fires for it.
     */
    private View getTabView(int position, String tipContent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.exposure_tab_item_textview, null);
        TextView textView = (TextView) view.findViewById(R.id.exposure_tab_textview);
        textView.setText(tipContent);
        //第一个tab选中时为大字号
        if (position == 0) {
            textView.setTextSize(18);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextColor(Color.parseColor("#324354"));
        } else {
            textView.setTextSize(16);
        }

        return view;
    }

    /**
     * For type 4098, "0" asks for a delayed show, "1" hides the button if it is showing, and "2"
     * shows it at once if it is hidden. Type 6441 broadcasts a login refresh with the current page
     * index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.m_nType) {
            case 4098://滑动时是否显示分享按钮
                String date = event.date;
                if ("0".equals(date)) {
                    setShowSendBtn();
                } else if ("1".equals(date)) {
                    if (isShowSendBtn) {
                        Message message = new Message();
                        message.what = 11;
                        mHandler.sendMessage(message);
                    }
                } else if ("2".equals(date)) {
                    if (!isShowSendBtn) {
                        Message message = new Message();
                        message.what = 10;
                        mHandler.sendMessage(message);
                    }
                }
                break;
            case 6441:
                Intent intent = new Intent();
                intent.setAction(ExposureBroad.EXPOSURE_FRESH_LOGIN);
                intent.putExtra("index", viewPager.getCurrentItem());
                getActivity().sendBroadcast(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and EventBus subscription and stops the loading animation, so
        // none of them outlives the fragment.
        super.onDestroy();
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

    /**
     * Sends a signed GET for the category list. The reply goes to mHandler with the given what
     * code, so 4 builds the tabs and 5 only refreshes the cache.
     */
    private void getCate(int what) {
        // The loading view appears only while no categories are held, so a cache refresh with code
        // 5 does not cover tabs that already exist.
        if (categoryBeans == null || categoryBeans.size() == 0) {
            rlTraderLoading.setVisibility(View.VISIBLE);
        }
        String url = UrlProxy.getInstance().getHuibaUrl() + "/Forum/topic/categories";

        Map<String, Object> map = new HashMap<>();
        map.put("languageCode", BasicUtils.GetLanguageString(MyApplication.getContext()));
        map.put("countryCode", BasicUtils.GetCountryString(MyApplication.getContext()));
        map.put("Format", "JSON");
        map.put("Pattern", "encryption");
        map.put("AccessKey", UrlProxy.getInstance().getExposureAccessKey());
        map.put("Random", UUID.randomUUID().toString());
        map.put("Timestamp", HttpSignUtil.local2UTC());
        // The token is computed over every other parameter and the access secret. It has to come
        // after all of them are in the map and before Token itself is added.
        String token = HttpSignUtil.getToken(map, "GET", UrlProxy.getInstance().getExposureAccessSecret());
        map.put("Token", token);
        OkHttpRequestManager.getInstance(mContext).getByASyn(url, map, mHandler, what);

    }


    /**
     * The send-top case has no break, so it falls into the float-layout case. Both go through the
     * login check, and send-top logs one extra analytics event.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_input_box:
            case R.id.home_search_layout:
                Intent intentSearch = new Intent(mContext, ExposureSearchActivity.class);
                startActivity(intentSearch);

                break;
            case R.id.activity_exposure_send_top:

                MobclickAgent.onEvent(getActivity(), "android_baoguang_20200011");

            case R.id.activity_exposure_float_layout:
                // A user who is not logged in gets the login dialog activity, and the sheet is not
                // shown.
                if (!UserController.isUserLogin(mContext)) {
                    Intent intent2 = new Intent(mContext, LoginDialogActivity.class);
                    mContext.startActivity(intent2);
                    return;
                }

                MobclickAgent.onEvent(getActivity(), "android_baoguang_20200010");

                setDialog();
                break;

            case R.id.exposure_back_iv:
                if (getActivity() != null && getActivity() instanceof ExposureActivity) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Whole minutes since onPause, truncated. A refresh needs more than 5, so 5 min 59 s gives
        // 5 and no refresh, while 6 min gives 6 and sends the refresh broadcast for the current
        // page.
        long l = System.currentTimeMillis();
        int minutes = (int) ((l - freshTime) / (60 * 1000));
        if (minutes > 5 && freshTime != 0) {
            Intent intent = new Intent();
            intent.setAction(ExposureBroad.EXPOSURE_FRESH + viewPager.getCurrentItem() + isMain);
            if (getActivity() != null) {
                getActivity().sendBroadcast(intent);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // This stamp is what onResume compares against to decide whether the visible page is
        // stale.
        freshTime = System.currentTimeMillis();
    }
}
