/*
 * Lets the user pick a profession from two tag groups loaded from the server, and returns the
 * choice to the calling screen. onCreate sets up the views and then asks HaoyouUtils.GetAll_Zhiwei
 * for the list, tagged with message code 1. The handler parses the reply into allZhiweiEntity and
 * copies the names of the first and second result lists into mVals and Secend_mVals. SetTopData
 * then binds those names to the two TagFlowLayouts. Tapping a tag, or tv_sure once a choice
 * exists, returns result code 902 carrying the chosen id and name, and finishes the activity.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.AllZhiweiEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.FlowLayout;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.TagAdapter;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.TagFlowLayout;
import com.braredex.foreignexchangeeye.view.zidingyi_view.choose_view.TagView;
import com.google.gson.Gson;
import com.sydedex.chat.HaoyouUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhiweiSearchActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_return;
    private TagFlowLayout id_flowlayout;
    private TagFlowLayout id_flowlayout_fei;
    private TextView tv_sure;
    /**
     * Kept after parsing so the tag click listeners can look up the id and name by tag position.
     * Positions match because mVals and Secend_mVals are built from getFirst() and getSecond() in
     * the same order.
     */
    private AllZhiweiEntity allZhiweiEntity;
    private List<String> mVals = new ArrayList<>();
    private List<String> Secend_mVals = new ArrayList<>();
    /**
     * -1 means no profession has been chosen yet; tv_sure and both tag listeners return a result
     * only when the value is something else.
     */
    private int professionid = -1;
    private String professionname;
    /**
     * Created with no Looper argument, so messages are delivered on the thread that constructs the
     * activity, which is where the views are touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only arg1 200 is treated as a usable reply; any other status is ignored and
                    // the tag groups stay empty.
                    switch (msg.arg1) {
                        case 200:
                            String info = msg.obj.toString();//获取结果信息
                            try {
                                Gson gson = new Gson();
                                allZhiweiEntity = gson.fromJson(info, AllZhiweiEntity.class);
                                if (allZhiweiEntity.getData().isSucceed()) {
                                    // A successful reply with no result leaves the previous lists
                                    // and layouts untouched.
                                    if (allZhiweiEntity.getData().getResult() == null)
                                        return;
                                    // Cleared first so that a repeated reply replaces the names
                                    // instead of appending duplicates.
                                    mVals.clear();
                                    Secend_mVals.clear();
                                    for (int i = 0; i < allZhiweiEntity.getData().getResult().getFirst().size(); i++) {
                                        mVals.add(allZhiweiEntity.getData().getResult().getFirst().get(i).getProfessionname());
                                    }
                                    for (int i = 0; i < allZhiweiEntity.getData().getResult().getSecond().size(); i++) {
                                        Secend_mVals.add(allZhiweiEntity.getData().getResult().getSecond().get(i).getProfessionname());
                                    }
                                    SetTopData();
                                }
                            } catch (Exception e) {
                                // a malformed response is ignored
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void SetTopData() {
        final LayoutInflater mInflater = LayoutInflater.from(ZhiweiSearchActivity.this);
        id_flowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // Inflated against the layout with attachToRoot false, so the TextView gets that
                // parent's layout params, but adding it is left to the TagFlowLayout.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_zhiwei, id_flowlayout, false);
                tv.setText(t);
                return tv;
            }
        });
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tv_sure.setTextColor(Color.parseColor("#1D8AFA"));
                // The clicked position indexes getFirst() directly; for example, tapping the third
                // tag reads getFirst().get(2).
                professionid = allZhiweiEntity.getData().getResult().getFirst().get(position).getProfessionid();
                professionname = allZhiweiEntity.getData().getResult().getFirst().get(position).getProfessionname();
                // Unchecks every tag in the other group, so at most one group shows a selection.
                refreshCheckBox(id_flowlayout_fei);
                // If the server gives the chosen entry an id of -1, nothing is returned and the
                // screen stays open.
                if (professionid != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("professionid", professionid);
                    intent.putExtra("professionname", professionname);
                    // The caller must read result code 902 and the "professionid" and
                    // "professionname" extras.
                    ZhiweiSearchActivity.this.setResult(902, intent);
                    ZhiweiSearchActivity.this.finish();
                }
                return true;
            }
        });

        id_flowlayout_fei.setAdapter(new TagAdapter<String>(Secend_mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv_zhiwei, id_flowlayout_fei, false);
                tv.setText(t);
                return tv;
            }
        });
        id_flowlayout_fei.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tv_sure.setTextColor(Color.parseColor("#1D8AFA"));
                professionid = allZhiweiEntity.getData().getResult().getSecond().get(position).getProfessionid();
                professionname = allZhiweiEntity.getData().getResult().getSecond().get(position).getProfessionname();
                refreshCheckBox(id_flowlayout);
                if (professionid != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("professionid", professionid);
                    intent.putExtra("professionname", professionname);
                    ZhiweiSearchActivity.this.setResult(902, intent);
                    ZhiweiSearchActivity.this.finish();
                }
                return true;
            }
        });
        // Both groups start with no tag checked.
        refreshCheckBox(id_flowlayout);
        refreshCheckBox(id_flowlayout_fei);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that AppManager.killActivity can close this screen later.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        // The layout must be set before initView looks up views, and initView must run before
        // initData so the fields exist when the reply calls SetTopData.
        setContentView(R.layout.zhiwei_search_layout);
        initView();
        initData();
    }

    /**
     * Assumes every child of the layout is a TagView, and clears the checked state of each one.
     */
    private void refreshCheckBox(TagFlowLayout layout) {
        for (int j = 0; j < layout.getChildCount(); j++) {
            TagView tagView = (TagView) layout.getChildAt(j);
            tagView.setChecked(false);
        }
    }

    private void initData() {
        // The 1 passed here is the msg.what value that handleMessage switches on.
        HaoyouUtils.GetAll_Zhiwei(handler, 1);
    }

    private void initView() {
        id_flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        id_flowlayout_fei = (TagFlowLayout) findViewById(R.id.id_flowlayout_fei);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                // The back area closes the screen through AppManager, so no result is set.
                AppManager.getInstance().killActivity(this);
                break;
            case R.id.tv_sure:
                // Without a prior selection the confirm tap does nothing.
                if (professionid != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("professionid", professionid);
                    intent.putExtra("professionname", professionname);
                    this.setResult(902, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
