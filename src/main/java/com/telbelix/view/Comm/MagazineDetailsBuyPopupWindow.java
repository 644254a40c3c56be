/*
 * Builds and shows a bottom purchase sheet for a magazine whose product comes in several language
 * variants, each with its own period options and action buttons. initPopupWindowView is the entry
 * point: it inflates a fresh popup and fills the language labels, the header, the period labels
 * and the button bar from the saved languageClickIndex and monthClickIndex. It then shows the
 * sheet over the dimmed activity. Label clicks update those two indices and rebuild the parts that
 * depend on them. Button clicks and checkedBuyOrGet read the same indices to pick the variant and
 * period sent to the presenter or written into the payment entity.
 */
package com.telbelix.view.Comm;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.entity.newmy.Zhifuentity;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.telbelix.model.entity.MagazineDetailsBuyResponse;
import com.telbelix.model.entity.MagazineDetailsResponse;
import com.telbelix.presenter.magazine.MagazineDetailPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class is itself a click listener: its onClick dismisses a showing sheet and drops the popup,
 * so showPop does nothing until initPopupWindowView builds a new one.
 */
public class MagazineDetailsBuyPopupWindow implements View.OnClickListener {

    /**
     * Held weakly; most methods call get() and use the result directly, so they expect the
     * activity to be reachable until destroyWigth clears the reference.
     */
    private WeakReference<Activity> activityWeakReference;

    private PopupWindow popupwindow;
    private Handler handler;
    private ArrayList<Object> mDatas;
    private View outSideView;
    private TextView tvMagazineDetailsTitle;
    private TextView tvMagazineDetailsCurr;
    private TextView tvMagazineDetailsPri;
    private LinearLayout llMagazineBuyBg;
    private FlexboxLayout fblMagazineBuyMonth;
    private FlexboxLayout fblMagazineBuyLanguage;
    private ImageView ivMagazineMainIcon;
    private TextView tvMagazineBuyMouth;
    private TextView tvMagazineBuyHint;
    private View vLine;
    /**
     * Copy of the variants last passed to initPopupWindowView; languageClickIndex indexes it, and
     * its order matches the children of fblMagazineBuyLanguage because initLabel adds one label
     * per variant in list order.
     */
    private List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean> app_productBuy = new ArrayList<>();
    private List<String> languageLabelList = new ArrayList<>();
    private List<String> mouthLabelList = new ArrayList<>();
    /**
     * Details of the magazine currently shown; its id decides whether picking a variant reloads
     * details, and its currency, subtitle, type code and languages go into the payment entity.
     */
    private MagazineDetailsResponse.ContentBean.ResultBean result;
    private int typeCode = 0;
    /**
     * Pool of button views reused by initBtn across calls, so it grows to the largest button count
     * seen; entries beyond the current count stay hidden.
     */
    private List<TextView> viewList = new ArrayList<>();
    /**
     * Both indices survive across initPopupWindowView calls; a language click resets
     * monthClickIndex to 0, but initPopupWindowView does not.
     */
    private int languageClickIndex = 0;
    private int monthClickIndex = 0;

    private MagazineDetailPresenter magazineDetailPresenter;
    /**
     * Label views in the same order as their flexbox children, rebuilt by every initLabel call.
     */
    private List<TextView> languageTextViewList = new ArrayList<>();
    private List<TextView> monthTextViewList = new ArrayList<>();

    public MagazineDetailsBuyPopupWindow(Activity mContext) {
        activityWeakReference = new WeakReference<>(mContext);
    }

    public MagazineDetailsBuyPopupWindow(Activity mContext, Handler handler) {
        activityWeakReference = new WeakReference<>(mContext);
        this.handler = handler;
    }

    public MagazineDetailsResponse.ContentBean.ResultBean getResult() {
        return result;
    }

