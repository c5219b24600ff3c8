package com.ss.android.ugc.aweme.commerce.sdk.store.repository.api

import com.ss.android.ugc.aweme.detail.model.BatchDetailList
import io.reactivex.Observable

/** The details of several videos at once; the ids go as "[id1,id2]". */
class VideoDetailApi : com.bytedance.jedi.model.f.d<String, BatchDetailList>() {
    override fun a(req: String): Observable<BatchDetailList> = StoreApi.create().getVideosDetail(req)
}
