package com.ss.android.ugc.aweme.qrcode.api

import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.Call
import com.ss.android.ugc.aweme.qrcode.model.QRCodeIconResponse
import retrofit2.http.GET

/** The QR card's icon (the small picture in its middle) and its caption. */
object QRCodeApi {
    interface API {
        @GET("/aweme/v1/qrcode/icon/")
        fun fetchQRCodeIcon(): Call<QRCodeIconResponse>
    }

    private val api: API by lazy {
        RetrofitService.createIRetrofitServicebyMonsterPlugin(false).createNewRetrofit(Api.BASE_URL).create(API::class.java)
    }

    /** Blocking; null when the server gives no answer. */
    @JvmStatic
    fun fetchQRCodeIcon(): QRCodeIconResponse? = api.fetchQRCodeIcon().execute().body()
}
