/*
 * Opens the shopping code's links for the host app: intentFor turns an http or https link into an
 * in-app browser intent carrying the link and title, and route hands any other link to
 * SmartRouter. openUrl, openPage and openRN all end in route, intentFor or openWebUrl; the only
 * state kept is the list model last passed to setListModel.
 */
package com.ss.android.ugc.aweme.commerce.service.env

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity

/**
 * The app's side of the shopping code: web pages open in the app's browser page, app schemes
 * through the router. RN pages have no engine here: an RN url opens as a plain page.
 */
class CommerceMainService : ICommerceMainService {

    /** The list the video detail page pages through, as last handed over. */
    var listModel: BaseListModel<*, *>? = null
        /**
         * Only setListModel writes it, so it holds whatever model, or null, came last.
         */
        private set

    override val browserClass: Class<out Activity> = CrossPlatformActivity::class.java

    override fun getBackUrlKey(): String = "back_url"

    /**
     * Always false, and prepareRNContext below does nothing, so an RN package is never reported
     * ready.
     */
    override fun isImpressionPackageReady(): Boolean = false

    override fun prepareRNContext() {
    }

    override fun openUrl(url: String?, activity: Activity) {
        if (!url.isNullOrEmpty()) route(url, activity)
    }

    override fun openUrl(url: String?, fragment: Fragment?, activity: Activity, needResult: Boolean, requestCode: Int) {
        if (url.isNullOrEmpty()) return
        val intent = intentFor(url, activity, null)
        // Web links start the browser, for a result from fragment when given, else from activity;
        // other links go to route, which drops needResult and requestCode.
        when {
            intent == null -> route(url, activity)
            needResult && fragment != null -> fragment.startActivityForResult(intent, requestCode)
            needResult -> activity.startActivityForResult(intent, requestCode)
            else -> activity.startActivity(intent)
        }
    }

    override fun openWebUrl(url: String?, activity: Activity, title: String?, interceptSsoLogin: Boolean) {
        if (url.isNullOrEmpty()) return
        // Unlike openUrl, no scheme check: any non-empty url goes into the browser intent.
        activity.startActivity(Intent(activity, browserClass).putExtra(CrossPlatformActivity.EXTRA_URL, url)
            .putExtra("title", title))
    }

    override fun route(link: String, activity: Activity) {
        val intent = intentFor(link, activity, null)
        if (intent != null) activity.startActivity(intent) else SmartRouter.buildRoute(activity, link).open()
    }

    override fun openPage(url: String, activity: Activity, title: String?) {
        openWebUrl(url, activity, title)
    }

    override fun openRN(url: String, params: Map<String, Any?>, activity: Activity) {
        val uri = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> uri.appendQueryParameter(key, value?.toString()) }
        route(uri.build().toString(), activity)
    }

    override fun setListModel(model: BaseListModel<*, *>?) {
        listModel = model
    }

    override fun jumpWithDraftId(context: Context, seedName: String, title: String, labelId: String, seedId: String, detailSeedName: String, from: Int) {
        // The six values become query parameters (from as decimal text) and the link goes to
        // SmartRouter without the web check.
        val uri = Uri.parse("aweme://studio/create").buildUpon()
            .appendQueryParameter("seed_name", seedName)
            .appendQueryParameter("title", title)
            .appendQueryParameter("label_id", labelId)
            .appendQueryParameter("seed_id", seedId)
            .appendQueryParameter("detail_seed_name", detailSeedName)
            .appendQueryParameter("from", from.toString())
        SmartRouter.buildRoute(context, uri.build().toString()).open()
    }

    /** An in-app browser intent for a web address; null for other links. */
    private fun intentFor(link: String, activity: Activity, title: String?): Intent? {
        // Compared case-sensitively, so only lowercase http and https schemes get a browser
        // intent.
        val scheme = Uri.parse(link).scheme
        return if (scheme == "http" || scheme == "https") {
            Intent(activity, browserClass).putExtra(CrossPlatformActivity.EXTRA_URL, link).putExtra("title", title)
        } else null
    }
}
