package com.telbelix.presenter.fieldsurvey;

import com.telbelix.model.entity.FieldSurveyRespone;

import java.util.List;

public interface FieldSurveyListContract {
    interface View {

        /**
         * 解析列表数据
         *
         * @param itemsBeans 数据
         * @param isRefresh  是否是刷新
         */
        void createList(List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> itemsBeans, boolean isRefresh);

        /**
         * 显示加载
         */
        void showLoading();

        /**
         * 关闭加载
         */
        void dismissLoading();

        /**
         * 加载数据失败
         */
        void showOnFailure();

        /**
         * 刷新完成
         */
        void onRefresh();

        /**
         * 加载更多完成
         */
        void onLoadMore();

        /**
         * 服务器无数据
         */
        void showNoData();

        /**
         * 服务器无更多数据
         */
        void showNoMore();
    }

    interface Presenter {
        /**
         * 获取天眼实勘列表
         *
         * @param code      实勘code
         * @param pageIndex 当前请求分页索引
         * @param pageSize  当前分页显示的数据条数
         * @param isRefresh 是否是刷新调用
         * @param isTrader  是否请求交易商实勘
         */
        void getFieldSurveyList(String code, int pageIndex, int pageSize, boolean isRefresh, boolean isTrader);

        /**
         * "2020-01-31T10:00:03" 截取时间"-"替换为"/"
         */
        String getItemDate(String publish_date);

    }
}
