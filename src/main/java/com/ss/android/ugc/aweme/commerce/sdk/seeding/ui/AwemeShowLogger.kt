/*
 * Posts a show-tracking event for one video of the seed page's video floor; SeedingHeadView passes
 * it to MediaFloorAdapter. The video supplies its own ids, and the page context comes from the
 * head view's mDetailParam, so setShopSeeding must have run first.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import com.ss.android.ugc.aweme.commerce.sdk.events.VideoCellShowEvent
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeShowLogger(private val headView: SeedingHeadView) : (Aweme) -> Unit {

    override fun invoke(aweme: Aweme) {
        VideoCellShowEvent().apply {
            groupId = aweme.aid
            authorId = aweme.authorUid
            // sourcePage comes from the detail param's sourcePage, while previousPage on the next
            // lines takes its enterFrom.
            sourcePage = headView.mDetailParam.sourcePage
            fromGroupId = aweme.fromGroupId
            enterFrom = "ec_seed_page"
            carrierType = "ec_seed_page_video_tab"
            seedId = headView.mDetailParam.seedId
            seedName = headView.mDetailParam.seedName
            pageName = "ec_seed_page"
            entranceInfo = headView.mDetailParam.entranceInfo
            previousPage = headView.mDetailParam.enterFrom
            fromAuthorId = headView.mDetailParam.authorId
        }.post()

    }

}
