/*
 * Presenter for a product detail page that the view renders as a web page. It fetches product
 * details, the buy options and a purchase check through ApiService, and one inner observer sorts
 * the replies by response class. A details reply is cached by id and turned into a javascript:
 * call for the page to load; it also feeds the buy popup, while the buy-options reply fills
 * app_productBuy. Link handlers react to URLs clicked in the page, using the image lists and video
 * URL gathered earlier. The buy popup needs both replies stored first, and getBuyCheck needs a
 * successful details reply to have set result.
 */
package com.telbelix.presenter.magazine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.braredex.foreignexchangeeye.MainActivity;
import com.braredex.foreignexchangeeye.MyApplication;
import com.braredex.foreignexchangeeye.entity.newmy.GouMaiYanzhengEntity;
import com.braredex.foreignexchangeeye.umeng.UMShareManager;
import com.braredex.foreignexchangeeye.util_tool.BasicUtils;
import com.braredex.foreignexchangeeye.util_tool.DUtils;
import com.braredex.foreignexchangeeye.util_tool.ToastUtil;
import com.braredex.foreignexchangeeye.util_tool.UrlProxy;
import com.braredex.foreignexchangeeye.util_tool.acache.ACache;
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil;
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity;
import com.braredex.foreignexchangeeye.view.firstpage.trader.video_util.VideoPlayAcitvity;
import com.libs.view.optional.anaother.FunctionHelper;
import com.telbelix.model.api.ApiService;
import com.telbelix.model.entity.MagazineDetailsBuyResponse;
import com.telbelix.model.entity.MagazineDetailsLoadData;
import com.telbelix.model.entity.MagazineDetailsResponse;
import com.telbelix.presenter.BasePresenter;
import com.telbelix.utils.CommUtil;
import com.telbelix.view.Comm.MagazineDetailsBuyPopupWindow;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.litepal.R;

public class MagazineDetailPresenter extends BasePresenter implements MagazineDetailContract.Presenter {
    /**
     * Banner image URLs from the last processed details result; the album gets this list for image
     * links that do not contain "imgnum".
     */
    private ArrayList<String> bigImg = new ArrayList<>();
    /**
     * Content image URLs handed over by the page through saveContentImgList; the album gets this
     * list for "imgnum" links.
     */
    private ArrayList<String> contentImgList = new ArrayList<>();
    /**
     * Set only when a details result carries a video; until then showVideo returns false for video
     * links.
     */
    private String videoAddressUrl;
    private MagazineDetailContract.View view;
    private MagazineDetailsResponse magazineDetailsResponse;
    private MagazineDetailsBuyResponse magazineDetailsBuyResponse;
    private MagazineDetailsBuyPopupWindow magazineDetailsBuyPopupWindow;
    /**
     * Latest non-empty list of buy options. A failed, null or empty buy reply leaves the previous
     * contents in place.
     */
    private List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean> app_productBuy = new ArrayList<>();
    /**
     * Null until a successful details reply is processed; getBuyCheck and showShareView read it.
     */
    private MagazineDetailsResponse.ContentBean.ResultBean result;
    /**
     * Type code of the last details result, 0 before any result arrives.
     */
    private int typeCode = 0;
    /**
     * Set by setUserId or getMagazineDetailBuyData. When it is non-empty, responseProcessing may
     * fetch buy options on its own.
     */
    private String uid;
    /**
     * Once set, the default language index is computed on the first popup open only. Later opens
     * keep whatever selection the popup already holds.
     */
    private boolean isShowed = false;
    private final ACache aCache;
    /**
     * Remembered from getBuyCheck so the later check reply can pass the same flag to
     * checkedDismissBugView.
     */
    private boolean is_spon;

    @Inject
    public MagazineDetailPresenter(MagazineDetailContract.View view, ApiService apiService, MagazineDetailsBuyPopupWindow magazineDetailsBuyPopupWindow) {
        this.view = view;
        this.apiService = apiService;
        this.magazineDetailsBuyPopupWindow = magazineDetailsBuyPopupWindow;
        // The cache is built on the application context, so entries saved under
        // "magazine_details_" plus the id outlive this presenter and let readCache show a page
        // loaded earlier.
        aCache = ACache.get(MyApplication.getInstance().getApplicationContext());
    }

    public int getTypeCode() {
        return typeCode;
    }

