package com.ss.android.ugc.aweme.commerce.service.env

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.common.model.BaseListModel

/**
 * What the shopping code asks of the host app: opening web, RN and in-app pages, handing a video
 * list to the detail page, and jumping to the shooting page with a draft. The host registers its
 * implementation in ServiceManager; CommerceMainServiceHolder hands it out.
 */
interface ICommerceMainService {

    /** Activity class of the in-app browser. */
    val browserClass: Class<out Activity>

    /** Intent extra under which a page gets the url to go back to. */
    fun getBackUrlKey(): String

    /** Whether the RN package of the goods impression page is downloaded and ready. */
    fun isImpressionPackageReady(): Boolean

    /** Warms up the RN context so that the first RN page opens fast. */
    fun prepareRNContext()

    fun openUrl(url: String?, activity: Activity)

    /**
     * Opens url from activity (or from fragment when given); with needResult the page is started
     * for a result with requestCode.
     */
    fun openUrl(url: String?, fragment: Fragment?, activity: Activity, needResult: Boolean = false, requestCode: Int = 0)

    fun openWebUrl(url: String?, activity: Activity, title: String?, interceptSsoLogin: Boolean = true)

    /** Opens an app scheme, a web url or an RN url, whichever link is. */
    fun route(link: String, activity: Activity)

    /** Opens a schema (an app scheme or a web url) from activity; an empty one opens nothing. */
    fun openSchema(schema: String?, activity: Activity) {
        if (!schema.isNullOrEmpty()) route(schema, activity)
    }

    fun openPage(url: String, activity: Activity, title: String?)

    /** Opens an RN page with params added to its query (each value as text). */
    fun openRN(url: String, params: Map<String, Any?>, activity: Activity)

    /** The list that the video detail page opened next pages through. */
    fun setListModel(model: BaseListModel<*, *>?)

    /** Opens the shooting page with the seed's draft, so the new video joins the seed. */
    fun jumpWithDraftId(context: Context, seedName: String, title: String, labelId: String, seedId: String, detailSeedName: String, from: Int)
}
