/*
 * Shows the user's cloud server and its trading accounts. load() sends the account and host
 * requests, and their JSON replies reach mHandler, which fills the totals, the server header and
 * the account list. showAccounts() picks the first account through select(). select() clears the
 * positions list and requests that account's holdings through a handler that drops replies for an
 * account no longer chosen. Tapping a position or a bottom button opens a detail screen for the
 * selected account, so those actions need select() to have run at least once.
 */
package com.vallatec.fxcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.google.gson.Gson;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.data.CloudAccountInfoBean;
import com.vallatec.fxcloud.data.CloudHostList;
import com.vallatec.fxcloud.data.CurrentHoldBean;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.fxcloud.view.CloudEnvironmentActivity;
import com.vallatec.fxcloud.view.CloudEquityActivity;
import com.vallatec.fxcloud.view.CloudSimpleActivity;
import com.vallatec.personcloud.MyAccountActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The MT4 accounts bound to the user's cloud server: the server (address, user, expiry, state),
 * the totals over all accounts, the list of accounts and the open positions of the chosen one.
 * The buttons below open the chosen account's details, positions, equity, order distribution and
 * trading environment.
 */
public class CloudActivity extends BaseCloudActivity {

    /**
     * Message codes passed to the controller so mHandler can tell the replies apart; the handler
     * also treats the negated account code as a failed account request.
     */
    private static final int WHAT_ACCOUNTS = 281;
    private static final int WHAT_HOST = 282;
    private static final int WHAT_HOLD = 283;

    TextView topNavTitle;
    TextView cloudAccountStatueTv;
    TextView cloudPriceTv;
    TextView cloudValueTv;
    TextView cloudDespoitTv;
    TextView cloudFloatTv;
    RecyclerView recyclerview;
    ImageView flagIv;
    TextView ipTv;
    TextView userTv;
    TextView timeTv;
    TextView cloudPriceNameTv;
    TextView cloudValueName;
    TextView cloudDespoitName;
    TextView cloudFloatName;
    LinearLayout reLoadLayout;
    TextView userStatusTv;
    RelativeLayout rl_my_host;
    LinearLayout emptyLayout;
    RelativeLayout rlLoading;
    RelativeLayout rvLayoutCloud;
    LinearLayout body_root_ll;
    RelativeLayout longRlLoading;
    ImageView ivTraderLoading;
    LinearLayout bottomLayout;
    RecyclerView simpleRv;
    TextView lastTime;
    LinearLayout timeLayout;
    LinearLayout cuLayout;
    TextView holdName;

