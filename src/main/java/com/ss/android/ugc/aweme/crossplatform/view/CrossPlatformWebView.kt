package com.ss.android.ugc.aweme.crossplatform.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import org.json.JSONObject

/**
 * The app's web container for pages of its own (a POI detail page's web tab): a web view that
 * knows the id of the page it shows ([reactId], given by the page's address, "react_id") and sends
 * the page events as DOM events ("name", detail: the params).
 */
class CrossPlatformWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    var reactId: String? = null

    /** Loads the page; its "react_id" parameter becomes [reactId]. */
    fun loadPage(url: String) {
        reactId = android.net.Uri.parse(url).getQueryParameter("react_id")
        loadUrl(url)
    }

    /** Sends the page the event, if it is the page with that id. */
    fun sendEvent(name: String, params: JSONObject, reactId: String) {
        if (reactId != this.reactId) return
        val detail = JSONObject().put("name", name).put("params", params)
        evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name) + ", {detail: " + detail + "}))", null)
    }
}
