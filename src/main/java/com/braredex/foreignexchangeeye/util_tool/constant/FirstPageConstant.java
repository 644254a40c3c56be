/*
 * Constants for the first page: string keys for cached lists such as news, bazaar, field surveys
 * and guess-you-like, two list-type tags, and paging defaults.
 */
package com.braredex.foreignexchangeeye.util_tool.constant;

public class FirstPageConstant {
    //首页相关的
    public static String CACHE_LIST_DATA_GetUltimateEveryDayNews = "GetUltimateEveryDayNews";
    public static String CACHE_LIST_DATA_GetUltimateAdMaterials = "GetUltimateAdMaterials";
    public static String CACHE_LIST_TYPE_NEWS_FOR_FIRST = "newsList_first_page";//首页的新闻缓存
    public static String CACHE_LIST_TYPE_BAZAAR_FOR_FIRST = "bazaarList_first_page";//集市列表接口获取的
    public static String CACHE_HOT_BAZAAR_FOR_FIRST = "hot_bazaar_first_page";//火热集市 第一页
    public static String CACHE_LIST_DATA_FIELD_SURVEY_FOR_FIRST = "field_survey_list_first_page"; //实地考察
    public static String CACHE_GUESS_YOULIKE_FOR_FIRST = "guess_you_like_page";//猜你喜欢 第一页
    public static String CACHE_GUESS_YOULIKE_NON_STOP = "guessYouLikeZhida_list";//猜你喜欢
    public static String LIST_TYPE_NEWS = "new_list";//新闻
    public static String LIST_TYPE_BAZAAR = "bazaar_list";//集市
    public static String CACHE_DIFF_LIST_ADS = "diff_list_ads";//集市的不同的类别列表展示时候的有关广告的

    /**
     * With 15 items per page and a first index of 1, page n spans items 15(n-1)+1 to 15n; for
     * example, page 2 covers items 16 to 30.
     */
    public static final int REQUEST_PAGESIZE = 15;//一个请求list15条数据
    public static final int START_PAGEINDEX = 1;//这个是一开始的第一页
}
