package com.ss.android.ugc.aweme.login.api

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.login.model.LoginBanInfo
import retrofit2.http.GET
import retrofit2.http.Query

/** The bans in force on an account (by its sec_uid), for the banned-login notice. */
interface LoginBanApi {
    @GET("/passport/user/ban_info/")
    fun banInfo(@Query("sec_uid") secUid: String): ListenableFuture<LoginBanInfo>

    companion object {
        fun create(): LoginBanApi =
            RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).create(Api.API_HOST).create(LoginBanApi::class.java)
    }
}
