/*
 * Gson model of the seeding response: the seeding field holds a SeedDetail, which nests the
 * campaign cover, related seeds, a media floor of awemes and the feed tabs. When a key is missing
 * from the JSON, the field initializers supply the value: null strings, false flags, empty lists,
 * an empty tabId and 0 for contentType.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import com.ss.android.ugc.aweme.feed.model.Aweme

class SeedingData : CommerceBaseResponse() {
    class SeedDetail {
        @SerializedName("seed_id")
        var seedId: String? = null

        @SerializedName("seed_tag")
        var seedTag: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("views")
        var views: String? = null

        @SerializedName("collected")
        var collected: Boolean = false

        @SerializedName("enable_join")
        var enableJoin: Boolean = false

        @SerializedName("campaign")
        var campaign: CoverImage? = null

        @SerializedName("related_seeds")
        var relatedSeeds: List<RelatedSeed> = ArrayList()

        @SerializedName("media_floor")
        var mediaFloor: MediaFloor? = null

        @SerializedName("feed_tabs")
        var feedTabs: List<FeedTab> = ArrayList()

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("label_id")
        var labelId: String? = null

        /** The tabs under the header (the feed tabs). */
        val tabs: List<FeedTab> get() = feedTabs

        /** Whether the bottom "join" entry shows (the seed takes new videos). */
        val showBottomEntry: Boolean get() = enableJoin
    }

    class CoverImage {
        @SerializedName("cover")
        var cover: String? = null

        @SerializedName("url")
        var url: String? = null
    }

    /**
     * One related-seed row. LabelRelatedAdapter shows its title and loads icon in dark mode or
     * iconLight otherwise. A tap opens its url, and onShow is called once per seedId.
     */
    class RelatedSeed {
        @SerializedName("seed_id")
        var seedId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("url")
        var url: String? = null

        @SerializedName("icon")
        var icon: String? = null

        @SerializedName("icon_light")
        var iconLight: String? = null
    }

    class MediaFloor {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("aweme_list")
        var awemeList: List<Aweme> = emptyList()
    }

    /**
     * SeedingLabelPagerAdapter makes one page per FeedTab, passing tabId as TAB_ID and choosing
     * the fragment by contentType. A missing content_type stays 0 and gives a blank page.
     */
    class FeedTab {
        @SerializedName("tab_id")
        var tabId: String = ""

        @SerializedName("content_type")
        var contentType: Int = 0

        @SerializedName("title")
        var title: String? = null

        /** The tab's content: 1 videos, 2 goods. */
        val type: Int get() = contentType
    }

    /**
     * Null when the response has no seeding key.
     */
    @SerializedName("seeding")
    var seeding: SeedDetail? = null

}
