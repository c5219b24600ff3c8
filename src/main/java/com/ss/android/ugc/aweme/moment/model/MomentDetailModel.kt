package com.ss.android.ugc.aweme.moment.model

import com.ss.android.ugc.aweme.common.model.AwemePageListModel
import com.ss.android.ugc.aweme.feed.model.FeedItemList
import com.ss.android.ugc.aweme.moment.api.MomentApi

/** The awemes of a moment, page by page. Request params: query type, moment id. */
class MomentDetailModel : AwemePageListModel() {
    override fun fetchPage(id: String, cursor: Long): FeedItemList = MomentApi.fetchMomentAwemes(id, cursor, PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 12
    }
}
