package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail

import com.bytedance.jedi.arch.JediState
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.activities.model.ActivityVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model.CommentFragmentVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.vo.NavBtnVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.marquee.MarqueeVO
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * State of the goods detail (anchor v3) page.
 *
 * headerList holds the page's own cards (banner, info, comment, details) and guessLikeList the
 * "guess you like" videos shown under them, paged with hasMore and loadingMore once
 * shouldLoadGUL is set. activityVO is the sale activity shown and promotionResult the sales of
 * the loaded goods item, which the activity bar shows with it. needClose asks the page to close.
 */
data class GoodDetailV3State(
    val headerList: List<Any> = emptyList(),
    val guessLikeList: List<Aweme> = emptyList(),
    val hasMore: Boolean = true,
    val loadingMore: Boolean = false,
    val shouldLoadGUL: Boolean = false,
    val isThirdParty: Boolean = false,
    val needClose: Boolean = false,
    val navBtnVO: NavBtnVO? = null,
    val activityVO: ActivityVO? = null,
    val promotionResult: Long? = null,
    val lamps: List<MarqueeVO> = emptyList(),
    val commentFragmentVO: CommentFragmentVO? = null
) : JediState
