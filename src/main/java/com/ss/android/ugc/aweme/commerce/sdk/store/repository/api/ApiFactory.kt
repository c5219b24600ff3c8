/*
 * Holds a single ApiFactory whose create builds a shop API service. It does this by asking the
 * app's Retrofit factory for a client on API_HOST on every call.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store.repository.api

import com.bytedance.ies.ugc.aweme.network.RetrofitFactory

/** Makes the shop's API services on the app's network client. */
class ApiFactory private constructor() {
    /**
     * Each call asks RetrofitFactory for a client again; no service is cached here.
     */
    fun <T> create(service: Class<T>): T =
        RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false).create(API_HOST).create(service)

    companion object {
        const val API_HOST = "https://api.example"
        private val INSTANCE = ApiFactory()

        @JvmStatic
        fun getInstance(): ApiFactory = INSTANCE
    }
}
