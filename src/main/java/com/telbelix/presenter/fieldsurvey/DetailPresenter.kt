package com.telbelix.presenter.fieldsurvey

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.braredex.foreignexchangeeye.MyApplication
import com.braredex.foreignexchangeeye.R
import com.braredex.foreignexchangeeye.controller.AboutController
import com.braredex.foreignexchangeeye.controller.UserController
import com.braredex.foreignexchangeeye.controller.fristpage.TraderController
import com.braredex.foreignexchangeeye.entity.newmy.UserInfo
import com.braredex.foreignexchangeeye.util_tool.BasicUtils
import com.braredex.foreignexchangeeye.util_tool.DUtils
import com.braredex.foreignexchangeeye.util_tool.UrlProxy
import com.braredex.foreignexchangeeye.util_tool.analysis.GsonUtil
import com.braredex.foreignexchangeeye.view.firstpage.mergetrader.MergeTraderActivity
import com.braredex.foreignexchangeeye.view.firstpage.trader.OfficialPhotoAlbumActivity
import com.braredex.foreignexchangeeye.view.firstpage.trader.video_util.VideoPlayAcitvity
import com.braredex.foreignexchangeeye.view.newmy.LoginDialogActivity
import com.braredex.foreignexchangeeye.view.vr.VRWebActivity
import com.braredex.foreignexchangeeye.view.x5webview.AllWebViewActivity
import com.google.gson.Gson
import com.libs.view.optional.anaother.FunctionHelper
import com.telbelix.model.api.ApiService
import com.telbelix.model.entity.CollectStateRespone
import com.telbelix.model.entity.DetailContentLoadData
import com.telbelix.model.entity.DetailContentRespone
import com.telbelix.model.entity.DetailDealerRespone
import com.telbelix.model.entity.DetailDealersLoadData
import com.telbelix.model.entity.Result
import com.telbelix.presenter.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import java.util.HashMap

/**
 * sid selects the survey and code selects the dealer; code may start empty and is then filled in
 * from the content response.
 */
