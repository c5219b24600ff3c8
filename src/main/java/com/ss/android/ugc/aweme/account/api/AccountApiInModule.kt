/*
 * Declares the passport endpoints as a Retrofit interface and builds one shared implementation
 * when the object is first used. The factory comes from the plugin lookup and is given
 * ApiUrls.HOST as its base. An interceptor adds the session header to each request as it is sent.
 * Among the endpoints, phoneState answers with a bolts Task, cancelDeactivation with a Call, and
 * every other endpoint with a Guava ListenableFuture. The static helpers wrap phoneState,
 * cancelDeactivation and upSmsVerify, and the last of these delivers its result through the
 * module's main-thread executor.
 */
package com.ss.android.ugc.aweme.account.api

import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.retrofit2.Call
import com.bytedance.sdk.account.api.ApiUrls
import com.bytedance.sdk.account.network.ApiRequest
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.api.model.PasswordStatusResponse
import com.ss.android.ugc.aweme.account.api.model.VerifyInfoResponse
import com.ss.android.ugc.aweme.account.api.response.PhoneStateResponse
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import com.ss.android.ugc.aweme.account.login.bean.LoginResponse
import com.ss.android.ugc.aweme.account.model.CheckPhoneResponse
import com.ss.android.ugc.aweme.account.model.ItemHost
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account module's own passport API (Retrofit): number checks, the password state, identity
 * verification, the up-SMS login and the cancelling of a deactivation. Every request carries the
 * session key of the signed-in user.
 */
object AccountApiInModule {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmField
    var redirectFlag: ChangeQuickRedirect? = null

    /**
     * The paths carry no leading slash, so Retrofit resolves them relative to the base URL given
     * to the builder.
     */
    interface Api {
        @GET("passport/mobile/check_unusable/")
        fun checkPhoneNumberUnusable(@Query("type") type: String, @Query("mobile") mobile: String): ListenableFuture<CheckPhoneResponse>

        @GET("passport/mobile/can_check_unusable/")
        fun canCheckPhoneNumberUnusable(@Query("type") type: String, @Query("mobile") mobile: String): ListenableFuture<ItemHost>

        @GET("passport/password/has_set/")
        fun checkPasswordSet(): ListenableFuture<PasswordStatusResponse>

        @GET("passport/user/verify_info/")
        fun getVerifyInfo(@Query("token") token: String, @Query("verify_way") way: String, @Query("ticket") ticket: String?): ListenableFuture<VerifyInfoResponse>

        @FormUrlEncoded
        @POST("passport/user/verify_verify_info/")
        fun verifyVerifyInfo(@Field("token") token: String, @Field("verify_way") way: String,
                             @Field("identifier") identifier: String, @Field("ticket") ticket: String?): ListenableFuture<String>

        /**
         * The answer stays raw text, the form a JsonResponseCallback takes; that callback routes
         * {"message": "success"} to onSuccess and anything else to onError.
         */
        @FormUrlEncoded
        @POST("passport/mobile/upsms_login/")
        fun upSmsLogin(@Field("verify_ticket") verifyTicket: String): ListenableFuture<String>

        @FormUrlEncoded
        @POST("passport/mobile/upsms_verify/")
        fun upSmsVerify(@Field("verify_ticket") verifyTicket: String, @Field("type") type: Int): ListenableFuture<LoginResponse>

        @GET("passport/mobile/phone_state/")
        fun phoneState(@Query("mobile") mobile: String): Task<PhoneStateResponse>

        @FormUrlEncoded
        @POST("passport/face/verify/")
        fun verifyFaceLive(@Field("merchant_id") merchantId: String, @Field("ticket") ticket: String,
                           @Field("order_no") orderNo: String): ListenableFuture<com.ss.android.ugc.aweme.VerifyResponse>

        /**
         * The returned Call sends nothing until the caller executes or enqueues it.
         */
        @FormUrlEncoded
        @POST("passport/cancel/login/")
        fun cancelDeactivation(@Field("token") token: String): Call<String>
    }

    @JvmField
    val api: Api = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
        .createBuilder(ApiUrls.HOST)
        .addInterceptor { chain ->
            val session = ApiRequest.sessionKey()
            // The session key is read for each request as it is sent, not when the API object is
            // built. A sign-in that happens after creation is therefore picked up. When there is
            // no key, the request goes out unchanged.
            val request = if (session != null) {
                chain.request().newBuilder().header(ApiRequest.SESSION_HEADER, session).build()
            } else {
                chain.request()
            }
            chain.proceed(request)
        }
        .build()
        .create(Api::class.java)

    /**
     * This is the same instance as api.
     */
    @JvmField
    val mService: Api = api

    /** Whether the number ("+86 13800138000") is marked unusable. */
    @JvmStatic
    fun checkPhoneUnusable(mobile: String): Task<PhoneStateResponse> = api.phoneState(mobile)

    /** The call that cancels the deactivation behind the token and signs the account in; null without token. */
    @JvmStatic
    fun getDeleteCallback(token: String?): Call<String>? = if (token.isNullOrEmpty()) null else api.cancelDeactivation(token)

    /** Asks whether the SMS the user sent for the ticket has arrived; the callback hears it on the main thread. */
    @JvmStatic
    fun upSmsVerify(ticket: String, type: Int, callback: FutureCallback<LoginResponse>) {
        // If upSmsVerify is called on the main thread, callbackExecutor runs the callback inline;
        // otherwise it posts the callback to the main looper. Both a parsed LoginResponse and a
        // failed request reach the callback on the main thread.
        Futures.addCallback(api.upSmsVerify(ticket, type), callback, AccountExecutors.callbackExecutor)
    }
}
