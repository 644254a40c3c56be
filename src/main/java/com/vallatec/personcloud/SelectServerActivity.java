/*
 * Lets the user pick one cloud host type from two server-driven lists, an ordinary list and a
 * special-use list, and then hands that choice on to the next setup screen. initParams requests
 * the region data through CloudNetController with MyHandler as the reply target, and MyHandler's
 * case 1 passes the JSON to setDataUI, which fills the two headers and both RecyclerView adapters.
 * Both lists share one selection, kept as a row index (checked) plus a list index (select_index, 0
 * for ordinary, 1 for special-use). The next button opens SelectEaDataDialog, and a callback id of
 * 0 starts SelectFuwuDataActivity with the parsed data, the selection and the reelect and order id
 * extras.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.newmy.SelectEaDataDialog;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.widget.LoadNoticeGroup;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.PubliCloudBean;
import com.vallatec.personcloud.data.RegionInfoBean;
import com.vallatec.personcloud.data.RegionInfoBean2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 选择机房服务
 */
public class SelectServerActivity extends BaseCloudActivity implements View.OnClickListener {
    TextView top_nav_title;
    RecyclerView recyelerView;
    RecyclerView recyelerView_ea_list;
    Button but_next;
    LinearLayout llTop;
    TextView tv_1;
    TextView tv_top;
    TextView tv_2;
    TextView tv_bottom;

    View top_nav_line_view;
    RelativeLayout rl_root;
    LoadNoticeGroup loadNoticeGroup;
    TextView tishiTv;

    private CommonAdapter commonAdapter;  //普通区域适配器
    private CommonAdapter commonAdapter2;  //ea区域适配器
    /**
     * Row index of the current choice; -1 until setDataUI has loaded data and reset it to 0.
     */
    private int checked = -1;
    /**
     * Says which list checked refers to: 0 for the ordinary list, 1 for the special-use list.
     */
    private int select_index = 0;
    /**
     * Set in initParams and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    public static SelectServerActivity activityInstance;
    private CloudNetController cloudNetController = new CloudNetController();
    private MyHandler handler = new MyHandler();
    private int languageType;
    private ACache cache;
    /**
     * Key under which the raw region JSON from a successful request is stored and later read back
     * by getAcache.
     */
    private static final String ACACHE_KEY = "serverAreaList";

    private boolean isWeight = false;
    private boolean reelect = false;

