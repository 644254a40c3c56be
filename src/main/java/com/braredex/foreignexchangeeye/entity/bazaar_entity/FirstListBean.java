/*
 * List item that reports whether it is news or bazaar data; the interface constant stays false.
 */
package com.braredex.foreignexchangeeye.entity.bazaar_entity;

/**获取首页列表数据及其他（列表页）列表数据都有关键的一点：
 *两个列表类型不同时，类型做标注是为了适配器显示该布局
 * 新闻和外汇集市都建立接口为区分类型
 */

public interface FirstListBean {

    public boolean newsOrBazaar = false;

    void setNewsOrBazaar(boolean newsOrBazaar);
    boolean isNewsOrBazaar();

}