    @Override
    public void getMagazineDetailData(String id, int type, String uid) {
        // The type picks the action and the id key; see getMagazineDetailDataMap.
        Map<String, String> magazineDetailDataMap = getMagazineDetailDataMap(id, type, uid);
        // The request runs on the io scheduler and the reply comes back on the main thread,
        // because processing touches the view. onNext sorts replies by class; the observer's type
        // is used only in onError.
        apiService.getMagazineDetailData(magazineDetailDataMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(0));
    }

    @Override
    public void getMagazineDetailBuyData(String id, String uid) {
        // Stored so that later details replies know a user is present.
        this.uid = uid;
        Map<String, String> productBuyMap = getProductBuyMap(id, uid);
        apiService.getProductBuy(productBuyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(1));
    }

    @Override
    public void getBuyCheck(MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean, boolean is_spon) {
        this.is_spon = is_spon;
        String pUid = DUtils.getUserID(view.getActivity(), true);
        // Requires result from an earlier successful details reply.
        String mId = result.getId();
        // The popup's selected month index picks an entry in this option's continue list, and the
        // size of that entry's App_ProductContinue list is sent as num. For example, if index 1
        // holds a list of 3 entries, num is 3. The index must be within the list.
        MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean.AppProductContinueListBean list = appProductBuyBean.getApp_ProductContinueList().get(magazineDetailsBuyPopupWindow.getMonthClickIndex());
        int size = list.getApp_ProductContinue().size();
        Map<String, String> buyCheckMap = getBuyCheckMap(mId, pUid, size, is_spon);
        apiService.getBuyCheck(buyCheckMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver(2));
    }

    private void magazineDetailsBuyResponseProcessing(MagazineDetailsBuyResponse response) {
        // The reply is stored before it is validated, so showBuyPopupWindow can still report the
        // message of a failed reply.
        magazineDetailsBuyResponse = response;
        if (response == null) return;
        MagazineDetailsBuyResponse.ContentBean content = response.getContent();
        if (content == null) return;
        if (!content.isSucceed()) return;
        MagazineDetailsBuyResponse.ContentBean.ResultBean resultBean = content.getResult();
        if (resultBean == null) return;
        List<MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean> app_productBuy = resultBean.getApp_ProductBuy();
        if (app_productBuy == null) return;
        if (app_productBuy.size() <= 0) return;
        // The field list is refilled rather than replaced, so the same list object is the one
        // later passed to the popup.
        this.app_productBuy.clear();
        this.app_productBuy.addAll(app_productBuy);
    }

    /**
     * isCacheData is true for readCache, so cached data is not written back. An exception thrown
     * here reaches the caller's catch: showNoData for network replies, a printed stack trace for
     * cached ones.
     */
    private void responseProcessing(MagazineDetailsResponse response, boolean isCacheData) {
        DUtils.iLog("Http_Log ===>>> 天眼书城商品详情:数据返回: " + response);
        if (response == null) return;
        MagazineDetailsResponse.ContentBean content = response.getContent();
        if (content == null) return;
        // A failed reply only logs. It neither dismisses loading nor shows the no-data view; only
        // a null result does that.
        if (!content.isSucceed()) {
            DUtils.iLog("Http_Log ===>>> 天眼书城商品详情:失败!!: " + content.getMessage());
            return;
        }
        MagazineDetailsResponse.ContentBean.ResultBean resultBean = content.getResult();
        if (resultBean == null) {
            view.showNoData();
            return;
        }
        typeCode = resultBean.getTypeCode();
        String id = resultBean.getId();
        // The cache key uses the id from the reply, not the requested id, so readCache must be
        // given that product id.
        if (!isCacheData) aCache.put("magazine_details_" + id, response);
        view.dismissLoading();
        // Set before the buy fetch and before the page loads, so the link handlers and getBuyCheck
        // see this result.
        magazineDetailsResponse = response;
        result = resultBean;
        view.updateId(id);
        boolean aNew = resultBean.isNew();
        // For a product flagged as new, its newTime is saved under the id, and a live main
        // activity re-checks magazine news.
        if (aNew) {
            String newTime = resultBean.getNewTime();
            CommUtil.saveMagazineCode(view.getActivity(), id, newTime);
            if (MainActivity.getMainActivity() != null && !MainActivity.getMainActivity().isDestroyed())
                MainActivity.getMainActivity().checkMagazineNews();
        }
        // Coming in with type 1 and a known user fetches buy options at once. comeType is then
        // reset to 0, so later replies, such as the cache and then the network, do not fetch
        // again.
        if (view.getComeType() == 1 && !TextUtils.isEmpty(uid)) {
            view.stopRun();
            getMagazineDetailBuyData(id, uid);
        }
        view.updateComeType(0);
        // The popup gets the result and type code before the page loads, so a buy click can open
        // it with this product.
        magazineDetailsBuyPopupWindow.setResult(result);
        magazineDetailsBuyPopupWindow.setTypeCode(typeCode);
        String dataString = dataProcessing(resultBean);
        DUtils.dLog("Json_Log ===>>> 天眼书城商品详情:" + dataString);

        view.loadData(dataString);
        String title = resultBean.getTitle();
        view.setTitle(title);
    }

