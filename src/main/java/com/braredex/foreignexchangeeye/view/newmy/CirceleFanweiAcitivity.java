/*
 * Shows the three fixed visibility choices, public, private and friends only, as a
 * single-selection list, and returns the choice to the calling screen. The base class calls
 * initParams and initViews; initViews reads the starting selection from the "index" extra and
 * fills the list through initData. Tapping a row only moves the highlight. The confirm view sends
 * back the selection and its label with result code 1002.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.me.WeizhiListAdapter;
import com.braredex.foreignexchangeeye.entity.newmy.WeizhiListEntity;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.vallatec.exposure.framework.baseUi.BaseVcActivity;
import com.vallatec.exposure.framework.utils.HideKeyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :  许可可见范围
 */
public class CirceleFanweiAcitivity extends BaseVcActivity implements View.OnClickListener {
    private LinearLayout ll_clone;
    private ListView weizhi_list_layout;
    private LinearLayout iv_regulator_head_fanhui;
    private WeizhiListAdapter adapter;
    private InputMethodManager mInputManager;

    private int index = 0;//点击选择的：0=="公开",1=="私密",2=="好友可见"
    private List<WeizhiListEntity.DataBean.ResultBean> listdata = new ArrayList<>();

    @Override
    protected void initParams() {
        // Gets the input method service and sets up keyboard handling, then registers this screen
        // with AppManager.
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 自动调整设置键盘
        HideKeyUtil.init(CirceleFanweiAcitivity.this);
        AppManager.getInstance().addActivity(CirceleFanweiAcitivity.this);
    }

    @Override
    protected void initViews() {

        // The incoming "index" is 0-based and must be 0–2, because onClick reads
        // listdata.get(index) with it. A missing extra selects the first choice.
        index = getIntent().getIntExtra("index", 0);

        ll_clone = (LinearLayout) findViewById(R.id.ll_clone);
        ll_clone.setOnClickListener(this);
        iv_regulator_head_fanhui = (LinearLayout) findViewById(R.id.iv_regulator_head_fanhui);
        iv_regulator_head_fanhui.setOnClickListener(this);

        weizhi_list_layout = (ListView) findViewById(R.id.weizhi_list_layout);
        weizhi_list_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the highlight changes here; nothing is returned until the confirm view is
                // clicked.
                index = position;
                adapter.setSeclection(index);
                adapter.notifyDataSetChanged();
            }
        });

        initData();
    }

    private void initData() {
        // Clearing first keeps the list at exactly three entries if initData runs more than once.
        // The adapter is created only on the first call; later calls only refresh it.
        listdata.clear();
        WeizhiListEntity.DataBean.ResultBean dbOne = new WeizhiListEntity.DataBean.ResultBean();
        // City holds the choice label that is returned to the caller, and Address holds its
        // one-line explanation.
        dbOne.setCity("公开");
        dbOne.setAddress("所有人可见");

        WeizhiListEntity.DataBean.ResultBean dbTwo = new WeizhiListEntity.DataBean.ResultBean();
        dbTwo.setCity("私密");
        dbTwo.setAddress("仅自己可见");

        WeizhiListEntity.DataBean.ResultBean dbThree = new WeizhiListEntity.DataBean.ResultBean();
        dbThree.setCity("好友可见");
        dbThree.setAddress("仅通讯录好友可见");

        listdata.add(dbOne);
        listdata.add(dbTwo);
        listdata.add(dbThree);

        if (adapter == null) {
            adapter = new WeizhiListAdapter(CirceleFanweiAcitivity.this, listdata, true);
            adapter.setSeclection(index);
            weizhi_list_layout.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_regulator_head_fanhui:
                // Back only closes the screen and sets no result, so the caller gets none of the
                // extras below.
                AppManager.getInstance().killActivity(CirceleFanweiAcitivity.this);
                break;
            case R.id.ll_clone:
                Intent intent = new Intent();

                // The returned index is 1-based while the incoming one is 0-based. For example,
                // choosing "私密" at position 1 returns index 2 and name "私密".
                intent.putExtra("index", index + 1);
                intent.putExtra("name", listdata.get(index).getCity());
                setResult(1002, intent);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected int initLayoutInflater() {
        return R.layout.weizhi_diqu_layout;
    }

    @Override
    protected void setHandler() {

    }
}
