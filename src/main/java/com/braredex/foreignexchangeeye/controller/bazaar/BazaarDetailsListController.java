/*
 * Builds parts of the bazaar detail screen: a tab view for each item type, sized to share the
 * screen width, and a short share text made from an item's first properties. Both methods are
 * static and keep no state. The caller calls the tab method once per tab and passes the full tab
 * list, so each tab is sized against the tab count.
 */
package com.braredex.foreignexchangeeye.controller.bazaar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.braredex.foreignexchangeeye.controller.BaseController;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarFirstContentResponse;
import com.braredex.foreignexchangeeye.entity.bazaar_entity.BazaarTypeDetailsResponse;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.DensityUtil;

import java.util.List;

public class BazaarDetailsListController extends BaseController {
    public static void getTitleTabView(BazaarTypeDetailsResponse.ContentBean.ResultBean.ItemsBean itemsBean, LinearLayout countryTabLayout, List<TextView> countryTabList, int ScreenWidth, View.OnClickListener OnClickListener, List<BazaarTypeDetailsResponse.ContentBean.ResultBean.ItemsBean> tabData) {
        Context context = countryTabLayout.getContext();

        View titleView = LayoutInflater.from(context).inflate(R.layout.layout_bazaar_type_detail_title, null);
        TextView tv = (TextView) titleView.findViewById(R.id.tv_news_title);
        tv.setText(itemsBean.getName());
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        // With one to three tabs the tabs split the full width, e.g. 1080 px over 3 tabs gives 360
        // each; with no tabs or four or more, each tab takes a quarter, e.g. 270.
        if(tabData.size() < 4 && tabData.size() != 0) {
            lp.width = ScreenWidth / tabData.size();
        }else{
            lp.width = ScreenWidth / 4;}
        lp.height = DensityUtil.dip2px(context, 35);

        titleView.setOnClickListener(OnClickListener);
        // The text view and the inflated view are added in the same call, so index k in
        // countryTabList matches the k-th tab added to the layout.
        countryTabList.add(tv);
        countryTabLayout.addView(titleView);
    }

    public static String getShareContent(BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean bean) {
        String short_desc = "";
        List<BazaarFirstContentResponse.ContentBean.ResultBean.ItemsBean.PropertiesBean> propertiesList = bean.getProperties();
        if (DUtils.isObjEmpty(propertiesList)) {
            // A single property yields only its value; otherwise the first two are joined as
            // name+value pairs separated by ';'.
            if (propertiesList.size() == 1) {
                short_desc = propertiesList.get(0).getValue();
            } else {
                short_desc = propertiesList.get(0).getName() + propertiesList.get(0).getValue()
                        + ";" +  propertiesList.get(1).getName() + propertiesList.get(1).getValue();
            }
        }
        return short_desc;
    }
}
