package com.ss.android.ugc.aweme.qrcode.util

import java.net.URLEncoder

/** The params of a QR code's link as a query string (key=value&…, URL-encoded; null values left out). */
object ParamEncoder {
    @JvmStatic
    fun encodeParams(params: Map<String, Any?>): String =
        params.filterValues { it != null }.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
        }
}
