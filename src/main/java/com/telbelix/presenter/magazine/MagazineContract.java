/*
 * Declares both sides of the magazine list screen. View takes head ads, paged magazine entries,
 * category tabs and the loading, failure, empty and end-of-list states, and supplies a Context.
 * Presenter, an IBasePresenter, starts the three loads. The updateList isRefresh flag, paired with
 * onRefresh or onLoadMore, tells the view which kind of page load finished.
 */
package com.telbelix.presenter.magazine;

import android.content.Context;

import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.telbelix.model.entity.MagazineBean;
import com.telbelix.model.entity.MagazineCateBean;
import com.telbelix.presenter.IBasePresenter;

import java.util.List;

public interface MagazineContract {

    interface View {

        void updateHeadView(List<HomeAdsBean.ContentBean.ResultBean> homeList);

        void updateList(List<MagazineBean> homeList, boolean isRefresh);

        void updateCateView(List<MagazineCateBean.ContentBean.ResultBean> cateList);

        void showOnFailure();

        void showLoading();

        void showNoData();

        void showNoMore();

        void onRefresh(boolean isSuccess);

        void onLoadMore(boolean isSuccess);

        void dismissLoading();

        Context getViewContext();

    }

    interface Presenter extends IBasePresenter {

        void readCache();

        /**
         * pageSize and pageIndex go into the request as decimal strings. isRefresh later decides
         * whether onRefresh or onLoadMore follows updateList.
         */
        void getMagazineData(int pageSize, int pageIndex, boolean isRefresh, String type);

        void getMagazineHeadAdsData(String version);

        void getMagazineCateData();

    }
}
