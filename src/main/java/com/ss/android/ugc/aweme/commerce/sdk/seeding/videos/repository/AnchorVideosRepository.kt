/*
 * Wraps the anchor video data source. fetchAnchorVideos builds a LoadAwemeParam and turns the
 * source's observable into a Single, which fails if the observable completes with no item or emits
 * more than one.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.repository

import com.bytedance.jedi.model.i.b_2
import com.ss.android.ugc.aweme.commerce.sdk.seeding.videos.model.AnchorVideosResponse
import io.reactivex.Single

class AnchorVideosRepository : b_2() {
    private val dataSource = AnchorVideosDataSource()

    /**
     * 获取锚点视频列表，每页数量固定为 20
     */
    fun fetchAnchorVideos(
        tabId: String,
        seedId: String,
        cursor: Int,
        batchSize: Int,
    ): Single<AnchorVideosResponse> = Single.fromObservable(
        dataSource.c(
            LoadAwemeParam(
                tabId = tabId,
                seedId = seedId,
                cursor = cursor,
                batchSize = 20
            )
        )
    )
}