    /**
     * Fills MagazineDetailsLoadData from the result and returns it as a javascript: URL. As side
     * effects it refills bigImg and, when there is a video, sets videoAddressUrl.
     */
    private String dataProcessing(MagazineDetailsResponse.ContentBean.ResultBean bean) {
        bigImg.clear();
        // getBigImg, getAboutSend, getAboutReturn and getBuyIntroduction must be non-null, or the
        // exception ends processing before the page loads.
        bigImg.addAll(bean.getBigImg());
        MagazineDetailsLoadData.PublishInfoBean publishInfo = new MagazineDetailsLoadData.PublishInfoBean();
        publishInfo.setBook_author(bean.getAuthor());
        publishInfo.setBook_code(bean.getISBN());
        publishInfo.setBook_concern(bean.getPublisher());
        publishInfo.setBook_name(bean.getBookName());
        publishInfo.setBook_packing(bean.getPackage());
        publishInfo.setBook_paper(bean.getPaper());
        publishInfo.setBook_size(bean.getFormat());
        publishInfo.setIs_suit(bean.getIsSuit());
        publishInfo.setPrice(bean.getPrice());
        publishInfo.setPublish_time(bean.getPublicationDate());
        MagazineDetailsLoadData data = new MagazineDetailsLoadData();
        data.setBook_address(bean.getDelivery());
        data.setBook_intro(bean.getSubTitle());
        data.setBook_title(bean.getTitle());
        data.setBook_inventory(bean.getStock());
        data.setCountry_label(bean.getLanguage());
        data.setCurrent_price(bean.getSellPrice());
        data.setGoods_info(bean.getIntroduction());
        data.setIsFree("0");
        ArrayList<MagazineDetailsResponse.ContentBean.ResultBean.ButtonListBean> buttonList = bean.getButtonList();
        // With no buttons, a default color and label are used; otherwise the first button's color
        // and name are.
        if (buttonList == null || buttonList.size() <= 0) {
            data.setButtonColor("#3e9ae8");
            data.setButtonName("立即购买");
        } else {
            data.setButtonColor(buttonList.get(0).getColor());
            data.setButtonName(buttonList.get(0).getName());
        }
        data.setOverseas(bean.getOverseas());
        data.setMoney_type(bean.getCurrency());
        data.setOriginol_price(bean.getOriginalPrice());
        data.setPublish_info(publishInfo);
        data.setPublish_title("出版信息");
        data.setSend_goods_title(bean.getAboutSend().getName());
        data.setSend_goods_info(bean.getAboutSend().getValue());
        data.setReturn_goods_title(bean.getAboutReturn().getName());
        data.setReturn_goods_info(bean.getAboutReturn().getValue());
        data.setPurchase_title(bean.getBuyIntroduction().getName());
        data.setPurchase_info(bean.getBuyIntroduction().getValue());
        data.setSales_volume(bean.getSales());
        String language = BasicUtils.GetLanguageString(MyApplication.getInstance());
        // Falls back to "zh-cn" when the app language string is empty.
        if (!TextUtils.isEmpty(language)) data.setLanguage(language);
        else data.setLanguage("zh-cn");
        // The video cover becomes the banner video entry, and the path is kept for showVideo.
        if (bean.getVedio() != null) {
            List<String> datas = new ArrayList<>();
            List<String> covers = new ArrayList<>();
            datas.add(bean.getVedio().getPath());
            videoAddressUrl = bean.getVedio().getPath();
            covers.add(bean.getVedio().getImg());
            data.setBanner_video(covers);
        }
        data.setBanner_img(bean.getBigImg());
        String json = GsonUtil.objectToString(data);
        // For example, a JSON of {"book_title":"A"} gives
        // javascript:doLoadData({"book_title":"A"}), which the view loads so the page runs its own
        // function with the data.
        return "javascript:doLoadData(" + json + ")";
    }

