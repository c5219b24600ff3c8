// Stand-in for the maker's e-commerce HTTP client (com.bytedance.android.ec.core.network), which no
// registry serves. Makes the shop's API services through RetrofitFactory, so they reach the local server.
package com.bytedance.android.ec.core.network

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory

class EcHttpClient private constructor() {

    fun <T> create(baseUrl: String, service: Class<T>): T =
        RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).create(baseUrl).create(service)

    companion object {
        @JvmStatic
        val instance = EcHttpClient()

        fun <T> create(baseUrl: String, service: Class<T>): T = instance.create(baseUrl, service)
    }
}
