package com.ss.android.ugc.aweme.commerce.sdk.util

import android.text.TextUtils
import com.ss.android.http.common.client.utils.QueryStringEncoder
import com.ss.android.http.common.params.QueryParam
import java.net.URLEncoder

class UrlParamReplacer(var mUrl: String) {
    companion object {
        fun replaceParam(url: String, key: String, value: String): String {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
                return url
            }
            // Matches each key=value pair for the key, up to the next '&'. The key and the
            // replacement are escaped, so regex characters in them are taken literally.
            // The key must start the url or follow '?' or '&', and the value is url-encoded.
            val r = Regex("(?<![^?&])(${Regex.escape(key)}=[^&]*)")
            val encoded = URLEncoder.encode(value, Charsets.UTF_8.name())
            return r.replace(url, Regex.escapeReplacement("$key=$encoded"))
        }
    }

    val kvPairs: MutableList<QueryParam> = mutableListOf()

    fun build(): String {
        if (kvPairs.isEmpty()) {
            return mUrl
        }
        // Parameters already present in the url are replaced in place
        val iterator = kvPairs.iterator()
        while (iterator.hasNext()) {
            val kv = iterator.next()
            // Pairs replaced here are removed from kvPairs, so build() changes the list and only
            // the rest are appended.
            if (Regex("(?<![^?&])${Regex.escape(kv.name)}=").containsMatchIn(mUrl)) {
                mUrl = replaceParam(mUrl, kv.name, kv.value)
                iterator.remove()
            }
        }
        val leftParams = QueryStringEncoder.encode(kvPairs, Charsets.UTF_8.name())
        return when {
            mUrl.isEmpty() -> leftParams
            mUrl.indexOf('?') >= 0 -> "$mUrl&$leftParams"
            else -> "$mUrl?$leftParams"
        }
    }

    override fun toString(): String {
        return build()
    }
}
