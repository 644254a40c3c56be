/*
 * Binds the two flash-news row types, handles their clicks and sends the request for flash news.
 * Read state lives in four private SharedPreferences files. "Flash_ID" holds an entry per opened
 * news id, "Flash_Chack" and "Flash_Lines" hold booleans per news id, and "Flash_Position" holds
 * the last clicked adapter position. The bind methods read this state to decide whether a title is
 * bold. Their click listeners write it before opening DataQuickDetailsActivity, so a later rebind
 * of the same item shows it as read. setFinanceValue fills the previous, actual and forecast cells
 * of calendar rows.
 */
package com.norrono.zhongjinwang.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrono.zhongjinwang.entitiy.dataquick.DataQuickResponse;
import com.norrono.zhongjinwang.view.dataquick.DataQuickDetailsActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.okhttps.OkHttp;
import com.braredex.foreignexchangeeye.util_tool.okhttps.Utils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DataQuickController extends BaseController {
    /**
     * 改变 Tab 被选时的字体
     */
    public static void updataRbView(TabLayout.Tab tab, TabLayout mTabLayout_data_quick, int typeface) {
        // Finds the tab's label by view position. Child 0 of the TabLayout is assumed to be the
        // strip of tab views, and child 1 inside the selected tab view its TextView. A different
        // view structure makes these casts or lookups fail.
        int position = tab.getPosition();
        LinearLayout l1 = (LinearLayout) mTabLayout_data_quick.getChildAt(0);
        LinearLayout l2 = (LinearLayout) l1.getChildAt(position);
        TextView textView = (TextView) l2.getChildAt(1);
        // typeface is a Typeface style constant such as Typeface.BOLD or Typeface.NORMAL, applied
        // to the default font family.
        textView.setTypeface(Typeface.defaultFromStyle(typeface));
    }


    /**
     * 快讯 get 动态数据
     */
    public static void GetEconomicNews(String display_name, String languageCode, String rTimeStamp, int num, String direct, Handler handler, int what) {
        // Sends one page of flash news: rTimeStamp is the reference publish time, num the number
        // of entries, and direct is passed as given.
        List<NameValuePair> list = new ArrayList();
        list.add(new BasicNameValuePair("Action", "GetEconomicNews"));
        // display_name is sent under the countryCode parameter.
        list.add(new BasicNameValuePair("countryCode", display_name));//国家
        list.add(new BasicNameValuePair("languageCode", languageCode));//语言
        list.add(new BasicNameValuePair("rTimeStamp", rTimeStamp));//新闻发布时间
        list.add(new BasicNameValuePair("num", String.valueOf(num)));//条数
        list.add(new BasicNameValuePair("direct", direct));
        addEncryptionGETPublicParams(list);
        OkHttp okHttp = new OkHttp();
        okHttp.OkHttpGetMethod(list, handler, what, UrlProxy.getInstance().getFXInterfaceUrl());
    }

    /**
     * Flash id 储存
     */
    public static void setFlashID(Context context, String k, String value) {
        // Callers pass the news id as both key and value, so any stored entry marks that item as
        // opened.
        SharedPreferences user_sp = context.getSharedPreferences("Flash_ID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_sp.edit();
        editor.putString(k, value).commit();
    }

    /**
     * Flash id 取出
     */
    public static String getFlashID(Context context, String key) {
        SharedPreferences user_sp = context.getSharedPreferences("Flash_ID", Context.MODE_PRIVATE);
        // An empty default means no record; the bind methods treat a null or empty result as
        // unread.
        String string = user_sp.getString(key, "");
        return string;
    }

    /**
     * 选中的条目 id 储存
     */
    public static void setFlashChack(Context context, String k, boolean value) {
        // Stores a per-news-id boolean in "Flash_Chack"; the bind methods set it true when they
        // bold the row at the remembered position, and clicks set it true as well.
        SharedPreferences user_sp = context.getSharedPreferences("Flash_Chack", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_sp.edit();
        editor.putBoolean(k, value).commit();
    }

    /**
     * 选中的条目 id 取出
     */
    public static boolean getFlashChack(Context context, String key) {
        SharedPreferences user_sp = context.getSharedPreferences("Flash_Chack", Context.MODE_PRIVATE);
        // Defaults to false for ids never written.
        boolean state = user_sp.getBoolean(key, false);
        return state;
    }


    /**
     * 上档线 id 储存
     */
    public static void setFlashLines(Context context, String k, boolean value) {
        // Stores a per-news-id boolean in "Flash_Lines"; clicks always write true.
        SharedPreferences user_sp = context.getSharedPreferences("Flash_Lines", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_sp.edit();
        editor.putBoolean(k, value).commit();
    }

    /**
     * 上档线 id 取出
     */
    public static boolean getFlashLines(Context context, String key) {
        SharedPreferences user_sp = context.getSharedPreferences("Flash_Lines", Context.MODE_PRIVATE);
        // Defaults to true, so an id with no stored entry reads as true.
        boolean state = user_sp.getBoolean(key, true);
        return state;
    }

    /**
     * 上档线 id 存 position位置
     */
    public static void setFlashPosition(Context context, int position) {
        SharedPreferences user_sp = context.getSharedPreferences("Flash_Position", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = user_sp.edit();
        // One shared key for all items, so only the most recently clicked position is kept.
        editor.putInt("flash_position", position).commit();
    }

    /**
     * 上档线 id 取出 position位置
     */
    public static int getFlashPosition(Context context) {
        SharedPreferences user_sp = context.getSharedPreferences("Flash_Position", Context.MODE_PRIVATE);
        // Defaults to 0, so before any click the row at position 0 counts as the remembered
        // position.
        int position = user_sp.getInt("flash_position", 0);
        return position;
    }

    /**
     * 快讯ListView 点击监听
     */
    public static void FlashNewsListItem(final ViewHolder holder, final int position, final DataQuickResponse.ContentBean.ResultBean resultBean, final Context mContext, final MultiItemTypeAdapter adapter,
                                         SparseBooleanArray mCollapsedStatus, SparseIntArray mHeightArr) {
        // The else branch is needed because recycled holders keep the visibility set for an
        // earlier row; only row 0 hides its top line.
        if (position == 0) {
            holder.getView(R.id.v_item_line_top).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.v_item_line_top).setVisibility(View.VISIBLE);
        }
        final TextView item_content = (TextView) holder.getView(R.id.rtv_item_data_quick);
        // The title passes through Utils.replcText and then DUtils.StringFilter; an empty result
        // shows "——".
        final String content = Utils.replcText(resultBean.getNewsTitle());
        String newUrl = DUtils.StringFilter(content);
        item_content.setText(TextUtils.isEmpty(newUrl) ? "——" : newUrl);
        // newsTime is a string of seconds; multiplying by 1000 gives milliseconds, e.g.
        // "1500000000" becomes 1500000000000. A non-numeric value throws NumberFormatException.
        final long ctime_ = Long.valueOf(resultBean.getNewsTime())*1000;
        final String ctime = DUtils.getHHmmss(ctime_);
        DUtils.getyyyyMMddHHmmss(ctime_);
        holder.setText(R.id.text_time1, ctime);
        final TextView item_time = (TextView) holder.getView(R.id.text_time1);

        // Importance 2 turns the title red. Any other value resets it to the dark color, which
        // reused holders need.
        if (resultBean.getImportant() == 2) {
            item_content.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
        } else {
            item_content.setTextColor(mContext.getResources().getColor(R.color.color_news_55black));
        }
        String flashID = getFlashID(mContext, resultBean.getNewsId());
        boolean flashLines = getFlashLines(mContext, resultBean.getNewsId());
        // Bold means unread: a stored Flash_ID entry for this news id clears bold, and no entry
        // sets it.
        if (flashID != null && !flashID.isEmpty()) {
            item_content.getPaint().setFakeBoldText(false);
        } else {
            item_content.getPaint().setFakeBoldText(true);
        }
        // Exception to the rule above: the row at the remembered position is bolded once while its
        // Flash_Chack entry is false, and that entry is then set true. Example: on a first-ever
        // bind, position 0 matches the default position 0 and has no Flash_Chack entry, so it
        // shows bold once; later binds fall back to the Flash_ID rule.
        if (getFlashPosition(mContext) == position && !getFlashChack(mContext, resultBean.getNewsId())) {
            item_content.getPaint().setFakeBoldText(true);
            setFlashChack(mContext, resultBean.getNewsId(), true);
        }
        // Only the title text view listens for clicks on news rows.
        item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flashLines = getFlashLines(mContext, resultBean.getNewsId());
                int flashPosition = getFlashPosition(mContext);
                // Whatever Flash_Lines holds, the click marks Flash_Chack and Flash_Lines true and
                // clears bold on this view right away, without waiting for a rebind.
                if (!flashLines) {// 上档

                    setFlashChack(mContext, resultBean.getNewsId(), true);
                    setFlashLines(mContext,resultBean.getNewsId(), true);
                    item_time.setText(item_time.getText());
                    item_content.getPaint().setFakeBoldText(false);
                } else {//上档
                    setFlashChack(mContext, resultBean.getNewsId(), true);
                    setFlashLines(mContext,resultBean.getNewsId(), true);
                    item_time.setText(item_time.getText());
                    item_content.getPaint().setFakeBoldText(false);
                }
                // Saving the position moves the bind-time exception to this row, and the Flash_ID
                // record makes later binds show it unbolded.
                setFlashPosition(mContext, position);
                setFlashID(mContext, resultBean.getNewsId(), resultBean.getNewsId());
                // News rows open the details screen with true; finance rows pass false.
                DataQuickDetailsActivity.newsActivity(mContext, resultBean, true);
            }
        });
    }


    /**
     * 财经日历ListView 点击监听
     */
    public static void flashFinanceListItem(final ViewHolder holder, final int position, final DataQuickResponse.ContentBean.ResultBean resultBean, final Context mContext, final MultiItemTypeAdapter adapter) {


        // Calendar rows take their time from ctime instead of newsTime, and they use a different
        // importance rule depending on whether a description is present.
        final String content = Utils.replcText(resultBean.getNewsTitle());
        holder.setText(R.id.tv_economic_data_content, content);
        final TextView item_content = (TextView) holder.getView(R.id.tv_economic_data_content);
        final TextView tv_economic_data_before = (TextView) holder.getView(R.id.tv_economic_data_before);
        final TextView tv_economic_data_result = (TextView) holder.getView(R.id.tv_economic_data_result);
        final TextView tv_economic_data_prediction = (TextView) holder.getView(R.id.tv_economic_data_prediction);
        // ctime is in seconds and is multiplied by 1000 for the time text, as on news rows.
        final long ctime_ = Long.valueOf(resultBean.getCtime());
        final String ctime = DUtils.getHHmmss(ctime_*1000);
        DUtils.getyyyyMMddHHmmss(ctime_*1000);
        holder.setText(R.id.text_time, ctime);
        final String description = resultBean.getNewsDescription();
        final String previous = resultBean.getPre();
        final String actual = resultBean.getActual();
        final String forecast = resultBean.getForecast();
        // A one-element array lets the branches assign the flag, which is then passed by value to
        // setFinanceValue.
        final boolean[] isImportant = new boolean[1];
        // With a description, importance 2 means red; without one, importance 1 means red.
        // Example: an item with important 1 shows red only when its description is empty.
        if (!TextUtils.isEmpty(description) ) {
            holder.setVisible(R.id.text_effect, true);
            holder.setText(R.id.tv_economic_data_content, content);
            if (resultBean.getImportant() == 2) {
                item_content.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                tv_economic_data_before.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                tv_economic_data_prediction.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                tv_economic_data_result.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                isImportant[0] = true;
            } else {
                item_content.setTextColor(mContext.getResources().getColor(R.color.color_news_55black));
                tv_economic_data_before.setTextColor(mContext.getResources().getColor(R.color.color_news_aagray));
                tv_economic_data_prediction.setTextColor(mContext.getResources().getColor(R.color.color_news_aagray));
                tv_economic_data_result.setTextColor(mContext.getResources().getColor(R.color.color_news_aagray));
                isImportant[0] = false;
            }
            setFinanceValue(holder, mContext, tv_economic_data_before, tv_economic_data_result, tv_economic_data_prediction, previous, actual, forecast, isImportant[0]);
            holder.setText(R.id.text_effect, description);
            // mutate() gives this row its own copy of the drawable state, so changing its color
            // and stroke does not alter other views that use the same drawable resource.
            GradientDrawable gd = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.flash_circle_bg_ld).mutate();
            String color;
            // Uses a light gray hex when no color is given. Color.parseColor throws
            // IllegalArgumentException for a non-empty string it cannot parse.
            if (!TextUtils.isEmpty(resultBean.getColor())) {
                color = resultBean.getColor();
            } else {
                color = "#F1F2F3";
            }
            // 白色, alpha 为 0
            gd.setColor(0x00FFFFFF);
            // The stroke is 0.5dp converted to pixels and drawn in the badge color, and the badge
            // text uses the same color.
            gd.setStroke(DensityUtil.dip2px(MyApplication.getInstance(), 0.5f), Color.parseColor(color));
            holder.getView(R.id.text_effect).setBackground(gd);
            holder.setTextColor(R.id.text_effect,Color.parseColor(color));
        } else {
            holder.setVisible(R.id.text_effect, false);
            // With the badge hidden, leading spaces are put in front of the title text.
            holder.setText(R.id.tv_economic_data_content, "           " + content);
            if (resultBean.getImportant() == 1) {
                item_content.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                tv_economic_data_before.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                tv_economic_data_prediction.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                tv_economic_data_result.setTextColor(mContext.getResources().getColor(R.color.color_red_f95151));
                isImportant[0] = true;
            } else {
                item_content.setTextColor(mContext.getResources().getColor(R.color.color_news_55black));
                tv_economic_data_before.setTextColor(mContext.getResources().getColor(R.color.color_news_aagray));
                tv_economic_data_prediction.setTextColor(mContext.getResources().getColor(R.color.color_news_aagray));
                tv_economic_data_result.setTextColor(mContext.getResources().getColor(R.color.color_news_aagray));
                isImportant[0] = false;
            }
            setFinanceValue(holder, mContext, tv_economic_data_before, tv_economic_data_result, tv_economic_data_prediction, previous, actual, forecast, isImportant[0]);
        }
        holder.getView(R.id.flash_share_icon2);
        String flashID = getFlashID(mContext, resultBean.getNewsId());
        // Applies the same bold-means-unread rule and position exception as news rows, here to the
        // calendar title view.
        if (flashID != null && !flashID.isEmpty()) {
            ((TextView) holder.getView(R.id.tv_economic_data_content)).getPaint().setFakeBoldText(false);
        } else {
            ((TextView) holder.getView(R.id.tv_economic_data_content)).getPaint().setFakeBoldText(true);
        }
        if (getFlashPosition(mContext) == position && !getFlashChack(mContext, resultBean.getNewsId())) {
            ((TextView) holder.getView(R.id.tv_economic_data_content)).getPaint().setFakeBoldText(true);
            setFlashChack(mContext, resultBean.getNewsId(), true);
        }
        // The whole row container takes the click, not just the title.
        holder.getView(R.id.flash_caijin_linearlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newType = resultBean.getNewType();
                boolean flashLines = getFlashLines(mContext, resultBean.getNewsId());
                int flashPosition = getFlashPosition(mContext);
                // Rows bound through the finance delegate have newType 2, so their state is saved;
                // the details screen opens either way.
                if (newType == 2) {
                    if (!flashLines) {
                        // notifyDataSetChanged only schedules a rebind, so the preferences written
                        // next are already stored when the rows bind again.
                        adapter.notifyDataSetChanged();
                        setFlashChack(mContext, resultBean.getNewsId(), true);
                        setFlashLines(mContext,resultBean.getNewsId(), true);
                    } else {//上档
                        adapter.notifyDataSetChanged();
                        setFlashChack(mContext, resultBean.getNewsId(), true);
                        setFlashLines(mContext,resultBean.getNewsId(), true);
                    }
                    setFlashPosition(mContext, position);
                    setFlashID(mContext, resultBean.getNewsId(), resultBean.getNewsId());
                }
                DataQuickDetailsActivity.newsActivity(mContext, resultBean, false);
            }
        });
    }

    /**
     * Wraps each value in a font tag colored by importance. An empty value shows "——".
     */
    private static void setFinanceValue(ViewHolder holder, Context mContext, TextView tv_economic_data_before, TextView tv_economic_data_result, TextView tv_economic_data_prediction, String previous, String actual, String forecast, boolean isImportant) {
        // Red hex for important values, dark gray otherwise; the color is embedded in a font tag
        // that Html.fromHtml parses.
        String color = null;
        if (isImportant) {
            color = "#f95151";
        } else {
            color = "#333333";
        }
        // Each cell shows its label string, a full-width colon and then the value. An empty value
        // shows plain "——" without color; e.g. previous "3.2" when important becomes the label,
        // "：" and 3.2 wrapped in a font tag with #f95151.
        if (!TextUtils.isEmpty(previous)) {
            tv_economic_data_before.setText(Html.fromHtml( mContext.getResources().getString(R.string._025013)+"："+"<font color='"+ color +"'>"+previous+"</font>" ));
        } else {
            tv_economic_data_before.setText(mContext.getResources().getString(R.string._025013)+"："+"——");
        }
        if (!TextUtils.isEmpty(actual)) {
            tv_economic_data_result.setText(Html.fromHtml( mContext.getResources().getString(R.string._025021)+"："+"<font color='"+ color +"'>"+actual+"</font>" ));
        } else {
            tv_economic_data_result.setText(mContext.getResources().getString(R.string._025021)+"："+"——");
        }
        if (!TextUtils.isEmpty(forecast)) {
            tv_economic_data_prediction.setText(Html.fromHtml( mContext.getResources().getString(R.string._025014)+"："+"<font color='"+ color +"'>"+forecast+"</font>" ));
        } else {
            // Set through the holder by view id, which targets the same view as
            // tv_economic_data_prediction from the caller.
            holder.setText(R.id.tv_economic_data_prediction, mContext.getResources().getString(R.string._025014)+"："+"——");
        }
    }


}
