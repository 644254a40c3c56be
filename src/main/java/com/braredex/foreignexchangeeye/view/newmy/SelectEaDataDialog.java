/*
 * Reads one plan entry from the region data when the dialog is created and fills the title, system
 * and price text from it; the selection index picks the list and checked picks the row. Any
 * failure while reading leaves the texts empty instead of closing the dialog. A tap on either
 * wired view dismisses first, then reports to the optional callback.
 */
package com.braredex.foreignexchangeeye.view.newmy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braredex.foreignexchangeeye.R;
import com.vallatec.personcloud.data.RegionInfoBean2;

/**
 * Summary of the chosen cloud EA-data plan before the service data page: the entry "checked" of
 * the ordinary (select_index 0) or special-use (1) list, with its system and price. "Next" reports
 * 0 to the callback, the close mark 1; both dismiss. fromTrader: opened from a broker page, where
 * the plan is the broker's own and its title names it.
 */
public class SelectEaDataDialog extends Dialog implements View.OnClickListener {

    public interface ICallBack {
        void callback(int i);
    }

    private final RegionInfoBean2.DataBean data;
    private final int checked;
    /**
     * A value of 1 reads the special-use list; every other value reads the ordinary list.
     */
    private final int selectIndex;
    private final boolean fromTrader;
    private final ICallBack callBack;

    /**
     * Same as the full constructor with fromTrader false.
     */
    public SelectEaDataDialog(Context context, RegionInfoBean2.DataBean data, int checked, int selectIndex, ICallBack callBack) {
        this(context, data, checked, selectIndex, false, callBack);
    }

    public SelectEaDataDialog(Context context, RegionInfoBean2.DataBean data, int checked, int selectIndex,
                              boolean fromTrader, ICallBack callBack) {
        super(context, R.style.dialog);
        this.data = data;
        this.checked = checked;
        this.selectIndex = selectIndex;
        this.fromTrader = fromTrader;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_ea_data);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        // These defaults show when reading fails; the row is fetched before any string is set, so
        // checked 3 on a two-row list throws and leaves all four empty, giving the title " · ".
        String name = "", title = "", os = "", price = "";
        try {
            if (selectIndex == 1) {
                RegionInfoBean2.DataBean.TypeListSpecialUseBean special = data.getTypeList_specialUse();
                RegionInfoBean2.DataBean.TypeListSpecialUseBean.TypeListBeanX item = special.getTypeList().get(checked);
                name = special.getName();
                title = item.getTitle();
                os = item.getOsInfo();
                if (item.getPriceInfo() != null) {
                    // Joins symbol, amount, a slash and unit, e.g. ¥, 30 and month give ¥30/month;
                    // a missing price part leaves the price empty.
                    price = item.getPriceInfo().getSymbol() + item.getPriceInfo().getAmount() + "/" + item.getPriceInfo().getUnit();
                }
            } else {
                RegionInfoBean2.DataBean.TypeListOrdinaryBean ordinary = data.getTypeList_ordinary();
                RegionInfoBean2.DataBean.TypeListOrdinaryBean.TypeListBean item = ordinary.getTypeList().get(checked);
                name = ordinary.getName();
                title = item.getTitle();
                os = item.getOsInfo();
                if (item.getPriceInfo() != null) {
                    price = item.getPriceInfo().getSymbol() + item.getPriceInfo().getAmount() + "/" + item.getPriceInfo().getUnit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From a broker page only the row title shows; otherwise the list name and row title are
        // joined with a middle dot.
        tv_title.setText(fromTrader ? title : name + " · " + title);
        tv_content.setText(os);
        tv_price.setText(price);
        ((TextView) findViewById(R.id.tv_next)).setText("下一步");
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so the callback can open the next page or dialog; any
        // view other than tv_next reports 1.
        dismiss();
        if (callBack != null) {
            callBack.callback(v.getId() == R.id.tv_next ? 0 : 1);
        }
    }
}
