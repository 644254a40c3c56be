package com.braredex.foreignexchangeeye.view.widget.recycylerviewwidget;

import com.braredex.foreignexchangeeye.entity.trader.TraderTransferResponse;

/**
 * Tells {@link IOGoldDecoration} how the deposit and withdrawal rows are grouped: the group of a
 * row, and the record of the group's first row.
 */
public interface DecorationCallback {

    long getGroupId(int position);

    TraderTransferResponse.ContentBean.ResultBean.OldfunderBean getGroupFirstLine(int position);
}
