package com.ss.android.ugc.aweme.shortvideo.model

import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.shortvideo.ItemWrapper

/** The hashtag suggestions of a keyword, as the caption editor shows them. */
class AVSearchChallengeList {
    var items: ArrayList<ItemWrapper>? = null
    var keyword: String? = null
    var logPb: LogPbBean? = null
    var isMatch: Boolean = false
    var recommendWordMob: RecommendWordMob? = null
}
