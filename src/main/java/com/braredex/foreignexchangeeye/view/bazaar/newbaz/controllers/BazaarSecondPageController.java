/*
 * Serves the second-level market page from one lazily created shared instance. It builds query
 * parameters for the category header and for paged list content, sends them to the interface URL,
 * and reports results to the caller's Handler as Messages. Network and ACache results use the same
 * Message shape, so one handler can process both. contentConvertFun binds one list item into a
 * recycled ViewHolder and hands user-type labels to initIdentity and height handling to
 * updateItemHeight.
 */
package com.braredex.foreignexchangeeye.view.bazaar.newbaz.controllers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.NetworkUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.acache.ACacheCons;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttpClientManager;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 菜市场二级界面Controller
 */

public class BazaarSecondPageController extends BaseController {


    /**
     * Shared instance, created on the first getInstance call and kept from then on.
     */
    private static BazaarSecondPageController bazaarSecondPageController;

    private BazaarSecondPageController() {

    }

    /**
     * Checks for null both before and after taking the class lock, so concurrent first calls do
     * not each create an instance.
     */
    public static BazaarSecondPageController getInstance() {
        if (bazaarSecondPageController == null) {
            synchronized (BazaarSecondPageController.class) {
                if (bazaarSecondPageController == null) {
                    bazaarSecondPageController = new BazaarSecondPageController();
                }
            }
        }
        return bazaarSecondPageController;
    }


    /**
     * The what code getHeadData uses for header results; the receiving handler must match on it.
     */
    public static final int REQUEST_CODE_FOR_BAZAAR_DETAILS_INF_TAB = 36;

    /**
     * 获取头部数据
     *
     * @param cid
     * @param handler
     */
    public void getHeadData(String cid, Handler handler) {
        // Without a network connection nothing is requested and no message is sent, so the handler
        // receives nothing for this call.
        Context context = MyApplication.getInstance().getApplicationContext();
        boolean networkConnected = NetworkUtil.isNetworkConnected(context);
        if (networkConnected) {
            int number = 128;
            String uid = DUtils.getUserID(context, false);
            // The fixed 128 is sent as the "number" parameter. If uid is empty, GetPrimaryCategory
            // leaves it out of the request.
            GetPrimaryCategory(cid, String.valueOf(number), uid, handler, REQUEST_CODE_FOR_BAZAAR_DETAILS_INF_TAB);
        }

    }


    /**
     * Static, so it can be called without the singleton. handler and handlerType are passed to
     * OkHttp.OkHttpGetMethod, which is where the reply gets routed.
     */
    public static void GetPrimaryCategory(String cid, String number, String uid, Handler handler, int handlerType) {
        List<NameValuePair> paramsToken = new ArrayList<NameValuePair>();
        //拼接Http参数
        paramsToken.add(new BasicNameValuePair("Action", "GetPrimaryCategory"));
        paramsToken.add(new BasicNameValuePair("id", cid));
        // number and uid are added only when non-empty, so the request omits them instead of
        // sending blank values.
        if (!TextUtils.isEmpty(number))
            paramsToken.add(new BasicNameValuePair("number", number));
        if (!TextUtils.isEmpty(uid))
            paramsToken.add(new BasicNameValuePair("uid", uid));
        paramsToken.add(new BasicNameValuePair("ver", AboutController.getAppVersion()));
        //增加通用的参数
        paramsToken = addImplicitPublicParams(paramsToken);
        Log.i("test", "result=..deven");
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(paramsToken, handler, handlerType, UrlProxy.getInstance().getFXInterfaceUrl());
    }


