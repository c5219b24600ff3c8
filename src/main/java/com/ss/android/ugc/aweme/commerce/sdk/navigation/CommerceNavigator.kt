package com.ss.android.ugc.aweme.commerce.sdk.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder
import com.ss.android.ugc.aweme.commerce.sdk.util.TaobaoJumper
import com.ss.android.ugc.aweme.commerce.service.models.CommerceItemModel

/**
 * Opens the pages the shopping code leads to: app schemes and web pages (through the host's
 * ICommerceMainService when there is an activity), the partner app (through its SDK), and the
 * e-shop pages.
 */
object CommerceNavigator {

    /** Opens url from context; false when url is empty or nothing can open it. */
    @JvmStatic
    fun open(url: String?, context: Context?): Boolean {
        if (url.isNullOrEmpty() || context == null) {
            return false
        }
        if (context is Activity) {
            CommerceMainServiceHolder.getService().route(url, context)
            return true
        }
        return startView(context, Uri.parse(url), null)
    }

    /** Opens schema with params added to its query. */
    @JvmStatic
    fun open(schema: String?, params: Map<String, String?>, context: Context?): Boolean {
        if (schema.isNullOrEmpty()) {
            return false
        }
        return open(appendParams(schema, params), context)
    }

    @JvmStatic
    fun openUrl(activity: Activity?, url: String?): Boolean {
        if (activity == null || url.isNullOrEmpty()) {
            return false
        }
        CommerceMainServiceHolder.getService().openUrl(url, activity)
        return true
    }

    @JvmStatic
    fun openUrl(url: String?, activity: Activity?): Boolean = openUrl(activity, url)

    /** Opens url in the in-app browser with title; the flags hide its title bar and status bar. */
    @JvmStatic
    fun openWebPage(url: String?, activity: Activity, title: String?, hideNavBar: Boolean, hideStatusBar: Boolean): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }
        val params = LinkedHashMap<String, String?>()
        if (hideNavBar) params["hide_nav_bar"] = "1"
        if (hideStatusBar) params["hide_status_bar"] = "1"
        CommerceMainServiceHolder.getService().openWebUrl(appendParams(url, params), activity, title)
        return true
    }

    /**
     * Opens a Taobao item in the partner app through its SDK (TaobaoJumper), with the goods item and
     * the video it was opened from for the return entry; when the SDK cannot open it, the item opens
     * in the in-app browser. The callback hears whether the partner app opened it.
     */
    @JvmStatic
    fun openTaobao(activity: Activity, url: String?, itemId: String?, commodityType: String?, groupId: String?,
                   authorId: String?, previousPage: String?, callback: ((Boolean) -> Unit)?): Boolean {
        if (url.isNullOrEmpty()) {
            callback?.invoke(false)
            return false
        }
        TaobaoJumper.initAlibcAndOpen(activity, url, itemId.orEmpty(), commodityType.orEmpty(), groupId.orEmpty(),
            authorId.orEmpty(), previousPage.orEmpty()) { opened, _ -> callback?.invoke(opened) }
        return true
    }

    /** Opens the user's own e-shop, the toolbox page, through EshopOpener; false when context is no activity. */
    @JvmStatic
    fun openEshop(context: Context, source: String?): Boolean =
        (context as? Activity)?.let { EshopOpener(it).openEshop(); true } ?: false

    /**
     * Opens the shop page of a Tmall or Pinduoduo item at shopUrl; the callback hears whether it
     * opened. Other types are not opened.
     */
    @JvmStatic
    fun openEshop(type: Long, activity: Activity, shopUrl: String?, callback: ((Boolean) -> Unit)?) {
        val supported = CommerceItemModel.Companion.isTmall(type) || CommerceItemModel.Companion.isPinduoduo(type)
        val opened = supported && !shopUrl.isNullOrEmpty() && startView(activity, Uri.parse(shopUrl), null)
        callback?.invoke(opened)
    }

    private fun appendParams(url: String, params: Map<String, String?>): String {
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in params) {
            if (!TextUtils.isEmpty(value)) {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build().toString()
    }

    private fun startView(context: Context, uri: Uri, packageName: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (packageName != null) {
            intent.setPackage(packageName)
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }
}
