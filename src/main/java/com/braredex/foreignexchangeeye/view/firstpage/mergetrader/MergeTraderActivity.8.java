package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.entity.trader.TraderComplaintResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcProduct;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.util_tool.https_controller.NetworkConnectionController;
import com.braredex.foreignexchangeeye.view.firstpage.trader.IBActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderComplainteActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderGuaranteeActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXiangqingListActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Trader detail screen. It routes taps to the album, honour, news, video and monitoring actions,
 * and fills the complaint and guarantee lists. Network replies come back through mHandler.
 */
public class MergeTraderActivity extends AppCompatActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {

    private ImageView iv_trader_head_icon_play;

    private TraderEpcProduct traderEpcProduct;
    private WeakRefHandler mHandler;
    private String code;
    private String name;
    private String addres_url;//公司视频播放
    private List<TraderComplaintResponse.ContentBean.ResultBean> mTraderComplainteList = new ArrayList<>();
    private List<TraderEpcProduct.ContentBean.ResultBean> mGuaranteeList = new ArrayList<>();
    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderComplaintResponse traderComplaintResponse;
    private CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean> mTCAdapter;
    private TraderLayoutHelper traderLayoutHelper;
    RecyclerView rvTraderMaintain;
    RecyclerView rvTraderGuarantee;
    private CommonAdapter<TraderEpcProduct.ContentBean.ResultBean> guaranteeAdapter;
    private boolean falg = false;
    private UserInfo user_info;
    private boolean yuQings = false;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_ib:
                Intent intent = new Intent(this, IBActivity.class);
                intent.putExtra("code", code);
                intent.putExtra("name", name);
                startActivity(intent);
                break;

