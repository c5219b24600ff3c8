/*
 * Opens the detail page for a tapped anchor video, seeded with the videos already loaded. The
 * state's list and has-more flag go into a new response, which is wrapped as a view model and
 * registered with the commerce main service before the router opens the detail URL with tracking
 * parameters.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.adapter

import android.app.Activity
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model.AnchorVideosResponse
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosState
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.viewmodel.AnchorVideosViewModel
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.router.AppRouter
import com.ss.android.ugc.aweme.router.ParamsBuilder

class OpenAnchorDetailAction(private val holder: AnchorVideoViewHolder) : (AnchorVideosState) -> Boolean {

    override fun invoke(state: AnchorVideosState): Boolean {
        val service = CommerceMainServiceHolder.getService()
        val model = holder.videosModel
        // The already loaded videos become the list model of the detail page
        val data = AnchorVideosResponse()
        // toMutableList makes a copy, so the detail model does not hold the state's own list
        // object.
        data.awemeList = state.videos.list.toMutableList()
        data.hasMore = state.videos.payload.hasMore
        service.setListModel(AnchorVideosViewModel.create(model, data))
        // The cast throws if the item view's context is not an Activity, and the router's boolean
        // becomes this action's result.
        return AppRouter.getRouter().open(
            holder.itemView.context as Activity,
            ParamsBuilder.newBuilder("aweme://aweme/detail/" + holder.n().aid)
                .with("video_from", "from_anchor_video")
                .with("from_group_id", holder.n().aid)
                .with("enter_from", "ec_seed_page")
                .with("carrier_type", "ec_seed_page_video_tab")
                .with("refer_seed_id", state.seedId)
                .with("refer_seed_name", state.seedName)
                .with("data_type", "commerce_data")
                .build(),
            holder.coverView
        )
    }
}
