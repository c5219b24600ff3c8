/*
 * Carries a flat set of values as one Serializable object: point-of-interest identity and labels,
 * street and coordinates, paging counts, display flags and tracking data. Callers fill it either
 * directly through its public vars or through the nested Builder. The Builder gathers values
 * through chainable with-methods or direct field writes. Its build method copies each of those
 * fields into a new FeedParam2 and derives two flags from videoStyle along the way. The
 * trackerData and awemeList setters and build all call PatchProxy.proxy with the matching
 * companion changeQuickRedirect first, and skip their normal work when the result reports
 * isSupported.
 */
package com.ss.android.ugc.aweme.feed.param

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.poi.model.PoiAddress
import java.io.Serializable

/**
 * Every property is a public var with a default, so an instance from the no-argument constructor
 * is readable before anything is set. Nullable strings start as null, flags as false, and
 * initCount and pageCount as 20.
 */
class FeedParam2 : Serializable {
    var poiId: String? = null
    var pagePoiId: String? = null
    var poiTabType: String? = null
    var poiName: String? = null
    var collectCount: String? = null
    var isCollected: Boolean = false
    var viewCount: String? = null
    var address: PoiAddress? = null
    var isCity: Boolean = false
    var fromGroupId: String? = null
    var isImportantPoi: String? = null
    var backendType: String? = null
    var curPoiLat: String? = null
    var curPoiLng: String? = null
    var cover: UrlModel? = null
    var filterKey: String? = null
    var poiCityAwemeListStyle : Int = 1;
    var isShowPoiNews: Boolean = false
    var fromPoiCityAweme = false
    var themeIdList: ArrayList<String>? = null
    var themeNameMap: Map<String, String>? = null
    var isShowVideoRank: Boolean = false
    var poiClassCode = 0
    var districtCode: String? = null
    var rankCode: String? = null
    /**
     * Nullable, so null (never set) stays distinct from every number, including 0.
     */
    var canSwitch: Int? = null
    var subClass: String? = null
    var streetAwemeId: Long = 0
    var streetId: String? = null
    var streetName: String? = null
    var streetLongitude = 0.0
    var streetLatitude = 0.0
    /**
     * Has no Builder field of its own. build sets it to true only when videoStyle is 2.
     */
    var isFromPoiExploration: Boolean = false
    var objectId: String? = null
    var poiPageType: String? = null
    var cardType: String? = null
    /**
     * build sets this to true only when videoStyle is 1.
     */
    var isShowRoomBook: Boolean = false
    var nextCursor: Int? = null
    /**
     * Non-null and starts empty. Every write, including the one in build, passes through the
     * custom setter below.
     */
    var awemeList: String = ""
    set(value) {
        // When the proxy result reports isSupported, the setter returns before the backing field
        // is written, so the previous value stays. Otherwise the new value is stored. The argument
        // array carries the new value so the proxy call receives it.
        if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 102750).isSupported) {
            return
        }
        field = value
    }

    var videoStyle: Int = 0
    var sceneType: Int = 0
    var extraParams: String? = null
    var poiInfo: String? = null
    /**
     * Both counts default to 20 here and in the Builder, so a built object keeps 20 unless the
     * Builder's fields were changed.
     */
    var initCount: Int = 20
    var pageCount: Int = 20
    /**
     * Defaults to an empty map rather than null, so readers can iterate it without a null check.
     * The setter follows the same proxy-then-assign order as awemeList.
     */
    var trackerData: Map<String, String> = emptyMap()
    set(value) {
        if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 102749).isSupported) {

            return
        }
        field = value
    }


    /**
     * Computed on every read from address, so it follows later changes to address. A null address
     * or a null city yields an empty string, not null.
     */
    val city: String
        get()  {
            return address?.city ?: ""
        }

    /**
     * Same fallback as city: a null address or a null cityCode gives an empty string.
     */
    val cityCode: String
        get()  {
            return address?.cityCode ?: ""
        }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class Builder {
        @JvmField var poiId: String? = null
        @JvmField var themeIdList: ArrayList<String>? = null
        @JvmField var themeNameMap: Map<String, String>? = null
        @JvmField var filterKey: String? = null
        @JvmField var poiName: String? = null
        @JvmField var collectCount: String? = null
        @JvmField var collected = false
        @JvmField var viewCount: String? = null
        @JvmField var address: PoiAddress? = null
        /**
         * A plain flag copied into isCity. It is unrelated to the city property, which is read
         * from address.
         */
        @JvmField var city = false
        @JvmField var fromGroupId: String? = null
        @JvmField var importantPoi: String? = null
        @JvmField var nextCursor: Int? = null
        @JvmField var videoStyle: Int = 0
        @JvmField var sceneType: Int = 0
        @JvmField var extraParams: String? = null
        @JvmField var poiInfo: String? = null
        @JvmField var initCount: Int = 20
        @JvmField var pageCount: Int = 20
        @JvmField var awemeList: String = ""
        @JvmField var trackerData: Map<String, String> = emptyMap()
        @JvmField var backendType: String? = null
        @JvmField var curPoiLat: String? = null
        @JvmField var curPoiLng: String? = null
        @JvmField var cover: UrlModel? = null
        @JvmField var fromPoiCityAweme = false
        @JvmField var poiCityAwemeListStyle: Int = 1
        @JvmField var isShowPoiNews = false
        @JvmField var poiClassCode = 0
        @JvmField var isShowVideoRank = false
        @JvmField var districtCode: String? = null
        @JvmField var subClass: String? = null
        @JvmField var rankCode: String? = null
        @JvmField var canSwitch: Int? = null
        @JvmField var objectId: String? = null
        @JvmField var poiPageType: String? = null
        @JvmField var cardType: String? = null
        @JvmField var pagePoiId: String? = null
        @JvmField var poiTabType: String? = null
        @JvmField var streetId: String? = null
        @JvmField var streetName: String? = null
        @JvmField var streetLongitude: Double = 0.0
        @JvmField var streetLatitude: Double = 0.0
        @JvmField var streetAwemeId : Long = 0

        /**
         * Each with-method overwrites one field and returns this. Calling one twice keeps the last
         * value, and nothing is validated.
         */
        fun withPoiCityAwemeListStyle(value: Int): Builder {
            this.poiCityAwemeListStyle = value
            return this
        }

        fun withPoiClassCode(value: Int): Builder {
            this.poiClassCode = value
            return this
        }
        fun withCover(cover: UrlModel?): Builder {
            this.cover = cover
            return this
        }

        fun withAddress(address: PoiAddress?): Builder {
            this.address = address
            return this
        }

        fun withPoiId(poiId: String?): Builder {
            this.poiId = poiId
            return this
        }

        fun withFromPoiCityAweme(fromPoi: Boolean): Builder {
            this.fromPoiCityAweme = fromPoi
            return this
        }
        fun withShowVideoRank(showRank: Boolean): Builder {
            this.isShowVideoRank = showRank
            return this
        }

        fun withBackendType(backendType: String?): Builder {
            this.backendType = backendType
            return this
        }


        fun withCurPoiLat(curPoiLat: String?): Builder {
            this.curPoiLat = curPoiLat
            return this
        }

        fun withCurPoiLng(curPoiLng: String?): Builder {
            this.curPoiLng = curPoiLng
            return this
        }

        fun withCollected(collected: Boolean): Builder {
            this.collected = collected
            return this
        }

        fun withCity(city: Boolean): Builder {
            this.city = city
            return this
        }

        fun withPagePoiId(pagePoiId: String?): Builder {
            this.pagePoiId = pagePoiId
            return this
        }

        fun withDistrictCode(districtCode: String?): Builder {
            this.districtCode = districtCode
            return this
        }

        fun withSubClass(subClass: String?): Builder {
            this.subClass = subClass
            return this
        }

        fun withPoiTabType(poiTabType: String?): Builder {
            this.poiTabType = poiTabType
            return this
        }

        fun withPoiName(poiName: String?): Builder {
            this.poiName = poiName
            return this
        }

        fun withCollectCount(collectCount: String?): Builder {
            this.collectCount = collectCount
            return this
        }

        fun withViewCount(viewCount: String?): Builder {
            this.viewCount = viewCount
            return this
        }

        fun withImportantPoi(importantPoi: String?): Builder {
            this.importantPoi = importantPoi
            return this
        }


        /**
         * When the proxy reports isSupported, build returns its result cast to FeedParam2 without
         * reading any Builder field. Otherwise it creates a fresh object and copies every Builder
         * field onto it. Objects such as themeIdList, themeNameMap, address, cover and trackerData
         * are assigned by reference, so changes made to them later are visible from the built
         * object too. The Builder stays usable, and a second build yields another object sharing
         * those references.
         */
        fun build(): FeedParam2 {
            // Refers to the Builder's own companion changeQuickRedirect, because the nearer
            // companion wins name lookup over FeedParam2's. The argument array is empty since
            // build takes no parameters.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 102746)
            if (result.isSupported) {
                return result.result as FeedParam2
            }
            val param = FeedParam2()
            param.poiId = poiId

            param.themeIdList = themeIdList
            param.themeNameMap = themeNameMap
            param.filterKey = filterKey
            param.fromPoiCityAweme = fromPoiCityAweme
            param.poiCityAwemeListStyle = poiCityAwemeListStyle
            param.poiClassCode = poiClassCode
            param.isShowVideoRank = isShowVideoRank
            param.districtCode = districtCode
            param.rankCode = rankCode
            param.canSwitch = canSwitch
            param.subClass = subClass

            param.backendType = backendType
            param.pagePoiId = pagePoiId
            param.poiTabType = poiTabType
            param.streetId = streetId
            param.streetName = streetName
            param.streetLongitude = streetLongitude
            param.streetLatitude = streetLatitude
            param.streetAwemeId = streetAwemeId
            param.isShowPoiNews = isShowPoiNews
            param.cardType = cardType
            param.objectId = objectId
            param.poiPageType = poiPageType

            param.curPoiLat = curPoiLat
            param.curPoiLng = curPoiLng
            param.cover = cover
            param.poiName = poiName
            param.collectCount = collectCount
            param.isCollected = collected
            param.viewCount = viewCount
            param.address = address
            param.isCity = city
            param.fromGroupId = fromGroupId
            param.isImportantPoi = importantPoi
            param.nextCursor = nextCursor
            // Passes through the awemeList setter, so its proxy check runs here as well. If that
            // check reports isSupported, the field keeps its empty-string default.
            param.awemeList = awemeList
            param.videoStyle = videoStyle
            param.sceneType = sceneType
            param.extraParams = extraParams
            param.poiInfo = poiInfo
            param.initCount = initCount
            param.pageCount = pageCount
            // Two flags come from one value. videoStyle 1 gives isShowRoomBook true and
            // isFromPoiExploration false, 2 gives the reverse, and any other value, such as the
            // default 0, leaves both false.
            param.isShowRoomBook = videoStyle == 1
            param.isFromPoiExploration = videoStyle == 2
            // Also passes through the trackerData setter and its proxy check. If that check
            // reports isSupported, the built object keeps the empty default map.
            param.trackerData = trackerData
            param.awemeList = awemeList
            return param
        }

        companion object {

            /**
             * A static field on Builder, separate from FeedParam2's own changeQuickRedirect. Only
             * build reads it.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