class DetailPresenter(private var view: DetailContract.View, apiService: ApiService,
                      private var sid: String, private var code: String) : BasePresenter(), DetailContract.Presenter {
    /**
     * Set only by createContentData, so until content arrives goToVR and goToditu do nothing and
     * sharePage shows the share error toast.
     */
    private var detailResponse: Result? = null      //主要数据来源
    /**
     * Holds one of the companion constants; updateCollection sets it, DetailObserver.onNext reads
     * it, and it is reset to 0 after every collection response or collection error.
     */
    var isAdd: Int = 0                      //区别是否添加了收藏
    /**
     * Both JSON fields start as "", and the page load waits until both are non-empty.
     */
    private var detailContentJsonObject: String? = ""    //Json字符串
    private var detailDealerJsonObject: String? = ""     //同上
    private var videoUrl: String? = ""               //视频播放地址
    /**
     * Overwritten by the content response; sharePage builds a fallback only when it is still null
     * or empty.
     */
    private var shareUrl: String? = ""               //分享用的H5链接
    /**
     * headImgList is replaced by the content images, while contentImgList is filled by
     * saveContentImgList; showImg chooses between them.
     */
    private var headImgList: ArrayList<String> = ArrayList()
    private var contentImgList = ArrayList<String>()
    /**
     * tital and imageurl are filled from the dealer response and reused as the title and image of
     * the map page.
     */
    var tital: String = ""
    var imageurl: String =""

    init {
        this.apiService = apiService
    }

    /**
     * Disposing the composite stops delivery of pending responses to their observers; a
     * CompositeDisposable that is already disposed also disposes anything added to it later.
     */
    override fun destroy() {
        if (compositeDisposable != null) {
            if (!compositeDisposable!!.isDisposed) {
                compositeDisposable!!.dispose()
            }
        }
    }

    /**
     * Clears first so that repeated calls replace the list rather than append to it; a null or
     * empty parse leaves it empty.
     */
    override fun saveContentImgList(value: String) {
        //解析处理富文本中的图片列表
        if (contentImgList.size > 0)
            contentImgList.clear()

        val list = GsonUtil.stringToList(value, String::class.java)

        if (list != null && list.isNotEmpty())
            contentImgList.addAll(list)
    }

    /**
     * isAdd is set before the request so onNext can tell an add/remove reply apart from a status
     * query, which leaves it at 0. Users without login are sent to the login dialog instead.
     */
    override fun updateCollection(isAdd: Boolean) {
        //根据刷新收藏状态
        if (isAdd)
            this.isAdd = ADD_COLLECTION_STATE//添加收藏标记
        else
            this.isAdd = REMOVE_COLLECTION_STATE    //移除收藏标记

        DUtils.iLog("天眼实勘===>>>>点击了收藏!!")

        val userInfo: UserInfo? = UserController.getBDUserInfo(view.activity)
        if (userInfo != null && userInfo.userId != null) {
            if (code.isEmpty()) {
                DUtils.toastShow(R.string.no_data_content)
                return
            }
            // Sent as a collection request, so a failure only resets isAdd and shows no failure
            // view.
            val data = apiService?.updateCollectData(updataCollectRequestMap(code, userInfo.userId!!, isAdd))
            subscribe(true, data!!)
        } else {
            val inten = Intent(view.activity, LoginDialogActivity::class.java)
            view.activity.startActivity(inten)
        }
    }

    /**
     * Returns true when the URL is handled, so the caller can stop. The index is the value of the
     * first query parameter, e.g. "p?videoIndex=2&x=1" gives "2"; it is only logged, and the
     * address played is always videoUrl from the content.
     */
    override fun goToVideo(url: String): Boolean {
        //根据导航url跳转至视频页面
        if (url.contains("videoIndex")) {
            val index = url.split("?")[1].split("&")[0].split("=")[1]
            val intent = Intent(view.activity, VideoPlayAcitvity::class.java)
            intent.putExtra("VideoPlayAcitvity.TRANSITION", true)
            intent.putExtra("addres_url", videoUrl)
            DUtils.iLog("Web_Url =====>>>>> videoUrl = $videoUrl ; vindex = $index")
            view.activity.startActivity(intent)
            view.activity.overridePendingTransition(org.litepal.R.anim.abc_fade_in, org.litepal.R.anim.abc_fade_out)
            return true
        }
        return false
    }

    /**
     * Any URL containing vrIndex is reported as handled, even when there is no content yet or no
     * VR data and nothing opens.
     */
    override fun goToVR(url: String): Boolean {
        //根据导航url跳转至VR全景页面
        if (url.contains("vrIndex")) {
            detailResponse?.let { content ->
                //进入VR全景activity
                content.vrm?.let {
                    VRWebActivity.newInstance(view.activity, it.url, code, it.loading, content.country, content.flag)
                }
            }
            return true
        }
        return false
    }

    /**
     * Opens the map only when both map URLs are non-empty; GetGoogle chooses which one is used.
     * With googleMap "M" and sid "5" the URL becomes "M?sid=5&country=156&lan=zh-cn".
     */
    override fun goToditu(url: String): Boolean {
        //根据导航url跳转至实勘地图页面
        if (url.contains("#goToAppMap")) {
            detailResponse?.let { detail ->
                if (!TextUtils.isEmpty(detail.googleMap) && !TextUtils.isEmpty(detail.baiduMap)) {
                    Log.i("Test", "=======fff-=-=-=-=-tttttttttttt")
                    val intent = Intent(view.activity, AllWebViewActivity::class.java)
                    intent.putExtra("type", 13)
                    intent.putExtra("image", imageurl)
                    intent.putExtra("tital", "$tital·实勘地图")
                    //根据国内外选择导航
                    val WEB_URL = if (BasicUtils.GetGoogle(view.activity)) {
                        detail.googleMap + "?sid=" + detail.sid + "&country=" + "156&lan=" + "zh-cn"
                    } else {
                        detail.baiduMap + "?sid=" + detail.sid + "&country=" + "156&lan=" + "zh-cn"
                    }
                    intent.putExtra("web_url", WEB_URL)
                    view.activity.startActivity(intent)
                }
            }
            return true
        }

        return false
    }

    /**
     * A URL containing imgnum opens the content images and otherwise the head images. The first
     * query value becomes the start index, e.g. "p?imgnum=3&y" opens at 3.
     */
    override fun showImg(url: String): Boolean {
        //根据导航url查看大图
        if (url.contains("imgIndex") || url.contains("imgnum")) {
            val index = url.split("?")[1].split("&")[0].split("=")[1]
            val intent = Intent(view.activity, OfficialPhotoAlbumActivity::class.java)
            intent.putExtra("index", Integer.parseInt(index))
            if (url.contains("imgnum"))
                intent.putExtra("imgList", contentImgList)
            else
                intent.putExtra("imgList", headImgList)
            view.activity.startActivity(intent)
            return true
        }
        return false
    }

    /**
     * The local code shadows the presenter's code; true is returned only when a non-empty code was
     * extracted.
     */
    override fun goToTrader(url: String): Boolean {
        if (url.contains("#goToAppTrader")) {
            //交易商解提取码
            val code = url.split("?")[1].split("&")[0].split("=")[1]
            if (code.isNotEmpty()) {
                //跳转至交易商
                BasicUtils.Myonclick(view.activity, code, MergeTraderActivity::class.java)
                return true
            }
        }
        return false
    }

    /**
     * Runs only for a logged-in user; isAdd stays 0, so onNext shows the returned state rather
     * than the success flag.
     */
    override fun collectFun() {
        //查询收藏状态
        if (UserController.isUserLogin(view.activity)) {
            val response = apiService?.getCollectData(initCollectRequestMap(code, UserController.getBDUserInfo(view.activity).userId!!))
            subscribe(true, response!!)
        }
    }

    /**
     * Opens the dealer page for the presenter's own code, unlike goToTrader, which reads the code
     * from the URL.
     */
    override fun jumpTrader() {
        //跳转至交易商页面
        if (code.isEmpty()) {
            DUtils.toastShow(R.string.no_data_content)
            return
        }

        BasicUtils.Myonclick(view.activity, code, MergeTraderActivity::class.java)
    }

    /**
     * The isApp check comes first and only shows a toast. The fallback share URL is the survey
     * detail base plus sid, country and lan, and versionType=clear is appended when the build is
     * not the complete version. Any exception while building or sharing ends in the share error
     * toast.
     */
    override fun sharePage() {
        //分享页面内容
        try {
            if (BasicUtils.isApp(MyApplication.getContext()))
                DUtils.toastShow(R.string._017106)
            else if (detailResponse != null) {
                if (shareUrl.isNullOrEmpty())
                    shareUrl = "${UrlProxy.getInstance().surveyDetail()}${detailResponse!!.sid}" +
                            "&country=${BasicUtils.GetCountryString(view.activity)}" +
                            "&lan=zh-cn"

                val title = "我正在看${detailResponse!!.company}${detailResponse!!.country}实勘"
                if (!BasicUtils.IsCompleteVersion()) shareUrl = FunctionHelper.appendUrl(shareUrl, "versionType", "clear")

                TraderController.shareMethod(view.activity, title, detailResponse!!.summary, shareUrl,
                        null, detailResponse!!.ico, sid, "9", detailResponse!!.evaluate, false)
            } else
                DUtils.toastShow(R.string.share_error)
        } catch (e: Exception) {
            DUtils.toastShow(R.string.share_error)
            DUtils.eLog("Clicl_Log ====>>>  实勘详情：分享异常！！")
        }
    }

    /**
     * Content is always requested; the dealer is requested here only when code is known, otherwise
     * createContentData requests it once the content supplies the code.
     */
    override fun getData() {
        val responseContent = apiService!!.getDetailContent(initContentRequestMap(sid))
        if (code.isNotEmpty()) {
            val responseDealer = apiService!!.getDetailDealer(initDealerRequestMap(code))
            subscribe(false, responseContent!!, responseDealer!!)
        } else {
            subscribe(false, responseContent!!)
        }
    }


    /**
     * With one observable it is used as is, and with two or more only the first two are merged.
     * Merge emits in arrival order, so the dealer reply can reach onNext before the content reply.
     * If compositeDisposable is null, the subscription is not tracked.
     */
    fun subscribe(isCollectRequest: Boolean, vararg t: Observable<out Any>) {
        if (t.isEmpty())
            return

        var result: Observable<out Any>
        if (t.size == 1) {
            result = t[0]
        } else {
            result = Observable.merge(t[0], t[1])
        }
        val observer = result.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(DetailObserver(isCollectRequest))
        compositeDisposable?.add(observer)
    }

    /**
     * 填写详情页面数据
     */
    private fun createContentData(detailResponse: Result?) {
        // Null fields become "" so the JSON built below carries empty strings rather than nulls.
        detailResponse?.let {
            this.detailResponse = it

            //设置数据
            headImgList = it.images
            videoUrl = it.vurl
            shareUrl = it.share
            var content = if (it.content == null) "" else it.content     //富文本内容
            val seal = if (it.seal == null) "" else it.seal
            val ico = if (it.ico == null) "" else it.ico
            val country = if (it.country == null) "" else it.country
            val title = if (it.title == null) "" else it.title
            val surveyor = if (it.surveyor == null) "" else it.surveyor
            var date = if (it.date == null) "" else it.date

            // A date such as "yyyy-MM-ddTHH:mm" keeps only the part before the T.
            if (date.contains("T"))
                date = date.split("T")[0]

            val flag = if (it.flag == null) "" else it.flag

            val e = if (it.evaluate == null) "" else it.evaluate
            // One specific evaluate value is shown under a different label; every other value
            // passes through.
            val evaluate = if ("中评" == e) "良好" else e

            // In fast simple mode one word of the section label is swapped for another, the same
            // swap applied to the JSON below.
            val interstate = if (AboutController.isFastSimpleMode()) "交易商信息".replace("交易商", "公司")
            else "交易商信息"

            // Each list holds at most one cover, so the page gets an empty list when there is no
            // video or VR cover.
            val vurls = ArrayList<String>()
            val vcover = it.vcover
            if (!vcover.isNullOrEmpty())
                vurls.add(vcover)

            val mvsrlist = ArrayList<String>()
            val vrm = it.vrm
            vrm?.let {
                mvsrlist.add(vrm.cover)
            }

            // The map image follows the same GetGoogle choice as the map URL in goToditu.
            val img7 = if (BasicUtils.GetGoogle(view.activity)) {
                it.googleImg
            } else {
                it.baiduImg
            }

            val level = it.level
            /**
             * 创建要传输至html的数据实体
             */
            val dcl = DetailContentLoadData(mvsrlist, vurls, headImgList, "", content, country,
                    evaluate, ico, title, surveyor, date, seal, flag, interstate, level,
                    img7,
                    "实勘人", "实勘时间", "天眼评分", "交易商信息", "视频", "图片", "交易商所在位置")


            // The page is loaded here only if the dealer JSON already arrived; otherwise
            // createDealerData performs the load.
            detailContentJsonObject = Gson().toJson(dcl)
            if (!TextUtils.isEmpty(detailContentJsonObject)) {
                if (!TextUtils.isEmpty(detailDealerJsonObject)) {
                    if (AboutController.isFastSimpleMode()) {
                        detailContentJsonObject = detailContentJsonObject!!.replace("交易商", "公司")
                        detailDealerJsonObject = detailDealerJsonObject!!.replace("交易商", "公司")
                    }
                    val detailJsStr = "javascript:doLoadData($detailContentJsonObject,$detailDealerJsonObject)"
                    view.loadData(detailJsStr)
                }
            }

            // When the presenter was created without a code, it is taken from the content, passed
            // to the activity, and used to request the dealer and the collection state.
            if (code.isEmpty()) {
                code = it.code!!
                view.activity.code = code

                val responseDealer = apiService!!.getDetailDealer(initDealerRequestMap(code))
                subscribe(false, responseDealer)
                collectFun()
            }
        } ?: let {
            DUtils.eLog("天眼实勘===>>>>Observer:onNext:详情页数据异常：$detailResponse")
            view.showNoData()
        }
    }

    /**
     * 叠加标签
     * @param labelIndex : 标签集合
     * @param strList : 标签文本集合（叠加结果）
     */
    private fun getLabel(labelIndex: List<String>?, strList: ArrayList<String>) {
        // Only the first entry of a list is taken, and only while fewer than 4 labels have been
        // collected, so at most 4 labels result.
        if (labelIndex != null && labelIndex.isNotEmpty()) {
            if (strList.size < 4)
                strList.add(labelIndex[0])
        }
    }

    /**
     * 处理交易商数据，获取标签及分数信息，组装为Json串，与之前的Json串整合为一个
     */
    private fun createDealerData(result: DetailDealerRespone.Content.Result?) {
        // The name joins the English and Chinese names, with null parts as "". The link carries
        // the trader code and #goToAppTrader, so a tap on it in the page comes back through
        // goToTrader. The JSON is an array with one element.
        result?.let {


            DUtils.dLog("天眼实勘===>>>>Observer:createDealerData:详情页：" + it.labels)
            val labelIndex = getLabel(it)
            val en = if (result.englishName == null) "" else result.englishName
            val cn = if (result.chineseName == null) "" else result.chineseName
            val name = en!! + cn!!
            tital = en+cn
            imageurl = it.ico
            val detailDealersLoadData = DetailDealersLoadData("jys/Index.html?traderCode=" +
                    result.code + "&appAction=#goToAppTrader", labelIndex.toString(), result.logo,
                    name, result.score.toString(), result.color, result.annotation!!)

            val detailDealerJsStr = Gson().toJson(arrayListOf(detailDealersLoadData))
            this.detailDealerJsonObject = detailDealerJsStr
            //交易商数据填充到页面
            if (detailContentJsonObject!!.isNotEmpty() && detailDealerJsonObject!!.isNotEmpty()) {
                if (AboutController.isFastSimpleMode()) {
                    detailContentJsonObject = detailContentJsonObject!!.replace("交易商", "公司")
                    detailDealerJsonObject = detailDealerJsonObject!!.replace("交易商", "公司")
                }
                val detailJsStr = "javascript:doLoadData($detailContentJsonObject,$detailDealerJsonObject)"
                DUtils.dLog("天眼实勘===>>>>Observer:detailDealerJsStr：$detailJsStr")
                view.loadData(detailJsStr)
            }

            // The top bar is updated on every dealer reply, whether or not the page was loaded.
            view.initTop(name, it.ico)
        } ?: return
    }

    /**
     * Scans x100 through x111 in order and joins the collected labels with ";" without a trailing
     * separator; x100 = ["A","B"] and x102 = ["C"] give "A;C".
     */
    private fun getLabel(result: DetailDealerRespone.Content.Result): StringBuffer {
        val strList = ArrayList<String>()
        getLabel(result.labels.x100, strList)
        getLabel(result.labels.x101, strList)
        getLabel(result.labels.x102, strList)
        getLabel(result.labels.x103, strList)
        getLabel(result.labels.x104, strList)
        getLabel(result.labels.x105, strList)
        getLabel(result.labels.x106, strList)
        getLabel(result.labels.x107, strList)
        getLabel(result.labels.x108, strList)
        getLabel(result.labels.x109, strList)
        getLabel(result.labels.x110, strList)
        getLabel(result.labels.x111, strList)

        val labels = StringBuffer()
        if (!strList.isEmpty()) {
            for (label in strList) {
                labels.append(label).append(";")
            }
        }

        //去掉末尾的分隔符
        if (labels.isNotEmpty())
            labels.delete(labels.length - 1, labels.length)
        return labels
    }

    /**
     * 视图更新观察者，针对Html交互，收藏请求等 做了分类处理
     */
    inner class DetailObserver : DisposableObserver<Any> {

        var isCollectRequest: Boolean = false

        constructor(isCollectRequest: Boolean) {
            this.isCollectRequest = isCollectRequest
        }

        override fun onStart() {
            super.onStart()
            DUtils.dLog("天眼实勘===>>>>Observer:onStart:详情页")
        }

        /**
         * A collection reply updates the view only when succeed is true; a status query (isAdd 0)
         * passes the collected state, an add or remove passes the success flag, and isAdd is reset
         * either way.
         */
        override fun onNext(t: Any) {
            DUtils.dLog("天眼实勘===>>>>Observer:onNext:详情页：$t")
            if (t is DetailContentRespone) {
                createContentData(t.Content.result)
            } else if (t is DetailDealerRespone) {
                createDealerData(t.content.result)
            } else if (t is CollectStateRespone) {
                if (t.content.succeed) {
                    if (isAdd == 0) {
                        view.showCollectStateView(t.content.result, isAdd)
                    } else {
                        view.showCollectStateView(t.content.succeed, isAdd)
                    }
                }
                //置零标识
                isAdd = 0
            }
        }

        override fun onComplete() {
            DUtils.dLog("天眼实勘===>>>>Observer:onComplete:详情页")
        }

        /**
         * Failures of data requests show the failure view; failures of collection requests only
         * reset isAdd, with nothing shown.
         */
        override fun onError(e: Throwable) {
            if (!isCollectRequest) {
                view.showOnFailure()
                DUtils.eLog("天眼实勘===>>>>Observer:onError:详情页：$e")
            } else {
                isAdd = 0
            }

        }
    }

    /**
     * Each GET map holds an Action and its parameters and is passed through
     * addEncryptionGETPublicParams before it is returned.
     */
    private fun initContentRequestMap(sid: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["Action"] = "GetSurvey"
        map["sid"] = sid
        val appVersion = AboutController.getAppVersion()
        map["version"] = appVersion

        addEncryptionGETPublicParams(map)
        return map
    }

    private fun initDealerRequestMap(code: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["Action"] = "GetTraderSummary"
        map["code"] = code

        addEncryptionGETPublicParams(map)
        return map
    }

    private fun initCollectRequestMap(code: String, uid: String): Map<String, String> {
        val map = HashMap<String, String>()
        map["Action"] = "IsTargetCollected"     //请求验证是否收藏
        map["code"] = code
        map["uid"] = uid

        addEncryptionGETPublicParams(map)
        return map
    }

    /**
     * Adding also sends type "1", removing sends only the action; the map is turned into a POST
     * body by addEncryptionPOSTPublicParams.
     */
    private fun updataCollectRequestMap(code: String, uid: String, isAdd: Boolean): RequestBody {
        val map = HashMap<String, String>()
        if (isAdd) {
            map["Action"] = "AddCollection"
            map["type"] = "1"
        } else {
            map["Action"] = "RemoveCollection"
        }
        map["code"] = code
        map["userId"] = uid

        return addEncryptionPOSTPublicParams(map)
    }

    /**
     * GET_COLLECTION_STATE equals the 0 that isAdd is reset to, which marks a status query in
     * onNext.
     */
    companion object {
        const val GET_COLLECTION_STATE = 0        //收藏方式：获取状态
        const val ADD_COLLECTION_STATE = 1  //收藏方式：添加收藏
        const val REMOVE_COLLECTION_STATE = -1  //收藏方式：移除收藏
    }

}
