package com.ss.android.ugc.aweme.mobile.v3.api

import android.util.Base64
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.bytedance.sdk.account.api.ApiUrls
import com.bytedance.sdk.account.network.ApiRequest
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException
import com.ss.android.ugc.aweme.profile.model.AvatarUri
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.io.File
import java.io.IOException

/** Uploads an avatar image for the signed-in user (Retrofit); the answer names the stored image. */
object AvatarUploadApi {
    class UploadResponse {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("data")
        var data: UploadData? = null
    }

    class UploadData {
        @SerializedName("uri")
        var uri: String? = null

        @SerializedName("url_list")
        var urlList: List<String>? = null

        @SerializedName("error_code")
        var errorCode: Int = 0

        @SerializedName("description")
        var description: String? = null
    }

    interface Api {
        @FormUrlEncoded
        @POST("passport/user/upload_avatar/")
        fun upload(@Field("image") base64Image: String): Call<UploadResponse>
    }

    private val api: Api by lazy {
        (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory)
            .createBuilder(ApiUrls.HOST)
            .addInterceptor { chain ->
                val session = ApiRequest.sessionKey()
                chain.proceed(if (session != null) chain.request().newBuilder().header(ApiRequest.SESSION_HEADER, session).build() else chain.request())
            }
            .build()
            .create(Api::class.java)
    }

    /**
     * Uploads the file at path (blocking): the stored image, or ApiServerException with the
     * passport's code, or IOException when the file or the network fails.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun upload(path: String): AvatarUri {
        val bytes = File(path).readBytes()
        val response = api.upload(Base64.encodeToString(bytes, Base64.NO_WRAP)).execute()
        val body = response.body() ?: throw IOException("upload failed: HTTP " + response.code())
        val data = body.data
        if (!"success".equals(body.message, ignoreCase = true) || data?.uri.isNullOrEmpty()) {
            throw ApiServerException(data?.errorCode ?: -1).setErrorMsg(data?.description)
        }
        val avatar = AvatarUri()
        avatar.uri = data!!.uri
        avatar.urlList = data.urlList
        return avatar
    }
}
