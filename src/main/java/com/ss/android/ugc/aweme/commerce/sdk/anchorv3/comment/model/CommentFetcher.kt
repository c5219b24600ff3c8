/*
 * Builds one Retrofit client and asks PromotionCommentApi for a page of a goods item's comments,
 * one comment group at a time.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.comment.model

import com.bytedance.ies.ugc.aweme.network.IRetrofit
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Loads pages of a goods item's comments; answers arrive on the main thread. */
object CommentFetcher {

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /**
     * Built once, on the object's first use, and shared by every fetch.
     */
    @JvmField
    val RETROFIT: IRetrofit = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
        .createBuilder("https://api.shortvideo.example/")
        .build()

    /**
     * The request runs on the io scheduler, while results and errors reach subscribers on the main
     * thread, where they can touch views.
     */
    @JvmStatic
    fun fetchComments(productId: String, cursor: Int, count: Int, tagId: Long, otherId: Long): Observable<CommentListResponse> =
        RETROFIT.create(PromotionCommentApi::class.java).fetchComments(productId, cursor, count, tagId, otherId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
