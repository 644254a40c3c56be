/*
 * Loads one page of survey items and routes the outcome to the list view. getFieldSurveyList
 * builds a signed GET map through getFieldSurveyListMap, runs the request on the io scheduler and
 * delivers the response on the main thread. Whether the call is a refresh decides which view
 * callbacks follow: a new list plus onRefresh or onLoadMore, or showNoData or showNoMore when the
 * page is empty. getItemDate formats publish dates for rows.
 */
package com.telbelix.presenter.fieldsurvey;

import android.text.TextUtils;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.telbelix.model.api.ApiService;
import com.telbelix.model.entity.FieldSurveyRespone;
import com.telbelix.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldSurveyListPresenter extends BasePresenter implements FieldSurveyListContract.Presenter {
    /**
     * Every response callback reports here on the main thread.
     */
    private FieldSurveyListContract.View view;


    public FieldSurveyListPresenter(FieldSurveyListContract.View view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void getFieldSurveyList(String code, int pageIndex, int pageSize, boolean isRefresh, boolean isTrader) {
        // isRefresh is captured by the observer below and only steers which view callbacks run; it
        // is not sent to the server.
        apiService.getFieldSurveyList(getFieldSurveyListMap(code, pageIndex, pageSize, isTrader))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FieldSurveyRespone>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FieldSurveyRespone fieldSurveyRespone) {
                        DUtils.dLog("Http_Log ===>>> 数据返回: " + fieldSurveyRespone);
                        try {
                            // A null at any step of this chain throws, which the catch below turns
                            // into showOnFailure.
                            List<FieldSurveyRespone.ContentBean.ResultBean.ItemsBean> itemsBeans =
                                    fieldSurveyRespone.getContent().getResult().getItems();
                            // Example: on refresh with 10 items the view gets createList then
                            // onRefresh; on load-more with 0 items it gets only showNoMore.
                            if (itemsBeans.size() > 0) {
                                DUtils.dLog("Http_Log ===>>> 数据返回: "+itemsBeans);
                                view.createList(itemsBeans, isRefresh);
                                if (isRefresh) {
                                    view.onRefresh();
                                } else {
                                    view.onLoadMore();
                                }
                            } else {
                                if (!isRefresh) {
                                    view.showNoMore();
                                } else {
                                    DUtils.wLog("Http_Log ===>>> 天眼实勘无列表数据!!");
                                    view.showNoData();
                                }
                            }
                        } catch (Exception e) {
                            // Catches failures from parsing and from the view callbacks above
                            // alike.
                            DUtils.eLog("Http_Log ===>>> 天眼实勘列表数据异常 !!  Exception："+e);
                            view.showOnFailure();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and conversion errors land here instead of onNext and also end
                        // in showOnFailure.
                        DUtils.eLog("Http_Log ===>>> 天眼实勘列表数据异常 !!  " + e);
                        DUtils.eLog(String.format("Http_Log ===>>> 11111天眼实勘列表数据异常 !!  %s",e));
                        view.showOnFailure();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public String getItemDate(String publish_date) {
        // Example: "2020-01-31T10:00:03" splits on "T" into "2020-01-31" and "10:00:03", giving
        // "2020/01/31". Null or empty input returns null; an input starting with "T" has an empty
        // first part, so it comes back unchanged.
        if (!TextUtils.isEmpty(publish_date)) {
            String[] date = publish_date.split("T");
            if (!TextUtils.isEmpty(date[0])) {
                return date[0].replace("-", "/");
            }
            return publish_date;
        }
        return null;
    }

    private Map<String, String> getFieldSurveyListMap(String code, int index, int size, boolean isTrader) {
        // String.valueOf never yields an empty string, so index and size are always included when
        // called from this path.
        return getFieldSurveyListMap(code, String.valueOf(index), String.valueOf(size), isTrader);
    }

    private Map<String, String> getFieldSurveyListMap(String code, String index, String size, boolean isTrader) {
        HashMap<String, String> map = new HashMap<>();

        // isTrader picks which server action the same parameters are sent to.
        if (isTrader) {
            map.put("Action", "GetTraderSurveys");
        } else {
            map.put("Action", "GetEvaluateSurveys");
        }
        map.put("code", code);

        // The country value comes from the application instance, not from the caller.
        map.put("country", BasicUtils.GetCountryString(MyApplication.getInstance()));
        if (!TextUtils.isEmpty(index)) {
            map.put("index", index);
        }
        if (!TextUtils.isEmpty(size)) {
            map.put("size", size);
        }


        // Signing must come after every request-specific field, since the token is computed over
        // the whole map.
        addEncryptionGETPublicParams(map);

        return map;
    }

}
