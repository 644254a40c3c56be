/*
 * Shows a trader's account types as an expandable list whose top group header stays pinned while
 * scrolling. The trader's name and a serialized TraderAccountResponse arrive in the launching
 * Intent. onCreate binds the views, reads the Intent in initIntentData and then builds the list in
 * initView; this order is required because each step uses what the step before it set. Each
 * ResultBean's show flag records whether its group is open. The pinned header reads that flag to
 * choose its icon and background, and the header's button flips the flag and expands or collapses
 * the group to match.
 */
package com.braredex.foreignexchangeeye.view.firstpage.trader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.first.TraderAccountTypeAdapter;
import com.braredex.foreignexchangeeye.entity.trader.TraderAccountResponse;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.view.widget.PinnedHeaderExpandableListView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

/**
 * 账户类型
 */
public class AccountTypeActivity extends AppCompatActivity implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    /**
     * Appended to the trader name to form the title, so a name of "ABC" gives "ABC·账户类型".
     */
    private static final String TOPNAME = "·账户类型";
    private TraderAccountTypeAdapter traderAccountTypeAdapter;
    private CommonAdapter<TraderAccountResponse.ContentBean.ResultBean> commonAdapter;
    ImageView ivReturn;
    TextView tvTopName;
    RelativeLayout rlTop;
    RecyclerView rvAccountType;
    PinnedHeaderExpandableListView phelvAccountType;
    LinearLayout llShowLogoName;
    /**
     * Group data for the adapter, taken from the response; its indices are the group positions
     * that the pinned header receives.
     */
    private List<TraderAccountResponse.ContentBean.ResultBean> mList;
    /**
     * Deserialized from the Intent's "account" bundle; mList is read from it.
     */
    private TraderAccountResponse traderAccountResponse;
    private String code;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with AppManager; onDestroy and the return buttons remove it
        // again.
        AppManager.getInstance().addActivity(this);
        DUtils.statusBarCompat(this, true, true);
        setContentView(R.layout.activity_account_type);
        // Must run after setContentView so the generated binding can find the layout's views, and
        // before initView, which uses those views.
        ButterKnife.bind(this);
        initIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * 获取列表
     */
    private void initIntentData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        name = intent.getStringExtra("name");
        Bundle bundle = intent.getBundleExtra("account");
        // Requires the Intent to carry a Bundle under "account" that holds the response under
        // "traderAccountResponse".
        traderAccountResponse = (TraderAccountResponse) bundle.getSerializable("traderAccountResponse");
        mList = traderAccountResponse.getContent().getResult();
        if (DUtils.isObjEmpty(mList)) {
            // Marks the first result as open when DUtils.isObjEmpty(mList) is true, matching
            // initListView's expansion of group 0 so the pinned header shows the close icon for
            // it.
            mList.get(0).setShow(true);
        }
    }

    private void initView() {
        llShowLogoName.setVisibility(View.VISIBLE);
        // Shows the trader name with the section suffix in the top bar.
        tvTopName.setText(name + TOPNAME);
        initListView();
    }

    /**
     * 设置列表
     */
    private void initListView() {
        traderAccountTypeAdapter = new TraderAccountTypeAdapter(mList, this);
        // Returning false leaves group clicks unconsumed, so the list's own expand and collapse
        // handling still runs.
        phelvAccountType.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            return false;
        }, true);
        phelvAccountType.setAdapter(traderAccountTypeAdapter);
        // Group 0 is expanded only when the adapter has at least one group.
        if (traderAccountTypeAdapter.getGroupCount() > 0) {
            phelvAccountType.expandGroup(0);
        }
        // Registered after setAdapter, so header updates read groups that already exist.
        phelvAccountType.setOnHeaderUpdateListener(this);
    }

    /**
     * The generated binding calls this for the two return views and for the title. Only the return
     * ids have a case, so a title click does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
            case R.id.iv_return:
                AppManager.getInstance().killActivity(this);
                break;
        }
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with no parent, which drops the XML layout params, so a match-parent width and
        // wrap-content height are set here instead.
        ViewGroup headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_accunt_type_group, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * 必须是final 否则无法点击进入事件
     *
     * @param headerView
     * @param firstVisibleGroupPos
     */
    @Override
    public void updatePinnedHeader(View headerView, final int firstVisibleGroupPos) {
        // Looks up the group's data by position, which relies on the adapter listing mList in the
        // same order.
        final TraderAccountResponse.ContentBean.ResultBean resultBean = mList.get(firstVisibleGroupPos);
        TextView header_name = (TextView) headerView.findViewById(R.id.tv_account_item_head_name);
        RelativeLayout rl_account_item_head_btn = (RelativeLayout) headerView.findViewById(R.id.rl_account_item_head_btn);
        ImageView iv_account_item_head_btn = (ImageView) headerView.findViewById(R.id.iv_account_item_head_btn);
        RelativeLayout rl_account_item_head = (RelativeLayout) headerView.findViewById(R.id.rl_account_item_head);
        // An open group gets the gray_close icon and one background; a closed group gets gray_open
        // and the other background.
        if (resultBean.isShow()) {
            iv_account_item_head_btn.setImageResource(R.mipmap.gray_close);
            rl_account_item_head.setBackgroundResource(R.drawable.shape_sky_grade_bg_top);
        } else {
            iv_account_item_head_btn.setImageResource(R.mipmap.gray_open);
            rl_account_item_head.setBackgroundResource(R.drawable.shape_account_type_bg);
        }
        header_name.setText(resultBean.getAccountName());
        // A new listener is set on every header update; the captured position is the group that
        // the header showed when it was bound.
        rl_account_item_head_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TraderAccountResponse.ContentBean.ResultBean resultBean = mList.get(firstVisibleGroupPos);
                boolean isShow = !resultBean.isShow();
                if (traderAccountTypeAdapter.getGroupCount() > 0) {
                    resultBean.setShow(isShow);
                    // Expands or collapses to match the toggled flag, which also sets the icon and
                    // background drawn at the next header update.
                    if (isShow) {
                        phelvAccountType.expandGroup(firstVisibleGroupPos);
                    } else {
                        phelvAccountType.collapseGroup(firstVisibleGroupPos);
                    }
                }
            }
        });
    }

    /**
     * 是否显示点击箭头图片
     *
     * @param headerView
     * @param isBottom
     */
    private void isShowBottom(View headerView, boolean isBottom) {
        // Sets only the arrow icon: true gives gray_close and false gives gray_open, the same
        // pairing updatePinnedHeader uses.
        ImageView iv_account_item_head_btn = (ImageView) headerView.findViewById(R.id.iv_account_item_head_btn);
        if (isBottom) {
            iv_account_item_head_btn.setImageResource(R.mipmap.gray_close);
        } else {
            iv_account_item_head_btn.setImageResource(R.mipmap.gray_open);
        }
    }
}
