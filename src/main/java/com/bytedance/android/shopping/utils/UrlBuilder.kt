/*
 * Adds query params to a base URL. buildUrl first overwrites any key the URL already holds with
 * that param's encoded pair and drops the param from params. It then appends the remaining params
 * after "?" or "&". build and toString call buildUrl, so each call mutates url and params.
 */
package com.bytedance.android.shopping.utils

import android.text.TextUtils
import com.ss.android.http.client.message.QueryParam
import com.ss.android.http.client.utils.url.QueryFormatter

class UrlBuilder {

    var url: String
        private set
    val params: MutableList<QueryParam>

    constructor(mUrl: String) {
        params = ArrayList()
        this.url = mUrl
    }

    fun buildUrl(): String {
        // With no params, the URL is returned unchanged.
        if (params.isEmpty()) return this.url
        //当url已经包含param的键时，去除param
        val it = params.iterator()
        while (it.hasNext()) {
            val pair = it.next()
            // Matches the name only as a whole query key. Each matched param is dropped from params,
            // so buildUrl changes both url and params.
            val keyRegex = Regex("(?<=[?&])${Regex.escape(pair.name)}=[^&]*")
            if (keyRegex.containsMatchIn(url)) {
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pair.name)) {
                    // Example: url "a?x=1" with param x=2 becomes "a?x=2", and x is not appended
                    // again.
                    url = url.replace(keyRegex, QueryFormatter.format(listOf(pair), "UTF-8"))
                }
                it.remove()
            }
        }

        val paramsText = QueryFormatter.format(params, "UTF-8")
        // An empty base URL yields only the query text, with no leading "?".
        if (url.isEmpty()) return paramsText
        if (url.indexOf('?') >= 0) {//存在问号后
            return "$url&$paramsText"
        }
        return "$url?$paramsText"
    }

    fun build(): String = buildUrl()

    override fun toString(): String {
        return buildUrl()
    }

    companion object
}
