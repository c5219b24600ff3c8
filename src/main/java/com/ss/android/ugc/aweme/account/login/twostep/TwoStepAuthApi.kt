package com.ss.android.ugc.aweme.account.login.twostep

import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.sdk.account.api.ApiUrls
import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The passport's two-step verification (Retrofit). Each call names the verify ticket of the login
 * that asked for a second step; a passed step answers {"message": "success", "data": {"ticket": …}},
 * a failed one "error" with error_code and description.
 */
object TwoStepAuthApi {

    class SendSmsResponse {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: SmsInfo? = null
    }

    /** What the user is to send, and where to, for the up-SMS step. */
    class SmsInfo {
        @SerializedName("sms_content")
        var smsContent: String? = null

        @SerializedName("channel_mobile")
        var channelMobile: String? = null

        @SerializedName("verify_ticket")
        var verifyTicket: String? = null
    }

    class VerifyCodeResponse {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: VerifyResult? = null
    }

    class VerifyResult {
        @SerializedName("ticket")
        var ticket: String? = null

        @SerializedName("mobile")
        var mobile: String? = null

        @SerializedName("retry_time")
        var retryTime: Int = 0

        @SerializedName("error_code")
        var errorCode: Int? = null

        @SerializedName("description")
        var description: String? = null
    }

    interface Api {
        @FormUrlEncoded
        @POST("passport/safe/two_step/send_code/")
        fun sendSmsCode(@Field("verify_ticket") verifyTicket: String): Task<VerifyCodeResponse>

        @FormUrlEncoded
        @POST("passport/safe/two_step/verify_code/")
        fun verifySmsCode(@Field("verify_ticket") verifyTicket: String, @Field("code") code: String): Task<VerifyCodeResponse>

        @FormUrlEncoded
        @POST("passport/safe/two_step/up_sms_info/")
        fun applyUpSms(@Field("verify_ticket") verifyTicket: String): Task<SendSmsResponse>

        @FormUrlEncoded
        @POST("passport/safe/two_step/up_sms_verify/")
        fun verifySms(@Field("verify_ticket") verifyTicket: String, @Field("sms_content") smsContent: String,
                      @Field("channel_mobile") channelMobile: String): Task<VerifyCodeResponse>

        @FormUrlEncoded
        @POST("passport/safe/two_step/password/")
        fun verifyPassword(@Field("verify_ticket") verifyTicket: String, @Field("password") password: String): Task<VerifyCodeResponse>

        @FormUrlEncoded
        @POST("passport/safe/two_step/third_party/")
        fun verifyThirdParty(@Field("verify_ticket") verifyTicket: String, @Field("platform") platform: String,
                             @Field("code") code: String, @Field("state") state: String, @Field("open_id") openId: String,
                             @Field("access_token") accessToken: String, @Field("expires_in") expiresIn: String): Task<VerifyCodeResponse>
    }

    private val api: Api by lazy {
        (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
            .createBuilder(ApiUrls.HOST)
            .build()
            .create(Api::class.java)
    }

    /** Sends a code by SMS to the number bound to the ticket's account. */
    @JvmStatic
    fun sendSmsCode(verifyTicket: String): Task<VerifyCodeResponse> = api.sendSmsCode(verifyTicket)

    @JvmStatic
    fun verifySmsCode(verifyTicket: String, code: String): Task<VerifyCodeResponse> = api.verifySmsCode(verifyTicket, code)

    /** The text the user is to send for the up-SMS step, and the number to send it to. */
    @JvmStatic
    fun applyUpSms(verifyTicket: String): Task<SendSmsResponse> = api.applyUpSms(verifyTicket)

    /** Whether the SMS the user was to send has arrived. */
    @JvmStatic
    fun verifySms(verifyTicket: String, smsContent: String, channelMobile: String): Task<VerifyCodeResponse> =
        api.verifySms(verifyTicket, smsContent, channelMobile)

    @JvmStatic
    fun verifyPassword(verifyTicket: String, password: String): Task<VerifyCodeResponse> = api.verifyPassword(verifyTicket, password)

    /** Verifies by the third-party platform's authorization; null when the platform gave no code. */
    @JvmStatic
    fun verifyThirdParty(verifyTicket: String, platform: String?, code: String?, state: String?, openId: String?,
                         accessToken: String?, expiresIn: String?): Task<VerifyCodeResponse>? {
        if (platform.isNullOrEmpty() || code.isNullOrEmpty()) {
            return null
        }
        return api.verifyThirdParty(verifyTicket, platform, code, state.orEmpty(), openId.orEmpty(), accessToken.orEmpty(),
            expiresIn.orEmpty())
    }
}
