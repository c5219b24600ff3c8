package com.ss.android.ugc.aweme.commerce.service.animation

import android.net.Uri

/** Query parameters of the shopping pages' links, and the app scheme that opens a web link. */
object UrlParamHelper {

    /** The app's scheme of its web page; the page to show is its "url" parameter. */
    const val WEBVIEW_SCHEME = "aweme://webview/"

    /** url with its parameter key: the one it has, else defaultValue added. */
    @JvmStatic
    fun getParamOrDefault(url: String, key: String, defaultValue: String): String {
        val uri = Uri.parse(url)
        if (!uri.isHierarchical || !uri.getQueryParameter(key).isNullOrEmpty()) {
            return url
        }
        return uri.buildUpon().appendQueryParameter(key, defaultValue).build().toString()
    }

    /**
     * The app scheme that opens url in the app's web page, with url's title as the page title; a
     * link that is not a web address is returned as it is.
     */
    @JvmStatic
    fun toSchemeUrl(url: String): String {
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") {
            return url
        }
        val scheme = Uri.parse(WEBVIEW_SCHEME).buildUpon().appendQueryParameter("url", url)
        uri.getQueryParameter("title")?.let { scheme.appendQueryParameter("title", it) }
        return scheme.build().toString()
    }
}
