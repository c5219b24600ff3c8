/*
 * Adapts the nearby street feed to a generic paged list model. It starts from an initial response,
 * then fetches further pages through the view model. Refresh replaces mData with the new response,
 * while load-more appends the new page's items onto the existing list in place. Both paths read
 * the location, tag the request parameters with a load type and clear mIsLoading when done. On
 * success they notify every listener through mHandler; on failure they notify listeners directly
 * from the callback.
 */
package com.ss.android.ugc.aweme.poi.nearby.viewmodel

import com.ss.android.ugc.aweme.LegacyServiceUtils
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.poi.PoiStreetFeedResponse
import com.ss.android.ugc.aweme.location.LocationHelper2
import com.ss.android.ugc.aweme.poi.nearby.repository.PoiStreetParams

class PoiStreetFeedListModel(val viewModel: PoiStreetFeedsViewModel,
                             val response: PoiStreetFeedResponse) : BaseListModel<Aweme, PoiStreetFeedResponse>() {

    /**
     * Seeding mData here lets getItems and isHasMore answer before any request completes.
     */
    init {
        mData = response
    }

    private var latitude: String = ""
    private var longitude: String = ""
    /**
     * Only the argument count is checked; loadMoreList and refreshList also need args[1] to be a
     * PoiStreetParams, or the cast there throws ClassCastException.
     */
    override fun checkParams(vararg args: Any?): Boolean {
        if (args.size == 2) {
            return true
        }
        return false
    }

    override fun getItems(): MutableList<Aweme>? {
        return mData.poiAwemeList
    }

    override fun isHasMore(): Boolean {
        // The flag is numeric: only 1 means another page exists, and any other value, or a null
        // response, gives false.
        return mData?.hasMore == 1
    }

    override fun loadMoreList(vararg args: Any?) {
        val service = LegacyServiceUtils.getNearbyAllService()
        val city = LocationHelper2.getInstance(service.getContext()).getLocation()
        if (city != null) {
            longitude = city.longitude.toString()
            latitude = city.latitude.toString()
        }
        val params = args[1] as PoiStreetParams
        // Load type 2 marks a paging request, while refreshList uses 1.
        params.loadType = 2
        viewModel.loadMore(params, object : PoiStreetFeedsViewModel.FeedResultCallback {
            override fun onSuccess(response: PoiStreetFeedResponse) {
                if (response.poiAwemeList != null) {
                    // Adds into the list object already held, so anything holding that list sees
                    // the new items; a null incoming list leaves the data unchanged.
                    mData?.poiAwemeList?.addAll(response.poiAwemeList)
                }
                mHandler.post(object : Runnable {
                    override fun run() {
                        mIsLoading = false
                        mNotifyListeners?.let { it ->
                            it.forEach {
                                it?.onSuccess()
                            }
                        }
                    }
                })
            }

            override fun onError(throwable: Throwable) {
                mIsLoading = false
                mNotifyListeners?.let { it ->
                    it.forEach {
                        // A Throwable that is not an Exception, such as an Error, reaches
                        // listeners as null.
                        it?.onFailed(throwable as? Exception)
                    }
                }
            }
        })
    }

    override fun refreshList(vararg args: Any?) {
        val service = LegacyServiceUtils.getNearbyAllService()
        val city = LocationHelper2.getInstance(service.getContext()).getLocation()
        if (city != null) {
            longitude = city.longitude.toString()
            latitude = city.latitude.toString()
        }
        val params = args[1] as PoiStreetParams
        params.loadType = 1
        viewModel.refresh(params, false, object : PoiStreetFeedsViewModel.FeedResultCallback {
            override fun onSuccess(response: PoiStreetFeedResponse) {
                // Replaces the whole response, so hasMore and the item list both come from the
                // fresh first page.
                mData = response
                mHandler.post(object : Runnable {
                    override fun run() {
                        mIsLoading = false
                        mNotifyListeners?.let { it ->
                            it.forEach {
                                it?.onSuccess()
                            }
                        }
                    }
                })
            }

            override fun onError(throwable: Throwable) {
                mIsLoading = false
                mNotifyListeners?.let { it ->
                    it.forEach {
                        it?.onFailed(throwable as? Exception)
                    }
                }
            }
        })
    }


}
