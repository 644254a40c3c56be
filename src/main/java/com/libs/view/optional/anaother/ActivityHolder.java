package com.libs.view.optional.anaother;

import android.app.Activity;

/**
 * What the chart containers need from the detail screen that hosts them: the symbol's data, the
 * theme, and the detail bars and K-line requests the screen owns.
 */
public interface ActivityHolder {

    Activity getActivity();

    StockData getDataModel();

    boolean isNight();

    /** Asks for older K-line data starting at index. */
    void requestPastKData(int index);

    void changeKLinePeriod(KChartMiddleLayout.KLinePeriod period);

    void showKChartParaSelectMenu();

    void updateKChartDetailView();

    void updateMinChartDetailView();

    void setKChartDetailViewVisible(boolean visible);

    void setMinChartDetailViewVisible(boolean visible);

    void updateLandScapeViewVisibility(boolean visible);
}
