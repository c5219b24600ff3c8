package com.ss.android.ugc.aweme.account.util

import com.ss.android.api.ApiConfig

/** The addresses of the agreements: "privacy-policy", "terms-of-use". */
class PolicyUrlProvider private constructor() {
    fun getUrl(name: String): String = ApiConfig.API_HOST + "/agreements/" + name + "/"

    companion object {
        @JvmField
        val instance = PolicyUrlProvider()
    }
}
