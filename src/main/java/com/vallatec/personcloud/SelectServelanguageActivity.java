/*
 * Lets the user pick one supported language (operating system image) for a cloud server chosen on
 * earlier screens, then hands that choice on. The launcher packs a region DataBean and the indices
 * checked, select_index and diqu_checked into the Intent, and initParams reads them back.
 * initViews then walks from the DataBean to the type at checked, the zone at diqu_checked and that
 * zone's supported-language list, using the ordinary branch when select_index is 0 and the
 * special-use branch when it is 1. The adapter and its click listener share yuyan_select,
 * languageType and langName. The next button sends these to phone verification, and a ZiLiaoEvent
 * of type 6440 sends the same values to CloudNetController to start payment.
 */
package com.vallatec.personcloud;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.ZiLiaoEvent;
import com.braredex.foreignexchangeeye.util_tool.AppManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.fxcloud.view.BaseCloudActivity;
import com.vallatec.personcloud.data.RegionInfoBean2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectServelanguageActivity extends BaseCloudActivity implements View.OnClickListener {
    /**
     * Static handle to the live screen, set in initParams and cleared in onDestroy so no destroyed
     * activity stays reachable through it.
     */
    public static SelectServelanguageActivity activityInstance = null;

    @BindView(R.id.top_nav_title)
    TextView top_nav_title;

    @BindView(R.id.but_next)
    Button but_next;
    @BindView(R.id.top_nav_line_view)
    View top_nav_line_view;
    @BindView(R.id.tv)
    TextView tishiTv;
    @BindView(R.id.recyelerView)
    RecyclerView recyelerView;
    /**
     * Index into the chosen branch's type list; it is 0 when the extra is absent.
     */
    private int checked = 0;
    /**
     * 0 picks the ordinary type list and 1 the special-use list; any other value leaves the list
     * without an adapter.
     */
    private int select_index;
    /**
     * Index into the zone list of the chosen type.
     */
    private int diqu_checked;
    private boolean reelect;
    private String Order_id;
    private LinearLayout ll_5;
    /**
     * Highlighted row position. It starts at 0, so binding the first row pre-selects it, enables
     * the button and fills languageType and langName without a click.
     */
    private int yuyan_select = 0;
    /**
     * Code and name of the selected language, written both while binding the selected row and on
     * click. They stay 0 and null if the list is empty.
     */
    private int languageType = 0;
    private String langName;

    private RegionInfoBean2.DataBean dataBean;

    /**
     * dataBean travels as a Serializable extra and is read back with getSerializableExtra, so its
     * class must be Serializable.
     */
    public static void startSelectServelanguageActivity(Context context, RegionInfoBean2.DataBean dataBean, int checked, int select_index, int diqu_checked, boolean reelect, String Order_id) {

        context.startActivity(new Intent(context, SelectServelanguageActivity.class)
                .putExtra("dataBean", dataBean)
                .putExtra("checked", checked)
                .putExtra("select_index", select_index)
                .putExtra("diqu_checked", diqu_checked)
                .putExtra("reelect", reelect)
                .putExtra("Order_id", Order_id)
        );
    }
    /**
     * No extras are set, so dataBean is null and initViews stops after the title and button setup,
     * and every index reads as 0.
     */
    public static void startSelectServelanguageActivity(Context context) {
        context.startActivity(new Intent(context, SelectServelanguageActivity.class));
    }
    @Override
    protected int initLayoutInflater() {
        DUtils.statusBarCompat(this,true,true);
        return R.layout.activity_select_serve_language;
    }

    @Override
    protected void initParams() {
        // The register call is guarded because EventBus throws when the same subscriber is
        // registered twice, for example if initParams runs again on this instance.
        activityInstance = this;
        AppManager.getInstance().addActivity(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Null when the screen was started through the no-argument launcher.
        dataBean = (RegionInfoBean2.DataBean) getIntent().getSerializableExtra("dataBean");
        checked = getIntent().getIntExtra("checked", 0);
        select_index = getIntent().getIntExtra("select_index", 0);
        diqu_checked = getIntent().getIntExtra("diqu_checked", 0);
        reelect = getIntent().getBooleanExtra("reelect", false);
        Order_id = getIntent().getStringExtra("Order_id");
    }

    @Override
    protected void initViews() {

        top_nav_title.setText("选择云服务器语言");
        ll_5 = findViewById(R.id.ll_5);
        top_nav_line_view.setVisibility(View.GONE);

        // The listener is set before the null check, so the button is wired even when there is no
        // data.
        but_next.setOnClickListener(this);

        if (dataBean == null) {
            return;
        }

        //普通类型
        if (select_index == 0) {
            recyelerView.setLayoutManager(new LinearLayoutManager(this));

            // Any index outside its list throws here, outside any try, so checked and diqu_checked
            // must match the data the earlier screen showed.
            List<RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean.SupportLanguageBean> languageInfoBeans= dataBean.getTypeList_ordinary().getTypeList().get(checked).getZoneList().get(diqu_checked).getSupportLanguage();

            CommonAdapter<RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean.SupportLanguageBean> commonAdapter = new CommonAdapter<RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean.SupportLanguageBean>(this, R.layout.item_select_server_language, languageInfoBeans) {
                @Override
                protected void convert(ViewHolder holder, RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean.ZoneListBean.SupportLanguageBean languageInfoBean, int position) {
                    try {
                        RelativeLayout rl_jianTiZhongWen = (RelativeLayout) holder.getView(R.id.rl_jianTiZhongWen);
                        ImageView iv_checked_zw = (ImageView) holder.getView(R.id.iv_checked_zw);
                        // With three languages and yuyan_select 0, binding row 0 shows the checked
                        // icon and copies item 0's language and name into the shared fields. Rows
                        // 1 and 2 get the unchecked icon.
                        if (yuyan_select == position) {
                                iv_checked_zw.setBackground(getDrawable(R.mipmap.ea_yu_click));
                                // The enabled check makes the background swap happen only once,
                                // however often rows rebind.
                                if (but_next.isEnabled() == false) {
                                    but_next.setEnabled(true);
                                    but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                                }
                                languageType=languageInfoBean.getLanguage();
                                langName=languageInfoBean.getName();
                            } else {
                                iv_checked_zw.setBackground(getDrawable(R.mipmap.ea_noclick));
                        }

                        TextView tv_jianTiZhongWen = (TextView) holder.getView(R.id.tv_jianTiZhongWen);
                        tv_jianTiZhongWen.setText(languageInfoBean.getName());

                        holder.setText(R.id.osName_tv,languageInfoBean.getOsName());

                        // The placeholder doubles as the error image, so a missing or failing icon
                        // URL still shows the default logo.
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.mipmap.trader_default_logo)
                                .error(R.mipmap.trader_default_logo)
                                .fitCenter();
                        ImageView osIcon = (ImageView) holder.getView(R.id.osIcon_iv);
                        // Glide is tied to this activity, so loads stop with its lifecycle.
                        Glide.with(SelectServelanguageActivity.this).load(languageInfoBean.getOsIcon()).apply(requestOptions).into(osIcon);
                    } catch (Exception ignored) {

                    }
                }
            };

            recyelerView.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Clicks that DUtils.isDoubleClick(100) reports as repeats are ignored.
                    if (!DUtils.isDoubleClick(100)) {
                        languageType = languageInfoBeans.get(position).getLanguage();
                        langName=languageInfoBeans.get(position).getName();
                        yuyan_select = position;

                        if (but_next.isEnabled() == false) {
                            but_next.setEnabled(true);
                            but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                        }
                        // A full refresh is needed because the old row must lose its check icon as
                        // well as the new row gaining it.
                        commonAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        } else if (select_index == 1) {//特殊类型
            // The special-use branch mirrors the ordinary one step for step and differs only in
            // its X-suffixed element types, so a change to one branch usually belongs in both.
            recyelerView.setLayoutManager(new LinearLayoutManager(this));

            List<RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX.SupportLanguageBeanX> languageInfoBeansX= dataBean.getTypeList_specialUse().getTypeList().get(checked).getZoneList().get(diqu_checked).getSupportLanguage();

            CommonAdapter<RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX.SupportLanguageBeanX> commonAdapter = new CommonAdapter<RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX.SupportLanguageBeanX>(this, R.layout.item_select_server_language, languageInfoBeansX) {
                @Override
                protected void convert(ViewHolder holder, RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX.ZoneListBeanX.SupportLanguageBeanX languageInfoBeanX, int position) {
                    try {
                        ImageView iv_checked_zw = (ImageView) holder.getView(R.id.iv_checked_zw);
                        // The same default-selection rule applies here: row yuyan_select fills
                        // languageType and langName while it is bound.
                        if (yuyan_select == position) {
                            iv_checked_zw.setBackground(getDrawable(R.mipmap.ea_yu_click));
                            if (but_next.isEnabled() == false) {
                                but_next.setEnabled(true);
                                but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                            }
                            languageType=languageInfoBeanX.getLanguage();
                            langName=languageInfoBeanX.getName();
                        } else {
                            iv_checked_zw.setBackground(getDrawable(R.mipmap.ea_noclick));
                        }

                        TextView tv_jianTiZhongWen = (TextView) holder.getView(R.id.tv_jianTiZhongWen);
                        tv_jianTiZhongWen.setText(languageInfoBeanX.getName());

                        holder.setText(R.id.osName_tv,languageInfoBeanX.getOsName());

                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.mipmap.trader_default_logo)
                                .error(R.mipmap.trader_default_logo)
                                .fitCenter();
                        ImageView osIcon = (ImageView) holder.getView(R.id.osIcon_iv);
                        Glide.with(SelectServelanguageActivity.this).load(languageInfoBeanX.getOsIcon()).apply(requestOptions).into(osIcon);
                    } catch (Exception ignored) {

                    }
                }
            };

            recyelerView.setAdapter(commonAdapter);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    if (!DUtils.isDoubleClick(100)) {
                        languageType = languageInfoBeansX.get(position).getLanguage();
                        langName=languageInfoBeansX.get(position).getName();
                        yuyan_select = position;

                        if (but_next.isEnabled() == false) {
                            but_next.setEnabled(true);
                            but_next.setBackground(getResources().getDrawable(R.drawable.shape_loginbtn_round));
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.but_next) {
            try {
                // Quick repeated taps return before any analytics event or navigation.
                if (BasicUtils.isQuickClick()) {
                    return;
                }
                MobclickAgent.onEvent(getApplicationContext(), "android_me_20190007");// 选择云服务器语言
                // A user who is not logged in gets the login dialog and nothing else, so they must
                // tap again after logging in.
                if (!UserController.isUserLogin(getApplicationContext())) {
                    startActivity(new Intent(this, LoginDialogActivity.class));
                    return;
                }
                // With a connection, the selection and every index go to phone verification
                // together with dataBean, so the next screen can rebuild the same path. Without
                // one, only a toast is shown.
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    //验证手机号的页面
                    PhoneNumberVerificationActivity.startPhoneNumberVerificationActivity(this, 1, languageType,langName, checked, select_index, diqu_checked, yuyan_select, dataBean);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Runs on the main thread so it can start an activity, and only while registered, between
     * initParams and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZiLiaoEvent event) {
        // Only type 6440 acts; other ZiLiaoEvents are ignored. Current values are passed, so if no
        // row was bound yet, languageType is 0 and langName is null.
        if (event.m_nType == 6440) {
            CloudNetController.startPayCloudServer(this, languageType,langName, checked, select_index, diqu_checked, yuyan_select, dataBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the static handle never outlives the activity.
        activityInstance = null;
        // Guarded so that unregister is only called for a subscriber EventBus actually holds.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
