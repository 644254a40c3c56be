package com.braredex.foreignexchangeeye.view.firstpage.mergetrader;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.adapter.trader.NewsListAdapter;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.BaoguangEntity;
import com.braredex.foreignexchangeeye.entity.trader.TraderBazaarResponse;
import com.braredex.foreignexchangeeye.entity.trader.TraderEpcProduct;
import com.braredex.foreignexchangeeye.entity.trader.TraderNewsListResponse;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderFirst;
import com.braredex.foreignexchangeeye.entity.trader.merge.TraderSecond;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.WeakRefHandler;
import com.braredex.foreignexchangeeye.view.bazaar.WebBazaarActivity;
import com.braredex.foreignexchangeeye.view.firstpage.WebNewsActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.TraderLayoutHelper;
import com.braredex.foreignexchangeeye.view.widget.ScrollGridLayoutManager;
import com.libs.view.optional.util.Dip;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Trader detail screen: builds the news list, the risk block and the guarantee block from
 * traderM1, traderM2 and the fetched lists.
 */
public class MergeTraderActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, NewsListAdapter.Click, WeakRefHandler.HandlerFunc {

    private int srceenWidth;
    private ArrayList<TraderNewsListResponse.ResultBean.ItemsBean> mList = new ArrayList<>();
    private String code;
    private TraderFirst.ContentBean.ResultBean traderM1;
    private TraderSecond.ContentBean.ResultBean traderM2;
    private List<TraderBazaarResponse.ContentBean.ResultBean> result;
    private RelativeLayout rl_ib;
    private CommonAdapter<TraderNewsListResponse.ResultBean.ItemsBean> traderNewsListAdapter;
    private List<BaoguangEntity.DataBean.ResultBean.ItemsBean> baoguang_list = new ArrayList<>();
    private int total = 0;
    private List<TraderNewsListResponse.ResultBean.ItemsBean> mListReal = new ArrayList<>();
    private int dip_0_5;
    RecyclerView rvTraderNews;
    RelativeLayout rlTraderGuaranteeCentreBg;
    View vlTraderGuaranteeCentreLine;RelativeLayout rlTraderRiskBg;
    LinearLayout llTraderRiskNumTimeBg;
    TextView tvTraderRiskTime2;
    TextView tvTraderRiskCount2;
    TextView tvTraderRiskContent2;
    TextView tvTraderRiskBtn;
    TextView tvTraderGuaranteeCentreBgTitle;
    TextView tvTraderGuaranteeCentreBgDigest;
    TextView tvTraderGuaranteeCentreBtn;
    private String userId;

