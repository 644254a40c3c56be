/*
 * Declares the magazine detail screen's view and presenter. The view loads a page by URL and sets
 * its title. It holds a come type and id that the presenter can change, and handles the buy-view
 * state. The presenter fetches detail and purchase data, checks a purchase, and answers booleans
 * for URIs. Unlike the list contract, this Presenter does not extend IBasePresenter.
 */
package com.telbelix.presenter.magazine;

import com.telbelix.model.entity.MagazineDetailsBuyResponse;
import com.telbelix.view.activity.magazine.MagazineDetailActivity;

public class MagazineDetailContract {

    public interface View {

        void loadData(String url);

        void setTitle(String toolbarTitle);

        int getComeType();

        void updateComeType(int comeType);

        void updateId(String id);

        void showNoData();

        void showLoading();

        void dismissLoading();

        void stopRun();

        void checkedDismissBugView(boolean isChecked);

        /**
         * Returns the concrete MagazineDetailActivity, so any implementation of this view is tied
         * to that activity type.
         */
        MagazineDetailActivity getActivity();

    }

    public interface Presenter {

        void getMagazineDetailData(String id, int comeType, String userId);

        void getMagazineDetailBuyData(String id, String type);

        void readCache(String s);

        void getBuyCheck(MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean data, boolean b);

        void setUserId(String userId);

        void saveContentImgList(String id);

        boolean showImg(String uri);

        boolean showVideo(String uri);

        void showShareView();

        boolean showBuyPopupWindow(String uri);

    }
}