    @Override
    public void readCache(String id) {
        // A missing entry comes back as null, which responseProcessing ignores. A failed read or a
        // wrong type is caught and printed.
        try {
            MagazineDetailsResponse response = (MagazineDetailsResponse) aCache.getAsObject("magazine_details_" + id);
            responseProcessing(response, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserId(String uid) {
        this.uid = uid;
    }

    /**
     * Returns true when the link was consumed. The index comes from the first query parameter:
     * "p?imgIndex=2&x=1" splits on "?" to "imgIndex=2&x=1", then to "imgIndex=2", then to "2". The
     * URL must have a query whose first parameter has a numeric value.
     */
    @Override
    public boolean showImg(String url) {
        boolean handled = false;
        if (url.contains("imgIndex") || url.contains("imgnum")) {
            String[] split = url.split("\\?");
            String query = split[1];
            String[] split1 = query.split("&");
            String firstParam = split1[0];
            String[] split2 = firstParam.split("=");
            String indexValue = split2[1];

            Intent intent = new Intent(view.getActivity(), OfficialPhotoAlbumActivity.class);
            intent.putExtra("index", Integer.valueOf(indexValue));
            if (url.contains("imgnum")) intent.putExtra("imgList", contentImgList);
            else intent.putExtra("imgList", bigImg);
            view.getActivity().startActivity(intent);
            handled = true;
        }
        return handled;
    }

    /**
     * Returns true for every "#gobuy" link, even when nothing is shown (no user, or missing or
     * failed data), so the page never handles that link itself. A toast appears only for failed
     * replies that carry a server message.
     */
    @Override
    public boolean showBuyPopupWindow(String url) {
        boolean b = false;
        if (url.contains("#gobuy")) {
            b = true;

            String id = DUtils.getUserID(view.getActivity(), true);
            if (TextUtils.isEmpty(id)) {
                return b;
            }
            if (magazineDetailsResponse == null) {
                DUtils.eLog(" ===>>> 天眼书城商品详情数据Response异常!!!");
                return b;
            }
            MagazineDetailsResponse.ContentBean content = magazineDetailsResponse.getContent();
            if (content == null) {
                DUtils.eLog(" ===>>> 天眼书城商品详情数据content异常!!!");
                return b;
            }
            if (!content.isSucceed()) {
                DUtils.eLog(" ===>>> 天眼书城商品详情数据succeed异常!!! : " + content.getMessage());
                Toast.makeText(view.getActivity(), content.getMessage(), Toast.LENGTH_LONG).show();
                return b;
            }
            MagazineDetailsResponse.ContentBean.ResultBean resultBean = content.getResult();
            if (resultBean == null) {
                DUtils.eLog(" ===>>> 天眼书城商品详情数据result异常!!!");
                return b;
            }

            if (magazineDetailsBuyResponse == null) {
                DUtils.eLog(" ===>>> 天眼书城立即购买数据Response异常!!!");
                return b;
            }
            MagazineDetailsBuyResponse.ContentBean content1 = magazineDetailsBuyResponse.getContent();
            if (content1 == null) {
                DUtils.eLog(" ===>>> 天眼书城立即购买数据content异常!!!");
                return b;
            }
            if (!content1.isSucceed()) {
                DUtils.eLog(" ===>>> 天眼书城立即购买数据succeed异常!!! : " + content1.getMessage());
                Toast.makeText(view.getActivity(), content1.getMessage(), Toast.LENGTH_LONG).show();
                return b;
            }
            MagazineDetailsBuyResponse.ContentBean.ResultBean result1 = content1.getResult();
            if (result1 == null) {
                DUtils.eLog(" ===>>> 天眼书城立即购买数据result异常!!! ");
                return b;
            }

            if (app_productBuy == null) {
                DUtils.eLog(" ===>>> 天眼书城立即购买数据异常!!!");
                return b;
            }
            if (app_productBuy.size() <= 0) {
                DUtils.eLog(" ===>>> 天眼书城立即购买数据异常!!!");
                return b;
            }

            // The default is the last option whose select is 1, found by indexOf. For example,
            // selects [0,1,1] give index 2, and no match gives 0.
            if (!isShowed) {
                DUtils.iLog("APP_Status ===>>> 点击了立即购买");
                isShowed = true;
                int languageDefaultIndex = 0;
                for (MagazineDetailsBuyResponse.ContentBean.ResultBean.AppProductBuyBean appProductBuyBean : app_productBuy) {
                    if (appProductBuyBean.getSelect() == 1) {
                        languageDefaultIndex = app_productBuy.indexOf(appProductBuyBean);
                        DUtils.dLog("APP_Status ===>>> languageDefaultIndex = " + languageDefaultIndex + ";appProductBuyBean = " + appProductBuyBean);
                    }
                }
                magazineDetailsBuyPopupWindow.setLanguageClickIndex(languageDefaultIndex);
            }

            // Passes this presenter so the popup can call back into getBuyCheck.
            magazineDetailsBuyPopupWindow.initPopupWindowView(app_productBuy, resultBean, this);

            // One analytics event per type code 1, 2 or 3; other codes send none.
            if(content.getResult().getTypeCode()==1){
                MobclickAgent.onEvent(view.getActivity(),"android_book_20200008");
            }else if(content.getResult().getTypeCode()==2){
                MobclickAgent.onEvent(view.getActivity(),"android_book_202000013");
            }else if(content.getResult().getTypeCode()==3){
                MobclickAgent.onEvent(view.getActivity(),"android_book_202000017");
            }
        }
        return b;
    }

    @Override
    public boolean showVideo(String url) {
        boolean handled = false;

        if (url.contains("videoIndex")) {
            //直接播放视频
            if (TextUtils.isEmpty(videoAddressUrl))
                return false;
            Intent intent = new Intent(view.getActivity(), VideoPlayAcitvity.class);
            intent.putExtra("TRANSITION", true);
            intent.putExtra("addres_url", videoAddressUrl);
            view.getActivity().startActivity(intent);
            view.getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            handled = true;
        }
        return handled;
    }

    @Override
    public void showShareView() {
        // Sharing needs a processed result; without one, only a toast appears.
        if (result != null) {
            MobclickAgent.onEvent(view.getActivity(),"android_book_202000020");
            // The {pid} placeholder in the share URL template is replaced with the product pid.
            // When the app is not the complete version, versionType=clear is appended.
            String shareUrl = UrlProxy.getInstance().magazineShareUrl().replace("{pid}",result.getPid()).trim();
            if (!BasicUtils.IsCompleteVersion()) {
                shareUrl = FunctionHelper.appendUrl(shareUrl, "versionType", "clear");
            }
            // The first small image is the share thumbnail, or an empty string when there is none.
            UMShareManager.UMSendShare(view.getActivity(), result.getTitle(), shareUrl, null, result.getSubTitle(),
                    result.getSmallImg().size() > 0 ? result.getSmallImg().get(0) : "", result.getId(), "3", "", false);
        } else {
            ToastUtil.showToast(view.getActivity(), "数据异常!!没法分享!");
        }

    }

    @Override
    public void saveContentImgList(String s) {
        // The list is replaced wholesale; JSON that is null or empty leaves it empty.
        if (contentImgList.size() > 0) contentImgList.clear();
        List<String> list = GsonUtil.stringToList(s, String.class);
        if (list != null && list.size() > 0) contentImgList.addAll(list);
    }


    /**
     * Handles all three request kinds. onNext decides by the class of the reply, and the
     * constructor type is used only to pick error logging.
     */
    class MyObserver implements Observer<Object> {
        private int type;

        MyObserver(int type) {
            this.type = type;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object response) {
            // Any exception thrown while processing is caught here. Only a details reply then
            // switches the view to no data.
            try {
                if (response instanceof MagazineDetailsResponse) {
                    MagazineDetailsResponse response1 = (MagazineDetailsResponse) response;
                    DUtils.dLog("Response_Log : 天眼书城商品详情 ===>>> 数据返回: " + response1);
                    responseProcessing(response1, false);
                } else if (response instanceof MagazineDetailsBuyResponse) {
                    MagazineDetailsBuyResponse response1 = (MagazineDetailsBuyResponse) response;
                    DUtils.dLog("Response_Log : 天眼书城商品购买 ===>>> 数据返回: " + response1);
                    magazineDetailsBuyResponseProcessing(response1);
                } else if (response instanceof GouMaiYanzhengEntity) {
                    GouMaiYanzhengEntity response1 = (GouMaiYanzhengEntity) response;
                    DUtils.dLog("Response_Log : 天眼书城购买验证 ===>>> 数据返回: " + response1);
                    magazineBuyCheck(response1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DUtils.eLog("Http_Log ===>>> 天眼书城商品详情!!  " + e);
                if (response instanceof MagazineDetailsResponse) {
                    view.showNoData();
                } else if (response instanceof MagazineDetailsBuyResponse) {

                } else if (response instanceof GouMaiYanzhengEntity) {

                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the view is not told, so any loading state stays as it was.
            if (type == 0) {
                DUtils.eLog("Http_Log ===>>> 天眼书城商品详情 数据异常 !!  " + e);
                DUtils.eLog(String.format("Http_Log ===>>> 天眼书城商品详情 数据异常 !!  %s", e));
            } else if (type == 1) {
                DUtils.eLog("Http_Log ===>>> 天眼书城商品详情 数据异常 !!  " + e);
                DUtils.eLog(String.format("Http_Log ===>>> 天眼书城商品详情 数据异常 !!  %s", e));
            }
        }

        @Override
        public void onComplete() {

        }

    }

    /**
     * Type 1 sends the id as pid with GetOne; 0 and every other type send it as id with
     * GetProductDetails. userid and ip are added only when non-empty.
     */
    private Map<String, String> getMagazineDetailDataMap(String id, int type, String uid) {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("id", id);
            map.put("Action", "GetProductDetails");
        } else if (type == 1) {
            map.put("pid", id);
            map.put("Action", "GetOne");
        } else {
            map.put("id", id);
            map.put("Action", "GetProductDetails");
        }
        if (!TextUtils.isEmpty(uid)) {
            map.put("userid", uid);
        }
        map.put("version", DUtils.getAppVersion());
        if (!TextUtils.isEmpty(BasicUtils.GetIp(MyApplication.getContext()))) {
            map.put("ip", BasicUtils.GetIp(MyApplication.getContext()));
        }
        // The public parameters are added after every request-specific key.
        addEncryptionGETPublicParams(map);
        return map;
    }

    private Map<String, String> getProductBuyMap(String id, String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("Action", "ProductBuy");
        map.put("id", id);
        map.put("userId", uid);
        map.put("version", DUtils.getAppVersion());
        String ip = BasicUtils.GetIp(MyApplication.getContext());
        if (!TextUtils.isEmpty(ip)) {
            map.put("ip", ip);
        }
        addEncryptionGETPublicParams(map);
        return map;
    }

    /**
     * num and IsSponsor are sent as strings, for example "3" and "true". Unlike the other two
     * maps, this one carries no version.
     */
    private Map<String, String> getBuyCheckMap(String id, String uid, int num, boolean is_spon) {
        Map<String, String> map = new HashMap<>();
        map.put("Action", "BuyCheck");
        map.put("id", id);
        map.put("userId", uid);
        map.put("num", String.valueOf(num));
        map.put("IsSponsor", String.valueOf(is_spon));
        String ip = BasicUtils.GetIp(MyApplication.getContext());
        if (!TextUtils.isEmpty(ip)) {
            map.put("ip", ip);
        }
        addEncryptionGETPublicParams(map);
        return map;
    }

    /**
     * Each failed layer of the check reply shows the same generic toast. On success, the product's
     * analytics event is sent first. Then a true isResult lets the view close the buy view with
     * the stored sponsor flag; otherwise the server message is shown.
     */
    private void magazineBuyCheck(GouMaiYanzhengEntity response1) {
        if (response1 == null) {
            ToastUtil.showToast(view.getActivity(), "数据异常");
            return;
        }
        GouMaiYanzhengEntity.ContentBean content = response1.getContent();
        if (content == null) {
            ToastUtil.showToast(view.getActivity(), "数据异常");
            return;
        }
        if (!content.isSucceed()) {
            ToastUtil.showToast(view.getActivity(), "数据异常");
            return;
        }
        // Requires a details reply stored earlier, as getBuyCheck already needed result.
        MagazineDetailsResponse.ContentBean content1 = magazineDetailsResponse.getContent();
        if (content1 == null) {
            DUtils.eLog(" ===>>> 天眼书城商品详情数据content异常!!!");
            return;
        }
        if(content1.getResult().getTypeCode()==1){
            MobclickAgent.onEvent(view.getActivity(),"android_book_20200009");
        }else if(content1.getResult().getTypeCode()==2){
            MobclickAgent.onEvent(view.getActivity(),"android_book_202000014");
        }else if(content1.getResult().getTypeCode()==3){
            MobclickAgent.onEvent(view.getActivity(),"android_book_202000018");
        }
        if (content.isResult()) {
            view.checkedDismissBugView(is_spon);
        } else {
            ToastUtil.showToast(view.getActivity(), content.getMessage());
        }
    }
}
