package com.ss.android.ugc.aweme.commerce.sdk.util

import com.ss.android.http.common.client.utils.QueryStringEncoder
import com.ss.android.http.common.params.QueryParam

class UrlParamBuilder(var mUrl: String) {
    private val params: MutableList<QueryParam> = mutableListOf()

    fun addParam(key: String?, value: Int): UrlParamBuilder {
        params += QueryParam(key, value.toString())
        return this
    }

    fun addParam(key: String?, value: Long): UrlParamBuilder {
        params += QueryParam(key, value.toString())
        return this
    }

    fun addParam(key: String?, value: String?): UrlParamBuilder {
        params += QueryParam(key, value)
        return this
    }

    /**
     * Params whose name occurs anywhere in mUrl are dropped from the list for good, so values
     * already in the url win over added ones.
     */
    override fun toString(): String {
        if (params.isEmpty()) {
            return mUrl
        }
        // Parameters already present in the url are skipped
        val iterator = params.iterator()
        while (iterator.hasNext()) {
            val kv = iterator.next()
            if (mUrl.contains(kv.name)) {
                iterator.remove()
            }
        }
        val leftParams = QueryStringEncoder.encode(params, Charsets.UTF_8.name())
        // An empty url yields the bare query string; otherwise '&' is used if a query exists, else
        // '?'.
        return when {
            mUrl.isEmpty() -> leftParams
            mUrl.indexOf('?') >= 0 -> "$mUrl&$leftParams"
            else -> "$mUrl?$leftParams"
        }
    }
}
