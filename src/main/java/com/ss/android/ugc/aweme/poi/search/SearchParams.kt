/*
 * Holds the parameters of a location search, including keyword, search type, coordinates, a
 * candidate location, an aweme id and flags, and supports Java serialization. Builder collects the
 * same fields with chainable setters, and build copies every one of them into a new SearchParams.
 */
package com.ss.android.ugc.aweme.poi.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

/**
 * Every field is a String, Int or Boolean, which keeps Java serialization of this class working;
 * any new field must be serializable too.
 */
class SearchParams : Serializable {
    var searchType = 0
    var keyword: String? = null
    /**
     * The coordinates and candidateLoc start as empty strings rather than null, but the setters
     * accept null, so readers can see either value.
     */
    var latitude: String? = ""
    var longitude: String? = ""
    var candidateLoc: String ? = ""
    var awemeId: String? = null
    var autoRecommendation = false
    var forceFinishLastRequest = false
    var topIdsByVideo: String? = null
    var hashtags: String? = null

    /**
     * Builder defaults match those of SearchParams, so unset fields end up with the same values as
     * a fresh instance.
     */
    class Builder {
        @JvmField var searchType = 0
        @JvmField var keyword: String? = null
        @JvmField var latitude: String? = ""
        @JvmField var longitude: String? = ""
        @JvmField var candidateLoc: String? = ""
        @JvmField var awemeId: String? = null
        /**
         * autoRecommendation has no chained setter; it can only be set by assigning this public
         * field before build.
         */
        @JvmField var autoRecommendation = false
        @JvmField var forceFinishLastRequest = false
        @JvmField var topIdsByVideo: String? = null
        @JvmField var hashtags: String? = null
        fun searchType(searchType: Int): Builder {
            this.searchType = searchType
            return this
        }

        fun keyword(keyword: String?): Builder {
            this.keyword = keyword
            return this
        }

        fun forceFinishLastRequest(forceFinishLastRequest: Boolean): Builder {
            this.forceFinishLastRequest = forceFinishLastRequest
            return this
        }

        fun latitude(latitude: String?): Builder {
            this.latitude = latitude
            return this
        }

        fun longitude(longitude: String?): Builder {
            this.longitude = longitude
            return this
        }

        fun candidateLoc(candidateLoc: String?): Builder {
            this.candidateLoc = candidateLoc
            return this
        }

        fun awemeId(awemeId: String?): Builder {
            this.awemeId = awemeId
            return this
        }

        fun topIdsByVideo(topIdsByVideo: String?): Builder {
            this.topIdsByVideo = topIdsByVideo
            return this
        }

        fun hashtags(hashtags: String?): Builder {
            this.hashtags = hashtags
            return this
        }

        /**
         * Each call makes a new SearchParams, so later builder changes do not alter objects
         * already built, and one builder can produce several; a supported Robust patch result is
         * returned instead.
         */
        fun build(): SearchParams {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 151989)
            if (result.isSupported) {
                return result.result as SearchParams
            }
            val searchParams = SearchParams()
            searchParams.keyword = keyword
            searchParams.latitude = latitude
            searchParams.longitude = longitude
            searchParams.searchType = searchType
            searchParams.candidateLoc = candidateLoc
            searchParams.awemeId = awemeId
            searchParams.autoRecommendation = autoRecommendation
            searchParams.forceFinishLastRequest = forceFinishLastRequest
            searchParams.topIdsByVideo = topIdsByVideo
            searchParams.hashtags = hashtags
            return searchParams
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
