/*
 * Holds place details in a mutable data object whose fields default to null, 0 or false. Its
 * Builder mirrors every field, and each fluent setter returns the same builder. build copies every
 * field into a new PoiInfo, so the builder can be reused and later changes to it leave objects
 * already built untouched.
 */
package com.ss.android.ugc.aweme.poi

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PoiInfo {
    @JvmField
    var title: String? = null

    @JvmField
    var subtitle: String? = null

    @JvmField
    var city: String? = null

    @JvmField
    var country: String? = null

    @JvmField
    var address: String? = null

    @JvmField
    var poiType: Int = 0

    @JvmField
    var flag: Boolean = false

    @JvmField
    var code: String? = null

    @JvmField
    var timestamp: Long = 0

    @JvmField
    var sourceType: Int = 0

    @JvmField
    var durationMs: Long = 0

    @JvmField
    var flagged: Boolean = false

    /**
     * A null value means no count was set, which is distinct from a count of zero.
     */
    @JvmField
    var ratingCount: Long? = null

    @JvmField
    var level: Int = 0

    class Builder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        /**
         * Builder fields that have no setter, such as subtitle, durationMs and flagged, can only
         * be assigned directly, since they are public fields.
         */
        @JvmField
        var title: String? = null

        @JvmField
        var subtitle: String? = null

        @JvmField
        var city: String? = null

        @JvmField
        var country: String? = null

        @JvmField
        var address: String? = null

        @JvmField
        var poiType: Int = 0

        @JvmField
        var flag: Boolean = false

        @JvmField
        var code: String? = null

        @JvmField
        var timestamp: Long = 0

        @JvmField
        var sourceType: Int = 0

        @JvmField
        var durationMs: Long = 0

        @JvmField
        var flagged: Boolean = false

        @JvmField
        var ratingCount: Long? = null

        @JvmField
        var level: Int = 0

        /**
         * The plain setters carry no patch check and simply assign the value and chain.
         */
        fun setPoiType(poiType: Int): Builder {
            this.poiType = poiType
            return this

        }

        fun setTimestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this

        }

        /**
         * A null level leaves the current value in place. For example, setLevel(5).setLevel(null)
         * keeps 5, and a level that was never set stays 0.
         */
        fun setLevel(level: Int?): Builder {

            val proxy = PatchProxy.proxy(arrayOf<Any?>(level), this, changeQuickRedirect, false, 149410)
            if (proxy.isSupported) {
                return proxy.result as Builder

            }

            if (level != null) {
                this.level = level

            }
            return this

        }

        /**
         * A null argument is ignored, so ratingCount stays null unless some call passes a non-null
         * value.
         */
        fun setRatingCount(ratingNumber: Long?): Builder {

            val proxy = PatchProxy.proxy(arrayOf<Any?>(ratingNumber), this, changeQuickRedirect, false, 149408)
            if (proxy.isSupported) {
                return proxy.result as Builder

            }

            if (ratingNumber != null) {
                this.ratingCount = ratingNumber

            }
            return this

        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this

        }

        fun setFlag(flag: Boolean): Builder {
            this.flag = flag
            return this

        }

        /**
         * When PatchProxy reports support, its result is returned instead and no copy is made.
         * Otherwise each call yields a separate PoiInfo.
         */
        fun build(): PoiInfo {

            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 149409)
            if (proxy.isSupported) {
                return proxy.result as PoiInfo

            }

            val poiInfo = PoiInfo()
            poiInfo.title = title
            poiInfo.subtitle = subtitle
            poiInfo.city = city
            poiInfo.country = country
            poiInfo.address = address
            poiInfo.poiType = poiType
            poiInfo.flag = flag
            poiInfo.code = code
            poiInfo.timestamp = timestamp
            poiInfo.sourceType = sourceType
            poiInfo.durationMs = durationMs
            poiInfo.flagged = flagged
            poiInfo.ratingCount = ratingCount
            poiInfo.level = level
            return poiInfo

        }

        // The argument is ignored; the source type is always set to 3.
        fun setSourceType(sourceType: Int): Builder {
            this.sourceType = 3
            return this

        }

        fun setCountry(country: String?): Builder {
            this.country = country
            return this

        }

        fun setAddress(address: String?): Builder {
            this.address = address
            return this

        }

        fun setCity(city: String?): Builder {
            this.city = city
            return this

        }

        fun setCode(code: String?): Builder {
            this.code = code
            return this

        }

    }

}
