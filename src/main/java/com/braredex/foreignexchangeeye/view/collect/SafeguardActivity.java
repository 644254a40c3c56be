/*
 * Lists guarantee-plan brokers fetched by one GET in onCreate and parsed in a main-thread handler.
 * Parsed rows live in the members list, which the handler fills, the adapter binds and the click
 * listener reads by index. Any reply hides the loading overlay. The empty view is re-decided after
 * a 200 reply or a -1 failure. onDestroy drops queued messages so a late reply does not touch a
 * closed screen.
 */
package com.braredex.foreignexchangeeye.view.collect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.fristpage.RegulatorController;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.MyPolicyActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fund guarantee (home code 9210000015): the brokers in the guarantee (assistance) plan, from
 * GetEpcMembers; a tap opens the broker page, where the plan can be joined. "My policies" opens the
 * user's own policies (login required).
 */
public class SafeguardActivity extends AppCompatActivity implements View.OnClickListener {

    /** A member broker: {code, name, logo, score, annotation}. */
    private final List<String[]> members = new ArrayList<>();
    /**
     * Backed by the members list itself, so clearing and refilling that list followed by
     * notifyDataSetChanged replaces the rows.
     */
    private CommonAdapter<String[]> adapter;
    private View rl_no_data, rl_loading;

    /**
     * Messages with what 1 carry the reply body for the request code given in onCreate, with arg1
     * 200 as the success status; what -1 signals a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_loading.setVisibility(View.GONE);
            if (msg.what == 1 && msg.arg1 == 200) {
                try {
                    // getJSONObject throws when Content is missing, which lands in the catch
                    // before members is cleared, so earlier rows stay.
                    JSONObject content = new JSONObject(msg.obj.toString()).getJSONObject("Content");
                    if (content.optBoolean("succeed")) {
                        Object result = content.opt("result");
                        // The members may come as a bare array or as the "items" array of an
                        // object; any other shape yields null and the loop adds nothing.
                        JSONArray list = result instanceof JSONArray ? (JSONArray) result
                                : result instanceof JSONObject ? ((JSONObject) result).optJSONArray("items") : null;
                        // Cleared only for a succeed reply, so a failure reply keeps what was
                        // already shown.
                        members.clear();
                        for (int i = 0; list != null && i < list.length(); i++) {
                            JSONObject o = list.getJSONObject(i);
                            // Example: {"ico":"a.png"} with no usable "logo" gives "a.png"; only
                            // when both are empty is images.ICO.url used.
                            String logo = first(o, "logo", "ico");
                            JSONObject images = o.optJSONObject("images");
                            if (TextUtils.isEmpty(logo) && images != null && images.optJSONObject("ICO") != null) {
                                logo = images.optJSONObject("ICO").optString("url");
                            }
                            // Index order is fixed at 0 code, 1 name, 2 logo, 3 score, 4
                            // annotation, because the binder and click listener read these
                            // positions. The name prefers the Chinese short name, then the Chinese
                            // full name, then the plain and English names.
                            members.add(new String[]{first(o, "traderCode", "code"),
                                    first(o, "chineseShort", "chineseName", "name", "englishShort", "englishName"),
                                    logo, o.optString("score", "0"), first(o, "annotation", "status")});
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Decided after every 200 reply, including a false succeed flag or a parse error,
                // by whether any rows remain.
                rl_no_data.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (msg.what == -1) {
                DUtils.toastShow(R.string.wangluotishi);
                rl_no_data.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Tries the keys in order and returns the first value that is neither empty nor the text
     * "null", or "" when none qualifies. Example: with keys ("traderCode","code") and data
     * {"traderCode":"","code":"X1"}, the result is "X1".
     */
    private static String first(JSONObject o, String... names) {
        for (String n : names) {
            String v = o.optString(n);
            if (!TextUtils.isEmpty(v) && !"null".equals(v)) return v;
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_safeguard);
        ((TextView) findViewById(R.id.tv_top_name)).setText("资金担保");
        findViewById(R.id.rl_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_next)).setText("我的保单");
        findViewById(R.id.tv_next).setOnClickListener(this);
        rl_no_data = findViewById(R.id.rl_no_data);
        // Kept hidden until a reply or a failure shows whether the list is empty.
        rl_no_data.setVisibility(View.GONE);
        rl_loading = findViewById(R.id.rl_loading);
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the item_ea_mall row: the grade goes into its price slot and the annotation into
        // its content slot.
        adapter = new CommonAdapter<String[]>(this, R.layout.item_ea_mall, members) {
            @Override
            protected void convert(ViewHolder holder, String[] m, int position) {
                holder.setText(R.id.tv_name, m[1]);
                holder.setText(R.id.tv_content, m[4]);
                // A score that fails to parse, such as "" or "null", is graded as 0 and does not
                // break the bind.
                double score = 0;
                try {
                    score = Double.parseDouble(m[3]);
                } catch (Exception ignored) {
                }
                // Shows the numeric score as the grade text that RegulatorController.getGradeStr
                // gives for it.
                holder.setText(R.id.tv_price, RegulatorController.getGradeStr(score));
                GlideApp.with(SafeguardActivity.this).load(m[2]).placeholder(R.mipmap.jiaoyishang_moren)
                        .into((ImageView) holder.getView(R.id.iv_logo));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens MergeTraderActivity for the tapped broker, passing its code and logo
                // (indexes 0 and 2).
                BasicUtils.Myonclick(SafeguardActivity.this, members.get(position)[0], members.get(position)[2],
                        MergeTraderActivity.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_list.setAdapter(adapter);
        // Without a connection no request is sent and no message will arrive, so this branch hides
        // the loading view itself.
        if (NetworkUtil.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("Action", UrlUtil.NEWBAOZHANG_LIST));
            params.add(new BasicNameValuePair("country", BasicUtils.GetCountryString(this)));
            // Adds the shared parameters for this GET on top of Action and country.
            BaseController.addEncryptionGETPublicParams(params);
            // Request code 1 is the value the handler checks in msg.what.
            new OkHttp().OkHttpGetMethod(params, handler, 1, UrlProxy.getInstance().getFXInterfaceUrl());
        } else {
            rl_loading.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
            DUtils.toastShow(R.string.wangluotishi);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_next:
                // Login is checked on each tap, so logging in elsewhere takes effect without
                // reopening this screen.
                startActivity(new Intent(this, UserController.isUserLogin(this) ? MyPolicyActivity.class
                        : LoginDialogActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes queued replies so handleMessage cannot run against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }
}
