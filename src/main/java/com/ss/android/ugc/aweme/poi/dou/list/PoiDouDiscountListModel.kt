/*
 * Pages through discount videos for one city. refreshList and loadMoreList both call requestList,
 * which reads the current location and calls the API on the io scheduler. A success goes through
 * ResponseConsumer and is posted to mHandler, which merges it via applyResponse and notifies
 * listeners. A failure clears mIsLoading and reports onFailed to each listener.
 */
package com.ss.android.ugc.aweme.poi.dou.list

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import com.ss.android.ugc.aweme.poi.dou.api.DouDiscountResponse
import com.ss.android.ugc.aweme.poi.dou.api.PoiDouDiscountApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PoiDouDiscountListModel(private val cityCode: String,
                              private var count: Int = REQUEST_COUNT) :
        BaseListModel<Aweme, DouDiscountResponse>() {

    companion object {
        private const val REQUEST_COUNT = 20
    }

    private var cursor = 0L
    private val items = mutableListOf<Aweme>()
    var layerUrl: String? = null
    override fun getItems(): List<Aweme> {
        // Each read pushes a clone of every item to the aweme service before it returns the live
        // list. The !! throws if the service lookup yields null.
        items.forEach { aweme -> (AwemeService.getService(false) as IAwemeService?)!!.updateAweme(aweme.clone()) }
        return items
    }

    override fun handleData(data: Any?) {
        applyResponse(data as DouDiscountResponse?)
    }

    override fun isHasMore(): Boolean {
        // hasMore is an int flag, and only 1 means more pages. With no response stored yet, this
        // returns false.
        if (mData != null && mData.hasMore == 1) {
            return true
        }
        return false
    }

    override fun checkParams(vararg params: Any?): Boolean {
        // Valid only when exactly one argument is passed.
        return params.size == 1
    }

    override fun loadMoreList(vararg params: Any?) {
        // Load-more always asks for REQUEST_COUNT (20) items, even if the constructor set another
        // count. Refresh keeps whatever count is current.
        count = REQUEST_COUNT
        requestList()
    }

    override fun refreshList(vararg params: Any?) {
        // Cursor 0 asks for the first page. Old items are cleared later, and only when
        // mListQueryType is 1.
        cursor = 0L
        requestList()
    }

    private fun requestList() {
        val currentLocation = PoiLocationUtils.getLatLng(
                LocationHelper.LocationProvider.getInstance().getCurrentLocation())
        // Index 0 of the getLatLng result is used as latitude and index 1 as longitude. A missing
        // value becomes an empty string.
        val latitude = currentLocation[0] ?: ""
        val longitude = currentLocation[1] ?: ""

        PoiDouDiscountApi.Provider.api
                .requestDouDiscountAwemeList(cityCode, cursor, count, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer<DouDiscountResponse?>(), Consumer<Throwable> {
                    mIsLoading = false
                    mNotifyListeners?.forEach { listener -> listener?.onFailed(it as? Exception) }
                })
    }

    private fun applyResponse(response: DouDiscountResponse?) {
        // This is set before the empty check, so a null response clears it.
        layerUrl = response?.layerUrl

        // A null or empty page sets hasMore to 0 on the previous response, so isHasMore turns
        // false. Items and mData stay as they were.
        mIsNewDataEmpty = response == null || CollectionUtils.isEmpty(response.awemeList)
        if (mIsNewDataEmpty) {
            if (mData != null) {
                mData.hasMore = 0
            }
            return
        }

        // a query of type 1 starts the list over
        if (mListQueryType == 1) {
            items.clear()
        }
        items.addAll(response?.awemeList ?: emptyList())

        mData = response
    }

    inner class ResponseConsumer<T : DouDiscountResponse?> : Consumer<DouDiscountResponse> {
        override fun accept(response: DouDiscountResponse) {
            // The cursor is stored before the posted block runs, so the next request uses it even
            // when the page turns out empty.
            cursor = response.cursor
            mHandler.post {
                mIsLoading = false

                applyResponse(response)

                mNotifyListeners?.forEach { listener -> listener?.onSuccess() }
            }
        }
    }
}
