/*
 * Shows a swipe-back screen with three fragments in a pager, switched by swiping or by tapping one
 * of three title tabs, which are recoloured to mark the selected page. The state shared across
 * handlers is the current page index (falg_index) and a flag (data_falg). MessageCollect events
 * received over EventBus set or clear the flag, and any page change resets it. The clear button
 * opens a confirmation dialog only while the flag is true. On confirm, it posts a MessageCollect
 * whose type depends on the current page. The activity is registered with EventBus from its first
 * onResume until onDestroy.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.news.ViewPagerAdapter;
import com.braredex.foreignexchangeeye.entity.collect.MessageCollect;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.collect.MyViewPager;
import com.braredex.foreignexchangeeye.view.firstpage.JiGouFragment;
import com.braredex.foreignexchangeeye.view.firstpage.MarketplaceFragment;
import com.braredex.foreignexchangeeye.view.firstpage.trader.NewsBorwseFragment;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.braredex.foreignexchangeeye.view.zidingyi_view.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatelyBrowse extends SwipeBackActivity implements View.OnClickListener {
    private RelativeLayout rl_clear, rl_exit;
    private MyViewPager my_viewpager_browse;
    private TextView tv_title_ration, tv_title_buy, tv_title_mark;
    private JiGouFragment compute_ration;
    private NewsBorwseFragment compute_buy;
    private MarketplaceFragment marke_fragment;
    private List<Fragment> fragments;
    /**
     * Index of the shown page, 0 to 2. The confirm handler reads it to pick the event type to
     * post.
     */
    private int falg_index = 0;
    /**
     * True only after an event of type 0x100 arrives for the current page. It decides whether
     * clear shows the dialog or a toast.
     */
    private boolean data_falg = false;

    /**
     * Delivered on the main thread. Because this activity posts MessageCollect itself, it also
     * receives its own clear events. Their types are not 0x100 or 0x101, so they fall to default
     * and leave the flag unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitStock(MessageCollect info) {
        switch (info.m_nType) {
            case 0x100://有数据
                data_falg = true;
                break;
            case 0x101://没数据
                data_falg = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with killActivity in onDestroy and in the exit branch of onClick.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_lately);
        DUtils.statusBarCompat(this, true, true);
        initView();
    }

    @Override
    protected void onResume() {
        // onResume runs on every return to the foreground, and EventBus throws if a subscriber is
        // registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Glide image loads resume here and pause in onPause, so they follow the screen's
        // visibility.
        Glide.with(this).resumeRequests();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Glide.with(this).pauseRequests();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here means events still reach the activity while it is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().killActivity(this);
    }

    private void initView() {
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_exit.setOnClickListener(this);
        my_viewpager_browse = (MyViewPager) findViewById(R.id.my_viewpager_browse);
        tv_title_ration = (TextView) findViewById(R.id.tv_title_ration);
        tv_title_buy = (TextView) findViewById(R.id.tv_title_buy);
        tv_title_mark = (TextView) findViewById(R.id.tv_title_mark);
        // Each tab's index matches the position of its fragment in the list built below.
        tv_title_ration.setOnClickListener(new txListener(0));
        tv_title_buy.setOnClickListener(new txListener(1));
        tv_title_mark.setOnClickListener(new txListener(2));
        rl_clear = (RelativeLayout) findViewById(R.id.rl_clear);
        rl_clear.setOnClickListener(this);
        compute_ration = new JiGouFragment();
        compute_buy = new NewsBorwseFragment();
        marke_fragment = new MarketplaceFragment();
        // List order fixes the page indices: 0 JiGouFragment, 1 NewsBorwseFragment, 2
        // MarketplaceFragment. The tab colours and the event types posted on clear are all keyed
        // on these positions.
        fragments = new ArrayList<>();
        fragments.add(compute_ration);
        fragments.add(compute_buy);
        fragments.add(marke_fragment);
        my_viewpager_browse.setOffscreenPageLimit(0);
        my_viewpager_browse.setCurrentItem(0);
        my_viewpager_browse.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        my_viewpager_browse.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab clicks reach this method. For example, if page 0 has set the
                // flag and the user swipes to page 1, the flag drops to false. Clear then shows
                // the toast until page 1 delivers a 0x100 event.
                falg_index = position;
                data_falg = false;
                // The selected tab's text turns #333333 and the other two turn #999999.
                switch (position) {
                    case 0:
                        tv_title_ration.setTextColor(Color.parseColor("#333333"));
                        tv_title_buy.setTextColor(Color.parseColor("#999999"));
                        tv_title_mark.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 1:
                        tv_title_ration.setTextColor(Color.parseColor("#999999"));
                        tv_title_buy.setTextColor(Color.parseColor("#333333"));
                        tv_title_mark.setTextColor(Color.parseColor("#999999"));
                        break;
                    case 2:
                        tv_title_mark.setTextColor(Color.parseColor("#333333"));
                        tv_title_ration.setTextColor(Color.parseColor("#999999"));
                        tv_title_buy.setTextColor(Color.parseColor("#999999"));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Each title tab carries its page index. Clicking the tab already shown fires no
     * onPageSelected, so data_falg is only reset here when the page changes.
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            if (index != falg_index) {
                data_falg = false;
            }
            // The index is updated before the pager moves, so falg_index is already correct even
            // if onPageSelected does not fire.
            falg_index = index;
            my_viewpager_browse.setCurrentItem(index);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_exit:
                // The activity closes through AppManager, the same path onDestroy uses.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.rl_clear:
                try {
                    // With no records reported for the current page, only a toast is shown.
                    if (data_falg) {
                        final NoticeDialog noticeDialog = new NoticeDialog(this, R.style.song_option_dialog, "是否确定删除全部浏览记录？", "清空浏览记录", 1, "确定", "", "");
                        noticeDialog.show();
                        // The handler reads the confirm view directly from the dialog and is
                        // attached after show().
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The index is read when confirm is tapped, not when the dialog
                                // opened. For page 1, the posted event has type 8224, text "1" and
                                // index 1.
                                if (falg_index == 0) {
                                    EventBus.getDefault().post(new MessageCollect((short) 8217, falg_index + "", falg_index));
                                } else if (falg_index == 1) {
                                    EventBus.getDefault().post(new MessageCollect((short) 8224, falg_index + "", falg_index));
                                } else if (falg_index == 2) {
                                    EventBus.getDefault().post(new MessageCollect((short) 8225, falg_index + "", falg_index));
                                }
                                // The dialog is dismissed after posting, whichever branch ran.
                                noticeDialog.dismiss();
                            }
                        });
                    } else {
                        DUtils.toastShow("已经没有浏览记录");
                    }
                } catch (Exception error) {
                }
                break;
            default:
                break;
        }
    }
}
