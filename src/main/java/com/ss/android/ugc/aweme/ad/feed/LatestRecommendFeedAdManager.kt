package com.ss.android.ugc.aweme.ad.feed

/** The ad last shown in the recommend feed, whose ids the shop's events carry. */
class LatestRecommendFeedAdManager private constructor() {

    /** The ad's creative id and log extra; null while no ad was shown. */
    class Extra(val cid: Long?, val logExtra: String?)

    @Volatile
    var extra: Extra? = null

    companion object {
        @JvmStatic
        val ins = LatestRecommendFeedAdManager()
    }
}