            case R.id.iv_xiangce:
                // Taps that BasicUtils.isDoubleClick reports as repeats are ignored, so one burst
                // of taps opens the album at most once. A null traderM1 also does nothing and
                // shows no toast.
                if (!BasicUtils.isDoubleClick()) {
                    if (traderM1 != null) {
                        if (traderM1.getUltimate() != null) {
                            if (traderM1.getUltimate().getAlbums().size() > 0) {
                                Intent intent1 = new Intent(this, OfficialPhotoAlbumActivity.class);
                                intent1.putExtra("tag", "xiangce");
                                intent1.putExtra("ico", traderM1.getTrader().getImages().getICO().getUrl());
                                intent1.putExtra("chinesename", traderM1.getTrader().getChineseName());
                                intent1.putExtra("englishname", traderM1.getTrader().getEnglishName());
                                // The cast picks the Serializable overload of putExtra. The
                                // runtime list type must implement Serializable, or the cast
                                // throws ClassCastException.
                                intent1.putExtra("albums", (Serializable) traderM1.getUltimate().getAlbums());
                                startActivity(intent1);
                            } else
                                DUtils.toastShow(R.string.no_data_content);
                        } else
                            DUtils.toastShow(R.string.no_data_content);
                    }
                }
                break;
            case R.id.iv_rongyu:
                if (!BasicUtils.isDoubleClick()) {
                    if (traderM1 != null) {
                        if (traderM1.getUltimate() != null) {
                            if (traderM1.getUltimate().getGlories().size() > 0) {
                                Intent ironyIntent = new Intent(this, OfficialPhotoAlbumActivity.class);
                                // The "rongyu" tag travels with the "glories" list, just as
                                // "xiangce" travels with "albums". Keep each tag paired with its
                                // key.
                                ironyIntent.putExtra("tag", "rongyu");
                                ironyIntent.putExtra("ico", traderM1.getTrader().getImages().getICO().getUrl());
                                ironyIntent.putExtra("chinesename", traderM1.getTrader().getChineseName());
                                ironyIntent.putExtra("englishname", traderM1.getTrader().getEnglishName());
                                ironyIntent.putExtra("glories", (Serializable) traderM1.getUltimate().getGlories());
                                startActivity(ironyIntent);
                            } else
                                DUtils.toastShow(R.string.no_data_content);
                        } else
                            DUtils.toastShow(R.string.no_data_content);
                    }
                }
                break;
            case R.id.iv_trader_head_icon_play:
                videoPlay(iv_trader_head_icon_play);
                break;
            case R.id.ll_yuqing:
                if (NetworkUtil.isNetworkConnected(this)) {
                    // yuQings gates the news list. While it is false, the tap only shows a toast.
                    if (yuQings) {
                        YuqingXiangqingListActivity.startXingLunXiangqingActivity(this, 0, code, name);
                    } else
                        DUtils.toastShow("暂无相关信息");
                } else DUtils.toastShow(R.string.wangluotishi);
                break;
            case R.id.rl_trader_monitoring:
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (UserController.isUserLogin(this)) {
                        user_info = UserController.getBDUserInfo(this);
                        // Identities "901", "101" and "301" may add monitoring. "0" is sent to
                        // role selection, and any other identity is sent to VIP. The request code
                        // 20 goes with mHandler so the add reply can be told apart from the
                        // removal reply, which uses 21.
                        if ("901".equals(user_info.getIdentity()) || "101".equals(user_info.getIdentity()) || "301".equals(user_info.getIdentity())) {
                            NetworkConnectionController.Add_Jiankong(UserController.getBDUserInfo(this).getUserId(), code, 1, mHandler, 20);
                        } else if ("0".equals(user_info.getIdentity())) {
                            NoticeDialog dialog = new NoticeDialog(this, R.style.song_option_dialog, "完成身份认证，可获取更多权限", " ", 2,
                                    "确定", "", "");
                            // With outside touches disabled, the dialog leaves only through its
                            // confirm button or back. Confirm dismisses the dialog before starting
                            // the next screen.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            dialog.tv_confirm.setOnClickListener(view -> {
                                dialog.dismiss();
                                startActivity(new Intent(this, ChooseRoleActivity.class));
                            });
                        } else {
                            NoticeDialog dialog = new NoticeDialog(this, R.style.song_option_dialog, "开通VIP，即可获取监控特权", " ", 2,
                                    "确定", "", "");
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            dialog.tv_confirm.setOnClickListener(view -> {
                                dialog.dismiss();
                                startActivity(new Intent(this, VIPActivity.class));
                            });
                        }
                    } else {
                        startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                } else DUtils.toastShow(R.string.wangluotishi);
                break;
            case R.id.rl_trader_monitoring_2:
                if (NetworkUtil.isNetworkConnected(this)) {
                    if (UserController.isUserLogin(this)) {
                        // Removal only checks login, not identity, because any logged-in user may
                        // remove.
                        NetworkConnectionController.Delete_Jiankong(UserController.getBDUserInfo(this).getUserId(), code, this.mHandler, 21);
                    } else {
                        startActivity(new Intent(this, LoginDialogActivity.class));
                    }
                } else DUtils.toastShow(R.string.wangluotishi);
                break;

        }
    }

    private void videoPlay(View position) {
        // Playback needs falg to be true. Until then the tap is silently ignored.
        if (falg) {
            // TextUtils.isEmpty already returns true for null, so only a non-empty address reaches
            // the player.
            if (!TextUtils.isEmpty(addres_url) && addres_url != null) {
                BasicUtils.goToVideoPickPlayer(this, position, addres_url);
            } else DUtils.toastShow("播放地址错误");
        }

    }

    private void setTraderComplainteList() {
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 1);
        scrollGridLayoutManager.setScrollEnabled(false);
        rvTraderMaintain.setLayoutManager(scrollGridLayoutManager);
        mTCAdapter = new CommonAdapter<TraderComplaintResponse.ContentBean.ResultBean>(
                this, R.layout.trader_complaint_item, mTraderComplainteList) {
            @Override
            protected void convert(ViewHolder holder, TraderComplaintResponse.ContentBean.ResultBean resultBean, int position) {
                // Fields are read only when DUtils.isObjEmpty returns true for the bean.
                // Organization and country are gated by the same test.
                if (DUtils.isObjEmpty(resultBean)) {
                    TraderComplaintResponse.ContentBean.ResultBean.OrganizationBean organization = resultBean.getOrganization();
                    if (DUtils.isObjEmpty(organization)) {
                        TraderComplaintResponse.ContentBean.ResultBean.OrganizationBean.CountryBean country = organization.getCountry();
                        if (DUtils.isObjEmpty(country))
                            holder.setText(R.id.tv_complaint_item_chgname, country.getChineseName());
                        holder.setText(R.id.tv_complaint_item_engname, resultBean.getOrganization().getEnglishShortName());
                    }
                    holder.setText(R.id.tv_complaint_item_num, resultBean.getNumber());
                    String effectivedAt = resultBean.getEffectivedAt();
                    if (!TextUtils.isEmpty(effectivedAt))
                        holder.setText(R.id.tv_complaint_item_time, effectivedAt.substring(0, 10));
                }
                // Hides the divider under the last complaint row.
                if (position == mTraderComplainteList.size() - 1) {
                    holder.getView(R.id.v_complaint_item_line).setVisibility(View.GONE);
                }
            }
        };
        rvTraderMaintain.setAdapter(mTCAdapter);
        mTCAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any row opens the same screen with the whole response, and the clicked position
                // is not passed. traderM1 must be non-null here because the name is read from it.
                if (mTraderComplainteList != null && mTraderComplainteList.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The response is wrapped in a Bundle under "Complainte", and the receiving
                    // screen has to unwrap it the same way.
                    bundle.putSerializable("traderComplaintResponse", traderComplaintResponse);
                    intent.putExtra("Complainte", bundle);
                    intent.putExtra("name", traderLayoutHelper.getTraderName(traderM1.getTrader()));
                    jumpActivity(TraderComplainteActivity.class, intent);
                } else
                    DUtils.toastShow("暂无相关信息");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void updateGuarantee() {
        // The adapter, layout manager and click listener are created on the first call only. Later
        // calls just refresh the rows from mGuaranteeList, so new data must go into that same list
        // object.
        if (guaranteeAdapter != null) {
            guaranteeAdapter.notifyDataSetChanged();
        } else {
            ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(this, 1);
            scrollGridLayoutManager.setScrollEnabled(false);
            rvTraderGuarantee.setLayoutManager(scrollGridLayoutManager);
            guaranteeAdapter = new CommonAdapter<TraderEpcProduct.ContentBean.ResultBean>(
                    this, R.layout.trader_regulator_item, mGuaranteeList) {
                @Override
                protected void convert(ViewHolder holder, TraderEpcProduct.ContentBean.ResultBean resultBean, int position) {
                    ImageView icon = holder.getView(R.id.iv_tg_item_icon);
                    // If the flag URL is null or fails to load, Glide shows default_ensign.
                    String flag = resultBean.getFlag();
                    GlideApp.with(MergeTraderActivity.this).asBitmap()
                            .placeholder(R.mipmap.default_ensign)
                            .error(R.mipmap.default_ensign).load(flag).into(icon);
                    holder.setText(R.id.tv_tg_item_name, resultBean.getProject());
                    holder.setText(R.id.tv_tg_item_sign, resultBean.getName());
                    // Every status that passes this test is drawn with the green background and
                    // text colour, whatever its value.
                    if (DUtils.isObjEmpty(resultBean)) {
                        holder.setBackgroundRes(R.id.tv_tg_item_state, R.drawable.shape_corner_green_bg);
                        holder.setText(R.id.tv_tg_item_state, resultBean.getStatus());
                        holder.setTextColor(R.id.tv_tg_item_state, mContext.getResources().getColor(R.color.color_bg_trader_guarantee_centre_green));
                    }
                    // Visibility is set both ways because recycled holders may carry a hidden
                    // divider from the last row.
                    if (position == getItemCount() - 1) {
                        holder.setVisible(R.id.v_line_6, false);
                    } else holder.setVisible(R.id.v_line_6, true);
                }
            };
            rvTraderGuarantee.setAdapter(guaranteeAdapter);
            guaranteeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(MergeTraderActivity.this, TraderGuaranteeActivity.class);
                    // The full product response and the tapped index are passed together, so
                    // position must index the same list the detail screen reads.
                    intent.putExtra("trader_guarantee", traderEpcProduct);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    private void setRegulator() {
        topRegulatorRv();
    }

}
