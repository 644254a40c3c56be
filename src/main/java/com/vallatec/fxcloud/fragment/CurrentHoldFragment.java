/*
 * Shows the current holdings for one id and lets the user expand one row at a time for details.
 * initViews starts a request through CloudNetController and hands it mHandler and the code 277.
 * The handler parses the reply into CurrentHoldBean with Gson, refills dataBeans, and switches
 * between the list header, the empty panel and the reload panel. dataBeans is shared with
 * commonAdapter, so each change to it is followed by notifyDataSetChanged. The root view is
 * inflated and bound once and reused on later onCreateView calls, and the bindings are released
 * only in onDestroy.
 */
package com.vallatec.fxcloud.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braredex.foreignexchangeeye.R;
import com.google.gson.Gson;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.CurrentHoldBean;
import com.vallatec.fxcloud.view.CloudSimpleActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CurrentHoldFragment extends Fragment {
    /**
     * Stays 0 when the fragment was created without arguments, and is then sent as is with every
     * request.
     */
    private long mtId;

    // bound by CurrentHoldFragment_ViewBinding
    RecyclerView recyclerView;
    LinearLayout tabLayout;
    LinearLayout emptyLayout;
    LinearLayout reLoadLayout;
    TextView holdName;
    private Activity mContext;

    private CommonAdapter commonAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, never
     * replaced.
     */
    private List<CurrentHoldBean.DataBean> dataBeans = new ArrayList<>();
    private CloudNetController netController;
    private View mRootView;
    private Unbinder unbinder;

    /**
     * Built without a Looper, so it runs messages on the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // A detached fragment returns null here; pending messages are then dropped so that
                // no view is touched.
                if (getContext() == null || ((Activity) getContext()).isFinishing()) {
                    mHandler.removeCallbacksAndMessages(null);
                    return;
                }
                switch (msg.what) {
                    case 277:
                        // Any exception here, including malformed JSON, is caught below, and the
                        // reload panel is shown.
                        CurrentHoldBean currentHoldBean = new Gson().fromJson(msg.obj.toString(), CurrentHoldBean.class);
                        // Only code 200 counts as success; any other code hides the header and
                        // shows the reload panel, keeping the old rows.
                        if (currentHoldBean.getErrorCode() == 200) {
                            reLoadLayout.setVisibility(View.GONE);
                            List<CurrentHoldBean.DataBean> list = currentHoldBean.getData();
                            dataBeans.clear();
                            // If getData returns null, addAll throws after the list was already
                            // cleared, so the catch below ends with an empty list and the reload
                            // panel.
                            dataBeans.addAll(list);
                            if (dataBeans.size() > 0) {
                                tabLayout.setVisibility(View.VISIBLE);
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                tabLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            commonAdapter.notifyDataSetChanged();
                        } else {
                            tabLayout.setVisibility(View.GONE);
                            reLoadLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Only the reload panel is shown here; the header and rows keep whatever state
                    // they had.
                    case -277:
                        reLoadLayout.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                tabLayout.setVisibility(View.GONE);
                reLoadLayout.setVisibility(View.VISIBLE);
                commonAdapter.notifyDataSetChanged();
            }
        }
    };

    public CurrentHoldFragment() {
    }

    public static CurrentHoldFragment newInstance(long id) {
        CurrentHoldFragment fragment = new CurrentHoldFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mtId = getArguments().getLong("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and the first request run once per fragment instance; later calls
        // reuse the cached view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_current_hold, container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            mContext = getActivity();
            initParams();
            initViews();
        }
        // A View can have only one parent, so the cached root is detached from any old container
        // before it is returned; adding it again while still attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initParams() {

    }

    private void initViews() {
        // The currency is read from the static field once, when the views are built, so a later
        // change is not shown.
        holdName.setText("盈亏(" + CloudSimpleActivity.mCurrency + ")");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // Rows are drawn by convertFun from the dataBeans list passed in here.
        commonAdapter = new CommonAdapter<CurrentHoldBean.DataBean>(getContext(), R.layout.adapter_cloud_current_item, dataBeans) {
            @Override
            protected void convert(ViewHolder holder, CurrentHoldBean.DataBean dataBean, int position) {
                convertFun(holder, dataBean, position);
            }
        };
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example with three rows where row 1 is open: tapping row 2 opens row 2 and
                // closes row 1, and tapping row 2 again closes it, leaving all rows closed.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {
                        boolean isExpand = dataBeans.get(i).isExpand();
                        dataBeans.get(i).setExpand(!isExpand);
                    } else {
                        dataBeans.get(i).setExpand(false);
                    }
                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        netController = new CloudNetController();
        // This call and the reload click both pass 277, the code the handler's success case
        // matches.
        netController.getCurrentHold(mtId, mHandler, 277, getContext());
        reLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload panel stays visible until a later reply with code 200 hides it.
                netController.getCurrentHold(mtId, mHandler, 277, getContext());
            }
        });
    }

    private void convertFun(ViewHolder holder, CurrentHoldBean.DataBean dataBean, int position) {
        holder.setText(R.id.simple_code, dataBean.getSymbol());
        // The direction is wrapped in a font tag so that Html.fromHtml colors it, followed by a
        // slash and the lot count.
        String text = "<font color=\"#fc4903\">" + dataBean.getDirect() + "</font>/" + dataBean.getLots();
        TextView textView = holder.getView(R.id.simple_number);
        textView.setText(Html.fromHtml(text));
        holder.setText(R.id.simple_price, dataBean.getCurPrice() + "/" + dataBean.getOpenPrice());
        holder.setText(R.id.simple_kui, dataBean.getProfit());
        ImageView imageView = holder.getView(R.id.simple_kui_iv);
        // Rows are recycled, so both branches set the visibility and the icon; setting them in
        // only one branch would leave a reused row showing the previous item's state.
        if (dataBean.isExpand()) {
            holder.getView(R.id.item_expand_layout).setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.cloud_open);
        } else {
            holder.getView(R.id.item_expand_layout).setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.cloud_close);
        }

        // expand
        holder.setText(R.id.item_current_direct, dataBean.getDirect());
        holder.setText(R.id.item_current_number, dataBean.getLots());
        holder.setText(R.id.item_current_float, dataBean.getProfit());
        holder.setText(R.id.item_current_openprice, dataBean.getOpenPrice());
        holder.setText(R.id.item_current_last_price, dataBean.getCurPrice());
        holder.setText(R.id.item_current_open_time, dataBean.getOpenTime());
        holder.setText(R.id.item_current_stop_profit, dataBean.getTakeProfit());
        holder.setText(R.id.item_current_stop_loss, dataBean.getStopLoss());
        holder.setText(R.id.item_current_hold_charge, dataBean.getSwap());
        holder.setText(R.id.item_current_service_charge, dataBean.getCommission());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. Running this here rather than when the view is destroyed
        // matches the cached root: the bound fields stay valid while mRootView is reused.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