    /**
     * Used when a host is chosen again for an existing order; both extras are read back in
     * initViews or onNewIntent.
     */
    public static void startSelectServerActivity(Context context, boolean reelect, String order_id) {
        Intent intent = new Intent(context, SelectServerActivity.class).putExtra("reelect", reelect).putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    /**
     * Logs an analytics event and starts the screen without extras, so reelect reads as false and
     * the order id as null.
     */
    public static void startSelectServerActivity(Context context) {
        MobclickAgent.onEvent(context, "android_me_20190005");
        Intent intent = new Intent(context, SelectServerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutInflater() {
        // Applies status bar styling before the base class inflates the returned layout.
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_select_server;
    }

    @Override
    protected void initParams() {
        activityInstance = this;
        AppManager.getInstance().addActivity(this);
        cache = ACache.get(getApplicationContext());

        top_nav_line_view.setVisibility(View.GONE);

        // Falls back to 1 when the starting intent has no languageType extra, as with both
        // starters above.
        languageType = getIntent().getIntExtra("languageType", 1);
        // The loading view is shown only when a request is sent; offline, only a toast appears and
        // no loading state needs hiding.
        if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
            loadNoticeGroup.loadStart();//显示加载中
            CloudNetController.getRegionInfo(handler, 1, getApplicationContext());
        } else {
            DUtils.toastShow(R.string._018004);
        }
    }

    /**
     * Binds one ordinary-list row: the title, an OS label framed in its own colour, the icon, the
     * price and the selected or unselected look. Because row views are recycled, every branch sets
     * visibility and colours explicitly so no state leaks from a previously bound item. A
     * malformed colour string from the server makes Color.parseColor throw while binding.
     */
    private void convertFun(ViewHolder holder, RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean s, final int position) {
        //描述
        TextView tv_miaosu = (TextView) holder.getView(R.id.tv_miaosu);
        // 标识
        holder.setText(R.id.tv_biaoshi, s.getTitle());
        //描述
        tv_miaosu.setText("" + s.getOsInfo());
        tv_miaosu.setTextColor(Color.parseColor(s.getOsInfo_color()));

        //描述背景
        RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.rl_bg);
        // A fully transparent fill, so only the 0.5dp outline in the OS label colour shows.
        int white = Color.parseColor("#00000000");
        int parseColor = Color.parseColor(s.getOsInfo_color());
        GradientDrawable backGroundDrawable = new GradientDrawable();
        backGroundDrawable.setCornerRadius(FunctionHelper.dp2px(3));
        backGroundDrawable.setStroke(FunctionHelper.dp2pxInt(0.5f), parseColor);
        backGroundDrawable.setColor(white);
        rl_bg.setBackground(backGroundDrawable);

        //价格
        TextView tv_price = (TextView) holder.getView(R.id.tv_values);
        TextView tv_fuhao = (TextView) holder.getView(R.id.tv_fuhao);
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);


        // Here the amount is a string and must be parsed; for example "0" or "0.00" takes the free
        // branch and hides the symbol and unit, while "9.9" shows symbol, amount and "/" plus the
        // unit.
        if (Double.parseDouble(s.getPriceInfo().getAmount()) == 0) {

            holder.getView(R.id.tv_fuhao).setVisibility(View.GONE);
            holder.getView(R.id.tv_number).setVisibility(View.GONE);
            tv_price.setText("免费");
            tv_price.setTextSize(20);
            tv_price.setTextColor(Color.parseColor(s.getPriceInfo().getColor()));
        } else {
            // Restores the symbol and unit that a recycled row may have hidden in the free branch.
            tv_fuhao.setVisibility(View.VISIBLE);
            tv_number.setVisibility(View.VISIBLE);
            tv_price.setTextSize(23);
            holder.setText(R.id.tv_fuhao, s.getPriceInfo().getSymbol());
            holder.setText(R.id.tv_values, "" + s.getPriceInfo().getAmount());
            holder.setText(R.id.tv_number, "/" + s.getPriceInfo().getUnit());
        }

        RelativeLayout ll_back = (RelativeLayout) holder.getView(R.id.ll_back);
        ImageView iv_checked = holder.getView(R.id.iv_checked);
        ImageView iv_image = holder.getView(R.id.iv_image);
        GlideApp.with(MyApplication.getContext())
                .load(s.getIcon())
                .placeholder(R.mipmap.default_icon)
                .into(iv_image);

        int dui_white = Color.parseColor(s.getBackgroundColor());
        int dui_blue = Color.parseColor(s.getBorderColor());
        GradientDrawable dui_backGroundDrawable = new GradientDrawable();
        dui_backGroundDrawable.setCornerRadius(FunctionHelper.dp2px(5));
        dui_backGroundDrawable.setStroke(FunctionHelper.dp2pxInt(0.5f), dui_blue);
        dui_backGroundDrawable.setColor(dui_white);
        // The select_index test is needed because checked is shared by both lists: with checked 2
        // and select_index 1, row 2 here stays unselected while row 2 of the special-use list is
        // highlighted.
        if (checked == position && select_index == 0) {
            ll_back.setBackground(dui_backGroundDrawable);
            iv_checked.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.trader_default_logo)//占位图
                    .error(R.mipmap.trader_default_logo);//加载错误
            // The check-mark image comes from the item's own icon URL, with a local logo as
            // placeholder and on error.
            Glide.with(this).load(s.getRightBottomIcon()).apply(requestOptions).into(iv_checked);
            tv_price.setTextColor(Color.parseColor(s.getBorderColor()));
            tv_fuhao.setTextColor(Color.parseColor(s.getBorderColor()));
            tv_number.setTextColor(Color.parseColor(s.getBorderColor()));

        } else {
            // INVISIBLE rather than GONE keeps the row layout the same size whether or not it is
            // selected.
            iv_checked.setVisibility(View.INVISIBLE);
            ll_back.setBackground(getDrawable(R.drawable.bg_gray_boder_cloud));
            tv_price.setTextColor(Color.parseColor("#000000"));
            tv_fuhao.setTextColor(Color.parseColor("#000000"));
            tv_number.setTextColor(Color.parseColor("#000000"));
        }
    }


    /**
     * Binds one special-use row the same way as convertFun, but for the special-use item type.
     * Here the amount is compared as a number without parsing, and the price keeps the same fixed
     * colour whether or not the row is selected.
     */
    private void convertFun2(ViewHolder holder, RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX s, final int position) {
        //描述背景
        RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.rl_bg);
        int white = Color.parseColor("#00000000");
        int parseColor = Color.parseColor(s.getOsInfo_color());
        GradientDrawable backGroundDrawable = new GradientDrawable();
        backGroundDrawable.setCornerRadius(FunctionHelper.dp2px(3));
        backGroundDrawable.setStroke(FunctionHelper.dp2pxInt(0.5f), parseColor);
        backGroundDrawable.setColor(white);
        rl_bg.setBackground(backGroundDrawable);

        TextView tv_miaosu = (TextView) holder.getView(R.id.tv_miaosu);
        // 标识
        holder.setText(R.id.tv_biaoshi, s.getTitle());
        //描述
        tv_miaosu.setText("" + s.getOsInfo());
        tv_miaosu.setTextColor(Color.parseColor(s.getOsInfo_color()));
        TextView tv_price = (TextView) holder.getView(R.id.tv_values);
        TextView tv_fuhao = (TextView) holder.getView(R.id.tv_fuhao);
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        if (s.getPriceInfo().getAmount() == 0) {
            holder.getView(R.id.tv_fuhao).setVisibility(View.GONE);
            holder.getView(R.id.tv_number).setVisibility(View.GONE);
            tv_price.setText("免费");
            tv_price.setTextSize(20);
            tv_price.setTextColor(Color.parseColor(s.getPriceInfo().getColor()));
        } else {
            tv_fuhao.setVisibility(View.VISIBLE);
            tv_number.setVisibility(View.VISIBLE);
            tv_price.setTextSize(23);
            holder.setText(R.id.tv_fuhao, s.getPriceInfo().getSymbol());
            holder.setText(R.id.tv_values, "" + s.getPriceInfo().getAmount());
            holder.setText(R.id.tv_number, "/" + s.getPriceInfo().getUnit());
        }

        RelativeLayout ll_back = (RelativeLayout) holder.getView(R.id.ll_back);
        ImageView iv_checked = holder.getView(R.id.iv_checked);
        ImageView iv_image = holder.getView(R.id.iv_image);
        GlideApp.with(MyApplication.getContext())
                .load(s.getIcon())
                .placeholder(R.mipmap.default_icon)
                .into(iv_image);

        int dui_white = Color.parseColor(s.getBackgroundColor());
        int dui_blue = Color.parseColor(s.getBorderColor());
        GradientDrawable dui_backGroundDrawable = new GradientDrawable();
        dui_backGroundDrawable.setCornerRadius(FunctionHelper.dp2px(5));
        dui_backGroundDrawable.setStroke(FunctionHelper.dp2pxInt(0.5f), dui_blue);
        dui_backGroundDrawable.setColor(dui_white);
        // Highlights only when the shared choice points at this list (select_index 1) and this
        // row.
        if (checked == position && select_index == 1) {
            ll_back.setBackground(dui_backGroundDrawable);
            iv_checked.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.trader_default_logo)//占位图
                    .error(R.mipmap.trader_default_logo);//加载错误
            Glide.with(this).load(s.getRightBottomIcon()).apply(requestOptions).into(iv_checked);
            tv_price.setTextColor(Color.parseColor("#DD5751"));
        } else {
            tv_price.setTextColor(Color.parseColor("#DD5751"));
            iv_checked.setVisibility(View.INVISIBLE);
            ll_back.setBackground(getDrawable(R.drawable.bg_gray_boder_cloud));
        }
    }

    /**
     * Feeds the cached JSON from an earlier successful request into setDataUI; any exception, such
     * as a missing or unparsable cache entry, is printed and leaves the screen unchanged.
     */
    private void getAcache() {
        if (cache != null) {
            String serverAreaList = cache.getAsString(ACACHE_KEY);
            try {
                setDataUI(serverAreaList);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        top_nav_title.setText("选择云主机");
        but_next.setOnClickListener(this);

        // Both extras are forwarded unchanged to the next screen when the user continues.
        reelect = getIntent().getBooleanExtra("reelect", false);
        Order_id = getIntent().getStringExtra("order_id");
    }

    private String Order_id;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Order_id = intent.getStringExtra("order_id");
        reelect = intent.getBooleanExtra("reelect", false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.but_next) {
            try {
                // Ignores taps that come too soon after the previous one, so two dialogs cannot be
                // opened.
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                // The dialog gets the full data and the current choice; only a callback id of 0
                // continues, and any other id leaves the user on this screen.
                SelectEaDataDialog eaDataDialog = new SelectEaDataDialog(SelectServerActivity.this, data, checked, select_index, new SelectEaDataDialog.ICallBack() {
                    @Override
                    public void callback(int id) {
                        if (id == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("data", data);
                            intent.putExtra("checked", checked);
                            intent.putExtra("select_index", select_index);
                            intent.putExtra("reelect", reelect);
                            // The order id is forwarded under the key "Order_id", not the
                            // "order_id" key this screen reads.
                            intent.putExtra("Order_id", Order_id);
                            intent.setClass(SelectServerActivity.this, SelectFuwuDataActivity.class);
                            startActivity(intent);

                        }
                    }
                });
                eaDataDialog.setCanceledOnTouchOutside(true);// 点击对话框外部时关闭
                eaDataDialog.show();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    private RegionInfoBean.DataBean.ZoneListBean dataBean;
    private RegionInfoBean2.DataBean data;

    /**
     * Parses the region JSON and renders it only when parsing succeeds and the error code is 200;
     * otherwise nothing changes. Adapters are built only on the first successful call, and later
     * calls just notify them.
     */
    private void setDataUI(final String value) {
        RegionInfoBean2 bean = GsonUtil.stringToObject(value, RegionInfoBean2.class);
        if (bean != null && bean.getErrorCode() == 200) {
            data = bean.getData();
            if (data != null) {
                tv_1.setText(data.getTypeList_ordinary().getName());
                tv_top.setText(data.getTypeList_ordinary().getTip());
                tv_2.setText(data.getTypeList_specialUse().getName());
                tv_bottom.setText(data.getTypeList_specialUse().getTip());

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                recyelerView.setLayoutManager(linearLayoutManager);
                recyelerView.setNestedScrollingEnabled(false);
                // Each click listener refreshes both adapters, because a tap in one list can move
                // the choice away from the other list and that row must be redrawn unselected.
                if (commonAdapter == null) {
                    commonAdapter = new CommonAdapter<RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean>(SelectServerActivity.this, R.layout.eatop_list, data.getTypeList_ordinary().getTypeList()) {
                        @Override
                        protected void convert(ViewHolder holder, final RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean dataBean, final int position) {
                            convertFun(holder, dataBean, position);
                        }
                    };
                    recyelerView.setAdapter(commonAdapter);
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            checked = position;
                            select_index = 0;
                            if (!but_next.isEnabled()) {
                                // Enables the next button and gives it the active background on
                                // the first tap only; later taps skip this.
                                but_next.setEnabled(true);
                                but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                            }
                            // commonAdapter2 is created further down in this same method, so it
                            // already exists by the time a user can tap a row.
                            commonAdapter2.notifyDataSetChanged();
                            commonAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    commonAdapter.notifyDataSetChanged();
                }

                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
                recyelerView_ea_list.setLayoutManager(linearLayoutManager1);
                recyelerView_ea_list.setNestedScrollingEnabled(false);
                if (commonAdapter2 == null) {
                    commonAdapter2 = new CommonAdapter<RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX>(SelectServerActivity.this, R.layout.eatop_list, data.getTypeList_specialUse().getTypeList()) {
                        @Override
                        protected void convert(ViewHolder holder, final RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX s, final int position) {
                            convertFun2(holder, s, position);
                        }
                    };
                    recyelerView_ea_list.setAdapter(commonAdapter2);
                    commonAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            checked = position;
                            select_index = 1;
                            if (!but_next.isEnabled()) {
                                but_next.setEnabled(true);
                                but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                            }
                            commonAdapter2.notifyDataSetChanged();
                            commonAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    commonAdapter2.notifyDataSetChanged();
                }
                // Each successful load preselects the first ordinary row, so with data present the
                // next button always has a valid choice to forward.
                checked = 0;
                select_index = 0;
                commonAdapter.notifyDataSetChanged();
                commonAdapter2.notifyDataSetChanged();
            }
        }
    }

    private void loadHide() {
        // Hides only a visible loading view, so it can be called from several paths without harm.
        if (loadNoticeGroup != null && loadNoticeGroup.getVisibility() == View.VISIBLE) {
            loadNoticeGroup.hide();
        }
    }

    @Override
    protected void onDestroy() {
        //清除静态引用和待处理消息，防止内存泄漏。
        activityInstance = null;
        loadHide();
        // Removes only pending messages with what 1; messages with other codes are left in the
        // queue.
        if (handler != null) {
            handler.removeMessages(1);
        }
        super.onDestroy();
    }

    /**
     * Inner class, so it can reach the activity's views and fields directly. It handles the
     * region-data reply (1), an area-change reply (3) and a failure signal (-1), each keyed by
     * msg.what with the HTTP-like status in arg1.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // With any other arg1 the loading view stays visible.
                    if (msg.arg1 == 200) {
                        try {
                            loadHide();
                            String value = msg.obj.toString();
                            setDataUI(value);
                            // The cache is written only after setDataUI returns without throwing,
                            // so a response that fails to render is not stored.
                            cache.put(ACACHE_KEY, value);

                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                    break;

                case 3:
                    if (msg.arg1 == 200) {
                        String value = msg.obj.toString();
                        try {
                            final PubliCloudBean addCloudbean = GsonUtil.stringToObject(value, PubliCloudBean.class);
                            if (addCloudbean != null && addCloudbean.getErrorCode() == 200) {
                                // On success opens the web view with the apply title, the cloud
                                // details URL and mode 4; an error code other than 200 shows a
                                // toast instead.
                                WebViewCloudActivity.startWebViewCloudActivity(mContext, getResources().getString(R.string.cloud_ea_apply), UrlUtil.CLOUD_DETAILS_LOCAT, 4);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), "修改地区失败");
                            }
                        } catch (Exception e) {
                        }


                    }
                    break;

                // Failure only hides the loading view; no error text is shown.
                case -1:
                    loadHide();
                    break;

            }
        }
    }

}
