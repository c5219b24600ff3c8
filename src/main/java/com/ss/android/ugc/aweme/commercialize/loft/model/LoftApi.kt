package com.ss.android.ugc.aweme.commercialize.loft.model

import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET
import retrofit2.http.Query

/** A brand loft activity by its id: its videos, guide, end time and the package of its animation. */
interface LoftApi {
    @GET("/aweme/v1/commerce/loft/")
    fun fetchLoft(@Query("activity_id") activityId: String): ListenableFuture<LoftResponse>

    companion object {
        val api: LoftApi by lazy {
            (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
                .createNewRetrofit(Api.API_HOST).create(LoftApi::class.java)
        }
    }
}
