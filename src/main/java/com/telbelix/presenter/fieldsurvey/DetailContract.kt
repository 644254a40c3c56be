/*
 * Defines the contract between a detail screen and its presenter. The view shows loading, failure
 * and empty states and renders content from a JS string, while the presenter handles navigation,
 * data fetching, collecting and sharing.
 */
package com.telbelix.presenter.fieldsurvey

import com.telbelix.presenter.IBasePresenter
import com.telbelix.view.activity.fieldsurvey.DetailActivity

interface DetailContract {

    interface View {

        fun showLoading()
        fun dismissLoading()
        fun showOnFailure()
        fun showNoData()
        fun showNoMore()

        fun loadData(detailContentJsStr: String?)

        fun showCollectStateView(result:Boolean,add:Int)

        /**
         * Gives a presenter direct access to the concrete DetailActivity that hosts the view.
         */
        val activity: DetailActivity
        fun initTop(traderName: String, ico: String)
    }

    interface Presenter : IBasePresenter {
        fun goToTrader(url: String): Boolean
        fun goToVideo(url: String): Boolean
        fun goToVR(url: String): Boolean
        fun goToditu(url: String): Boolean
        fun showImg(url: String): Boolean

        fun getData()
        fun saveContentImgList(value:String)

        fun collectFun()
        fun jumpTrader()
        fun sharePage()
        fun updateCollection(isAdd:Boolean)
    }
}
