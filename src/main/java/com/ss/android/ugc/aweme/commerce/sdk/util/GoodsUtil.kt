package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.ugc.aweme.feed.model.Aweme
import org.json.JSONObject

object GoodsUtil {

    /**
     * The meta param of a goods request made from a video: the video, its author and where on it the
     * goods were shown (entranceLocation: 1 the goods card), with the search and entrance the caller
     * names when it has them.
     */
    @JvmStatic
    fun fromAweme(aweme: Aweme?, searchId: String?, entranceLocation: Int, entranceInfo: String?): String {
        val json = JSONObject()
        json.put("aweme_id", aweme?.aid.orEmpty())
        json.put("author_id", aweme?.authorUid.orEmpty())
        json.put("entrance_location", entranceLocation)
        searchId?.let { json.put("search_id", it) }
        entranceInfo?.let { json.put("entrance_info", it) }
        return json.toString()
    }
}
