/*
 * Handles a tap on a video in the seed page's floor. It opens the detail list for that video
 * through AppRouter, passing the aids of the whole floor and the seed context. After route
 * returns, it posts a VideoCellClickEvent with the same fields that AwemeShowLogger sends for a
 * show.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.commerce.sdk.events.VideoCellClickEvent
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.router.AppRouter
import com.ss.android.ugc.aweme.router.ParamsBuilder

/**
 * Only this view's context is used, and it is cast to Activity for routing.
 */
class VideoFloorClickHandler(private val thisApply: RecyclerView,
                             private val headView: SeedingHeadView)
    : (Aweme, View) -> Unit {

    override fun invoke(aweme: Aweme, itemView: View) {
        // The ids param joins every floor video's aid in list order. For example, aids a, b and c
        // give "a,b,c". The mediaFloor!! accesses throw if the head view's seed has no floor.
        AppRouter.get().route(
                thisApply.context as Activity,
                ParamsBuilder.from("aweme://aweme/detaillist/${aweme.aid}")
                        .withString("ids",
                                (0 until headView.mShopSeeding.mediaFloor!!.awemeList.size).joinToString(",") { x ->
                                    headView.mShopSeeding.mediaFloor!!.awemeList[x].aid
                                })
                        .withString("from_group_id", aweme.aid)
                        .withString("enter_from", "ec_seed_page")
                        .withString("carrier_type", "ec_seed_page_floor")
                        .withString("refer_seed_id", headView.mDetailParam.seedId)
                        .withString("refer_seed_name", headView.mDetailParam.seedName)
                        .withString("data_type", "commerce_data")
                        .get(),
                itemView)
        // The route passes carrier_type "ec_seed_page_floor", while this event reports
        // "ec_seed_page_video_tab".
        VideoCellClickEvent().apply {
            groupId = aweme.aid
            authorId = aweme.authorUid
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
