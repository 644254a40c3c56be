/*
 * Static helpers for the home screen: they bind a market list row, fill and wire the service icon
 * grid, turn service button codes into screen launches, route banner links that carry a code, open
 * a cloud intro page and load the signed-in user's avatar. The grid path runs
 * updataServerRecyclerView, which refills the caller's list through updataServerImageList; a tap
 * then either opens RegulatorActivity or goes to jumpByCode. Banner links reach the same
 * jumpByCode switch through specialjumpBannerAds, so a grid button and a banner code open the same
 * screen. The class holds no fields; all state comes in through the arguments or lives in the
 * cached avatar entry.
 */
package com.braredex.foreignexchangeeye.controller.fristpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norrono.zhongjinwang.view.dataquick.DataQuickActivity;
import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.controller.UserController;
import com.braredex.foreignexchangeeye.controller.bazaar.BazaarController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.FirstFunctionEntity;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.ServerResponseModule;
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.view.advertising.LookAdsActivity;
import com.braredex.foreignexchangeeye.view.bazaar.BazaarActivity;
import com.braredex.foreignexchangeeye.view.collect.CollectActivity;
import com.braredex.foreignexchangeeye.view.collect.MonitoringActivity;
import com.braredex.foreignexchangeeye.view.collect.SafeguardActivity;
import com.braredex.foreignexchangeeye.view.firstpage.AllService;
import com.braredex.foreignexchangeeye.view.firstpage.DailiShangListSortActivity;
import com.braredex.foreignexchangeeye.view.firstpage.EAMallActivity;
import com.braredex.foreignexchangeeye.view.firstpage.RegulatorActivity;
import com.braredex.foreignexchangeeye.view.firstpage.ShoufeilistActivity;
import com.braredex.foreignexchangeeye.view.firstpage.SiheYiActivity;
import com.braredex.foreignexchangeeye.view.firstpage.TransactionActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.PopupWindowWight;
import com.braredex.foreignexchangeeye.view.firstpageslide.FirstPageSlideFragment;
import com.braredex.foreignexchangeeye.view.firstpageslide.ZhidaWrapperActivity;
import com.braredex.foreignexchangeeye.view.newmy.ChooseRoleActivity;
import com.braredex.foreignexchangeeye.view.newmy.HuilvQuickActivity;
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity;
import com.braredex.foreignexchangeeye.view.newmy.VIPActivity;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.braredex.foreignexchangeeye.view.yuqing_view.YuqingXiangqingListActivity;
import com.braredex.foreignexchangeeye.view.zidingyi_view.NoticeDialog;
import com.libs.view.optional.activity.BaseWaihuiListActivity;
import com.libs.view.optional.waihuilist.WaihuiDiffListActivity;
import com.telbelix.view.activity.fieldsurvey.FieldSurveyActivity;
import com.umeng.analytics.MobclickAgent;
import com.vallatec.exposure.exposureui.ExposureActivity;
import com.vallatec.fxcloud.controller.CloudNetController;
import com.vallatec.personcloud.WebViewCloudActivity;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 模块Controller
 */
public class NewFirstPageController extends BaseController {

