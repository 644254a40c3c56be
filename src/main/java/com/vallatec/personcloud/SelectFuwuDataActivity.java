/*
 * Lets the user pick the region (zone) for a cloud server from the region tree passed in the
 * "data" intent extra. getDataIntent uses select_index to choose the ordinary (0) or special-use
 * (1) type list, takes the type at index checked, and shows its zones in a two-column grid when
 * there are more than five, or in a single column otherwise. convertFun and convertFun2 draw each
 * row by comparing its position with diqu_checked; item clicks update diqu_checked, Zone and
 * is_haiwai. The Next buttons then either open SelectServelanguageActivity with the whole
 * selection or, when reelect is set, send modifyZone, whose reply comes back to MyHandler as
 * message 3.
 */
package com.vallatec.personcloud;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlUtil;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.libs.view.optional.anaother.FunctionHelper;
import com.libs.view.optional.widget.RoundImageView;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.framework.utils.DensityUtils;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.PubliCloudBean;
import com.vallatec.personcloud.data.RegionInfoBean2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SelectFuwuDataActivity extends BaseCloudActivity implements View.OnClickListener {
    TextView top_nav_title;
    RecyclerView recyelerView_data_list;
    private Button but_next, but_next_bottom;
    private LinearLayout ll_5, ll_top;

    /**
     * Region tree from the intent; getDataIntent dereferences it without a null check, so the
     * "data" extra must be present.
     */
    RegionInfoBean2.DataBean data;
    /**
     * checked indexes the type list and select_index picks the ordinary (0) or special-use (1)
     * list; any other value shows no zones. diqu_checked is the selected zone position and starts
     * at 0, so the first zone is preselected.
     */
    private int checked = 0, select_index = 0, diqu_checked = 0;
    /**
     * commonAdapter serves the ordinary zones and commonAdapter2 the special-use zones; each is
     * built once and only refreshed afterwards.
     */
    private CommonAdapter commonAdapter, commonAdapter2;
    /**
     * is_haiwai copies isIsForeign of the selected zone and sends Next through seaDialog first.
     * reelect comes from the intent and switches Next from continuing the flow to changing the
     * zone of Order_id.
     */
    private boolean is_haiwai = false, reelect = false;
    /**
     * Zone holds the zone string of the selected item and is what modifyZone sends for the order
     * Order_id.
     */
    private String Zone, Order_id;
    private CloudNetController cloudNetController = new CloudNetController();
    /**
     * Created with the activity on the main thread, so Handler binds to the main looper and the
     * modifyZone reply is handled on the UI thread.
     */
    private MyHandler handler = new MyHandler();
    /**
     * Static handle to the live instance: set in initViews and cleared in onDestroy, so it is null
     * when no instance exists.
     */
    public static SelectFuwuDataActivity activityInstance;


    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this, true, true);
        return R.layout.activity_data_server;
    }

    @Override
    protected void initParams() {
        AppManager.getInstance().addActivity(this);
        // top_nav_title is filled by the generated view binding and must be bound before this
        // runs.
        top_nav_title.setText("选择EA云服务器所在地");
    }

    @Override
    protected void initViews() {
        // Published here so other code can reach this screen until onDestroy clears it.
        activityInstance = this;
        but_next = findViewById(R.id.but_next);
        but_next.setOnClickListener(this);
        ll_5 = findViewById(R.id.ll_5);
        but_next_bottom = findViewById(R.id.but_next_bottom);
        but_next_bottom.setOnClickListener(this);
        ll_top = findViewById(R.id.ll_top);
        // Builds the list straight away; recyelerView_data_list must already be bound by the view
        // binding.
        getDataIntent();
    }

    private void getDataIntent() {
        data = (RegionInfoBean2.DataBean) getIntent().getSerializableExtra("data");
        // Both indexes default to 0, i.e. the first type of the ordinary list.
        checked = getIntent().getIntExtra("checked", 0);
        select_index = getIntent().getIntExtra("select_index", 0);

        reelect = getIntent().getBooleanExtra("reelect", false);
        Order_id = getIntent().getStringExtra("Order_id");
        // The two branches below mirror each other and differ only in the list type, the adapter
        // field and the bind method used.
        if (select_index == 0) {
            List<RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean> zoneListBeans = data.getTypeList_ordinary().getTypeList().get(checked).getZoneList();
            // Preselects the zone at diqu_checked, which is still 0 here. An empty list leaves
            // Zone and is_haiwai unchanged and shows an empty list.
            if (!zoneListBeans.isEmpty()) {
                is_haiwai = zoneListBeans.get(diqu_checked).isIsForeign();
                Zone = zoneListBeans.get(diqu_checked).getZone();
            }
            // More than five zones use a two-column grid with item_select_server and the
            // non-horizontal style. For example, 6 zones give 3 rows of 2. Five or fewer use a
            // single column with item_select_new_layout. Each branch shows one of ll_top and ll_5
            // and hides the other.
            if (zoneListBeans.size() > 5) {
                ll_top.setVisibility(View.VISIBLE);
                ll_5.setVisibility(View.GONE);
                // Both layouts show the bottom Next button and hide the top one; onClick treats
                // the two the same.
                but_next_bottom.setVisibility(View.VISIBLE);
                but_next.setVisibility(View.GONE);
                GridLayoutManager manager = new GridLayoutManager(this, 2);
                recyelerView_data_list.setLayoutManager(manager);
                recyelerView_data_list.setNestedScrollingEnabled(false);
                // A second call reuses the existing adapter and only refreshes it, so it keeps the
                // list and layout it was first built with.
                if (commonAdapter == null) {
                    commonAdapter = new CommonAdapter<RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean>(
                            this, R.layout.item_select_server, zoneListBeans
                    ) {
                        @Override
                        protected void convert(ViewHolder holder, RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean o, int position) {
                            convertFun(holder, o, position, false);

                        }
                    };
                    recyelerView_data_list.setAdapter(commonAdapter);
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            try {
                                // Stores the tapped zone as the selection, then refreshes every
                                // row so that convertFun redraws them against the new
                                // diqu_checked. Any exception is swallowed and leaves the old
                                // selection.
                                is_haiwai = zoneListBeans.get(position).isIsForeign();
                                Zone = zoneListBeans.get(position).getZone();
                                diqu_checked = position;
                                commonAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.toString();
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    commonAdapter.notifyDataSetChanged();
                }
            } else {
                ll_top.setVisibility(View.GONE);
                ll_5.setVisibility(View.VISIBLE);
                but_next_bottom.setVisibility(View.VISIBLE);
                but_next.setVisibility(View.GONE);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                recyelerView_data_list.setLayoutManager(manager);
                recyelerView_data_list.setNestedScrollingEnabled(false);
                // Same adapter guard as the grid branch, but rows are bound with isHengXiang true.
                if (commonAdapter == null) {
                    commonAdapter = new CommonAdapter<RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean>(
                            this, R.layout.item_select_new_layout, zoneListBeans
                    ) {
                        @Override
                        protected void convert(ViewHolder holder, RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean o, int position) {
                            convertFun(holder, o, position, true);

                        }
                    };
                    recyelerView_data_list.setAdapter(commonAdapter);
                    commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            try {
                                is_haiwai = zoneListBeans.get(position).isIsForeign();
                                Zone = zoneListBeans.get(position).getZone();
                                diqu_checked = position;
                                commonAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.toString();
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    commonAdapter.notifyDataSetChanged();
                }
            }
        } else if (select_index == 1) {
            // Special-use counterpart of the branch above, using commonAdapter2 and convertFun2.
            List<RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX> zoneListBeans = data.getTypeList_specialUse().getTypeList().get(checked).getZoneList();
            if (!zoneListBeans.isEmpty()) {
                is_haiwai = zoneListBeans.get(diqu_checked).isIsForeign();
                Zone = zoneListBeans.get(diqu_checked).getZone();
            }
            // Same rule as for ordinary zones: a grid above five zones, a single column otherwise.
            if (zoneListBeans.size() > 5) {
                ll_top.setVisibility(View.VISIBLE);
                ll_5.setVisibility(View.GONE);
                but_next_bottom.setVisibility(View.VISIBLE);
                but_next.setVisibility(View.GONE);
                GridLayoutManager manager = new GridLayoutManager(this, 2);
                recyelerView_data_list.setLayoutManager(manager);
                recyelerView_data_list.setNestedScrollingEnabled(false);
                if (commonAdapter2 == null) {
                    commonAdapter2 = new CommonAdapter<RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX>(
                            this, R.layout.item_select_server, zoneListBeans
                    ) {
                        @Override
                        protected void convert(ViewHolder holder, RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX o, int position) {
                            convertFun2(holder, o, position, false);

                        }
                    };
                    recyelerView_data_list.setAdapter(commonAdapter2);
                    commonAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            try {
                                // diqu_checked is set before the lookups here, unlike the ordinary
                                // branch; all three fields are set before the refresh.
                                diqu_checked = position;
                                is_haiwai = zoneListBeans.get(position).isIsForeign();
                                Zone = zoneListBeans.get(position).getZone();
                                commonAdapter2.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.toString();
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    commonAdapter2.notifyDataSetChanged();
                }
            } else {
                ll_top.setVisibility(View.GONE);
                ll_5.setVisibility(View.VISIBLE);
                but_next_bottom.setVisibility(View.VISIBLE);
                but_next.setVisibility(View.GONE);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                recyelerView_data_list.setLayoutManager(manager);
                recyelerView_data_list.setNestedScrollingEnabled(false);
                if (commonAdapter2 == null) {
                    commonAdapter2 = new CommonAdapter<RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX>(
                            this, R.layout.item_select_new_layout, zoneListBeans
                    ) {
                        @Override
                        protected void convert(ViewHolder holder, RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX o, int position) {
                            convertFun2(holder, o, position, true);

                        }
                    };
                    recyelerView_data_list.setAdapter(commonAdapter2);
                    commonAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            try {
                                diqu_checked = position;
                                is_haiwai = zoneListBeans.get(position).isIsForeign();
                                Zone = zoneListBeans.get(position).getZone();
                                commonAdapter2.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.toString();
                            }
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    commonAdapter2.notifyDataSetChanged();
                }
            }

        }

    }

    /**
     * Binds one special-use zone row. It builds a 5dp rounded shape with a 0.5dp border from the
     * zone's colour strings. In the grid style (isHengXiang false) the selected row gets that
     * shape and the zone's check icon, and the other rows get the gray border drawable with the
     * icon hidden. In the single-column style the icon stays visible and shows the zone's icon for
     * the selected row and ea_noclick for the others, and the background is left alone. Any
     * exception is swallowed, and the rest of the row stays unfilled.
     */
    private void convertFun2(ViewHolder holder, RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX o, int position, boolean isHengXiang) {
        try {
            TextView tv_account = holder.getView(R.id.tv_account);
            RelativeLayout rl_body = holder.getView(R.id.rl_body);
            ImageView iv_checked = holder.getView(R.id.iv_checked);
            // Color.parseColor throws on a malformed colour string, which jumps to the catch and
            // skips the city, flag and price binding for this row.
            int background = Color.parseColor(o.getBackgroundColor());
            int border = Color.parseColor(o.getBorderColor());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(FunctionHelper.dp2px(5));
            gradientDrawable.setStroke(FunctionHelper.dp2pxInt(0.5f), border);
            gradientDrawable.setColor(background);

            if (!isHengXiang) {
                if (diqu_checked == position) {
                    iv_checked.setVisibility(View.VISIBLE);
                    rl_body.setBackground(gradientDrawable);
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
                    Glide.with(this).load(o.getRightBottomIcon()).apply(requestOptions).into(iv_checked);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the rows do not shift
                    // when the selection moves.
                    iv_checked.setVisibility(View.INVISIBLE);
                    rl_body.setBackground(getDrawable(R.drawable.bg_gray_boder_cloud));
                }
            } else {
                if (diqu_checked == position) {
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
                    Glide.with(this).load(o.getRightBottomIcon()).apply(requestOptions).into(iv_checked);
                } else {
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
                    Glide.with(this).load(R.mipmap.ea_noclick).apply(requestOptions).into(iv_checked);
                }
            }

            if (o != null) {
                TextView tv_city = holder.getView(R.id.tv_city);
                tv_city.setText(o.getRegionName());
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo).fitCenter();
                RoundImageView iv_banner = holder.getView(R.id.iv_banner);
                Glide.with(this).load(o.getFlag()).apply(requestOptions).into(iv_banner);
                // Special-use zones always show the same fixed label instead of a price.
                tv_account.setText("(免费)");
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Binds one ordinary zone row exactly as convertFun2 does, except that the price label shows
     * the zone's amount followed by a per-month unit. For example, amount 99 becomes "99元/月".
     */
    private void convertFun(ViewHolder holder, RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean o, int position, boolean isHengXiang) {
        try {
            TextView tv_account = holder.getView(R.id.tv_account);
            RelativeLayout rl_body = holder.getView(R.id.rl_body);
            ImageView iv_checked = holder.getView(R.id.iv_checked);
            int background = Color.parseColor(o.getBackgroundColor());
            int border = Color.parseColor(o.getBorderColor());
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(FunctionHelper.dp2px(5));
            gradientDrawable.setStroke(FunctionHelper.dp2pxInt(0.5f), border);
            gradientDrawable.setColor(background);

            if (!isHengXiang) {
                if (diqu_checked == position) {
                    iv_checked.setVisibility(View.VISIBLE);
                    // The zone's own colours mark the selection only in the grid style.
                    rl_body.setBackground(gradientDrawable);
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
                    Glide.with(this).load(o.getRightBottomIcon()).apply(requestOptions).into(iv_checked);
                } else {
                    iv_checked.setVisibility(View.INVISIBLE);
                    rl_body.setBackground(getDrawable(R.drawable.bg_gray_boder_cloud));
                }
            } else {
                if (diqu_checked == position) {
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
                    Glide.with(this).load(o.getRightBottomIcon()).apply(requestOptions).into(iv_checked);
                } else {
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo);
                    Glide.with(this).load(R.mipmap.ea_noclick).apply(requestOptions).into(iv_checked);
                }
            }

            if (o != null) {
                TextView tv_city = holder.getView(R.id.tv_city);
                tv_city.setText(o.getRegionName());
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.trader_default_logo).error(R.mipmap.trader_default_logo).fitCenter();
                RoundImageView iv_banner = holder.getView(R.id.iv_banner);
                Glide.with(this).load(o.getFlag()).apply(requestOptions).into(iv_banner);
                // The amount is joined as text; a null amount would print as "null".
                tv_account.setText(o.getAmount() + "元/月");
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onClick(View v) {
        // The top and bottom Next buttons share one handler, because only one of them is visible
        // at a time.
        switch (v.getId()) {
            case R.id.but_next_bottom:
            case R.id.but_next:
                // Ignores rapid repeat taps, as judged by BasicUtils.isQuickClick.
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                // Foreign zones need confirmation first; seaDialog's confirm button repeats the
                // non-foreign logic below.
                if (is_haiwai) {
                    seaDialog();
                } else {
                    // For a new order, it logs an analytics event and passes the full selection to
                    // the language step. When re-selecting, it sends modifyZone with message code
                    // 3, but only if Order_id is non-empty; otherwise the tap does nothing.
                    if (!reelect) {
                        MobclickAgent.onEvent(getApplicationContext(), "android_me_20190006");
                        SelectServelanguageActivity.startSelectServelanguageActivity(this, data, checked, select_index, diqu_checked, reelect, Order_id);
                    } else {
                        if (!TextUtils.isEmpty(Order_id))
                            cloudNetController.modifyZone(handler, 3, getApplicationContext(), Zone, Order_id);
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the destroyed activity is not kept reachable through it.
        activityInstance = null;
    }

    /**
     * Shows a modal, 265dp-wide dialog for foreign zones. The close icon and the cancel button
     * only dismiss it. Confirm dismisses it and then runs the same new-order or modify-zone logic
     * as onClick.
     */
    private void seaDialog() {
        final Dialog exitShowDialog = new Dialog(this, R.style.cloud_dialog);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.coloud_not_area, null);
        exitShowDialog.setContentView(layout, new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 265), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Touching outside and pressing back are both disabled, so only the dialog's own buttons
        // close it.
        exitShowDialog.setCanceledOnTouchOutside(false);
        exitShowDialog.setCancelable(false);

        ImageView iv_delete = layout.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitShowDialog.dismiss();
            }
        });
        View confirmBtn = layout.findViewById(R.id.dialog_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second confirm tap within 500 ms so the next step is not started twice.
                if (DUtils.isDoubleClick(500)) {
                    return;
                }
                exitShowDialog.dismiss();
                if (!reelect) {
                    MobclickAgent.onEvent(getApplicationContext(), "android_me_20190006");
                    SelectServelanguageActivity.startSelectServelanguageActivity(SelectFuwuDataActivity.this, data, checked, select_index, diqu_checked, reelect, Order_id);
                } else {
                    if (!TextUtils.isEmpty(Order_id))
                        cloudNetController.modifyZone(handler, 3, getApplicationContext(), Zone, Order_id);
                }
            }
        });

        final View cancelBtn = layout.findViewById(R.id.dialog_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitShowDialog.dismiss();
            }
        });
        // The dismiss listener is empty; dismissing has no side effects beyond closing the dialog.
        exitShowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        exitShowDialog.show();
    }

    /**
     * Handles replies for message code 3, the modifyZone result. It proceeds only when arg1 is
     * 200, then parses msg.obj as a PubliCloudBean. An errorCode of 200 opens the cloud details
     * web page in mode 4, and any other errorCode shows a failure toast. Other arg1 values, and
     * parse exceptions, end silently.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    if (msg.arg1 == 200) {
                        // msg.obj must be non-null here, because toString is called before the try
                        // block.
                        String object = msg.obj.toString();
                        try {
                            PubliCloudBean publiCloudBean = GsonUtil.stringToObject(object, PubliCloudBean.class);
                            if (publiCloudBean != null && publiCloudBean.getErrorCode() == 200) {
                                // Opens the details page; this activity stays open behind it.
                                WebViewCloudActivity.startWebViewCloudActivity(mContext, getResources().getString(R.string.cloud_ea_apply), UrlUtil.CLOUD_DETAILS_LOCAT, 4);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), "修改地区失败");
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                default:
                    break;

            }
        }
    }

}
