/*
 * Fetches enterprise verification info over Retrofit as a bolts Task and maps the response into
 * Gson models. getVerifyInfo first asks PatchProxy whether a patched body handles the call; if so,
 * that result is returned, otherwise the shared api proxy sends the GET. RealApi also declares a
 * POST for updates that returns a CertUpdateResult.
 */
package com.ss.android.ugc.aweme.profile.api

import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.api.ApiConfig
import java.io.Serializable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

object EnterpriseVerifyInfoApi {

    /**
     * Redirect target passed to PatchProxy on each getVerifyInfo call.
     */
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    /**
     * Built once when the object initializes, against ApiConfig.API_HOST; every fetch reuses this
     * proxy.
     */
    @JvmField
    val api: RealApi = (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
        .createBuilder(ApiConfig.API_HOST).build().create(RealApi::class.java)

    @JvmStatic
    fun getVerifyInfo(): Task<VerifyInfo> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, quickRedirect, true, 155496)
        // A supported proxy result replaces the network call, and the cast is unchecked, so a
        // patch must return a Task<VerifyInfo>.
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Task<VerifyInfo>
        }
        return api.fetchInfo()
    }

    /**
     * Response of the info GET; Gson fills fields by their snake_case keys, and keys that are
     * absent keep the defaults.
     */
    class VerifyInfo : Serializable {

        @SerializedName("review_info")
        var reviewInfo: ReviewInfo? = null

        @SerializedName("status_code")
        var statusCode: Int = 0

        @SerializedName("status_msg")
        var statusMsg: String? = null
    }

    class CertUpdateResult : Serializable {

        @SerializedName("status_code")
        var statusCode: Int = 0

        @SerializedName("status_msg")
        var statusMsg: String? = null
    }

    /**
     * These fields are declared val yet Gson sets them through reflection; absent keys leave
     * false, null and 0.
     */
    class ReviewInfo : Serializable {

        @SerializedName("can_update_now")
        val canUpdateNow: Boolean = false

        @SerializedName("forbid_update_reason")
        val forbidUpdateReason: String? = null

        @SerializedName("status")
        val reviewStatus: Int = 0
    }

    interface RealApi {

        /**
         * 更新企业认证信息
         */
        @POST("/aweme/v1/user/cert/update/")
        fun updateInfo(@Body request: CertUpdateRequest): Task<CertUpdateResult>

        /**
         * 获取企业认证信息
         */
        @GET("/aweme/v1/saiyan/user/cert/info/")
        fun fetchInfo(): Task<VerifyInfo>
    }

}
