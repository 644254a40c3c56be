package com.braredex.foreignexchangeeye.entity.trader;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a trader's news section: its list type, the handler that receives its data, the
 * tab name, the news type it stands for, whether it is the one shown, and the news loaded for it.
 */
public class TraderNewsTypeBean {

    private String listType;
    private Handler handler;
    private String name;
    private NewsTypeListResponse.ResultBean newsType;
    private boolean show;
    private List<TraderNewsListResponse.ResultBean.ItemsBean> newsItemsBeans = new ArrayList<>();

    public TraderNewsTypeBean(String listType, Handler handler, String name, NewsTypeListResponse.ResultBean newsType) {
        this.listType = listType;
        this.handler = handler;
        this.name = name;
        this.newsType = newsType;
    }

    public String getName() {
        return name;
    }

    public NewsTypeListResponse.ResultBean getNewsType() {
        return newsType;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<TraderNewsListResponse.ResultBean.ItemsBean> getNewsItemsBeans() {
        return newsItemsBeans;
    }
}
