package com.ss.android.ugc.aweme.poi.ui.detail.multirows

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.jedi.arch.Tuple2
import com.ss.android.ugc.aweme.challenge.ChallengeCallback
import com.ss.android.ugc.aweme.challenge.adapter.DetailAwemeViewHolder
import com.ss.android.ugc.aweme.challenge.ui.DetailAwemeListFragment
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.common.presenter.BasePresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.api.PoiApi
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import com.ss.android.ugc.aweme.poi.model.PoiAdResponse
import com.ss.android.ugc.aweme.poi.model.PoiCityAwemeListModel
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.ui.PoiDetailModalViewMultiRowsAwemeFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The rows of a POI's multi-row video list: the videos at the place (paged by
 * PoiCityAwemeListModel) and, when asked to, the place's detail shown over them. Places have no
 * ad service here, so the ad part of the detail is empty.
 */
class MultiRowsProvider(private val poiParams: PoiParams?, private val shouldGetPoiDetail: Boolean = false) :
    DetailAwemeListFragment.RowsProvider, DetailAwemeListFragment.AwemeListListener {

    /** The place's detail, once the list has it. */
    var poiDetail: PoiDetail? = null
        private set

    fun setMPoiDetail(detail: PoiDetail?) {
        poiDetail = detail
    }

    /** The place's detail paired with its (empty) ads, or null when the list shows no detail. */
    fun fetchDetail(): Observable<Tuple2<PoiDetail, PoiAdResponse>>? {
        if (!shouldGetPoiDetail) return null
        val latLng = PoiLocationUtils.getLatLng(LocationHelper.LocationProvider.instance().location())
        return Observable.zip(PoiApi.getPoiDetail(poiParams?.poiId.orEmpty(), latLng[1], latLng[0]),
            Observable.just(PoiAdResponse()), PoiDetailModalViewMultiRowsAwemeFragment.DetailCombiner)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPresenter(position: Int, activity: FragmentActivity?): BasePresenter<out BaseListModel<*, *>> =
        BasePresenter<PoiCityAwemeListModel>().also { it.bindModel(PoiCityAwemeListModel(poiParams?.poiId.orEmpty())) }

    /** The model knows its place: the request carries only its type. */
    override fun sendCustomRequest(presenter: BasePresenter<out BaseListModel<*, *>>?, position: Int): Boolean {
        presenter?.sendRequest(position)
        return true
    }

    override fun getJumpToVideoParam(param: DetailAwemeListFragment.JumpToVideoParam?, aweme: Aweme?): DetailAwemeListFragment.JumpToVideoParam? {
        param?.eventType = poiParams?.pageLabel ?: param?.eventType
        return param
    }

    override fun onJumpToDetail(type: String?) {
    }

    override fun onCreateDetailAwemeViewHolder(view: View?, enterFrom: String?, callback: ChallengeCallback?): DetailAwemeViewHolder =
        DetailAwemeViewHolder(view, enterFrom, callback)
}
