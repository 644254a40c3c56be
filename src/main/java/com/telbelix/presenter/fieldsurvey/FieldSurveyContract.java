/*
 * Pairs the tab screen's view with its presenter: the presenter loads tab types from the server or
 * the cache, and the view receives the tab list, a failure signal, or supplies its Activity.
 */
package com.telbelix.presenter.fieldsurvey;

import android.app.Activity;

import com.telbelix.model.entity.FieldSurveyTypeResponse;

import java.util.List;

public interface FieldSurveyContract {
    interface View {
        /**
         * 解析tab数据列表
         * @param resultBeans tab数据列表
         */
        void createTab(List<FieldSurveyTypeResponse.ContentBean.ResultBean> resultBeans);

        /**
         * FieldSurveyPresenter calls this in its constructor to open its cache, so it must return
         * an Activity by then.
         */
        Activity getActivity();

        /**
         * 显示加载失败
         */
        void showOnFailure();
    }

    interface Presenter {
        /**
         * 请求服务器获取Type数据
         */
        void getFieldSurvey();

        /**
         * 读缓存数据
         */
        void readCache();
    }
}
