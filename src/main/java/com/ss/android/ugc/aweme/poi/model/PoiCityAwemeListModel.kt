/*
 * Loads a paged list of Aweme items for one POI id from a GET endpoint and keeps them for a list
 * screen. refreshList resets the cursor to 0 and loadMoreList keeps it. Both call requestList,
 * which runs the request on the io scheduler and hands the result to ResponseConsumer on the main
 * thread. ResponseConsumer stores the returned cursor, then posts updateData and the success
 * callbacks through mHandler. A failure clears mIsLoading and calls onFailed on each listener.
 * updateData replaces the items when mListQueryType is 1 and appends them otherwise, and getItems
 * sends each kept item to the aweme service before returning the list.
 */
package com.ss.android.ugc.aweme.poi.model

import android.text.TextUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import com.ss.android.constants.ApiConfig
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.StreamUrlModel
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct
import com.ss.android.ugc.aweme.feed.model.live.RoomFeedCellStruct
import com.ss.android.ugc.aweme.follow.presenter.RoomStruct
import com.ss.android.ugc.aweme.location.LocationHelper
import com.ss.android.ugc.aweme.poi.coordinate.PoiLocationUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PoiCityAwemeListModel(val poiId: String) : BaseListModel<Aweme, TrabeculaInfo>() {

    private val items = mutableListOf<Aweme>()
    /**
     * Latitude and longitude are read once, when the model is built. If getLatLng returns null,
     * both become empty strings and are sent that way on every request.
     */
    private var latitude = PoiLocationUtils.getLatLng(LocationHelper.LocationProvider.instance().location())?.get(0) ?: ""
    private var longitude = PoiLocationUtils.getLatLng(LocationHelper.LocationProvider.instance().location())?.get(1) ?: ""
    /**
     * Holds the next page position. Each successful response overwrites it, and refreshList sets
     * it back to 0.
     */
    var cursor: Int = 0
    var poiStruct: PoiStruct? = null

    override fun getItems(): MutableList<Aweme> {
        // Every call sends a clone of every kept item to the aweme service again, so repeated
        // calls repeat the updates.
        items.forEach {
            if (it.isLive) {
                val streamUrlModel: StreamUrlModel? = it.streamUrlModel
                val newLiveRoomData = it.newLiveRoomData
                // A live item counts as invalid when it has no room, has no stream url model, or
                // its stream url id is empty.
                val isLiveAwemeInvalid = it.room == null || streamUrlModel == null || TextUtils.isEmpty(streamUrlModel.id)
                // The item is skipped only when the new live room data is also invalid. A skipped
                // item is not sent to the service, but it stays in the returned list.
                if (!LiveRoomStruct.isValid(newLiveRoomData) && isLiveAwemeInvalid) {
                    return@forEach
                }
                // Without valid live room data, build the feed cell from the aweme's room
                if (!LiveRoomStruct.isValid(newLiveRoomData)) {
                    val roomFeedCellStruct = RoomFeedCellStruct()
                    roomFeedCellStruct.room = RoomStruct.fromAweme(it)
                    it.roomFeedCellStruct = roomFeedCellStruct
                }
            }
            (AwemeService.getService(false) as IAwemeService).updateAweme(it.clone())
        }
        return items
    }

    override fun isHasMore(): Boolean {
        // Only a stored hasMore of exactly 1 means more pages, and a null mData gives false.
        return mData?.hasMore == 1
    }

    fun updateData(mData: TrabeculaInfo?) {
        this.poiStruct = mData?.poiStruct
        // A null response or an empty item list both count as empty. poiStruct has already been
        // overwritten above, possibly with null.
        mIsNewDataEmpty = mData == null || CollectionUtils.isEmpty(mData.items)
        if (mIsNewDataEmpty) {
            // On an empty page, paging stops by setting hasMore to 0 on the previously stored
            // data, while the old items and old mData are kept.
            if (this.mData != null)
            this.mData.hasMore = 0
        } else {
            // Query type 1 is handled as a refresh, so the old items are cleared before the new
            // page is added.
            if (mListQueryType == 1){
                items.clear()
            }
            items.addAll(mData?.items ?: emptyList())
            this.mData = mData
        }
    }

    private fun requestList() {
        // Requests a page size of 20 with fixed aweme_type and aweme_tab_id values, starting from
        // the current cursor.
        PoiCityAwemeApi.Provider.api
                .requestPoiCityAwemeList(poiId, 20, cursor, 3, 0, longitude, latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(this), object: Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        // This runs on the main thread because of observeOn. Listeners receive the
                        // throwable only if it is an Exception, and null otherwise.
                        mIsLoading = false
                        mNotifyListeners?.forEach{
                            it?.onFailed(throwable as? Exception)
                        }
                    }
                })
    }

    class ResponseConsumer(private val model: PoiCityAwemeListModel) : Consumer<TrabeculaInfo> {
        override fun accept(response: TrabeculaInfo) {
            // The cursor is updated right away, before the posted list update and callbacks run.
            model.cursor = response.cursor
            model.mHandler.post(object : Runnable {
                override fun run() {
                    model.mIsLoading = false
                    model.updateData(response)
                    model.mNotifyListeners?.forEach{
                        it?.onSuccess()
                    }
                }
            })
        }
    }

    interface PoiCityAwemeApi {
        @GET("/aweme/v1/poi/aweme/")
        fun requestPoiCityAwemeList(
                @Query("poi_id") poi_id: String,
                @Query("count") count: Int,
                @Query("cursor") cursor: Int,
                @Query("aweme_type") aweme_type: Int,
                @Query("aweme_tab_id") aweme_tab_id: Int,
                @Query("longitude") longitude: String,
                @Query("latitude") latitude: String
        ): Observable<TrabeculaInfo>

        companion object Provider {
            // The getter builds a new factory and a new service instance on every access.
            val api: PoiCityAwemeApi
                get() = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
                        .create(ApiConfig.API_HOST).create(PoiCityAwemeApi::class.java)
        }

    }

    override fun refreshList(vararg params: Any) {
        // The cursor is set back before the request so the first page is fetched.
        cursor = 0
        requestList()
    }

    override fun loadMoreList(vararg params: Any) {
        requestList()
    }

    override fun checkParams(vararg params: Any?): Boolean {
        // Exactly one parameter is accepted, although refreshList and loadMoreList ignore what it
        // holds.
        return params.size == 1
    }

    override fun handleData(data: Any?) {
        // The cast throws if data is neither null nor a TrabeculaInfo.
        updateData(data as TrabeculaInfo?)
    }
}