    //首页中的集市布局item
    public static void firstPageBazaarListItem(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean objbean, int position,int itemHeight) {
        // Category, property list and publisher are used without null checks, so each must be
        // present; a missing one throws here or further down, and nothing in this method catches
        // it.
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.CategoryBean ditisuBean = objbean.getCategory();
        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> pboject = objbean.getProperties();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PublisherBean userbean = objbean.getPublisher();
        //显示成距今时间格式
        String time = objbean.getTime();
        // The time must be non-null. Any "T" between the date and time parts becomes a space
        // before DUtils turns the value into a relative "time ago" label.
        String date = DUtils.getDistanceSoFarDate_FirstBazaar(time.replace("T", " "));

        //标题
        TextView tv_bazaar_item_title = (TextView) holder.getView(R.id.tv_bazaar_item_title);
        // getTextSize returns pixels; that size and the row position go to DUtils along with the
        // text, so the title breaks according to the font actually in use.
        float titleSize = tv_bazaar_item_title.getTextSize();
        // The title shows the category abbreviation, three spaces, then the post title.
        String st = DUtils.getSwapLineText(position, ditisuBean.getAbbreviation() + "   " + objbean.getTitle(), titleSize);
        tv_bazaar_item_title.setText(st);

        //用户名 时间
        holder.setText(R.id.iv_bazaar_item_user_name, userbean.getNick());
        holder.setText(R.id.tv_bazaar_item_date, date);

        //内容或者分隔线布局
        TextView tv_bazaar_content = (TextView) holder.getView(R.id.tv_bazaar_item_content);
        float contentSize = tv_bazaar_content.getTextSize();
        // The first property is read before the size check, so the property list must hold at
        // least one entry or get(0) throws.
        String ename = pboject.get(0).getValue();
        // The property count picks the layout: one entry shows a single coloured text block, two
        // show name and price label/value pairs, and any other count changes no visibility, so the
        // views keep their previous state.
        int infoLen = pboject.size();
        if (infoLen == 1) {
            String endName = DUtils.getSwapLineText(position, ename, contentSize);
            // INVISIBLE rather than GONE keeps the hidden rows' space, so rows of either kind keep
            // the same height.
            holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.INVISIBLE);
            tv_bazaar_content.setVisibility(View.VISIBLE);
            tv_bazaar_content.setText(endName);
            // getColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
            // value throws.
            tv_bazaar_content.setTextColor(Color.parseColor(pboject.get(0).getColor()));
        } else if (infoLen == 2) {
            holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.VISIBLE);
            tv_bazaar_content.setVisibility(View.INVISIBLE);
            // Property 0 fills the name pair and property 1 fills the price pair, each value in
            // its own colour.
            holder.setText(R.id.tv_bazaar_item_name1, pboject.get(0).getName())
                    .setText(R.id.tv_bazaar_item_name2, pboject.get(0).getValue())
                    .setTextColor(R.id.tv_bazaar_item_name2, Color.parseColor(pboject.get(0).getColor()))
                    .setText(R.id.tv_bazaar_item_price1, pboject.get(1).getName())
                    .setText(R.id.tv_bazaar_item_price2, pboject.get(1).getValue())
                    .setTextColor(R.id.tv_bazaar_item_price2, Color.parseColor(pboject.get(1).getColor()));
        }

        /*
        是否有图片配图
        有图片：addRule(RelativeLayout.LEFT_OF, id)
        没图片：去掉addRule(RelativeLayout.LEFT_OF, id)
        ***/
        String img_content_url = objbean.getImage();
        // Rows are recycled, so both branches below must set the LEFT_OF rule; otherwise a row
        // without an image would keep the anchor left over from an earlier row that had one.
        LinearLayout ll_bazaar_item_left = (LinearLayout) holder.getView(R.id.ll_bazaar_item_left);
        RelativeLayout.LayoutParams layoutParams_one = (RelativeLayout.LayoutParams) ll_bazaar_item_left.getLayoutParams();
        if (!TextUtils.isEmpty(img_content_url)) {
            //内容图
            ImageView iv_bazaar_item_content_img = (ImageView) holder.getView(R.id.tv_bazaar_item_img);
            // Glide gets the application context, so the request is not tied to an activity's
            // lifecycle; the default logo serves as both placeholder and error image.
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(img_content_url).placeholder(R.mipmap.trader_default_logo)
                    .error(R.mipmap.trader_default_logo).into(iv_bazaar_item_content_img);
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.VISIBLE);
            // With an image, the left text column sits to the left of the image container and does
            // not run under it.
            layoutParams_one.addRule(RelativeLayout.LEFT_OF, R.id.ll_bazaar_item_img_date_bg);
        } else {
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.INVISIBLE);
            // Anchor id 0 tells RelativeLayout there is no sibling for this rule, which clears the
            // LEFT_OF constraint so the text can take the full width.
            layoutParams_one.addRule(RelativeLayout.LEFT_OF, 0);
        }
        // Setting the params again makes the view request a new layout, so the changed rule takes
        // effect.
        ll_bazaar_item_left.setLayoutParams(layoutParams_one);

        //用户图像
        ImageView iv_bazaar_item_user_img = (ImageView) holder.getView(R.id.iv_bazaar_item_user_img);
        // The avatar uses the same default image as placeholder and error fallback.
        GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(userbean.getAvatar()).placeholder(R.mipmap.kuaijia_moren)
                .error(R.mipmap.kuaijia_moren).into(iv_bazaar_item_user_img);

        //状态
        TextView tv_bazaar_item_status = (TextView) holder.getView(R.id.tv_bazaar_item_status);
        // mutate() gives this view its own copy of the background state. Without it, every view
        // using the same shape resource would share one colour and show whichever row was bound
        // last. The cast requires the background to be a shape (GradientDrawable).
        GradientDrawable drawable = (GradientDrawable) tv_bazaar_item_status.getBackground().mutate();
        drawable.setColor(Color.parseColor(ditisuBean.getColor()));
        tv_bazaar_item_status.setText(ditisuBean.getAbbreviation());

        //设置vip\荣誉等等
        BazaarController.initIdentity(holder, userbean.getIdentity());

        // Each contact icon depends only on whether its field is non-empty; the values are not
        // shown, only the icons.
        String phone = objbean.getPhone();
        String wechat = objbean.getWechat();
        String qq = objbean.getQq();
        holder.setVisible(R.id.iv_bazaar_item_user_phone, !TextUtils.isEmpty(phone));
        holder.setVisible(R.id.iv_bazaar_item_user_wechat, !TextUtils.isEmpty(wechat));
        holder.setVisible(R.id.iv_bazaar_item_user_qq, !TextUtils.isEmpty(qq));


        //调整背景高度
        BazaarController.updataItemHeight(img_content_url,(FrameLayout)holder.getView(R.id.fl_bazaar_item_img_bg),(RelativeLayout)holder.getView(R.id.rl_bazaar_item_left),itemHeight);
    }









    //刷新首页服务图标列表
    public static void updataServerRecyclerView(RecyclerView rv_fund_server,
                                                FirstFunctionEntity firstFunctionEntity,
                                                CommonAdapter<ServerResponseModule> adapter,
                                                ArrayList<ServerResponseModule> imageList,
                                                Context mContext,
                                                Handler mHandler,
                                                PopupWindowWight popupWindowWight) {
        // A null entity leaves the list, the adapter and the RecyclerView unchanged.
        if (firstFunctionEntity == null)
            return;

        // 更新服务图标数据
        updataServerImageList(imageList,firstFunctionEntity);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            //5个图标一行，禁止滑动
            ScrollGridLayoutManager gridlayoutManager = new ScrollGridLayoutManager(mContext, 5);
            gridlayoutManager.setScrollEnabled(false);
            rv_fund_server.setLayoutManager(gridlayoutManager);
            // The new adapter wraps imageList itself. It is only set on the RecyclerView and not
            // returned, so later refreshes go through this branch again unless the caller gets the
            // adapter from the RecyclerView.
            CommonAdapter<ServerResponseModule> serverAdapter = new CommonAdapter<ServerResponseModule>(mContext, R.layout.frist_server_item_menu, imageList) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ServerResponseModule resultBean, int position) {
                    // A failure while binding one cell is printed and skipped, so the other cells
                    // still bind.
                    try {
                        holder.setText(R.id.tv_frist_server_item_name, resultBean.getName());
                        ImageView iv_frist_server_item_icon = (ImageView) holder.getView(R.id.iv_frist_server_item_icon);
                        // This request uses the passed-in context, unlike the market row, which
                        // uses the application context.
                        GlideApp.with(mContext)
                                .asBitmap()
                                .error(R.mipmap.kuaijia_moren)
                                .placeholder(R.mipmap.kuaijia_moren)
                                .load(resultBean.getImgUrl())
                                .into(iv_frist_server_item_icon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            rv_fund_server.setAdapter(serverAdapter);
            serverAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                // The last code dispatched through this listener; it is written only in the entry
                // 1 branch.
                private String code;

                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                try {
                    // The position indexes the adapter's data list, which is the same imageList
                    // filled above.
                    ServerResponseModule module = serverAdapter.getDatas().get(position);
                    // The network check runs before entry is read, so offline taps only show the
                    // connectivity toast, whatever the button.
                    if (NetworkUtil.isNetworkConnected(mContext)) {
                        // entry 2 opens RegulatorActivity with the button code as the "code"
                        // extra. entry 1 sends the code through jumpByCode. Any other entry value
                        // does nothing.
                        if(module.getEntry() == 2){
                            Intent intent = new Intent(mContext, RegulatorActivity.class);
                            intent.putExtra("code", module.getBtnCode());
                            mContext.startActivity(intent);
                        }else if(module.getEntry() == 1){
                            code = module.getBtnCode();
                            // The analytics event name is "home_" plus the code, so "9210000013"
                            // logs "home_9210000013" before that code's own event inside
                            // jumpByCode.
                            MobclickAgent.onEvent(mContext, "home_" + code);
                            // Any exception thrown during dispatch, such as the MainActivity cast
                            // in jumpByCode, lands in the empty catch below, and the tap does
                            // nothing.
                            jumpByCode(code,popupWindowWight,mHandler,mContext,module);
                        }

                    } else {
                        DUtils.toastShow(R.string.wangluotishi);
                    }
                } catch (Exception e) {

                }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }




    /**
     * Opens the screen tied to a service button code. A code with no matching case does nothing,
     * and a null code makes the String switch throw NullPointerException. module supplies only the
     * name, and for one case the key. popupWindowWight and mHandler are used only by "9210000019",
     * so other callers may rely on that.
     */
    public static void jumpByCode(String code,PopupWindowWight popupWindowWight,Handler mHandler,Context mContext,ServerResponseModule module){
        switch (code) {
            case "9210000001":
                MobclickAgent.onEvent(mContext, "Dailishang_Click");
                mContext.startActivity(new Intent(mContext, DailiShangListSortActivity.class));
                break;
            case "9210000002":
                // Some cases check the network again here, because banner links reach this method
                // without the grid listener's check.
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    MobclickAgent.onEvent(mContext, "Tianyan_Rank_Click");
                    Intent intent = new Intent(mContext, SiheYiActivity.class);
                    intent.putExtra("top_name", module.getName());
                    intent.putExtra("code", "9210000002");
                    mContext.startActivity(intent);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000003":

                // Login-gated flow: a signed-out user goes to LoginDialogActivity. Identity "0"
                // gets a dialog whose confirm button leads to ChooseRoleActivity. Identities
                // "900", "100" and "300" get a dialog leading to VIPActivity. Every other identity
                // opens MonitoringActivity.
                if (UserController.isUserLogin(mContext)) {
                    UserInfo userinfo = UserController.getBDUserInfo(mContext);
                    if ("0".equals(userinfo.getIdentity())) {
                        NoticeDialog noticeDialog = new NoticeDialog(mContext,
                                R.style.song_option_dialog, "完成身份认证，可获取更多权限",
                                " ", 2, "确定", "", "");
                        // The dialog can't be dismissed by touching outside, so the confirm button
                        // is the way forward from it.
                        noticeDialog.setCanceledOnTouchOutside(false);
                        noticeDialog.show();
                        // The listener captures the local noticeDialog, which is effectively
                        // final, and dismisses it before starting the next screen.
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                Intent intent = new Intent(mContext, ChooseRoleActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    } else if("900".equals(userinfo.getIdentity()) || "100".equals(userinfo.getIdentity()) || "300".equals(userinfo.getIdentity())){
                        NoticeDialog noticeDialog = new NoticeDialog(mContext,
                                R.style.song_option_dialog, "开通VIP即可无限量查看全部数据",
                                " ", 2, "确定", "", "");
                        noticeDialog.setCanceledOnTouchOutside(false);
                        noticeDialog.show();
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                Intent intent = new Intent(mContext, VIPActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    } else{
                        mContext.startActivity(new Intent(mContext, MonitoringActivity.class));
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case "9210000004":
                MobclickAgent.onEvent(mContext, "Tianyanzhida_Click");
                // This case opens from the main activity instance, not from mContext.
                ZhidaWrapperActivity.newInstance(MainActivity.getMainActivity());
                break;
            case "9210000005":
                // Same login and identity gate as above, except that every identity other than "0"
                // goes straight to VIPActivity.
                if (UserController.isUserLogin(mContext)) {
                    UserInfo userInfo = UserController.getBDUserInfo(mContext);
                    if ("0".equals(userInfo.getIdentity())) {
                        NoticeDialog noticeDialog = new NoticeDialog(mContext,
                                R.style.song_option_dialog, "完成身份认证，可获取更多权限",
                                " ", 2, "确定", "", "");
                        noticeDialog.setCanceledOnTouchOutside(false);
                        noticeDialog.show();
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                Intent intent = new Intent(mContext, ChooseRoleActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        mContext.startActivity(new Intent(mContext, VIPActivity.class));
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case "9210000006":
                mContext.startActivity(new Intent(mContext, WaihuiDiffListActivity.class));
                break;
            case "9210000007":
                MobclickAgent.onEvent(mContext, "WaihuiMarke_Click");
                mContext.startActivity(new Intent(mContext, BaseWaihuiListActivity.class));
                break;
            case "9210000008":
                // This code has no screen; it only shows a toast.
                DUtils.toastShow("暂无相关信息");
                break;
            case "9210000009":
                try {
                    // The two codes open the same activity with "0" and "1"; any exception from
                    // opening it is ignored.
                    HuilvQuickActivity.newActivity(mContext,"0");
                } catch (Exception e) {

                }
                break;
            case "9210000010":
                try {
                    HuilvQuickActivity.newActivity(mContext,"1");
                } catch (Exception e) {

                }

                break;
            case "9210000011":
                // Same login and identity gate; an identity other than "0" logs an analytics event
                // and opens CollectActivity.
                if (UserController.isUserLogin(mContext)) {
                    UserInfo userInfo = UserController.getBDUserInfo(mContext);
                    if ("0".equals(userInfo.getIdentity())) {
                        NoticeDialog noticeDialog = new NoticeDialog(mContext,
                                R.style.song_option_dialog, "完成身份认证，可获取更多权限",
                                " ", 2, "确定", "", "");
                        noticeDialog.setCanceledOnTouchOutside(false);
                        noticeDialog.show();
                        noticeDialog.tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticeDialog.dismiss();
                                Intent intent = new Intent(mContext, ChooseRoleActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        MobclickAgent.onEvent(mContext, "Guanzhu_Click");
                        mContext.startActivity(new Intent(mContext, CollectActivity.class));
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginDialogActivity.class);
                    mContext.startActivity(intent);
                }

                break;
            case "9210000012":
                ((MainActivity) mContext).setChantEssayFragment(3);
                break;
            case "9210000013":
                MobclickAgent.onEvent(mContext, "Jishi_Click");
                BazaarActivity.newInstance(mContext);
                break;
            case "9210000014":
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    MobclickAgent.onEvent(mContext, "Heipingtai_Click");
                    // Opens the same activity as "9210000002", told apart by the "code" extra;
                    // module's name becomes the page title.
                    Intent intent = new Intent(mContext, SiheYiActivity.class);
                    intent.putExtra("top_name", module.getName());
                    intent.putExtra("code", "9210000014");
                    mContext.startActivity(intent);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000015":
                MobclickAgent.onEvent(mContext, "Danbao_Click");
                mContext.startActivity(new Intent(mContext, SafeguardActivity.class));
                break;
            case "9210000016":
                mContext.startActivity(new Intent(mContext, AllService.class));
                break;
            case "9210000017":
                // The "isMain" extra is set to true for this launch.
                Intent spIntent = new Intent(mContext, ExposureActivity.class);
                spIntent.putExtra("isMain",true);
                mContext.startActivity(spIntent);
                break;
            case "9210000018":
                Intent intent = new Intent(mContext, SiheYiActivity.class);
                intent.putExtra("top_name", module.getName());
                intent.putExtra("code", "9210000018");
                mContext.startActivity(intent);
                break;
            case "9210000019":
                // When BasicUtils.RegulatorDoubleClick() returns true, the method returns without
                // building the popup. This is the one case that needs popupWindowWight to be
                // non-null.
                if(BasicUtils.RegulatorDoubleClick()){
                    return;
                }
                popupWindowWight.initPopupWindowView(mHandler);
                break;
            case "9210000100":
                // Unlike the other cases, this one passes module's key and no code; a module built
                // by specialjumpBannerAds has only its name set.
                Intent shoufeiIntent = new Intent(mContext, ShoufeilistActivity.class);
                shoufeiIntent.putExtra("top_name", module.getName());
                shoufeiIntent.putExtra("key", module.getKey());
                mContext.startActivity(shoufeiIntent);
                break;
            case "9210000020":
                Intent intentyuqing = new Intent(mContext, SiheYiActivity.class);
                intentyuqing.putExtra("top_name", module.getName());
                intentyuqing.putExtra("code", "9210000020");
                mContext.startActivity(intentyuqing);
                break;
            case "9210000021":
                MobclickAgent.onEvent(mContext, "android_home_20200002");
                FieldSurveyActivity.newActivity(mContext);
                break;
            case "9210000022":
                try {
                    // Any exception while switching the main activity's fragment is ignored.
                    MainActivity.getMainActivity().setChantEssayFragment(-2);
                } catch (Exception e) {

                }
            break;
            case "9210000023":
                // The same activity serves two codes, chosen by the "calendar" or "data_quick"
                // mode string.
                DataQuickActivity.newActivity(mContext,"calendar");
                break;
            case "9210000024":
                DataQuickActivity.newActivity(mContext,"data_quick");
                break;
            case "9210000025":
                // Codes "9210000025" to "9210000029" all open TransactionActivity with the module
                // name and their own code as extras, after a network check; only this first one
                // logs an analytics event.
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    MobclickAgent.onEvent(mContext, "android_home_20200003");
                    Intent transactionintent = new Intent(mContext, TransactionActivity.class);
                    transactionintent.putExtra("top_name", module.getName());
                    transactionintent.putExtra("code", "9210000025");
                    mContext.startActivity(transactionintent);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000026":
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    Intent transactionintent1 = new Intent(mContext, TransactionActivity.class);
                    transactionintent1.putExtra("top_name", module.getName());
                    transactionintent1.putExtra("code", "9210000026");
                    mContext.startActivity(transactionintent1);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000027":
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    Intent transactionintent2 = new Intent(mContext, TransactionActivity.class);
                    transactionintent2.putExtra("top_name", module.getName());
                    transactionintent2.putExtra("code", "9210000027");
                    mContext.startActivity(transactionintent2);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000028":
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    Intent transactionintent3 = new Intent(mContext, TransactionActivity.class);
                    transactionintent3.putExtra("top_name", module.getName());
                    transactionintent3.putExtra("code", "9210000028");
                    mContext.startActivity(transactionintent3);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000029":
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    Intent transactionintent4 = new Intent(mContext, TransactionActivity.class);
                    transactionintent4.putExtra("top_name", module.getName());
                    transactionintent4.putExtra("code", "9210000029");
                    mContext.startActivity(transactionintent4);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000030":
                LookAdsActivity.newInstance(mContext);
                break;
            case "9210000031":
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    // Only opened while a network connection is present; the arguments are passed
                    // exactly as given.
                    YuqingXiangqingListActivity.startXingLunXiangqingActivity(mContext,1, "", "");
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000032":
                if (NetworkUtil.isNetworkConnected(mContext)) {
                    // Both flags are passed as false.
                    CloudNetController.openCloud(mContext,false,false);
                } else {
                    DUtils.toastShow(R.string.wangluotishi);
                }
                break;
            case "9210000033":
                MobclickAgent.onEvent(mContext, "android_eamarket_20210001");
                mContext.startActivity(new Intent(mContext, EAMallActivity.class));
                break;

        }
    }


    /**
    跳转首页以及本文的各种banner
     */
    public static boolean specialjumpBannerAds(Context mContext, String rUrl, FirstPageSlideFragment firstPageSlideFragment) {
        // Banner links that carry an BRAREDEXCode query parameter are routed like a home service
        // button. Returns true only when a non-empty code was dispatched, even if jumpByCode has
        // no case for it.
        if(rUrl != null && rUrl.contains("BRAREDEXCode")){
            try {
                // Stays empty unless a parameter contains the code name; an empty result sends
                // nothing and falls through to return false.
                String keyword = "";
                // With no "?", indexOf gives -1, so the whole string is split. Example:
                // "...?a=1&BRAREDEXCode=9210000013" splits into "a=1" and "BRAREDEXCode=9210000013", and
                // keyword becomes "9210000013".
                String[] paramsArr = rUrl.substring(rUrl.indexOf("?") + 1).split("&");
                for(String params:paramsArr){
                    // The first parameter that contains the name wins; later ones are ignored.
                    if(params.contains("BRAREDEXCode")){
                        keyword = params.replace("BRAREDEXCode=","");
                        break;
                    }
                }

                // The module carries a fixed name, which the SiheYi and Transaction cases use as
                // the page title.
                if(!TextUtils.isEmpty(keyword)){
                    ServerResponseModule module = new ServerResponseModule();
                    module.setName("外汇天眼·天眼排行");
                    // A null firstPageSlideFragment, or any exception inside jumpByCode, is caught
                    // below, and the method then returns false.
                    jumpByCode(keyword,firstPageSlideFragment.popupWindowWight,firstPageSlideFragment.mHandler,mContext,module);
                    return true;
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
    打开CLOUD开通介绍页
     */
    public static boolean specialjump_CLOUD_OPEN(Context mContext, FirstPageSlideFragment firstPageSlideFragment) {


        try {
            // The URL is the current base address from UrlProxy followed by "/app/app-introduce";
            // the title comes from the cloud_ea_apply string resource.
            WebViewCloudActivity.startWebViewCloudActivity(mContext, mContext.getResources().getString(R.string.cloud_ea_apply),
                    UrlProxy.getInstance().getCurrentExplorationUrl()+"/app/app-introduce", 1);
        }catch (Exception e){

            e.printStackTrace();
        }


        // Returns false whether or not the activity started; the fragment argument is not read.
        return false;
    }


    //更新服务图像集合，最多取10个
    private static void updataServerImageList(List<ServerResponseModule> imageList,FirstFunctionEntity firstFunctionEntity) {
        // Keeps at most the first 10 results: 7 results give 7 modules, and 13 give the first 10.
        // The list is cleared first, so a null content or result leaves it empty. A failure
        // partway leaves the modules copied so far, and the exception is only printed.
        try {

            imageList.clear();
            List<FirstFunctionEntity.ContentBean.ResultBean> result = firstFunctionEntity.getContent().getResult();
            if (result.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    // Copies image, name, code, entry and key into a new module; entry later
                    // decides between RegulatorActivity and jumpByCode.
                    ServerResponseModule module = new ServerResponseModule();
                    module.setImgUrl(result.get(i).getImage());
                    module.setName(result.get(i).getName());
                    module.setBtnCode(result.get(i).getCode());
                    module.setEntry(result.get(i).getEntry());
                    module.setKey(result.get(i).getKey());
                    imageList.add(module);
                }
            } else {
                for (int i = 0; i < result.size(); i++) {
                    ServerResponseModule module = new ServerResponseModule();
                    module.setImgUrl(result.get(i).getImage());
                    module.setName(result.get(i).getName());
                    module.setBtnCode(result.get(i).getCode());
                    module.setEntry(result.get(i).getEntry());
                    module.setKey(result.get(i).getKey());
                    imageList.add(module);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //更新用户头像
    public static void  obtainUpdataHeadIcon(Context mContext, CircleImageView iv_frist_person){
        // Signed in: the avatar URL is loaded through a custom target that updates the view and
        // caches the result. Signed out: the default image is shown.
        if (UserController.isUserLogin(mContext)) {
            UserInfo bdUserInfo = UserController.getBDUserInfo(mContext);
            // Adding "?" and the current time makes each call a new URL, so Glide's cache, which
            // is keyed by the URL, fetches a fresh image instead of reusing an old one.
            String avatar = bdUserInfo.getAvatar() + "?" + System.currentTimeMillis();
            SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // The loaded bitmap is stored in ACache under "avatar", so the next call can
                    // show it as the placeholder while the fresh copy loads.
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(null, bitmap);
                    ACache.get(MyApplication.getInstance().getApplicationContext()).put("avatar",bitmapDrawable);
                    iv_frist_person.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // Shows whichever placeholder the request below chose, so the view has an
                    // image while the load runs.
                    iv_frist_person.setImageDrawable(placeholder);
                }
            };

            // The cached avatar, if present, is the placeholder; otherwise the default person
            // image is.
            Drawable drawable = ACache.get(MyApplication.getInstance().getApplicationContext()).getAsDrawable("avatar");
            if(drawable != null){
                GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(avatar).placeholder(drawable).into(simpleTarget);
            }else {
                GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(avatar).placeholder(R.mipmap.frist_person_my).into(simpleTarget);
            }
        } else {
            // Signed out, the default resource goes straight into the view; ACache is neither read
            // nor written.
            Glide.with(MyApplication.getInstance().getApplicationContext()).load(Integer.valueOf(R.mipmap.frist_person_my)).into(iv_frist_person);
        }
    }



}
