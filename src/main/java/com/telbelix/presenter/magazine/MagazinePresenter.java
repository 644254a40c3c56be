/*
 * Loads the magazine store screen through three requests: a product page, head ads and category
 * tabs. Each runs on the IO scheduler and reports on the main thread to one inner observer class.
 * That class routes each response by its runtime type to a processing method, which calls back
 * into the view. Observers join the shared compositeDisposable on start and leave it on
 * completion, and destroy disposes the whole set. A successful product page is also cached whole,
 * and its preload images are downloaded on a background thread into JPEG files named by product
 * id.
 */
package com.telbelix.presenter.magazine;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.request.FutureTarget;

import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.controller.AboutController;
import com.braredex.foreignexchangeeye.entity.firstpage_entity.HomeAdsBean;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.GlideApp;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.acache.ACacheCons;
import com.telbelix.model.api.ApiService;
import com.telbelix.model.entity.MagazineBean;
import com.telbelix.model.entity.MagazineCateBean;
import com.telbelix.model.entity.MagazineResponse;
import com.telbelix.presenter.BasePresenter;
import com.telbelix.utils.CommUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagazinePresenter extends BasePresenter implements MagazineContract.Presenter {

    private MagazineContract.View view;
    private final ACache aCache;
    /**
     * Total item count from the latest successful product page. It stays 0 until one arrives and
     * is not reset on failure.
     */
    private int totalCount;
    /**
     * Set by each getMagazineData call. Each observer copies the flag when it is created, so a
     * response is handled with the flag of the call that started it.
     */
    private boolean isRefresh;

    public int getTotalCount() {
        return totalCount;
    }


    public MagazinePresenter(MagazineContract.View view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;

        // Built from the application context, so the cache does not hold the view's context.
        aCache = ACache.get(MyApplication.getInstance().getApplicationContext());
        DUtils.dLog("天眼实勘===>>>>:" + this.apiService);
    }

    @Override
    public void getMagazineData(int pageSize, int pageIndex, boolean isRefresh, String type) {

        // This must be set before the observer below is built, because MyObserver copies the field
        // in its field initializer.
        this.isRefresh = isRefresh;
        apiService.getProductList(getProductListMap(pageSize, pageIndex, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(0));

    }


    /**
     * One observer type serves all three requests. onNext picks the handler from the response
     * class, not from the constructor argument.
     */
    class MyObserver extends DisposableObserver<Object> {

        private int type = 0;
        /**
         * For the ads and category requests this holds whatever the last getMagazineData set, and
         * those paths never read it.
         */
        private final boolean refresh = isRefresh;

        public MyObserver(int type) {
            this.type = type;
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Registering here lets destroy cancel a request still in flight. After the composite
            // is disposed, RxJava disposes any observer added to it at once, so requests started
            // after destroy deliver nothing.
            compositeDisposable.add(this);
        }

        @Override
        public void onNext(Object t) {
            try {

                // A response of any other type is dropped without notice.
                if (t instanceof MagazineResponse) {
                    MagazineResponse data = (MagazineResponse) t;
                    DUtils.dLog("Http_Log ===>>> 天眼书城:数据返回: " + data);
                    responseProcessing(data, refresh);
                } else if (t instanceof HomeAdsBean) {
                    HomeAdsBean result = (HomeAdsBean) t;
                    homeAdsResponseProcessing(result);
                } else if (t instanceof MagazineCateBean) {
                    MagazineCateBean bean = (MagazineCateBean) t;
                    MagazineCateBean.ContentBean contentBean = bean.getContent();
                    homeCateProcessing(contentBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            DUtils.eLog("Http_Log ===>>> 天眼书城列表数据异常 !!  " + e);
            DUtils.eLog(String.format("Http_Log ===>>> 天眼书城列表数据异常 !!  %s", e));
            // A network error from any of the three requests shows the same failure state. Neither
            // onRefresh nor onLoadMore is called on this path.
            view.showOnFailure();
        }

        @Override
        public void onComplete() {
            // Removes the finished observer so the composite does not keep completed requests. The
            // check skips observers already cancelled by destroy.
            if (!isDisposed()) {
                dispose();
                compositeDisposable.delete(this);
            }
        }
    }

    @Override
    public void getMagazineHeadAdsData(String ver) {
        apiService.getHomeAds(getHomeAdsMap(ver))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(1));

    }

    @Override
    public void getMagazineCateData() {
        apiService.getMagaCate(getCateMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(2));
    }

    @Override
    public void readCache() {
    }

    /**
     * A failed content flag, or any exception, ends in a single showOnFailure.
     */
    private void responseProcessing(MagazineResponse data, boolean isRefresh) {

        try {
            MagazineResponse.ContentBean contentBean = data.getContent();
            // A missing content or result object throws NullPointerException, which the catch
            // below turns into showOnFailure.
            if (contentBean.isSucceed()) {
                MagazineResponse.ContentBean.ResultBean resultBean = contentBean.getResult();
                totalCount = resultBean.getTotalCount();
                List<MagazineResponse.ContentBean.ResultBean.AppProductsBean> appProducts = resultBean.getApp_Products();

                List<MagazineBean> list = new ArrayList<>();

                // With a null product list, the view still gets an empty list and a success
                // callback, but nothing is cached and no images are fetched.
                if (appProducts != null) {
                    for (int i = 0; i < appProducts.size(); i++) {
                        MagazineResponse.ContentBean.ResultBean.AppProductsBean bean = appProducts.get(i);

                        MagazineBean brandAddValue = new MagazineBean();

                        brandAddValue.setCountry(bean.getLanguage());
                        brandAddValue.setCountry(bean.getLanguage());
                        brandAddValue.setCurrency(bean.getCurrency());
                        brandAddValue.setImage(bean.getListImg());
                        brandAddValue.setPrice(bean.getSellPrice());
                        brandAddValue.setTitlt(bean.getTitle());
                        brandAddValue.setTypeCode(bean.getTypeCode());
                        brandAddValue.setTypeColor(bean.getTypeColor());
                        brandAddValue.setTypeName(bean.getType());
                        brandAddValue.setPreloadImg(bean.getPreloadImg());
                        brandAddValue.setStock(bean.getStock());

                        String newTime = bean.getNewTime();
                        boolean isNew = bean.isNew();
                        String id = bean.getId();
                        brandAddValue.setId(id);
                        brandAddValue.setNewTime(newTime);
                        brandAddValue.setNew(isNew);

                        list.add(brandAddValue);

                        // Only items flagged new are passed, with their id and newTime, to
                        // CommUtil.checkMagazineCodes.
                        if (isNew) {
                            CommUtil.checkMagazineCodes(view.getViewContext(), id, newTime);
                        }
                    }

                    // The download thread runs alongside the caching and view update that follow,
                    // and it iterates the same list handed to updateList.
                    downPreImg(list);

                    DUtils.iLog("===>>>> 数据处理完毕 : 时间 : " + System.currentTimeMillis());
                    // The whole raw response is stored under one fixed key, so each successful
                    // page, whether refresh or load-more, replaces the previous one.
                    aCache.put("magazine_main_list", data);
                }

                view.updateList(list, isRefresh);
                // For example, getMagazineData(20, 1, true, type) succeeding ends in
                // updateList(list, true) and then onRefresh(true). The same call with false ends
                // in onLoadMore(true).
                if (isRefresh) {
                    view.onRefresh(true);
                } else {
                    view.onLoadMore(true);
                }

                return;
            }
        } catch (Exception e) {

            view.showOnFailure();
            DUtils.eLog("Http_Log ===>>> 天眼书城列表数据异常 !!  Exception：" + e);
            return;
        }

        view.showOnFailure();

    }

    private void downPreImg(List<MagazineBean> list) {
        // Each successful page with a non-null product list starts its own thread, and threads for
        // successive pages are not coordinated.
        new DownImgThread(list).start();
    }

    class DownImgThread extends Thread {

        private List<MagazineBean> arrayList;

        public DownImgThread(List<MagazineBean> list) {
            arrayList = list;
        }

        @Override
        public void run() {
            if (arrayList == null || arrayList.size() <= 0) {
                return;
            }

            for (MagazineBean vipCheckLongHuiItemInfo : arrayList) {
                String tempurl = vipCheckLongHuiItemInfo.getPreloadImg();
                // submit().get() blocks this thread until Glide delivers the bitmap or fails, so
                // images are fetched one at a time in list order.
                FutureTarget<Bitmap> target = GlideApp.with(MyApplication.getInstance().getApplicationContext())
                        .asBitmap().load(tempurl).submit();
                try {
                    Bitmap bitmap = target.get();
                    saveImageToGallery(bitmap, vipCheckLongHuiItemInfo.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Clearing in finally releases the target to Glide whether or not the save
                    // succeeded.
                    GlideApp.with(MyApplication.getInstance().getApplicationContext()).clear(target);
                }
            }

        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named fileName plus .jpg, in the
     * CACHE_CONS_MAGAZINE_CODE folder under the app cache dir. An earlier file for the same id is
     * overwritten. Returns 2 on success or -1 when the file cannot be opened or written. Other
     * exceptions, such as a null bitmap, are not caught here; the download loop catches them.
     */
    public int saveImageToGallery(Bitmap bmp, String fileName) {
        // 首先保存图片
        File appDir = new File(MyApplication.getInstance().getCacheDir().getAbsolutePath(), ACacheCons.CACHE_CONS_MAGAZINE_CODE);
        if (!appDir.exists()) {
            // The mkdirs result is not checked. If the folder cannot be made, opening the stream
            // fails and the method returns -1.
            appDir.mkdirs();
        }
        String fileName_tem = fileName + ".jpg";
        File file = new File(appDir, fileName_tem);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

            return 2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void destroy() {
        // The checks make a second destroy call do nothing. The composite stays disposed
        // afterwards, so this presenter cannot run new requests.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    private Map<String, String> getProductListMap(int pageSize, int pageIndex, String type) {


        // userid is added only for a non-empty id, and ip only for a non-empty address. Page
        // numbers go in as decimal strings, for example pageSize 20 and pageIndex 2 become "20"
        // and "2".
        String userId = DUtils.getUserID(view.getViewContext(), false);
        Map<String, String> map = new HashMap<>();
        map.put("Action", "GetProductList");
        map.put("type", type);
        map.put("pagesize", String.valueOf(pageSize));
        map.put("pageindex", String.valueOf(pageIndex));
        if (!TextUtils.isEmpty(userId))
            map.put("userid", userId);

        map.put("version", DUtils.getAppVersion());
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            map.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }

        // Called last, after every request-specific key is in the map.
        addEncryptionGETPublicParams(map);
        return map;
    }

    private Map<String, String> getHomeAdsMap(String ver) {
        Map<String, String> map = new HashMap<>();
        map.put("Action", "GetHomeAds");
        map.put("type", String.valueOf(4));

        // type is always "4". pattern is "2" while getAppThreeDayLock() is true and "1" otherwise.
        boolean appThreeDayLock = AboutController.getAppThreeDayLock();
        if (appThreeDayLock) {
            map.put("pattern", String.valueOf(2));
        } else {
            map.put("pattern", String.valueOf(1));
        }

        map.put("ver", ver);
        String country = BasicUtils.GetCountryString(MyApplication.getInstance());
        if (!TextUtils.isEmpty(country)) {
            map.put("country", country);
        } else {
            // An empty country string falls back to the fixed code "156".
            map.put("country", "156");
        }
        addImplicitPublicParams(map);

        return map;
    }

    private Map<String, String> getCateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("Action", "GetTab");
        addImplicitPublicParams(map);
        return map;
    }

    private void homeAdsResponseProcessing(HomeAdsBean result) {

        DUtils.dLog("Http_Log ===>>> 天眼书城:头部广告数据返回: " + result);

        // Each null or unsuccessful level returns without calling the view, so a failed ad load
        // shows no failure state and leaves the header as it was.
        if (result == null)
            return;

        HomeAdsBean.ContentBean contentBean = result.getContent();
        if (contentBean == null)
            return;


        if (!contentBean.isSucceed()) {
            DUtils.eLog("Http_Log ===>>> 天眼书城:头部广告数据错误: " + contentBean.getMessage());
            return;
        }

        ArrayList<HomeAdsBean.ContentBean.ResultBean> homeAdsList = contentBean.getResult();
        if (homeAdsList == null)
            return;

        view.updateHeadView(homeAdsList);
    }

    private void homeCateProcessing(MagazineCateBean.ContentBean bean) {

        DUtils.dLog("Http_Log ===>>> 天眼书城:头部分类数据返回: " + bean);
        if (bean == null)
            return;

        if (!bean.isSucceed()) {
            DUtils.eLog("Http_Log ===>>> 天眼书城:头部广告数据错误: " + bean.getMessage());
            return;
        }

        List<MagazineCateBean.ContentBean.ResultBean> result = bean.getResult();
        if (result == null)
            return;

        view.updateCateView(result);
        // Loading is dismissed only here. The product list and ad paths never call dismissLoading,
        // so this presenter does not dismiss loading when the category request fails or returns no
        // result.
        view.dismissLoading();
    }


}
