package com.ss.ugc.effectplatform.bridge.network

import com.ss.ugc.effectplatform.network.model.NetworkResponse

enum class HttpMethod { GET, POST }

class NetworkRequest(val url: String, val method: HttpMethod)

/** The host's HTTP client: fetches a request, or throws when it cannot. */
interface EffectResourceProvider {
    fun fetch(request: NetworkRequest): NetworkResponse
}