    public void setResult(MagazineDetailsResponse.ContentBean.ResultBean result) {
        this.result = result;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    

    public int getMonthClickIndex() {
        return monthClickIndex;
    }

    public void setMonthClickIndex(int monthClickIndex) {
        this.monthClickIndex = monthClickIndex;
    }

    public int getLanguageClickIndex() {
        return languageClickIndex;
    }

    public void setLanguageClickIndex(int languageClickIndex) {
        this.languageClickIndex = languageClickIndex;
    }


    

    /**
     * Needs a non-empty list with languageClickIndex in range, and the chosen variant must have a
     * period at monthClickIndex; otherwise the list get calls throw. A null result keeps the
     * previous one, and updateLanguageLabelView reads result, so it must have been set here or
     * through setResult.
     */
    public void initPopupWindowView(List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean> app_productBuyList, MagazineDetailsResponse.ContentBean.ResultBean result, MagazineDetailPresenter magazineDetailPresenter) {
        Activity mContext = activityWeakReference.get();
        this.magazineDetailPresenter = magazineDetailPresenter;

        if (result != null) {
            this.result = result;
        }
        // Later clicks and buyBtnFun index this field copy, not the caller's list.
        app_productBuy.clear();
        app_productBuy.addAll(app_productBuyList);
        // initView has to run first because it assigns the flexbox, header and button-bar fields
        // filled below; it builds a new popup and layout on each call.
        initView(mContext);
        languageLabelList.clear();
        for (MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean : app_productBuyList) {
            languageLabelList.add(appProductBuyBean.getLanguage());
        }


        // Example: with three variants and languageClickIndex 1, the second variant drives the
        // header, the period labels and the buttons.
        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean = app_productBuy.get(languageClickIndex);
        initLabel(languageTextViewList, fblMagazineBuyLanguage, languageLabelList, languageClickIndex);
        // This can ask the presenter to reload details when the variant's id differs from result's
        // id.
        updateLanguageLabelView(languageTextViewList.get(languageClickIndex), appProductBuyBean);
        List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean> app_productContinueList = appProductBuyBean.getApp_ProductContinueList();
        mouthLabelList.clear();
        for (MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean appProductContinueListBean : app_productContinueList) {
            mouthLabelList.add(appProductContinueListBean.getName());
        }
        // initLabel highlights only an in-range index, but the get on the next line still needs
        // monthClickIndex to exist in this variant's period list.
        initLabel(monthTextViewList, fblMagazineBuyMonth, mouthLabelList, monthClickIndex);
        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean appProductContinueListBean = app_productContinueList.get(monthClickIndex);
        initBtn(appProductContinueListBean);

        // The hint shows the declare text only when the declare object exists and its value is
        // non-empty; the language click path repeats the same rule.
        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.DeclareBean declare = appProductBuyBean.getDeclare();
        if (declare==null){
            tvMagazineBuyHint.setVisibility(View.GONE);
        }else {
            String value = declare.getValue();
            if (TextUtils.isEmpty(value)){
                tvMagazineBuyHint.setVisibility(View.GONE);
            }else {
                tvMagazineBuyHint.setVisibility(View.VISIBLE);
                tvMagazineBuyHint.setText(value);
            }
        }

        showPop();

    }


    /**
     * The popup is neither focusable nor outside-touchable, so touches beside it reach the
     * activity. This full-screen view, added on top of the activity content, catches those taps
     * and closes the sheet.
     */
    private void initView(Activity mContext) {
        outSideView = new View(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        outSideView.setOnClickListener(v -> {
            if (popupwindow != null && popupwindow.isShowing()) {
                dismiss();
            }
        });
        mContext.addContentView(outSideView, params);

        View view = mContext.getLayoutInflater().inflate(R.layout.popupwindow_magazine, null, false);
        // The inflated layout has its own outside area that closes the sheet the same way.
        View vOutside = view.findViewById(R.id.v_outside);
        fblMagazineBuyMonth = view.findViewById(R.id.fbl_magazine_buy_month);
        tvMagazineDetailsTitle = view.findViewById(R.id.tv_magazine_details_title);
        tvMagazineDetailsCurr = view.findViewById(R.id.tv_magazine_details_curr);
        tvMagazineDetailsPri = view.findViewById(R.id.tv_magazine_details_pri);
        llMagazineBuyBg = view.findViewById(R.id.ll_magazine_buy_bg);
        ivMagazineMainIcon = view.findViewById(R.id.iv_magazine_main_ico);
        tvMagazineBuyMouth = view.findViewById(R.id.tv_magazine_buy_mouth);
        tvMagazineBuyHint = view.findViewById(R.id.tv_magazine_bug_hint);
        vLine = view.findViewById(R.id.v_line);
        fblMagazineBuyLanguage = view.findViewById(R.id.fbl_magazine_buy_language);
        vOutside.setOnClickListener(v -> {
            if (popupwindow != null && popupwindow.isShowing()) {
                dismiss();
            }
        });
        //初始化PopupWindow
        popupwindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow.setAnimationStyle(R.style.anim_menu_bottombar);
        popupwindow.setFocusable(false);
        popupwindow.setOutsideTouchable(false);
        // Reverses showPop and initView: it removes the tap-catching view and restores window
        // alpha 1.0 without the dim flag. destroyWigth dismisses before clearing the activity
        // reference, so get() still returns the activity here.
        popupwindow.setOnDismissListener(() -> {
            outSideView.setVisibility(View.GONE);
            ((ViewGroup) (outSideView.getParent())).removeView(outSideView);
            WindowManager.LayoutParams lp = activityWeakReference.get().getWindow().getAttributes();
            lp.alpha = 1.0f;
            activityWeakReference.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activityWeakReference.get().getWindow().setAttributes(lp);
        });
    }

    /**
     * Fills the button bar from one period's button list, reusing views from viewList. All pooled
     * views are hidden first. Example: if the last period had 3 buttons and this one has 2, views
     * 0 and 1 are refilled and shown, and view 2 stays hidden.
     */
    private void initBtn(MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean appProductBuyBean) {
        List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.ButtonListBean> buttonList = appProductBuyBean.getButtonList();
        if (viewList.size()>0){
            for (TextView textView:viewList){
                textView.setVisibility(View.GONE);
            }
        }
        for (int index = 0; index < buttonList.size(); index++) {
            MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.ButtonListBean appProductBean = buttonList.get(index);
            TextView textView;
            if (viewList.size()>0&&index<viewList.size()){
                textView = viewList.get(index);
            }else {
                textView = new TextView(activityWeakReference.get());
                textView.setVisibility(View.GONE);
                viewList.add(textView);
            }

            String name = appProductBean.getName();
            textView.setTextColor(Color.WHITE);
            int textSize = 17;
            SpannableString spannableString = new SpannableString(name);
            // A two-line name gets 15sp for the first line and 13sp for the rest. Example: for
            // "Buy\nNow", length is 3, so span 0–3 is 15sp and span 4–7 is 13sp, skipping the
            // newline at index 3; the base size drops from 17 to 15.
            if (!TextUtils.isEmpty(name)&&name.contains("\n")){
                int length = name.substring(0, name.indexOf("\n")).length();
                AbsoluteSizeSpan cv = new AbsoluteSizeSpan(15, true);
                spannableString.setSpan(cv, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan cv1 = new AbsoluteSizeSpan(13, true);
                spannableString.setSpan(cv1, length + 1, name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textSize = 15;
            }
            textView.setTextSize(textSize);
            textView.setText(spannableString);
            textView.setVisibility(View.VISIBLE);
            // A new view gets weighted LinearLayout params (width 0, weight 1), so the visible
            // buttons share the bar width equally; reused views keep the params they already have.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams==null){
                layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                ((LinearLayout.LayoutParams)layoutParams).weight = 1;
                textView.setLayoutParams(layoutParams);
            }
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            // Color.parseColor throws IllegalArgumentException if the color string can't be
            // parsed.
            textView.setBackgroundColor(Color.parseColor(appProductBean.getColor()));

            // The listener is replaced on every pass, so a reused view always acts on the current
            // button bean.
            textView.setOnClickListener(new BtnClickListener(appProductBean));
            // A pooled view may still sit in the layout of an earlier popup, because initView
            // inflates a new one each time; it is detached and appended here, so child order
            // follows this loop.
            ViewGroup textParent = (ViewGroup) textView.getParent();
            if (textParent==null){
                llMagazineBuyBg.addView(textView);
            }else {
                textParent.removeView(textView);
                llMagazineBuyBg.addView(textView, layoutParams);
            }
        }
    }

    /**
     * Clears both the list and the flexbox, then adds one label per string in order, so a label's
     * child index equals its index in labelList; clickListener relies on this through
     * indexOfChild. With an out-of-range index nothing is reset, and every label keeps the
     * selected look that createTextView gives it.
     */
    private void initLabel(List<TextView> textViewList, FlexboxLayout flexboxLayout, List<String> labelList, int labelItemIndex) {
        TextView textView;
        textViewList.clear();
        flexboxLayout.removeAllViews();
        for (int i = 0; i < labelList.size(); i++) {
            textView = createTextView(labelList.get(i));
            textView.setOnClickListener(clickListener);
            textViewList.add(textView);
            flexboxLayout.addView(textView);

        }
        if (textViewList.size()>labelItemIndex) {
            updateLabelView(textViewList.get(labelItemIndex),textViewList);
        }
    }

    /**
     * Fills the header from the variant: the title from a string resource with "{content}"
     * replaced by the pid, then currency, sell price and square image, with the default logo used
     * as placeholder and on error.
     */
    private void updateLanguageLabelView(TextView textView, MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean) {
        String magazinePid = activityWeakReference.get().getString(R.string.magazine_details_bug_pid).replace("{content}", appProductBuyBean.getPid());
        tvMagazineDetailsTitle.setText(magazinePid);
        tvMagazineDetailsCurr.setText(appProductBuyBean.getCurrency());
        tvMagazineDetailsPri.setText(appProductBuyBean.getSellPrice());
        GlideApp.with(textView)
                .asBitmap()
                .placeholder(R.mipmap.default_buy_logo)
                .error(R.mipmap.default_buy_logo)
                .load(appProductBuyBean.getSquareImg())
                .into(ivMagazineMainIcon);
        // When the chosen variant is not the magazine already in result, the presenter is asked to
        // load that variant's details for the current user.
        String id = result.getId();
        String productId = appProductBuyBean.getId();
        if (! id.equals(productId)){
            String userID = DUtils.getUserID(activityWeakReference.get(), false);
            magazineDetailPresenter.getMagazineDetailData(productId,0,userID);
        }
        // The period row, its title and the divider are shown only for variants whose isIsCoutinue
        // is true.
        boolean coutinue = appProductBuyBean.isIsCoutinue();
        if(!coutinue){
            fblMagazineBuyMonth.setVisibility(View.GONE);
            tvMagazineBuyMouth.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }else {
            fblMagazineBuyMonth.setVisibility(View.VISIBLE);
            tvMagazineBuyMouth.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds one button bean to its view. Types 0 and 1 do nothing here. Type 2 closes the sheet
     * only when buyBtnFun accepts the free claim. Type 3 always closes it after starting the paid
     * check.
     */
    class BtnClickListener implements View.OnClickListener{

        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.ButtonListBean buttonListBean;

        public BtnClickListener(MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.ButtonListBean buttonListBean) {
            this.buttonListBean = buttonListBean;
        }

        @Override
        public void onClick(View view) {
            int type = buttonListBean.getType();
            switch (type){
                case 0:
                case 1:
                    break;
                case 2://领取期刊
                    if (buyBtnFun(true)){
                        dismiss();
                    }

                    break;
                case 3: //购买与赠送
                    buyBtnFun(false);
                    dismiss();
                    break;
            }


        }
    }


    /**
     * Works on the variant at languageClickIndex. A free claim is refused when the user's free
     * count is zero or less, and the sheet then stays open; otherwise the presenter's buy check
     * runs with the variant and flag, and the method returns true.
     */
    private boolean buyBtnFun(boolean isFree) {

        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean = app_productBuy.get(languageClickIndex);
        if (isFree && appProductBuyBean.getUserFreeCount() <= 0) {
            return false;
        }


        magazineDetailPresenter.getBuyCheck(appProductBuyBean, isFree);
        return true;
    }

    /**
     * Builds the payment entity from the current selection and starts the payment screen. Header
     * fields come from result and the variant; one order holds one product per entry of the
     * selected period's continue list. Both indices must still be valid for app_productBuy.
     */
    public void checkedBuyOrGet(boolean isSponsor) {

        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean = app_productBuy.get(languageClickIndex);
        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean appProductContinueListBean = appProductBuyBean.getApp_ProductContinueList().get(monthClickIndex);
        Zhifuentity payBean = new Zhifuentity();
        payBean.setCy_code(result.getCurrencyCode());
        payBean.setCy_symbol(result.getCurrency());
        payBean.setSubject(appProductBuyBean.getTitle());
        payBean.setFu_tital(result.getSubTitle());
        payBean.setIs_spon(isSponsor);
        payBean.setIntroduce(appProductBuyBean.getLanguage());
        payBean.setIsoverseas(appProductBuyBean.isIsOverseas());

        List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean.AppProductContinueBean> app_productContinue = appProductContinueListBean.getApp_ProductContinue();
        List<Zhifuentity.OrdersBean> ordersBeanList = new ArrayList<>();
        Zhifuentity.OrdersBean ordersBean = new Zhifuentity.OrdersBean();
        Zhifuentity.OrdersBean.ProductsBean productsBean;
        List<Zhifuentity.OrdersBean.ProductsBean> productsBeanList = new ArrayList<>();
        String s = "";
        StringBuffer buffer = new StringBuffer();
        // Each product has count 1, with empty concessions and tag; prices, fee, freight, image,
        // pid and id are copied from the period entry.
        for (MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean.AppProductContinueBean appProductContinueBean : app_productContinue) {
            // The buffer is reset for every product, but its content always comes from result, so
            // every product gets the same property string.
            buffer.delete(0, buffer.length());
            productsBean = new Zhifuentity.OrdersBean.ProductsBean();
            productsBean.setConcessions("");
            productsBean.setCount(1);
            productsBean.setImage(appProductContinueBean.getSquareImg());
            productsBean.setName(appProductContinueBean.getTitle());
            productsBean.setOp(appProductContinueBean.getOriginalPrice());
            productsBean.setPid(appProductContinueBean.getPid());
            productsBean.setSp(appProductContinueBean.getSellPrice());
            productsBean.setType(result.getTypeCode());
            productsBean.setTag("");
            productsBean.setPoundage(appProductContinueBean.getFee());
            productsBean.setFreight(appProductContinueBean.getFreightPrice());
            productsBean.setId(appProductContinueBean.getId());
            for (String lang : result.getLanguage()) {
                buffer.append(lang);
                buffer.append(",");
            }
            s = buffer.toString();
            // Removes the trailing comma. Example: languages ["en", "fr"] build "en,fr,", which
            // becomes "en,fr"; an empty language list leaves "".
            if (!TextUtils.isEmpty(s)){
                s = s.substring(0, s.length()-1);
            }else {
                s = "";
            }
            productsBean.setProperty(s);
            productsBeanList.add(productsBean);
        }
        ordersBean.setProducts(productsBeanList);
        ordersBeanList.add(ordersBean);
        payBean.setOrders(ordersBeanList);
        BasicUtils.jumpZhifuActivity(activityWeakReference.get(), payBean, 0, "");


    }



    private boolean isOver30day(String key, String value){
        try {
            HashMap map = GsonUtil.stringToObject(value, HashMap.class);
            Long aLong = Long.valueOf((String) map.get(key));
            Long currTime = System.currentTimeMillis();
            long l = aLong - currTime;
            long l1 = Math.abs(l);
            if (l1>=2592000000L){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the activity is no longer reachable. Otherwise it makes a label with 9dp
     * start/end and 2dp top/bottom padding, 10dp side margins and an 8dp top margin. Labels start
     * with the same drawable and colour as a selected label, and updateLabelView sets the final
     * look.
     */
    private TextView createTextView(String text) {
        Activity context = activityWeakReference.get();
        if (context==null){
            return null;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(0xFFF16816);
        textView.setBackgroundResource(R.drawable.shape_magazine_details_buy_label_on);
        int toppadding = DensityUtil.dip2px(context, 2);
        int horizontalpadding = DensityUtil.dip2px(context, 9);
        int bootompadding = DensityUtil.dip2px(context, 2);
        ViewCompat.setPaddingRelative(textView, horizontalpadding, toppadding, horizontalpadding, bootompadding);

        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = DensityUtil.dip2px(context, 10);
        int top = DensityUtil.dip2px(context, 8);
        int right = DensityUtil.dip2px(context, 10);
        int bottom = 0;
        lp.setMargins(left, top, right, bottom);
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * Sets every label in the list to the unselected drawable and colour, then restores the
     * selected look on the given view, so exactly one label in that row appears selected.
     */
    private void updateLabelView(TextView textView, List<TextView> textViewList) {
        for (TextView labelTextView : textViewList) {
            labelTextView.setBackgroundResource(R.drawable.shape_magazine_details_buy_label_off);
            labelTextView.setTextColor(0xFF333333);
        }
        textView.setBackgroundResource(R.drawable.shape_magazine_details_buy_label_on);
        textView.setTextColor(0xFFF16816);
    }

    /**
     * Shared by both label rows; the parent's id decides which row was clicked.
     */
    private View.OnClickListener clickListener = view -> {
        TextView textView = (TextView) view;
        switch (view.getId()) {
            default:
                break;
        }
        switch (((View) (view.getParent())).getId()) {
            case R.id.fbl_magazine_buy_language:
                // Uses the child position as the variant index, which matches app_productBuy
                // because initLabel adds labels in list order.
                languageClickIndex = fblMagazineBuyLanguage.indexOfChild(view);
                MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean = app_productBuy.get(languageClickIndex);
                updateLanguageLabelView(textView, appProductBuyBean);
                updateLabelView(textView, languageTextViewList);
                List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean> appProductContinueListBeans = appProductBuyBean.getApp_ProductContinueList();
                mouthLabelList.clear();
                for (MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean appProductContinueListBean : appProductContinueListBeans) {
                    mouthLabelList.add(appProductContinueListBean.getName());
                }
                // Resets to the first period because the new variant's period list may be shorter
                // than the old one; the buttons are then rebuilt for that first period.
                monthClickIndex = 0;
                initLabel(monthTextViewList, fblMagazineBuyMonth, mouthLabelList, monthClickIndex);
                MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean appProductContinueListBean = appProductContinueListBeans.get(monthClickIndex);
                initBtn(appProductContinueListBean);


                MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.DeclareBean declare = appProductBuyBean.getDeclare();
                if (declare==null){
                    tvMagazineBuyHint.setVisibility(View.GONE);
                }else {
                    String value = declare.getValue();
                    if (TextUtils.isEmpty(value)){
                        tvMagazineBuyHint.setVisibility(View.GONE);
                    }else {
                        tvMagazineBuyHint.setVisibility(View.VISIBLE);
                        tvMagazineBuyHint.setText(value);
                    }
                }

                break;
            case R.id.fbl_magazine_buy_month:
                // A period click only moves the highlight and rebuilds the buttons; the header and
                // hint depend on the language and stay as they are.
                monthClickIndex = fblMagazineBuyMonth.indexOfChild(view);
                updateLabelView(textView, monthTextViewList);
                initBtn(app_productBuy.get(languageClickIndex).getApp_ProductContinueList().get(monthClickIndex));
                break;
            default:
                break;

        }
    };

    /**
     * Does nothing once the popup has been dropped. Otherwise it sets the activity window alpha to
     * 0.4 and adds FLAG_DIM_BEHIND, which the dismiss listener undoes. It anchors the sheet at the
     * bottom of the content view, and calling it again while the sheet is showing only reapplies
     * the dimming.
     */
    public void showPop() {
        if (this.popupwindow != null) {
            Activity context = activityWeakReference.get();
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 0.4f;
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(lp);
            if (!popupwindow.isShowing()) {
                popupwindow.showAtLocation((View) context.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            }
        }
    }
    public void setData(List<String> datas) {
        if (this.mDatas == null) {
            this.mDatas = new ArrayList<>();
        }
        this.mDatas.clear();
        this.mDatas.addAll(datas);
    }

    /**
     * May return null after destroyWigth, onClick or a handled Back key.
     */
    public PopupWindow getPopupwindow() {
        return popupwindow;
    }

    /**
     * Dismisses a showing sheet, then drops the popup, activity and handler references. After
     * this, showPop and dismiss skip the popup because it is null.
     */
    public void destroyWigth() {
        dismiss();
        popupwindow = null;
        activityWeakReference.clear();
        handler = null;
    }

    /**
     * Keeps the popup reference, so showPop can show the same sheet again.
     */
    public void dismiss() {
        if (popupwindow!=null)
            popupwindow.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (popupwindow != null && popupwindow.isShowing()) {
            dismiss();
            popupwindow = null;
        }
    }

    /**
     * For the host activity's key handling: Back while the sheet is showing dismisses it, drops
     * the popup and returns true. Any other key, or Back with no sheet showing, returns false so
     * the host handles the event.
     */
    public boolean setKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popupwindow != null && popupwindow.isShowing()) {
                dismiss();
                popupwindow = null;
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


}
