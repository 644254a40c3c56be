/*
 * onCreate reads the intent options, hides the parts of the shared layout that serve multiple
 * choice, fills the recent list from local history and wires up the search box. A search goes out
 * through HaoyouUtils.GetSearch_Data and comes back in the handler, which fills the match list or
 * shows the empty view. Both lists end in choose, which sets RESULT_OK with one entry and
 * finishes. The back button leaves without setting a result.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.DanRadioAdapter;
import com.braredex.foreignexchangeeye.adapter.me.SearchRadioAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.AoneEntity;
import com.braredex.foreignexchangeeye.entity.newmy.GongsiSearchEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.firstpage.LocalHistoryController;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice company picker (the one-entry twin of AoneSearchAcitivity): the recently viewed
 * companies, a search (only when "isShow_sou") over the company type "type_code", and "add a
 * company" (AddGongsiActivity in single mode, which answers through DanxuanEntity 6553 and closes
 * this screen). A pick is returned at once as a one-entry list under "listdetail".
 */
public class AoneDanSearchAcitivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Sent with every search; it is null when the caller sends no extra.
     */
    private String type_code;
    private EditText et_regulator_search_bian;
    private RecyclerView rl_caini_list, rl_pipei_list;
    private FrameLayout rl_no_data;
    /**
     * Replaced in onCreate by the entries built from local history.
     */
    private List<AoneEntity> list = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 3, the same code passed to GetSearch_Data, and arg1 200 are
            // handled. Anything else is ignored and the screen stays as it was.
            if (msg.what == 3 && msg.arg1 == 200) {
                try {
                    GongsiSearchEntity entity = new Gson().fromJson(msg.obj.toString(), GongsiSearchEntity.class);
                    // A reply without success changes nothing on screen.
                    if (entity.isSuccess()) {
                        List<GongsiSearchEntity.DataBean.ResultBean> result = entity.getData().getResult();
                        if (result != null && result.size() > 0) {
                            rl_no_data.setVisibility(View.GONE);
                            showSearch(result);
                        } else {
                            rl_pipei_list.setVisibility(View.GONE);
                            rl_no_data.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // A reply that can't be parsed, or one with no data, shows the empty view the
                    // same way as zero results.
                    e.printStackTrace();
                    rl_pipei_list.setVisibility(View.GONE);
                    rl_no_data.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.aone_layout);
        type_code = getIntent().getStringExtra("type_code");
        // Defaults to false, so without the extra the search bar stays hidden.
        boolean showSearch = getIntent().getBooleanExtra("isShow_sou", false);

        findViewById(R.id.ll_return).setOnClickListener(this);
        findViewById(R.id.tv_add_gongsi).setOnClickListener(this);
        // Single choice: no chip row, no confirm button, no collapsed search bar.
        findViewById(R.id.rl_hor_list).setVisibility(View.GONE);
        findViewById(R.id.tv_text_view).setVisibility(View.GONE);
        findViewById(R.id.rl_top).setVisibility(View.GONE);
        findViewById(R.id.tv_text_quxiao).setVisibility(View.GONE);
        findViewById(R.id.rl_bian).setVisibility(showSearch ? View.VISIBLE : View.GONE);
        rl_no_data = (FrameLayout) findViewById(R.id.rl_no_data);
        rl_no_data.setVisibility(View.GONE);
        rl_pipei_list = (RecyclerView) findViewById(R.id.rl_pipei_list);
        rl_pipei_list.setLayoutManager(new LinearLayoutManager(this));
        rl_pipei_list.setVisibility(View.GONE);
        rl_caini_list = (RecyclerView) findViewById(R.id.rl_caini_list);
        rl_caini_list.setLayoutManager(new LinearLayoutManager(this));
        et_regulator_search_bian = (EditText) findViewById(R.id.et_regulator_search_bian);
        et_regulator_search_bian.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false and
                // get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = et_regulator_search_bian.getText().toString().trim();
                    // The text is trimmed first, so blanks count as empty. An empty query, or one
                    // that BasicUtils.compileExChar flags, shows a toast and sends nothing.
                    if (text.length() < 1) {
                        DUtils.toastShow("至少输入1个关键字");
                    } else if (BasicUtils.compileExChar(text)) {
                        DUtils.toastShow("不允许输入特殊符号！");
                    } else {
                        HaoyouUtils.GetSearch_Data(text, type_code, handler, 3);
                    }
                    return true;
                }
                return false;
            }
        });

        ACache cache = ACache.get(this);
        // The history list that feeds the recents depends on the login state, and GetFirstData
        // builds the entries from those codes with the cache.
        list = BasicUtils.GetFirstData(UserController.isUserLogin(this)
                ? LocalHistoryController.getInstance().getCodeList()
                : LocalHistoryController.getInstance().getNoLogin_codeList(), cache);
        DanRadioAdapter adapter = new DanRadioAdapter(this, list, false);
        adapter.setOnItemClickListener(new DanRadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, List<AoneEntity> lists) {
                AoneEntity entity = lists.get(position);
                // The tapped entry is marked selected before it is returned.
                entity.setSelect(true);
                choose(entity);
            }
        });
        rl_caini_list.setAdapter(adapter);
    }

    private void showSearch(List<GongsiSearchEntity.DataBean.ResultBean> result) {
        // Each reply gets a new adapter, which replaces the previous results.
        SearchRadioAdapter searchAdapter = new SearchRadioAdapter(this, result, false);
        searchAdapter.setOnItemClickListener(new SearchRadioAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, List<GongsiSearchEntity.DataBean.ResultBean> list1) {
                GongsiSearchEntity.DataBean.ResultBean r = list1.get(position);
                // Converts a search result to the AoneEntity shape the recents use. Numeric type
                // fields become strings by concatenation, and the website is left empty.
                AoneEntity entity = new AoneEntity();
                entity.setSelect(true);
                entity.setCname(r.getName());
                entity.setCode(r.getCode());
                entity.setTradertype(r.getType() + "");
                entity.setUserDefinedType(r.getUserDefinedType() + "");
                entity.setTraderwebsite("");
                choose(entity);
            }
        });
        rl_pipei_list.setAdapter(searchAdapter);
        rl_pipei_list.setVisibility(View.VISIBLE);
    }

    private void choose(AoneEntity entity) {
        List<AoneEntity> one = new ArrayList<>();
        one.add(entity);
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // Always a one-entry list, so the caller reads the same shape under listdetail whether the
        // pick came from the recents or from the search.
        bundle.putSerializable("listdetail", (Serializable) one);
        i.putExtras(bundle);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_add_gongsi:
                Intent intent = new Intent(this, AddGongsiActivity.class);
                // Opens the add screen in single mode without waiting for a result here.
                intent.putExtra("danxuan", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued search replies so the handler no longer touches this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
