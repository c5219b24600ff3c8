package com.ss.android.ugc.aweme.challenge.ui

import com.ss.android.ugc.aweme.challenge.api.ChallengeApi
import com.ss.android.ugc.aweme.common.model.AwemePageListModel
import com.ss.android.ugc.aweme.feed.model.FeedItemList

/**
 * The awemes of a hashtag, page by page, in the sort the filter popup chose (0 general, 1 most
 * liked, 2 latest). Request params: query type, challenge id.
 */
class ChallengeAwemeListModel : AwemePageListModel() {
    var sortType = 0

    override fun fetchPage(id: String, cursor: Long): FeedItemList =
        ChallengeApi.fetchChallengeAwemes(id, cursor, PAGE_SIZE, sortType)

    companion object {
        const val PAGE_SIZE = 12
    }
}
