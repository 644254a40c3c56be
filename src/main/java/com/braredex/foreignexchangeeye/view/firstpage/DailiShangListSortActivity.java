/*
 * Builds the agent ranking screen's pages at runtime. onCreate wires the title bar and requests
 * the ranking types; the handler turns the reply into {type, name} pairs; setTabs makes one list
 * fragment per pair. The titles and fragments lists are read by position from the pager adapter,
 * so setTabs rebuilds both together before it sets a new adapter. Every failure the handler
 * recognises still ends in setTabs, either with the pairs parsed so far or with an empty list: a
 * non-200 status, an unsuccessful or malformed body, or the negated request code. An empty list
 * gives a single default page.
 */
package com.braredex.foreignexchangeeye.view.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.entity.trader.MsgWhatCons;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Agent (IB) ranking (home code 9210000001): one tab per ranking type from GetAgentRankTypes
 * (Content.result [{type,name}]), each a DailiShangListFragment that loads its own list. The search
 * button opens DailiShangSearchActivity.
 */
public class DailiShangListSortActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel to fragments: entry i is the tab title of page i.
     */
    private final List<String> titles = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Created with the activity on the main thread, so setTabs and the toast run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The positive request code carries the reply, with arg1 holding the HTTP status.
            if (msg.what == MsgWhatCons.REQUEST_CODE_FOR_GetAgentRankTypes) {
                // Stays empty unless parsing succeeds; if the loop throws part way, the pairs
                // already added are kept and shown.
                List<String[]> types = new ArrayList<>();
                if (msg.arg1 == 200) {
                    try {
                        JSONObject content = new JSONObject(msg.obj.toString()).getJSONObject("Content");
                        // A missing "succeed" reads as false, which leaves types empty.
                        if (content.optBoolean("succeed")) {
                            JSONArray result = content.getJSONArray("result");
                            for (int i = 0; i < result.length(); i++) {
                                JSONObject o = result.getJSONObject(i);
                                // optString yields "" for a missing key, so an entry without a
                                // name gives an empty tab title.
                                types.add(new String[]{o.optString("type"), o.optString("name")});
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setTabs(types);
            } else if (msg.what == -MsgWhatCons.REQUEST_CODE_FOR_GetAgentRankTypes) {
                DUtils.toastShow(R.string.wangluotishi);
                setTabs(new ArrayList<String[]>());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that AppManager.killActivity can later finish this screen.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_dailishang_sort);
        DUtils.statusBarCompat(this, true, true);
        RelativeLayout rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
        TextView tv_all_search = (TextView) findViewById(R.id.tv_all_search);
        tv_all_search.setText("搜索代理商");
        tv_all_search.setOnClickListener(this);
        TextView tv_top_name = (TextView) findViewById(R.id.tv_top_name);
        tv_top_name.setText("代理商排行");
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Sent only after tabLayout and viewPager are found, because the reply's setTabs uses
        // both.
        requestRankTypes();
    }

    /** GetAgentRankTypes through the Action API (the controllers' common parameters). */
    private void requestRankTypes() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("Action", UrlUtil.GetAgentRankTypes));
        // The shared encrypted GET parameters go after Action in the same list.
        BaseController.addEncryptionGETPublicParams(params);
        new OkHttp().OkHttpGetMethod(params, handler, MsgWhatCons.REQUEST_CODE_FOR_GetAgentRankTypes,
                UrlProxy.getInstance().getFXInterfaceUrl());
    }

    /** Without types one list of the fragment's default type is shown. */
    private void setTabs(List<String[]> types) {
        // Both lists are cleared so a repeated call replaces the pages instead of appending to
        // them.
        titles.clear();
        fragments.clear();
        if (types.isEmpty()) {
            // Without arguments the fragment uses its own default type; the blank title and hidden
            // tab bar make the screen one plain list.
            fragments.add(new DailiShangListFragment());
            titles.add("");
            tabLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < types.size(); i++) {
                Bundle args = new Bundle();
                // showIndex is the page's position among the tabs.
                args.putInt("showIndex", i);
                args.putString("REQUEST_DATA_TYPE", types.get(i)[0]);
                args.putString("REQUEST_DATA_NAME", types.get(i)[1]);
                fragments.add(DailiShangListFragment.newInstance(args));
                titles.add(types.get(i)[1]);
            }
            // One type also hides the tab bar: one type gives GONE, three give VISIBLE.
            tabLayout.setVisibility(types.size() > 1 ? View.VISIBLE : View.GONE);
        }
        // The limit equals the page count, so with four pages none is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Rebuilds the tabs from the adapter's getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_all_search:
                startActivity(new Intent(this, DailiShangSearchActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending reply so setTabs cannot run on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
