package com.telbelix.model.api;

import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.entity.newmy.GouMaiYanzhengEntity;
import com.telbelix.model.entity.CollectStateRespone;
import com.telbelix.model.entity.DetailContentRespone;
import com.telbelix.model.entity.DetailDealerRespone;
import com.telbelix.model.entity.FieldSurveyRespone;
import com.telbelix.model.entity.FieldSurveyTypeResponse;
import com.telbelix.model.entity.MagazineCateBean;
import com.telbelix.model.entity.MagazineDetailsBuyResponse;
import com.telbelix.model.entity.MagazineDetailsResponse;
import com.telbelix.model.entity.MagazineResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface of the Action API (base address UrlProxy.getFXInterfaceUrl()). Every call names
 * its action in the "Action" parameter, so all of them go to the base address itself.
 */
public interface ApiService {

    /** 杂志列表 (Action=GetProductList) */
    @GET(".")
    Observable<MagazineResponse> getProductList(@QueryMap Map<String, String> map);

    /** 书城头部广告 (Action=GetHomeAds) */
    @GET(".")
    Observable<HomeAdsBean> getHomeAds(@QueryMap Map<String, String> map);

    /** 书城分类 (Action=GetTab) */
    @GET(".")
    Observable<MagazineCateBean> getMagaCate(@QueryMap Map<String, String> map);

    /** 商品详情 */
    @GET(".")
    Observable<MagazineDetailsResponse> getMagazineDetailData(@QueryMap Map<String, String> map);

    /** 购买选项 */
    @GET(".")
    Observable<MagazineDetailsBuyResponse> getProductBuy(@QueryMap Map<String, String> map);

    /** 购买前校验 */
    @GET(".")
    Observable<GouMaiYanzhengEntity> getBuyCheck(@QueryMap Map<String, String> map);

    /** 实勘列表 */
    @GET(".")
    Observable<FieldSurveyRespone> getFieldSurveyList(@QueryMap Map<String, String> map);

    /** 实勘分类 (Action=GetEvaluates) */
    @GET(".")
    Observable<FieldSurveyTypeResponse> getFieldSurveyType(@QueryMap Map<String, String> map);

    /** 实勘详情内容 (Action=GetSurvey) */
    @GET(".")
    Observable<DetailContentRespone> getDetailContent(@QueryMap Map<String, String> map);

    /** 实勘详情交易商 (Action=GetTraderSummary) */
    @GET(".")
    Observable<DetailDealerRespone> getDetailDealer(@QueryMap Map<String, String> map);

    /** 查询收藏状态 (Action=IsTargetCollected) */
    @GET(".")
    Observable<CollectStateRespone> getCollectData(@QueryMap Map<String, String> map);

    /** 添加/取消收藏 (form body) */
    @POST(".")
    Observable<CollectStateRespone> updateCollectData(@Body RequestBody body);
}
