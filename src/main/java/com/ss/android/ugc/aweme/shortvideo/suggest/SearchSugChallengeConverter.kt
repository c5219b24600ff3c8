/*
 * Guava Function that copies a search-suggestion challenge list into an AVSearchChallengeList.
 * Items are converted through ChallengeItemConverter.toItems, while keyword and isMatch are copied
 * as they are. The log data is rebuilt as a fresh LogPbBean holding only the impression id. The
 * recommendation data is rebuilt as a fresh RecommendWordMob holding info, wordsSource and
 * queryId.
 */
package com.ss.android.ugc.aweme.shortvideo.suggest

import com.google.common.base.Function
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.model.SearchSugChallengeList
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.shortvideo.model.AVSearchChallengeList
import com.ss.android.ugc.aweme.shortvideo.model.RecommendWordMob

class SearchSugChallengeConverter : Function<SearchSugChallengeList, AVSearchChallengeList> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(challengeList: SearchSugChallengeList?): AVSearchChallengeList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(challengeList), this, patchRedirect, false, 180305)
        if (result.isSupported) {
            return result.result as AVSearchChallengeList?
        }
        // Only a null input yields null; any other input gets a fully built result.
        if (challengeList === null)
            return null

        val useList = AVSearchChallengeList()

        useList.items = ChallengeItemConverter.toItems(challengeList.items)
        useList.keyword = challengeList.keyword
        // A LogPbBean is set even when the source logPb is null, in which case its impression id
        // is null.
        val logPbBean = LogPbBean()
        logPbBean.setImprId(challengeList.logPb?.imprId)
        useList.logPb = logPbBean
        useList.isMatch = challengeList.isMatch

        // Likewise, a RecommendWordMob is always attached, and its three fields are null when the
        // source has none.
        val word = RecommendWordMob()
        word.info = challengeList.recommendWordMob?.info
        word.wordsSource = challengeList.recommendWordMob?.wordsSource
        word.queryId = challengeList.recommendWordMob?.queryId

        useList.recommendWordMob = word

        return useList
    }
}
