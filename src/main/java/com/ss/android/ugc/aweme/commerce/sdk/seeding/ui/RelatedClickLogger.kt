/*
 * Posts a click-tracking event for one related seed on the seed page; SeedingHeadView passes it to
 * LabelRelatedAdapter. The clicked item supplies seedId and seedName, and the referring seed,
 * author and video come from the head view's mDetailParam, so that must be set before any click.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import com.ss.android.ugc.aweme.commerce.sdk.events.SeedClickEvent
import com.ss.android.ugc.aweme.commerce.sdk.seeding.model.SeedingData.RelatedSeed

class RelatedClickLogger(private val headView: SeedingHeadView,
                         private val relatedList: List<RelatedSeed>) : (RelatedSeed) -> Unit {

    override fun invoke(rd: RelatedSeed) {
        SeedClickEvent().apply {
            seedId = rd.seedId
            seedName = rd.title
            referSeedId = headView.mDetailParam.referSeedId
            referSeedName = headView.mDetailParam.referSeedName
            enterFrom = "ec_seed_page"
            pageName = "ec_seed_page"
            // sourcePage and previousPage both take the detail param's enterFrom, unlike
            // AwemeShowLogger, which reads sourcePage.
            sourcePage = headView.mDetailParam.enterFrom
            previousPage = headView.mDetailParam.enterFrom
            entranceInfo = headView.mDetailParam.entranceInfo
            fromAuthorId = headView.mDetailParam.authorId
            fromGroupId = headView.mDetailParam.awemeId
        }.post()
    }

}