    /**
     * 请求菜市场二级页面内容
     * <p>
     * cid 一级菜单id
     * sid 二级菜单id
     * pageIndex 页码
     * pageSize 本页size
     */
    public void GetMarketInsideList(final String cid,
                                    String sid,
                                    final int pageIndex,
                                    int pageSize,
                                    final Handler handler,
                                    final int handlerType) {
        // uid is read from the stored user and, like sid, is added only when non-empty.
        Context context = MyApplication.getInstance().getApplicationContext();
        String uid = DUtils.getUserID(context, false);
        List<NameValuePair> paramsToken = new ArrayList<>();
        paramsToken.add(new BasicNameValuePair("Action", "GetMarketInsideList"));
        //一级菜单id
        paramsToken.add(new BasicNameValuePair("cid", cid));
        //二级菜单的id（如果不为空）
        if (!TextUtils.isEmpty(sid))
            paramsToken.add(new BasicNameValuePair("sid", sid));
        //用户id
        if (!TextUtils.isEmpty(uid))
            paramsToken.add(new BasicNameValuePair("uid", uid));
        //当前页码
        paramsToken.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        //当前size
        paramsToken.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));

        //加密
        paramsToken = addEncryptionGETPublicParams(paramsToken);
        Log.i("test", "result=..deven");
        // Shared by both callbacks and filled by whichever one runs.
        final Message msg = new Message();
        OkHttpClientManager.getAsyn(UrlProxy.getInstance().getFXInterfaceUrl(),
                new OkHttpClientManager.StringCallback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        e.printStackTrace();
                        // On failure what is the negated code, so handlerType 36 arrives as what
                        // -36. obj holds the exception text and arg1 stays 0. arg2 still carries
                        // pageIndex so the receiver knows which page failed.
                        msg.what = -handlerType;
                        msg.obj = e.toString();
                        msg.arg2 = pageIndex;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(String s) {
                        msg.obj = s;
                        msg.what = handlerType;
                        // arg1 200 and arg2 pageIndex match the format readListCache sends, so
                        // cached and fresh pages reach the same handler branch.
                        msg.arg1 = 200;
                        msg.arg2 = pageIndex;
                        handler.sendMessage(msg);
                    }
                },
                paramsToken);


    }

    public void contentConvertFun(ViewHolder holder, BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean itemsBean) {

        // The window width is the basis for the manual wrapping of both the title and the content
        // below.
        int windowWidth = DUtils.getWindowWidth();


        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> propertiesList = itemsBean.getProperties();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PublisherBean publisher = itemsBean.getPublisher();
        BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.CategoryBean category = itemsBean.getCategory();


        // Holders are recycled, so visibility is set explicitly for each item rather than only
        // when it is true.
        holder.setVisible(R.id.iv_bazaar_user_is_verified, itemsBean.isVerified());

        String userPic = "";
        String userName = "";
        // 没有发布者时按普通交易者显示
        int identity = 900;
        if (publisher != null) {
            userName = publisher.getNick();
            userPic = publisher.getAvatar();
            identity = publisher.getIdentity();
        } else {
            DUtils.logI("test===");
        }

        // The server time separates date and time with a T, which is turned into a space before
        // DUtils computes the relative display string.
        String publishTime = itemsBean.getTime().replace("T", " ");
        String dateShow = DUtils.getDistanceSoFarDate_FirstBazaar(publishTime);

        //=========================标题===Start=======================
        TextView tvTitle = holder.getView(R.id.tv_bazaar_item_title);
        float tvTitleFont = tvTitle.getTextSize();
        // A null category gives an empty abbreviation, so the title starts with only the three
        // spaces and the status tag shows no text.
        String abbreviation = category != null ? category.getAbbreviation() : "";
        String titleStr = abbreviation + "   " + itemsBean.getTitle();
        String moveline_name = DUtils.getSwapLineText(windowWidth, titleStr, tvTitleFont);
        tvTitle.setText(moveline_name);
        //=========================标题===End=======================

        holder.setText(R.id.iv_bazaar_item_user_name, userName)
                .setText(R.id.tv_bazaar_item_date, dateShow);

        //========================内容===Start=========================
        TextView tvContent = holder.getView(R.id.tv_bazaar_item_content);
        float tvContentText = tvContent.getTextSize();
        // Expects at least one property, because the first value is read before the size is
        // checked.
        String contentStr1 = propertiesList.get(0).getValue();
        float dateW = 0;
        // One property shows a single coloured content line. Two properties fill the name and
        // price rows with name/value pairs and hide the content line. Other sizes change none of
        // these views.
        if (propertiesList.size() == 1) {
            if (TextUtils.isEmpty(itemsBean.getImage())) {
                dateW = 0;
            } else {
                // With an image present, 132.5 is passed as the extra width argument to the
                // wrapping helper; without one it is 0.
                dateW = 132.5F;
            }
            String moveline_content = DUtils.getSwapLineText(windowWidth, contentStr1, tvContentText, dateW);
            holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.INVISIBLE);
            holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.INVISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(moveline_content);
            // Colour strings must be in a form Color.parseColor accepts, such as #RRGGBB, or it
            // throws IllegalArgumentException.
            tvContent.setTextColor(Color.parseColor(propertiesList.get(0).getColor()));
        } else if (propertiesList.size() == 2) {
            holder.getView(R.id.ll_bazaar_item_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_bazaar_item_price).setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.INVISIBLE);
            holder.setText(R.id.tv_bazaar_item_name1, propertiesList.get(0).getName())
                    .setText(R.id.tv_bazaar_item_name2, propertiesList.get(0).getValue())
                    .setTextColor(R.id.tv_bazaar_item_name2, Color.parseColor(propertiesList.get(0).getColor()))
                    .setText(R.id.tv_bazaar_item_price1, propertiesList.get(1).getName())
                    .setText(R.id.tv_bazaar_item_price2, propertiesList.get(1).getValue())
                    .setTextColor(R.id.tv_bazaar_item_price2, Color.parseColor(propertiesList.get(1).getColor()));
        }
        //========================内容===End=========================

        //==================初始化是否有图片部分=======================
        String imageURL = itemsBean.getImage();
        //设置左侧LinearLayout往左侧
        LinearLayout ll_bazaar_item_left = (LinearLayout) holder.getView(R.id.ll_bazaar_item_left);
        // The LEFT_OF rule is set on every bind because a recycled holder may still carry the rule
        // from an item that had an image.
        RelativeLayout.LayoutParams layoutParamsLeft = (RelativeLayout.LayoutParams) ll_bazaar_item_left.getLayoutParams();
        if (!TextUtils.isEmpty(imageURL)) {
            holder.getView(R.id.ll_bazaar_item_img_date_bg).setVisibility(View.VISIBLE);
            ImageView tv_bazaar_item_img = holder.getView(R.id.tv_bazaar_item_img);
            GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(imageURL)
                    .placeholder(R.mipmap.trader_default_logo)
                    .error(R.mipmap.trader_default_logo)
                    .into(tv_bazaar_item_img);
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.VISIBLE);
            layoutParamsLeft.addRule(RelativeLayout.LEFT_OF, R.id.ll_bazaar_item_img_date_bg);
        } else {
            holder.getView(R.id.ll_bazaar_item_img_date_bg).setVisibility(View.GONE);
            holder.getView(R.id.fl_bazaar_item_img_bg).setVisibility(View.INVISIBLE);
            // An anchor id of 0 removes the LEFT_OF rule, so the left block is no longer tied to
            // the image block's left edge.
            layoutParamsLeft.addRule(RelativeLayout.LEFT_OF, 0);
        }
        //==================初始化是否有图片部分=======================

        //用户头像
        ImageView tv_bazaar_item_user_img = (ImageView) holder.getView(R.id.iv_bazaar_item_user_img);
        GlideApp.with(MyApplication.getInstance().getApplicationContext()).asBitmap().load(userPic)
                .placeholder(R.mipmap.kuaijia_moren)
                .error(R.mipmap.kuaijia_moren)
                .into(tv_bazaar_item_user_img);
        //==============帖子状态=============
        TextView tvStatus = holder.getView(R.id.tv_bazaar_item_status);
        // mutate gives this TextView its own drawable state, so setting the colour does not
        // recolour other views that share the same background resource.
        GradientDrawable myGrad = (GradientDrawable) tvStatus.getBackground().mutate();
        if (category != null) {
            myGrad.setColor(Color.parseColor(category.getColor()));
        }
        tvStatus.setText(abbreviation);
        initIdentity(holder, identity);


        //----------------------底部部分布局---Start-----------------------

        String phone = itemsBean.getPhone();
        String wechat = itemsBean.getWechat();
        String qq = itemsBean.getQq();
        boolean isHavePhone = !TextUtils.isEmpty(phone);
        holder.setVisible(R.id.iv_bazaar_item_user_phone, isHavePhone);
        boolean isHaveWechat = !TextUtils.isEmpty(wechat);
        holder.setVisible(R.id.iv_bazaar_item_user_wechat, isHaveWechat);
        boolean isHaveQq = !TextUtils.isEmpty(qq);
        holder.setVisible(R.id.iv_bazaar_item_user_qq, isHaveQq);
        // Relation types 1 and 2 both show the renzheng_138 icon; any other value hides it.
        boolean isTwoElementIdentit = itemsBean.getRelationType() == 1 || itemsBean.getRelationType() == 2;
        holder.setVisible(R.id.iv_bazaar_item_renzheng_138, isTwoElementIdentit);
        //----------------------底部部分布局---End-----------------------


        //右侧标签正中居中
        RelativeLayout rl_bazaar_item_left = (RelativeLayout) holder.getView(R.id.rl_bazaar_item_left);
        // 70 dp converted to pixels for the current screen density and passed to updateItemHeight
        // as the minimum height.
        int rightPaddingHeight = DensityUtil.dip2px(MyApplication.getInstance().getApplicationContext(), 70.0F);
        FrameLayout fl_bazaar_item_img_bg = (FrameLayout) holder.getView(R.id.fl_bazaar_item_img_bg);
        updateItemHeight(imageURL, fl_bazaar_item_img_bg, rl_bazaar_item_left, rightPaddingHeight);

    }

    /**
     * 获取用户显示内容
     *
     * @param holder
     * @param identity
     */
    private void initIdentity(ViewHolder holder, int identity) {
        // Codes come in pairs for each user type: the one ending in 1 shows the VIP icon and the
        // one ending in 0 hides it. For example, 601 gives 从业者 with the icon and 600 gives it
        // without. Unlisted codes set neither view.
        switch (identity) {
            case 101:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, true)
                        .setText(R.id.tv_bazaar_item_user_type, "交易商");
                break;
            case 901:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, true)
                        .setText(R.id.tv_bazaar_item_user_type, "交易者");
                break;
            case 601:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, true)
                        .setText(R.id.tv_bazaar_item_user_type, "从业者");
                break;
            case 100:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, false)
                        .setText(R.id.tv_bazaar_item_user_type, "交易商");
                break;
            case 300:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, false)
                        .setText(R.id.tv_bazaar_item_user_type, "IB");
                break;
            case 600:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, false)
                        .setText(R.id.tv_bazaar_item_user_type, "从业者");
                break;
            case 900:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, false)
                        .setText(R.id.tv_bazaar_item_user_type, "交易者");
                break;
            case 301:
                holder.setVisible(R.id.iv_bazaar_item_user_vip, true)
                        .setText(R.id.tv_bazaar_item_user_type, "IB");
                break;
        }
    }


    /**
     * 重新设置item的高度
     *
     * @param imageURL
     * @param fl_bazaar_item_img_bg
     * @param rl_bazaar_item_left
     * @param rightPaddingHeight    最小高度（px）
     */
    private void updateItemHeight(String imageURL, FrameLayout fl_bazaar_item_img_bg, RelativeLayout rl_bazaar_item_left, int rightPaddingHeight) {
        // Returns for any non-null URL, including an empty one, leaving the layout untouched, so
        // the height is reset to WRAP_CONTENT below only when imageURL is null.
        if (imageURL != null)
            return;
        if (!TextUtils.isEmpty(imageURL)) {
            int measuredWidth = rl_bazaar_item_left.getMeasuredHeight();
            rl_bazaar_item_left.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = rl_bazaar_item_left.getMeasuredHeight();
            measuredWidth = rl_bazaar_item_left.getMeasuredWidth();
            DUtils.logI("height==1=" + measuredHeight);
            if (rightPaddingHeight < measuredHeight) {
                ViewGroup.LayoutParams layoutParams = fl_bazaar_item_img_bg.getLayoutParams();
                DUtils.logI("height==3=" + layoutParams.height);
                layoutParams.height = (int) (measuredHeight);
                DUtils.logI("height==2=" + layoutParams.height);
                fl_bazaar_item_img_bg.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = rl_bazaar_item_left.getLayoutParams();
                layoutParams.height = rightPaddingHeight;
                rl_bazaar_item_left.setLayoutParams(layoutParams);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = rl_bazaar_item_left.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rl_bazaar_item_left.setLayoutParams(layoutParams);
        }
    }


    /**
     * 读取缓存 -- 作为request的格式---通过Handler的方式
     */
    public void readListCache(String cidStr, String sidStr, Handler handler, int what) {

        // The cache key template has {$cid} and {$sid} placeholders filled from the arguments.
        // Both arguments must be non-null, since String.replace throws on a null replacement.
        String asString = ACache.get(MyApplication.getInstance()).
                getAsString(ACacheCons.ACACHE_CONS_BAZAAR_DETAILS_LIST_SEC.replace("{$cid}", cidStr).replace("{$sid}", sidStr));

        // On a cache miss no message is sent.
        if (!TextUtils.isEmpty(asString)) {
            //获取到产品
            Message message = Message.obtain(handler);
            message.what = what;
            message.arg1 = 200;
            // arg1 200 and arg2 1 make cached content look like a successful first-page response
            // from GetMarketInsideList.
            message.arg2 = 1;
            message.obj = asString;
            message.sendToTarget();
        }
    }

    /** The detail page's change callback as the bazaar lists pass it: destroy() runs when the page reports a change. */
    public interface jumpTitle extends com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity.BazaarDataChangeListener {
        void destroy();

        @Override
        default void onDataChange() {
            destroy();
        }
    }
}
