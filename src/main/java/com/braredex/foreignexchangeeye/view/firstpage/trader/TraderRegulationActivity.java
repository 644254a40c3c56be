/*
 * Shows a trader's regulation records as a pinned-header expandable list, under a title built from
 * the name passed in the launching intent. onCreate registers the activity with AppManager, sets
 * the layout and binds the views. It then reads the intent data before building the views, because
 * initView needs name and mList. initIntentData pulls the record list from a serialized bundle,
 * can trim it to the single entry at a given position, and marks a lone entry as shown. The list
 * adapter and the pinned header read the same mList, and the header's click listener toggles a
 * record's shown flag and refreshes the adapter.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.TraderRegulationAdapter;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.view.widget.PinnedHeaderExpandableListView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

public class TraderRegulationActivity extends AppCompatActivity implements PinnedHeaderExpandableListView.OnHeaderUpdateListener{
    /**
     * Suffix appended to the trader name to form the title-bar text.
     */
    public static final String TOP_NAME = "·监管信息";
    ImageView ivReturn;
    TextView tvTopName;
    RelativeLayout rlTop;
    PinnedHeaderExpandableListView elvTraderRegulator;//监管信息列表
    LinearLayout llShowLogoName;//标题和logo


    private CommonAdapter mAdapter;
    private TraderRegulationAdapter mTRAdapter;
    /**
     * Shared by the adapter and the pinned header. Its entries are changed in place (setShow,
     * trimming) rather than copied.
     */
    private List<TraderSecond.ContentBean.ResultBean.TraderRegulationBean> mList;


    private String name;
    /**
     * Count of records after optional trimming. It stays 0 when the list is null or empty, or when
     * the position check returns early.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager so that later killActivity calls can finish it through the
        // same manager.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this,true,true);
        setContentView(R.layout.activity_trader_regulation);
        // Binding must follow setContentView, since the lookups search the decor view for the
        // layout's ids.
        ButterKnife.bind(this);

        initIntentData();
        initView();
    }

    private void initIntentData() {
        Intent intentHome = getIntent();
        // The return value of this call is discarded.
        intentHome.getStringExtra("code");
        name = intentHome.getStringExtra("name");
        String position = intentHome.getStringExtra("position");

        Bundle bundle = getIntent().getBundleExtra("trader_regulator");
        // The bundle under "trader_regulator" must carry a serializable "informationList" entry.
        // When that entry is null the activity finishes itself and skips list setup.
        TraderSecond.ContentBean.ResultBean resultBean = (TraderSecond.ContentBean.ResultBean) bundle.getSerializable("informationList");

        if(resultBean == null)
        {
            AppManager.getInstance().killActivity(this);
            return;
        }

        mList = resultBean.getTraderRegulation();

        //若不为空，处理列表数据
        if (mList != null && mList.size()>0) {
            if(!TextUtils.isEmpty(position))
            {
                // position arrives as a string, and a non-numeric value makes parseInt throw
                // NumberFormatException.
                int pos = Integer.parseInt(position);

                // Example: with 3 records, any pos of 3 or higher returns here, leaving all 3
                // records in mList and num at 0.
                if(mList.size() >0 && mList.size()<=pos)
                {
                    //position越界，直接返回
                    return;
                }

                if(pos < 0 )
                {
                    return;
                }

                //如果传参带position的话，则只显示position对应的数据
                TraderSecond.ContentBean.ResultBean.TraderRegulationBean regulationBean = mList.get(pos);
                // The record is read before clear and then re-added, so mList ends up holding
                // exactly that one entry.
                mList.clear();
                mList.add(regulationBean);
            }
            num =mList.size();

            // With a single record, its shown flag is set so its details start open. The header
            // also hides its toggle in this case.
            if (num ==1 ){
                //只有一个就直接展开
                mList.get(0).setShow(true);
            }
        }
    }



    private void initView() {
        llShowLogoName.setVisibility(View.VISIBLE);

        // Example: a 30-character title keeps its first 26 characters plus "...", while a title of
        // 25 characters or fewer is shown whole.
        String showName = name + TOP_NAME;
        if(showName.length() > 25)
        {
            showName = showName.substring(0,26) + "...";
            tvTopName.setText(showName);
        } else {
            tvTopName.setText(showName);
        }

        //获取adapter以及数据源
        mTRAdapter = new TraderRegulationAdapter(mList,TraderRegulationActivity.this);
        // Returning true consumes group taps, so tapping a group never expands or collapses it.
        elvTraderRegulator.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        }, false);

        elvTraderRegulator.setAdapter(mTRAdapter);
        //展开所有Group
            int groupCount = mTRAdapter.getGroupCount();
            // Every group is expanded once after the adapter is attached, since taps on groups
            // cannot expand them.
            for (int i = 0; i < groupCount; i++) {
            elvTraderRegulator.expandGroup(i);
            }
        // The activity supplies the pinned header view and refreshes it with the first visible
        // group's data.
        elvTraderRegulator.setOnHeaderUpdateListener(this);
    }

    @Override
    public View getPinnedHeader() {
        // 导入布局并设置布局参数
        View headerView = (ViewGroup)getLayoutInflater().inflate(R.layout.layout_trader_regulator_information, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView,final int firstVisibleGroupPos) {
        ImageView ivTrIn4Icon = (ImageView)headerView.findViewById(R.id.iv_tr_in4_item_icon);
        TextView tvTrIn4Content = (TextView) headerView.findViewById(R.id.tv_tr_in4_item_content);
        ImageView ivTrIn4More = (ImageView)headerView.findViewById(R.id.iv_tr_in4_item_more);
        RelativeLayout rlTrIn4More = (RelativeLayout)headerView.findViewById(R.id.rl_tr_in4_item_more);
        RelativeLayout rlTrIn4 = (RelativeLayout)headerView.findViewById(R.id.rl_tr_in4_item);
        RelativeLayout rlTrIn4Bg = (RelativeLayout)headerView.findViewById(R.id.rl_tr_in4_item_bg);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With one record there is nothing to toggle, which matches the hidden more button
                // below.
                if(mList.size() ==1)return;
                // The position is captured when the header updates, so a click toggles the record
                // the header showed when this listener was installed.
                TraderSecond.ContentBean.ResultBean.TraderRegulationBean tra = mList.get(firstVisibleGroupPos);
                boolean isShow = !tra.isShow();
                tra.setShow(isShow);
                // Updates the arrow found inside the clicked view, then notifyDataSetChanged
                // redraws the list from the changed flag.
                isShowBottom(v,isShow);
                mTRAdapter.notifyDataSetChanged();
            }
        };

        // The same listener is attached to three views, so taps on the arrow area, the background
        // or the header itself all toggle.
        rlTrIn4More.setClickable(true);
        rlTrIn4More.setOnClickListener(listener);
        rlTrIn4Bg.setOnClickListener(listener);
        headerView.setOnClickListener(listener);

        TraderSecond.ContentBean.ResultBean.TraderRegulationBean oneBean = mList.get(firstVisibleGroupPos);


        //图片的加载展示
        String iconUrl = oneBean.getUrl();
        // Loads the record's icon as a bitmap, showing default_icon while it loads and if loading
        // fails.
        GlideApp.with(this).asBitmap().load(iconUrl).placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon).into(ivTrIn4Icon);

        //更多选项的显示隐藏
        boolean isShow = oneBean.isShow();
        // With several records, the arrow reflects the shown flag: gray_close when shown,
        // gray_open when hidden.
        if(mList.size() == 1)
        {
            rlTrIn4More.setVisibility(View.GONE);
        } else {
            if (isShow) {
                ivTrIn4More.setImageResource(R.mipmap.gray_close);
            } else {
                ivTrIn4More.setImageResource(R.mipmap.gray_open);
            }
        }

        //内容的显示
        String chineseFullName = oneBean.getChineseFullName();
        String englishShortName = oneBean.getEnglishShortName();
        String englishName = "";
        String content = "";
        // Example: full name A with short name B gives "A(B)" followed by the suffix. An empty
        // short name leaves only A.
        if(!TextUtils.isEmpty(englishShortName))
        {
            englishName = "(" + englishShortName + ")";
        }
        content = chineseFullName + englishName;
        tvTrIn4Content.setText(content + "监管信息");
    }

    /**
     * Makes the same icon choice as updatePinnedHeader after a toggle: shown gives gray_close,
     * hidden gives gray_open.
     */
    private void isShowBottom(View view,boolean isShow) {
        ImageView ivTrIn4More = (ImageView)view.findViewById(R.id.iv_tr_in4_item_more);
        if (isShow) {
            ivTrIn4More.setImageResource(R.mipmap.gray_close);
        } else {
            ivTrIn4More.setImageResource(R.mipmap.gray_open);
        }
    }

    /**
     * Both the return icon and the return row finish the activity through AppManager. Any other id
     * is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                AppManager.getInstance().killActivity(this);
                break;

            case R.id.rl_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the activity to AppManager's killActivity as part of destruction.
        AppManager.getInstance().killActivity(this);
    }

    /**
     * When clicked, opens AttachmentsActivity with the stored URL and type 1 as extras.
     */
    class UrlOnClickListener implements View.OnClickListener {
        private String url;
        public UrlOnClickListener(String url) {
            this.url = url;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(TraderRegulationActivity.this, AttachmentsActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

}
