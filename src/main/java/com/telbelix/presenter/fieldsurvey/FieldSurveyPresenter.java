/*
 * Presenter for the tab screen. It fetches tab types with unsigned shared parameters, or replays
 * the last saved response from an ACache opened on the view's Activity. Both paths end in initTab,
 * which hands a copy of the list to the view or reports failure, and writes only non-empty network
 * results to the cache under the key "Field_Survey_tab".
 */
package com.telbelix.presenter.fieldsurvey;

import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.telbelix.model.api.ApiService;
import com.telbelix.model.entity.FieldSurveyTypeResponse;
import com.telbelix.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FieldSurveyPresenter extends BasePresenter implements FieldSurveyContract.Presenter {
    private FieldSurveyContract.View view;
    /**
     * Opened once in the constructor from view.getActivity(), so the view must be able to return
     * its Activity when the presenter is created.
     */
    private final ACache aCache;


    @Inject
    public FieldSurveyPresenter(FieldSurveyContract.View view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
        aCache = ACache.get(view.getActivity());
        DUtils.dLog("天眼实勘===>>>>:" + apiService);
    }


    @Override
    public void getFieldSurvey() {
        // Uses the implicit parameter set, so this request carries no Token.
        apiService.getFieldSurveyType(getFieldSurveyTypesMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FieldSurveyTypeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DUtils.dLog("天眼实勘===>>>>Observer:onSubscribe:" + d.toString());
                    }

                    @Override
                    public void onNext(FieldSurveyTypeResponse fieldSurveyTypeResponse) {
                        DUtils.dLog("天眼实勘===>>>>Observer:onNext:" + fieldSurveyTypeResponse.toString());
                        // false marks the data as coming from the network, which lets initTab save
                        // it to the cache.
                        initTab(fieldSurveyTypeResponse, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showOnFailure();
                        DUtils.dLog("天眼实勘===>>>>Observer:onError:" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        DUtils.dLog("天眼实勘===>>>>Observer:onComplete:");
                    }
                });
    }

    @Override
    public void readCache() {
        // Reads the key that initTab writes; with nothing stored the value is null and initTab
        // returns without calling the view.
        FieldSurveyTypeResponse fieldSurveyTypeResponse = (FieldSurveyTypeResponse) aCache.getAsObject("Field_Survey_tab");
        initTab(fieldSurveyTypeResponse,true);
    }

    /**
     * 解析服务端返回Tab列表
     */
    private void initTab(FieldSurveyTypeResponse fieldSurveyTypeResponse, boolean isFromCache) {
        // Neither createTab nor showOnFailure is called here, so a cache miss leaves the view
        // unchanged.
        if (fieldSurveyTypeResponse == null) {
            DUtils.dLog("天眼实勘===>>>>:initTab:暂无数据!");
            return;
        }
        DUtils.dLog("天眼实勘===>>>>:initTab:" + Thread.currentThread().getName());
        DUtils.dLog("天眼实勘===>>>>:initTab:" + fieldSurveyTypeResponse);
        List<FieldSurveyTypeResponse.ContentBean.ResultBean> resultBeans = fieldSurveyTypeResponse.getContent().getResult();

        //复制一份数据列表
        ArrayList<FieldSurveyTypeResponse.ContentBean.ResultBean> cacheList = new ArrayList<>(resultBeans);

        if (cacheList.size() > 0) {

            //如果是网络请求，写入缓存
            if (!isFromCache){
                // Empty results are never stored, so the cache keeps the last non-empty tab list.
                aCache.put("Field_Survey_tab", fieldSurveyTypeResponse);
            }
            view.createTab(cacheList);
        }else {
            // An empty list is reported as failure whether it came from the network or the cache.
            view.showOnFailure();
        }
    }


    //获取Tab类型的请求参数
    private Map<String, String> getFieldSurveyTypesMap() {
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("Action", "GetEvaluates");
        stringMap.put("pro", "1");
        stringMap.put("ver", DUtils.getAppVersion());

        // Adds Format, Pattern, AccessKey, Random and Timestamp next to the three action fields.
        addImplicitPublicParams(stringMap);
        return stringMap;
    }
}
