/*
 * Shows a detail page in a WebView and drives it through a DetailPresenter that calls back via the
 * DetailContract.View methods. onCreate reads sid and code from the intent, loads a fixed URL,
 * wires the clicks, then builds the presenter. Each finished page load asks the presenter for
 * data, which returns through loadData as a JavaScript string run in the page. After that,
 * replaceImg polls the page's getImage() while the result still holds the placeholder image, then
 * hands the result to the presenter. Link taps go to the presenter before the WebView loads them,
 * and follow state, sharing and the list dialog for message 205 are handled by the click listener
 * and the main-thread Handler.
 */
package com.telbelix.view.activity.fieldsurvey

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.braredex.foreignexchangeeye.MyApplication
import com.braredex.foreignexchangeeye.R
import com.braredex.foreignexchangeeye.controller.AboutController
import com.braredex.foreignexchangeeye.entity.newmy.KefuEntity
import com.braredex.foreignexchangeeye.util_tool.AppManager
import com.braredex.foreignexchangeeye.util_tool.BasicUtils
import com.braredex.foreignexchangeeye.util_tool.DUtils
import com.braredex.foreignexchangeeye.util_tool.GlideApp
import com.braredex.foreignexchangeeye.util_tool.UrlUtil
import com.braredex.foreignexchangeeye.view.firendcircle.VelsaNiaDialog
import com.google.gson.Gson
import com.sydedex.chat.HaoyouUtils
import com.libs.view.optional.util.Dip
import com.libs.view.optional.util.Logx
import com.telbelix.presenter.fieldsurvey.DetailContract
import com.telbelix.presenter.fieldsurvey.DetailPresenter
import com.telbelix.view.widget.StatusView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_detail.*