    private void updateNewsListRv(){
        // The adapter is built on mListReal itself, so this list is cleared and refilled in place
        // and never reassigned; otherwise the adapter would keep showing a stale list.
        mListReal.clear();
        if(traderM1 != null){
            // The full news list is shown when there is no traderM1 data to check against, when
            // baoguang_list is empty, in fast simple mode, or when the trader's getXls() is
            // "TH_GOLD" or "TH_GREEN".
            if(baoguang_list.size() == 0 || AboutController.isFastSimpleMode() || "TH_GOLD".equals(traderM1.getTrader().getXls()) || "TH_GREEN".equals(traderM1.getTrader().getXls())){
                mListReal.addAll(mList);
            }else {
                // Otherwise, news is kept only while baoguang_list has fewer than 4 entries, and
                // the two lists together are capped at 30. With 2 entries, at most 28 news items
                // are kept (i from 0 to 27). With 4 or more entries, mListReal stays empty.
                if(baoguang_list.size() < 4){
                    for(int i = 0; i < mList.size(); i ++) {
                        if(baoguang_list.size() + i < 30) {
                            mListReal.add(mList.get(i));
                        }
                    }
                }
            }
        }else{
            mListReal.addAll(mList);
        }
        // The first call sets up the layout manager and adapter. Later calls only notify, because
        // the adapter already holds mListReal.
        if(traderNewsListAdapter != null) {
            traderNewsListAdapter.notifyDataSetChanged();
        } else {
            ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(MergeTraderActivity.this, 1);
            // Scrolling is turned off on this list.
            layoutManager.setScrollEnabled(false);
            rvTraderNews.setLayoutManager(layoutManager);
            traderNewsListAdapter = new CommonAdapter<TraderNewsListResponse.ResultBean.ItemsBean>(MergeTraderActivity.this, R.layout.item_trader_news, mListReal) {
                @Override
                protected void convert(ViewHolder holder, TraderNewsListResponse.ResultBean.ItemsBean itemsBean, int position) {
                    // showtime uses "T" between date and time. It becomes a space before the
                    // relative-time formatting, so "yyyy-MM-ddTHH:mm:ss" turns into "yyyy-MM-dd
                    // HH:mm:ss".
                    String timeStr = itemsBean.getShowtime().replace("T", " ");
                    String timeStrShow = DUtils.getDistanceSoFarDate(timeStr);
                    holder.setText(R.id.tv_item_trader_news_title, itemsBean.getTitle());
                    holder.setText(R.id.tv_item_trader_news_name, itemsBean.getShowname());
                    holder.setText(R.id.tv_item_trader_news_date, timeStrShow);
                    TextView tvLabel = holder.getView(R.id.tv_item_trader_news_status);
                    GradientDrawable labelDrawable = (GradientDrawable) tvLabel.getBackground();
                    // The label colour comes first from the category name, then from the server
                    // colour below when one is set. Color.parseColor throws
                    // IllegalArgumentException on a malformed string.
                    labelDrawable.setColor(Color.parseColor(TraderController.getTraderNewsLabelBgColor(itemsBean.getCategoryName())));
                    tvLabel.setText(itemsBean.getCategoryName());
                    String color = itemsBean.getColor(); //根据后台颜色设置
                    if (!TextUtils.isEmpty(color)) {
                        labelDrawable.setColor(Color.parseColor(color));
                    }
                    String imgurl = itemsBean.getImgurl();
                    // This overwrites the title set above with the wrapped text, which starts with
                    // the category name.
                    setNewsTitle(holder, itemsBean);
                    ImageView ivLeft = holder.getView(R.id.iv_item_trader_news_img);
                    View viewRightBg = holder.getView(R.id.iv_item_trader_news_img_right_bg);
                    ImageView ivRight = holder.getView(R.id.iv_item_trader_news_img_right);

                    // 设置左icon
                    GlideApp.with(mContext).asBitmap()
                            .load(itemsBean.getSouceicon())
                            .placeholder(R.mipmap.default_icon)
                            .error(R.mipmap.default_icon)
                            .into(ivLeft);
                    // 右modle图片
                    if (TextUtils.isEmpty(imgurl)) {
                        ivRight.setVisibility(View.GONE);
                        viewRightBg.setVisibility(View.INVISIBLE);
                    } else if (imgurl.equals(String.valueOf(R.mipmap.trader_new_error_icon))) {
                        ivRight.setImageResource(R.mipmap.trader_new_error_icon);
                    } else {
                        ivRight.setVisibility(View.VISIBLE);
                        viewRightBg.setVisibility(View.VISIBLE);
                        GlideApp.with(mContext).asBitmap()
                                .load(imgurl)
                                .placeholder(R.mipmap.trader_default_logo)
                                .error(R.mipmap.trader_new_error_icon)
                                .into(ivRight);
                    }

                }

            };
            rvTraderNews.setAdapter(traderNewsListAdapter);
            traderNewsListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer bound to an
                    // item.
                    if (position == -1) return;
                    TraderNewsListResponse.ResultBean.ItemsBean itemsBean = mListReal.get(position);
                    if (TextUtils.isEmpty(itemsBean.getPageurl())) {
                        // An item without a pageurl is looked up in result at the same position,
                        // so result must line up index for index with mListReal.
                        TraderBazaarResponse.ContentBean.ResultBean resultBean = result.get(position);
                        List<TraderBazaarResponse.ContentBean.ResultBean.PropertiesBean> properties = resultBean.getProperties();
                        String ppt = "";
                        if (DUtils.isObjEmpty(properties)) {
                            // With one property only its value is used. With more, only the first
                            // two are joined as name+value, for example ("Fee","5") and
                            // ("Min","10") give "Fee5;Min10".
                            if (properties.size() == 1) {
                                ppt = properties.get(0).getValue();
                            } else {
                                ppt = properties.get(0).getName() + properties.get(0).getValue() + ";" +
                                        properties.get(1).getName() + properties.get(1).getValue();
                            }
                        }

                        WebBazaarActivity.newInstance(MergeTraderActivity.this,resultBean.getDetail(),resultBean.getMid(),7, 8,true
                                , resultBean.getTitle(), resultBean.getCategory().getAbbreviation(),resultBean.getShare(),resultBean.getImage(),ppt
                                , resultBean.getMid(), userId, resultBean.getPhone(), resultBean.getWechat(), resultBean.getQq(), () -> {
                                    // The callback relabels this item in place and refreshes the
                                    // list. The label colour then follows the new category name.
                                    itemsBean.setCategoryName("已解决");
                                    traderNewsListAdapter.notifyDataSetChanged();
                                },resultBean.isVerified());
                    } else {
                        String pageurl = itemsBean.getPageurl();
                        String title = itemsBean.getTitle();
                        // This local code shadows the field code.
                        String code = itemsBean.getCode();
                        String imgurl = itemsBean.getImgurl();

                        WebNewsActivity.newInstance(MergeTraderActivity.this, pageurl, title, code, imgurl);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    private void setNewsTitle(ViewHolder holder, TraderNewsListResponse.ResultBean.ItemsBean itemsBean) {
        String categoryName = itemsBean.getCategoryName();
        // When a right-hand image is shown, 132.5 is passed to the line-wrapping call as extra
        // width to leave aside; otherwise 0 is passed.
        float f_right = TextUtils.isEmpty(itemsBean.getImgurl()) ? 0 : 132.5f;
        String title = itemsBean.getTitle(); //原标题
        TextView tvTitle = (TextView) holder.getView(R.id.tv_item_trader_news_title);
        float textSize = tvTitle.getTextSize();
        // The measured text is the category name, three spaces, then the title, so the wrapping
        // accounts for the label placed at the start.
        title = DUtils.getSwapLineText(srceenWidth, categoryName + "   " + title, textSize, f_right);
        tvTitle.setText(title);
        RelativeLayout rlTitle = (RelativeLayout) holder.getView(R.id.rl_item_trader_news_title_bg);
        // A single-line title is centred vertically. A wrapped title drops that rule, because the
        // holder may be recycled from a centred row.
        if (!title.contains("\n")) {
            ((RelativeLayout.LayoutParams) rlTitle.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            ((RelativeLayout.LayoutParams) rlTitle.getLayoutParams()).removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    private void updateGuaranteeItem(List<TraderEpcProduct.ContentBean.ResultBean> result) {
        // Only the first entry is used. An empty list throws IndexOutOfBoundsException.
        TraderEpcProduct.ContentBean.ResultBean resultBean = result.get(0);
        tvTraderGuaranteeCentreBgTitle.setText(resultBean.getSolgan());
        String digest = resultBean.getDescription();
        String bold = resultBean.getBold();
        SpannableString spannableString = new SpannableString(digest);
        // bold is compiled as a regular expression, not matched as literal text, so characters
        // such as "(" or "." in it change what is highlighted.
        Pattern pattern = Pattern.compile(bold);
        Matcher matcher = pattern.matcher(spannableString);
        // Every match is made bold and green.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1d8b42")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 加色
        }
        tvTraderGuaranteeCentreBgDigest.setText(spannableString);
        tvTraderGuaranteeCentreBtn.setText(resultBean.getBtn());
    }

    /**
     * 更新-相互保证
     */
    private void updateGuaranteeLayout() {
        // In fast simple mode the guarantee block keeps its current background and divider.
        if(AboutController.isFastSimpleMode()) return;
        // Each copy is mutated so that changing insets or colour does not affect the other copy or
        // other users of this drawable.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.layer_list_trader_guarantee_bg).mutate();
        LayerDrawable layerDrawable2 = (LayerDrawable) getResources().getDrawable(R.drawable.layer_list_trader_guarantee_bg).mutate();

        // When the risk block or rl_ib is visible, the bottom inset of layer 1 is 0; otherwise all
        // four sides except the left use dip_0_5.
        if (rlTraderRiskBg.getVisibility() == View.VISIBLE || rl_ib.getVisibility() == View.VISIBLE) {
            layerDrawable.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
            layerDrawable2.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, 0);
        } else {
            layerDrawable.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
            layerDrawable2.setLayerInset(1, Dip.dip2, dip_0_5, dip_0_5, dip_0_5);
        }
        ((ColorDrawable) layerDrawable2.getDrawable(1).mutate()).setColor(getResources().getColor(R.color.color_white_deeee2));
        StateListDrawable stateListDrawable = TraderLayoutHelper.getStateListDrawable(layerDrawable, layerDrawable2);
        rlTraderGuaranteeCentreBg.setBackground(stateListDrawable);
        vlTraderGuaranteeCentreLine.setVisibility(View.VISIBLE);
    }

    /**
     * 有风险
     */
    private void setSkyRiskData() {
        // traderM2 must be non-null here.
        TraderSecond.ContentBean.ResultBean.SkyRiskBean skyRisk = traderM2.getSkyRisk();
        if (skyRisk == null) {
            // 不显示风险板块
            rlTraderRiskBg.setVisibility(View.GONE);
            updateGuaranteeLineVisible();
        } else {
            int level = skyRisk.getLevel();
            // Level 0, like a missing skyRisk, hides the risk block and updates the guarantee
            // divider.
            if (level == 0) {
                // 不显示风险板块
                rlTraderRiskBg.setVisibility(View.GONE);
                updateGuaranteeLineVisible();
            } else {
                rlTraderRiskBg.setVisibility(View.VISIBLE);
                int count = skyRisk.getTotal();
                // Only level 2 (yellow) and level 4 (red) assign colour ids. The getColor calls
                // below need one of them.
                int textColorId = 0;
                int borderColorId = 0;
                if (level == 2) { //是黄色
                    rlTraderRiskBg.setBackgroundResource(R.drawable.layer_list_trader_risk_bg_yellow);
                    textColorId = R.color.color_text_trader_yellow_tint;
                    borderColorId = R.color.color_text_trader_yellow_dark;
                } else if (level == 4) { // 是红色
                    rlTraderRiskBg.setBackgroundResource(R.drawable.layer_list_trader_risk_bg_red);
                    textColorId = R.color.color_text_trader_reb;
                    borderColorId = R.color.color_text_trader_reb;
                }
                tvTraderRiskCount2.setTextColor(getResources().getColor(textColorId));
                tvTraderRiskContent2.setText(skyRisk.getTitle());
                tvTraderRiskContent2.setTextColor(getResources().getColor(textColorId));
                tvTraderRiskCount2.setVisibility(View.VISIBLE);
                // The count is followed by the unit string, for example 3 followed by the unit.
                String riskCount_8 = count + getString(R.string.trader_risk_count_unit);
                tvTraderRiskCount2.setText(riskCount_8);
                // The shape is mutated so the stroke and fill set here do not change other uses of
                // this drawable.
                GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_trader_risk_btn_bg).mutate();
                drawable.setStroke(DensityUtil.dip2px(this, 1), getResources().getColor(borderColorId));
                drawable.setColor(getResources().getColor(borderColorId));
                tvTraderRiskBtn.setBackground(drawable);
                tvTraderRiskBtn.setVisibility(View.VISIBLE);
                llTraderRiskNumTimeBg.setVisibility(View.VISIBLE);
                String detectedAt = skyRisk.getDetectedAt();
                if (!TextUtils.isEmpty(detectedAt)) {
                    // Only the date part before "T" is shown, with dots, so "yyyy-MM-dd" becomes
                    // "yyyy.MM.dd". An empty detectedAt leaves the earlier text in place.
                    String[] split = detectedAt.split("T");
                    tvTraderRiskTime2.setText(split[0].replace("-", "."));
                }
            }
        }
    }

}
