package com.ss.android.ugc.aweme.effectplatform

import com.bytedance.ies.ugc.aweme.network.local.LocalServer
import com.ss.ugc.effectplatform.bridge.network.EffectResourceProvider
import com.ss.ugc.effectplatform.bridge.network.NetworkRequest
import com.ss.ugc.effectplatform.network.model.EffectInputStream
import com.ss.ugc.effectplatform.network.model.NetworkResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InputStream

/** The app's HTTP client for the effect server and its packages (answered by the app's local server). */
object EffectNetworkClient : EffectResourceProvider {
    /** The effect server's address. */
    const val HOST = "https://effect.local"

    @JvmStatic
    val client: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(LocalServer.interceptor()).build() }

    override fun fetch(request: NetworkRequest): NetworkResponse {
        val response = client.newCall(Request.Builder().url(request.url).build()).execute()
        val body = response.body()
        return NetworkResponse(response.code(), EffectInputStream(body?.byteStream()), body?.contentLength() ?: -1L)
    }

    /** The body of a GET, or an exception when it does not answer 2xx. */
    @JvmStatic
    fun open(url: String): InputStream {
        val response = client.newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("HTTP ${response.code()} for $url")
        }
        return response.body()!!.byteStream()
    }
}
