package com.ss.android.ugc.aweme.poi.utils

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail
import com.ss.android.ugc.aweme.poi.ui.PoiActionDialog
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Checks and formats used across the POI pages.
 */
object CoordinateUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Offers to copy a long-pressed POI text (type 1 its name, 2 its address, other values other
     * text). Returns true: the long press is consumed.
     */
    @JvmStatic
    fun showLongClickMenu(context: Context, type: Int, content: CharSequence, poiDetail: PoiDetail,
                          enterFrom: String?, previousPage: String?, view: View?): Boolean {
        val contentType = when (type) {
            1 -> "name"
            2 -> "address"
            else -> "other"
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        PoiActionDialog(context, content, poiDetail.poiId,
            PoiCopyClickListener(clipboard, content, poiDetail, contentType, previousPage)).show()
        return true
    }

    /** Makes a long press on the view offer to copy its text. */
    @JvmStatic
    fun copyOnLongClick(view: View, type: Int, content: CharSequence, poiDetail: PoiDetail, enterFrom: String?, previousPage: String?) {
        view.setOnLongClickListener(PoiLongClickListener(view.context, type, content, poiDetail, enterFrom, previousPage))
    }

    /** A new fragment of the class with the arguments and the POI bundle ("poi_bundle"). */
    @JvmStatic
    fun <T : androidx.fragment.app.Fragment> createFragment(poiBundle: PoiBundle, clazz: Class<T>, args: android.os.Bundle): T {
        val fragment = clazz.newInstance()
        args.putSerializable("poi_bundle", poiBundle as Serializable)
        fragment.arguments = args
        return fragment
    }

    /** Opens the POI's detail page. */
    @JvmStatic
    fun openPoiDetail(context: Context, poiDetail: PoiDetail) {
        val bundle = PoiBundle()
        bundle.poiId = poiDetail.poiId
        bundle.poiName = poiDetail.poiName
        bundle.backendType = poiDetail.backendType
        bundle.cityCode = poiDetail.cityCode
        SmartRouter.buildRoute(context, "//poi/detail").withParam("poi_bundle", bundle as Serializable).open()
    }

    /** Opens the POI's detail page, after login for a signed-out user. */
    @JvmStatic
    fun openPoiDetailAfterLogin(activity: Activity, poiDetail: PoiDetail) {
        val opener = PoiOpenResultListener(activity, poiDetail)
        if (AccountProxyService.userService().isLogin) opener.onResultOK()
        else LoginHelper.showLogin(activity, "poi_page", "click_poi", opener)
    }

    /** True for a position on Earth other than 0,0 (the "no position" value). */
    @JvmStatic
    fun isValidCoordinate(latitude: Double, longitude: Double): Boolean =
        latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)

    /** A time in milliseconds as the rating lists show it: "2020-05-17". */
    @JvmStatic
    fun formatTime(timeMillis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis))
}