    private final CloudNetController controller = new CloudNetController();
    private final List<CloudAccountInfoBean.DataBean.AccountsBean> accounts = new ArrayList<>();
    private final List<CurrentHoldBean.DataBean> holds = new ArrayList<>();
    /**
     * The chosen account, compared by identity in the account adapter. It stays null until the
     * first good account reply fills the list, and while it is null the detail buttons do nothing.
     */
    private CloudAccountInfoBean.DataBean.AccountsBean selected;
    private RowAdapter accountAdapter;
    private RowAdapter holdAdapter;
    /**
     * Counts hold requests; each select() takes the next number, so only the reply to the latest
     * request is shown.
     */
    private int holdRequest;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, CloudActivity.class));
    }

    /**
     * Created on the activity's thread without an explicit looper, so replies are handled on the
     * main thread, where the views can be touched.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies can arrive after the activity starts finishing or before its views are
            // bound; both cases return without touching any view.
            if (isFinishing() || topNavTitle == null) {
                return;
            }
            // Any reply, including a hold reply, hides both loading overlays.
            rlLoading.setVisibility(View.GONE);
            longRlLoading.setVisibility(View.GONE);
            try {
                switch (msg.what) {
                    case WHAT_ACCOUNTS:
                        CloudAccountInfoBean info = new Gson().fromJson(String.valueOf(msg.obj), CloudAccountInfoBean.class);
                        // A reply counts as good only with error code 200 and a data body.
                        // Anything else, including a null result from parsing an empty body, shows
                        // the reload bar.
                        if (info != null && info.getErrorCode() == 200 && info.getData() != null) {
                            showAccounts(info.getData());
                        } else {
                            reLoadLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case WHAT_HOST:
                        CloudHostList hosts = new Gson().fromJson(String.valueOf(msg.obj), CloudHostList.class);
                        // Only the first server in the list is shown. A failed or empty host reply
                        // leaves the header as it was and shows no reload bar.
                        if (hosts != null && hosts.getErrorCode() == 200 && hosts.getData() != null && !hosts.getData().isEmpty()) {
                            showHost(hosts.getData().get(0));
                        }
                        break;
                    case WHAT_HOLD:
                        CurrentHoldBean hold = new Gson().fromJson(String.valueOf(msg.obj), CurrentHoldBean.class);
                        // Positions are cleared before the check, so a failed hold reply empties
                        // the list and hides its section rather than keeping old rows.
                        holds.clear();
                        if (hold != null && hold.getErrorCode() == 200 && hold.getData() != null) {
                            holds.addAll(hold.getData());
                        }
                        holdAdapter.notifyDataSetChanged();
                        cuLayout.setVisibility(holds.isEmpty() ? View.GONE : View.VISIBLE);
                        break;
                    case -WHAT_ACCOUNTS:
                        reLoadLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Malformed JSON makes Gson throw. Only the account request turns that into the
                // reload bar; the other replies just log it.
                e.printStackTrace();
                if (msg.what == WHAT_ACCOUNTS) {
                    reLoadLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected int initLayoutInflater() {
        return R.layout.activity_cloud;
    }

    @Override
    protected void initParams() {
        topNavTitle.setText("我的账户");
    }

    @Override
    protected void initViews() {
        accountAdapter = new RowAdapter() {
            @Override
            int count() {
                return accounts.size();
            }

            @Override
            String[] cells(int position) {
                CloudAccountInfoBean.DataBean.AccountsBean a = accounts.get(position);
                // Falls back to the account number when no name is set. The second cell is equity;
                // the third shows 断线 (disconnected) for login status 1 and 正常 (normal) otherwise.
                String name = TextUtils.isEmpty(a.getAccountName()) ? String.valueOf(a.getMTAccount()) : a.getAccountName();
                return new String[]{name + "\n" + nonNull(a.getDealerName()), nonNull(a.getEquity()), a.getLoginStatus() == 1 ? "断线" : "正常"};
            }

            @Override
            boolean highlighted(int position) {
                // Identity, not equality: after a reload the list holds new objects, and
                // showAccounts() selects the first of them again.
                return accounts.get(position) == selected;
            }

            @Override
            void onClick(int position) {
                select(accounts.get(position));
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(accountAdapter);

        holdAdapter = new RowAdapter() {
            @Override
            int count() {
                return holds.size();
            }

            @Override
            String[] cells(int position) {
                CurrentHoldBean.DataBean h = holds.get(position);
                return new String[]{nonNull(h.getSymbol()) + " " + nonNull(h.getDirect()), nonNull(h.getLots()), nonNull(h.getProfit())};
            }

            @Override
            boolean highlighted(int position) {
                return false;
            }

            @Override
            void onClick(int position) {
                // Every position row opens the selected account's current-hold tab, whichever row
                // was tapped.
                openSimple(CloudSimpleActivity.TAB_CURRENT_HOLD);
            }
        };
        simpleRv.setLayoutManager(new LinearLayoutManager(this));
        simpleRv.setNestedScrollingEnabled(false);
        simpleRv.setAdapter(holdAdapter);
        // Every status section starts hidden and is shown only by a reply.
        cuLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        reLoadLayout.setVisibility(View.GONE);
        reLoadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLoadLayout.setVisibility(View.GONE);
                // Reload repeats both requests, not just the one that failed.
                load();
            }
        });
        load();
    }

    private void load() {
        // Only the short overlay is shown here. The first reply to arrive hides it, so the other
        // request may still be in flight.
        rlLoading.setVisibility(View.VISIBLE);
        controller.getAccountMsg(mHandler, WHAT_ACCOUNTS, getApplicationContext());
        controller.getHostList(mHandler, WHAT_HOST, getApplicationContext());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void showHost(CloudHostList.DataBean host) {
        ipTv.setText(nonNull(host.getIP()));
        userTv.setText(nonNull(host.getAccountName()));
        timeTv.setText(nonNull(host.getExpireTime()));
        userStatusTv.setText(nonNull(host.getServerState()));
        if (!TextUtils.isEmpty(host.getFlag())) {
            GlideApp.with(this).load(host.getFlag()).into(flagIv);
        }
    }

    private void showAccounts(CloudAccountInfoBean.DataBean data) {
        // Example: currency USD gives labels such as 余额(USD); an empty currency gives plain 余额
        // with no brackets.
        String currency = TextUtils.isEmpty(data.getCurrency()) ? "" : "(" + data.getCurrency() + ")";
        cloudPriceNameTv.setText("余额" + currency);
        cloudValueName.setText("净值" + currency);
        cloudDespoitName.setText("可用预付款" + currency);
        cloudFloatName.setText("浮动盈亏" + currency);
        cloudPriceTv.setText(nonNull(data.getTotalBalance()));
        cloudValueTv.setText(nonNull(data.getTotalEquity()));
        cloudDespoitTv.setText(nonNull(data.getTotalFreeMargin()));
        cloudFloatTv.setText(nonNull(data.getTotalFloatingPL()));
        accounts.clear();
        if (data.getAccounts() != null) {
            accounts.addAll(data.getAccounts());
        }
        // Shows how many accounts were kept, which is zero when the reply had no account list.
        cloudAccountStatueTv.setText(String.valueOf(accounts.size()));
        boolean empty = accounts.isEmpty();
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        timeLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        // select() refreshes the account adapter itself, so only the empty case needs an explicit
        // refresh.
        if (!empty) {
            select(accounts.get(0));
        } else {
            accountAdapter.notifyDataSetChanged();
        }
    }

    private void select(CloudAccountInfoBean.DataBean.AccountsBean account) {
        selected = account;
        // Redraws every row, so the old selection loses its tint and the new one gains it.
        accountAdapter.notifyDataSetChanged();
        lastTime.setText(nonNull(account.getLastServerSyncTime()));
        holdName.setText("盈亏(" + nonNull(account.getCurrency()) + ")");
        // Old positions are cleared at once, so they never show under the new account's name while
        // its request runs.
        holds.clear();
        holdAdapter.notifyDataSetChanged();
        // Example: choosing account A takes request 1, then choosing B takes 2. A's late reply
        // carries 1, which no longer equals holdRequest, so it is dropped and never replaces B's
        // positions.
        final int request = ++holdRequest;
        Handler holdHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (request == holdRequest) {
                    // An accepted reply goes through mHandler, so it is parsed and shown like the
                    // other replies.
                    mHandler.handleMessage(msg);
                }
            }
        };
        controller.getCurrentHold(account.getMTId(), holdHandler, WHAT_HOLD, getApplicationContext());
    }

    private void openSimple(int tab) {
        if (selected == null) {
            return;
        }
        // Uses the same name fallback as the account rows.
        String name = TextUtils.isEmpty(selected.getAccountName()) ? String.valueOf(selected.getMTAccount()) : selected.getAccountName();
        CloudSimpleActivity.newInstance(this, selected.getMTId(), name, selected.getCurrency(), tab);
    }

    public void onViewClicked(View view) {
        // Taps within 500 ms of the previous one are ignored, so a detail screen is not opened
        // twice.
        if (DUtils.isDoubleClick(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rl_my_host) {
            // the server screen opened this one
            finish();
            return;
        }
        // Every remaining button acts on the selected account, so none of them does anything
        // before the account list has loaded.
        if (selected == null) {
            return;
        }
        if (id == R.id.cloud_my_account_layout) {
            MyAccountActivity.startMyAccountActivity(this, selected);
        } else if (id == R.id.cloud_current_hold_layout) {
            openSimple(CloudSimpleActivity.TAB_CURRENT_HOLD);
        } else if (id == R.id.cloud_current_equity_layout) {
            CloudEquityActivity.newInstance(this, selected.getMTId());
        } else if (id == R.id.cloud_transaction_dis_layout) {
            openSimple(CloudSimpleActivity.TAB_ORDER_SPREAD);
        } else if (id == R.id.cloud_trader_source_layout) {
            CloudEnvironmentActivity.newInstance(this, selected.getMTId());
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued replies so none of them runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Rows of three text cells built in code; the chosen row is tinted.
     */
    private abstract class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Subclasses supply the row count, three cell strings, the tint flag and the click action;
         * this base class builds and binds the rows.
         */
        abstract int count();

        abstract String[] cells(int position);

        abstract boolean highlighted(int position);

        abstract void onClick(int position);

        @Override
        public int getItemCount() {
            return count();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 12 dp converted to pixels; at a density of 3.0 each side gets 36 px.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < 3; i++) {
                TextView tv = new TextView(parent.getContext());
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setGravity(i == 0 ? Gravity.START : Gravity.END);
                // Weights of 2:1:1 give the left-aligned first cell half the row and each
                // right-aligned cell a quarter.
                row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 2f : 1f));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // cells() must return at least three values; each value fills the row's child at the
            // same index.
            String[] values = cells(position);
            for (int i = 0; i < 3; i++) {
                ((TextView) row.getChildAt(i)).setText(values[i]);
            }
            row.setBackgroundColor(highlighted(position) ? Color.parseColor("#eef5fd") : Color.TRANSPARENT);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, not the bound one, so a row moved by a later
                    // data change reports where it is now. NO_POSITION, returned while a layout is
                    // pending, is ignored.
                    int p = holder.getAdapterPosition();
                    if (p != RecyclerView.NO_POSITION) {
                        RowAdapter.this.onClick(p);
                    }
                }
            });
        }
    }
}
