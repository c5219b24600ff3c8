/*
 * Fetches the detail list for one mv id and timestamp, blocking the calling thread until the
 * response arrives. Two PatchProxy checks can cut the call short: one on this call and one on the
 * API companion. Each returns its result cast to ItemHost.
 */
package com.ss.android.ugc.aweme.movie.data

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.movie.api.MovieDetailAPi
import com.ss.android.ugc.aweme.services.RetrofitService
import java.util.concurrent.Callable

class MvDetailCallable(
    private val mvId: String,
    private val mvTimestamp: Long) : Callable<Any?> {

  override fun call(): Any {
    val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 141026)
    if (result.isSupported) return result.result as ItemHost
    val api = MovieDetailAPi.Companion
    val detailResult = PatchProxy.proxy(arrayOf<Any?>(mvId, mvTimestamp), api, MovieDetailAPi.Companion.changeQuickRedirect, false, 141007)
    if (detailResult.isSupported) return detailResult.result as ItemHost
    // Builds a new Retrofit client for the API host on every call and waits on the result with
    // get. Any failure from get propagates out of call.
    val response = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
        .createNewRetrofit(MovieDetailAPi.Companion.apiHost(), null)
        .create(MovieDetailAPi.MvDetail::class.java)
        .getMvDetailList(mvId, mvTimestamp).get()
    return response
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
