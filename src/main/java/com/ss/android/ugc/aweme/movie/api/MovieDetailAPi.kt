/*
 * Retrofit interface for the MV template detail request. A GET carrying the template id and a
 * timestamp yields an ItemHost as a Guava ListenableFuture, so the Retrofit instance that creates
 * it needs a call adapter producing those futures.
 */
package com.ss.android.ugc.aweme.movie.api

import com.google.common.util.concurrent.ListenableFuture
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.movie.data.ItemHost
import retrofit2.http.GET
import retrofit2.http.Query

/** The MV template server: the details of one MV template. */
interface MovieDetailAPi {
    interface MvDetail {
        @GET("/aweme/v1/mv/detail/")
        fun getMvDetailList(@Query("mv_id") mvId: String, @Query("timestamp") timestamp: Long): ListenableFuture<ItemHost>
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun apiHost(): String = "https://service.example"
    }
}