class DetailActivity : AppCompatActivity(), DetailContract.View, View.OnClickListener,
                       StatusView.OnReLoadViewListener {
    // Reload from the StatusView error or empty screen makes the same presenter call as
    // onPageFinished.
    override fun onReLoading(view: View?, showView: View?, isNoData: Boolean) {
        detailPresenter!!.getData()
    }

    private var detailPresenter: DetailPresenter? = null
    private var statusView: StatusView? = null
    // sid and code are read from the intent in initIntent and passed to the presenter in initData;
    // an empty code makes onResume skip collectFun.
    private var sid = ""
    var code = ""
    var url = ""
    // Counts getImage() results that still contain "moren.png". It is only ever incremented, so
    // over the activity's life at most two delayed retries happen; the third placeholder result is
    // saved as it is.
    private var replaceCount = 0
    // Current follow state, set only in showCollectStateView; the follow button sends its negation
    // to updateCollection.
    private var isCollect: Boolean = false
    private var OVERSHOOT_INTERPOLATOR: OvershootInterpolator? = null
    private var ACCELERATE_DECELERATE_INTERPOLATOR: AccelerateDecelerateInterpolator? = null
    // Created on the main looper in onCreate; it handles message 205 and runs the delayed
    // replaceImgTask posts.
    private var mHandler: Handler? = null

    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            pb_web.progress = newProgress
            // The bar shows while loading and hides only at exactly 100.
            if (newProgress == 100) {
                pb_web.visibility = View.GONE
            }else{
                pb_web.visibility = View.VISIBLE
            }
        }
    }


    companion object {
        const val INTENT_SID = "sid"
        const val INTENT_CODE = "code"

        @JvmStatic
        fun newActivity(context: Context, sid: String?, code: String) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra(DetailActivity.INTENT_SID, sid)
            if (code.isEmpty()) {
                intent.putExtra(DetailActivity.INTENT_CODE, "")
            } else {
                intent.putExtra(DetailActivity.INTENT_CODE, code)
            }

            context.startActivity(intent)
        }
    }

    private val webClient = object : WebViewClient() {
        // The String overload serves older API levels, and the WebResourceRequest overload below
        // serves API 21 and later; both run the same checks.
        override fun shouldOverrideUrlLoading(view: WebView?, url_web: String?): Boolean {
            DUtils.iLog("Web_Url=====>>>>>" + url_web)
            try {
                // The presenter checks run in a fixed order: trader, image, video, VR, then
                // goToditu. The first one that returns true consumes the tap, and a thrown
                // exception is logged and falls through to a normal load.
                if (detailPresenter!!.goToTrader(url_web!!)) {
                    return true
                }
                if (detailPresenter!!.showImg(url_web)) {
                    return true
                }
                if (detailPresenter!!.goToVideo(url_web)) {
                    return true
                }
                if (detailPresenter!!.goToVR(url_web)) {
                    return true
                }
                if (detailPresenter!!.goToditu(url_web)) {
                    return true
                }

            } catch (e: Exception) {
                DUtils.eLog("实勘详情 ===>>> shouldOverrideUrlLoading :" + e)
                e.printStackTrace()
            }

            // Any URL no check claims is loaded in this same WebView, and false is returned.
            view!!.loadUrl(url_web)//否则，继续加载
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: WebResourceRequest?): Boolean {
            val url_web: String = url!!.url.toString()
            try {
                DUtils.iLog("Web_Url=====>>>>>" + url)
                DUtils.iLog("Web_Url=====>>>>>" + url_web)
                if (detailPresenter!!.goToTrader(url_web)) {
                    return true
                }
                if (detailPresenter!!.showImg(url_web)) {
                    return true
                }
                if (detailPresenter!!.goToVideo(url_web)) {
                    return true
                }
                if (detailPresenter!!.goToVR(url_web)) {
                    return true
                }
                if (detailPresenter!!.goToditu(url_web)) {
                    return true
                }

            } catch (e: Exception) {
                DUtils.eLog("实勘详情 ===>>> shouldOverrideUrlLoading :" + e)
                e.printStackTrace()
            }

            view!!.loadUrl(url_web)//否则，继续加载
            return false
        }

        // Runs on every finished load, including pages opened by the fallback loadUrl, so each one
        // triggers getData and then loadData.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            detailPresenter!!.getData()
        }
    }

    // 当前类的 页面显示
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        // umeng 统计
        MobclickAgent.onEvent(this, "android_shikan_20200001")
        DUtils.statusBarCompat(this, true, true)
        AppManager.getInstance().addActivity(this)
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // 205 is the message code passed to HaoyouUtils.GetGuanFan_List in onClick, so
                    // the reply arrives here on the main thread.
                    205 -> {
                        try {
                            // 返回的是String 类型  需要解析
                            val gonggao_list = msg.obj.toString()
                            Logx.d("联系我们 客服列表>>>>> " + gonggao_list)
                            // msg.obj is turned into a string and parsed as KefuEntity JSON. The
                            // dialog appears only on success with a non-empty result list; parse
                            // errors are caught and only printed.
                            var mKefuEntity = Gson().fromJson(gonggao_list, KefuEntity::class.java)
                            if(mKefuEntity.isSuccess){
                                if(mKefuEntity.data.result.size > 0){
                                    VelsaNiaDialog(this@DetailActivity, R.style.song_option_dialog,
                                            mKefuEntity.data.result).show()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }

            }
        }


        // initIntent must run before initData so the presenter gets sid and code. WebView
        // callbacks come after onCreate returns, so the presenter exists by the time
        // onPageFinished uses it.
        initIntent()
        initWeb()
        initView()

        initData()

    }
    private fun initData() {
        detailPresenter = DetailPresenter(
            this,
            MyApplication.getInstance().appComponent.apiService,
            sid,
            code
        )
    }
    fun getDetailPresenter(): DetailPresenter? {
        return detailPresenter
    }

    fun setDetailPresenter(detailPresenter: DetailPresenter?) {
        this.detailPresenter = detailPresenter
    }
    fun getStatusView(): StatusView? {
        return statusView
    }

    fun setStatusView(statusView: StatusView?) {
        this.statusView = statusView
    }
    override fun onResume() {
        // onResume runs after onCreate, so the presenter is already built; collectFun is asked for
        // only when a code was supplied.
        if (!TextUtils.isEmpty(code)) {
            detailPresenter!!.collectFun()
        }
        super.onResume()
    }
    private fun initIntent() {
        // Both extras are read into non-null String fields.
        sid = intent.getStringExtra(DetailActivity.INTENT_SID)
        code = intent.getStringExtra(DetailActivity.INTENT_CODE)
    }

    private fun initWeb() {

        // 各种基础设置
        wb_web.settings.javaScriptCanOpenWindowsAutomatically = true
        // JavaScript must be on because loadData and replaceImg both work through
        // evaluateJavascript.
        wb_web.settings.javaScriptEnabled = true
        wb_web.settings.useWideViewPort = true
        wb_web.settings.allowFileAccess = true

        val userAgent: String = wb_web.settings.userAgentString
        val agent = String.format("%s %s", userAgent, "BRAREDEX-BIB-ANDROID")
        val agent2 = String.format("%s %s", agent, "BRAREDEX-TYQ-ANDROID")
        wb_web.settings.userAgentString = agent
        wb_web.settings.userAgentString = agent2
        // Only this last assignment counts. The final agent is the WebView default plus "
        // BRAREDEX-BIB-ANDROID", and agent2 is overwritten.
        wb_web.settings.userAgentString = agent

        wb_web.webViewClient = webClient
        wb_web.webChromeClient = webChromeClient
        // The page URL is fixed; sid and code reach the content only through the presenter's data.
        url = UrlUtil.FIELD_SURVEY_DETAILS_LOCAT
        wb_web.loadUrl(url)
    }

    private fun initView() {
        ACCELERATE_DECELERATE_INTERPOLATOR = AccelerateDecelerateInterpolator()
        // Tension 15 gives a strong overshoot; both interpolators are used only by the follow
        // animation in showCollectStateView.
        OVERSHOOT_INTERPOLATOR = OvershootInterpolator(15f)

        rl_blue_return.setOnClickListener(this)
        rl_blue_share.setOnClickListener(this)
        val mLayoutParams = rl_blue_share.getLayoutParams() as LinearLayout.LayoutParams
        mLayoutParams.rightMargin = Dip.dip4
        rl_jump_trader_bg.setOnClickListener(this)
        rl_bottom_attention_bg.setOnClickListener(this)
        rl_bottom_share_bg.setOnClickListener(this)

        // StatusView wraps the content layout and reports reload requests to onReLoading on this
        // activity.
        statusView = StatusView(this, ll_field_survey_detail_content)
        statusView!!.setOnReLoadViewListener(this)

        iv_actionbar_right_kefu.visibility = View.VISIBLE
        iv_actionbar_right_kefu.setOnClickListener(this)
        tv_white_screen_top_state.visibility = View.GONE
        v_line_15.visibility = View.VISIBLE
        rl_blue_screenshot.visibility = View.GONE
        tv_white_top_name.text = "天眼实勘"
        // In fast simple mode the label text has one word swapped for another, keeping the rest of
        // the text.
        if(AboutController.isFastSimpleMode()){
            tv_text51.text = tv_text51.text.toString().replace("交易商","公司")
        }
    }

    // Only logs; it is the shared end point of both evaluateJavascript callbacks.
    private fun webCallBackFun(value: String) {
        DUtils.iLog("天眼实勘====>>>>实勘详情：" + value)
    }

    override fun initTop(traderName: String, ico: String) {
        // The title suffix is appended to the trader name. The icon falls back to default_icon
        // both while loading and on error.
        tv_white_top_name.text = traderName + " ·天眼实勘"

        GlideApp.with(MyApplication.getInstance())
                .asBitmap()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .load(ico)
                .into(iv_white_top_icon)
    }


    override fun onClick(v: View?) {
        // Any click within 1500 ms of the previous one is dropped. The contact icon adds a second
        // guard through BasicUtils.isPayDoubleClick.
        if (DUtils.isDoubleClick(1500)) {
            return
        }
        when (v!!.id) {
            R.id.rl_blue_return -> AppManager.getInstance().killActivity(this)
            R.id.rl_blue_share -> {
                MobclickAgent.onEvent(this, "android_shikan_20200002")
                detailPresenter!!.sharePage()
            }
            R.id.iv_actionbar_right_kefu -> {
                if (BasicUtils.isPayDoubleClick()) {
                    return
                }
                HaoyouUtils.GetGuanFan_List(mHandler, 205)
            }
            R.id.rl_bottom_attention_bg -> {
                MobclickAgent.onEvent(this, "android_shikan_20200005")
                // Sends the opposite of the current state. The UI changes only when the presenter
                // calls showCollectStateView.
                detailPresenter!!.updateCollection(!isCollect)
            }
            R.id.rl_bottom_share_bg -> {
                MobclickAgent.onEvent(this, "android_shikan_20200003")
                detailPresenter!!.sharePage()
            }
            R.id.rl_jump_trader_bg -> {
                MobclickAgent.onEvent(this, "android_shikan_20200004")
                detailPresenter!!.jumpTrader()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (detailPresenter != null) {
            detailPresenter!!.destroy()
        }
        // Removes any pending replaceImgTask so it cannot run evaluateJavascript on the WebView
        // after destroy. The WebView is then stopped, emptied and destroyed, in that order.
        mHandler!!.removeCallbacks(replaceImgTask)
        wb_web.stopLoading()
        wb_web.removeAllViews()
        wb_web.destroy()

        // Undoes the addActivity made in onCreate.
        AppManager.getInstance().killActivity(this)
    }


    override fun loadData(detailContentJsStr: String?) {
        // The content view is shown before the script runs. When the script finishes, replaceImg
        // starts the image check.
        statusView!!.showView()
        wb_web.evaluateJavascript(detailContentJsStr, object : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                webCallBackFun("loadData完毕:" + value)
                replaceImg()
            }

        })

        // Fallback in case the evaluateJavascript callback does not fire; replaceImg cancels it
        // when it runs first, because both paths post the same Runnable instance.
        mHandler!!.postDelayed(replaceImgTask, 1500)
    }

    // 单一实例，以便 removeCallbacks 能移除已投递的任务
    private val replaceImgTask = Runnable { replaceImg() }

    // Example trace: first result has moren.png → count 1, retry in 500 ms; second → count 2,
    // retry; third → count 3, not below 3, so it falls through and is saved. A result without the
    // placeholder cancels pending retries and is saved at once.
    private fun replaceImg() {
        mHandler!!.removeCallbacks(replaceImgTask)
        wb_web.evaluateJavascript("javascript:getImage()", object : ValueCallback<String> {
            override fun onReceiveValue(value: String) {
                if (value.contains("moren.png")) {
                    replaceCount++
                    if (replaceCount < 3) {
                        mHandler!!.removeCallbacks(replaceImgTask)
                        mHandler!!.postDelayed(replaceImgTask, 500)
                        return
                    }
                } else {
                    mHandler!!.removeCallbacks(replaceImgTask)
                }

                // Reached either with a result without the placeholder or after the retry limit,
                // so the saved value may still include the placeholder.
                detailPresenter!!.saveContentImgList(value)
                webCallBackFun("ReplaceImg完毕:" + value)
            }

        })

    }


    override fun showCollectStateView(result: Boolean, add: Int) {

        // add -1 means an unfollow, so the state is the inverse of result; 1 and any other value
        // take result as it is. Example: add -1 with result true sets isCollect false and shows
        // the grey, not-followed look.
        when (add) {
            -1 -> {
                DUtils.toastShow("已取消关注")
                isCollect=!result
            }
            1 -> {
                DUtils.toastShow("已加入关注")
                isCollect=result
            }
            else -> {
                isCollect=result
            }

        }

        if (isCollect) {
            iv_6.setImageResource(R.mipmap.icon_attentioned)
            tv_collect.setText(R.string.tv_collected)
            tv_collect.setTextColor(Color.parseColor("#FC4F1A"))

            // Only a nonzero add plays the dots animation, so a plain state refresh with 0
            // switches the icon without animating.
            if (add != 0) {
                BasicUtils.start(animoView, vDotsView, iv_6, OVERSHOOT_INTERPOLATOR, ACCELERATE_DECELERATE_INTERPOLATOR)
            }
        } else {
            iv_6.setImageResource(R.mipmap.icon_survey_collect)
            tv_collect.setText(R.string.tv_collect)
            tv_collect.setTextColor(Color.parseColor("#929292"))
        }
    }


    // Null checks keep these safe if the presenter reports before initView has built the
    // StatusView.
    override fun showNoData() {
        if (statusView != null) {
            statusView!!.showNoData()
        }
    }

    override fun showNoMore() {
        TODO("not implemented")
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun dismissLoading() {
        TODO("not implemented")
    }

    override fun showOnFailure() {
        if (statusView != null) {
            statusView!!.showNetError()
        }
    }

    // Gives the presenter this activity as its context through the contract.
    override val activity: DetailActivity get() {
        return this
    }
}
