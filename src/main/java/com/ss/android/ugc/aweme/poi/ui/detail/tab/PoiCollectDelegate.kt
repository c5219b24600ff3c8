package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.app.Activity
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.poi.widget.PoiCollectPopup

/**
 * The collect button of the POI detail page: its taps go to the page's [collectCallback]; once the
 * place is collected a popup under the button says where to find it (3 s, or until its close
 * button is tapped or the page scrolls).
 */
class PoiCollectDelegate(private val activity: Activity) {

    /** What the page does with a collect tap and with the header's visible height. */
    interface CollectCallback {
        fun onCollectClick(anchor: View, enterMethod: String)

        fun onScrollOffsetChanged(offset: Int)
    }

    var collectCallback: CollectCallback? = null

    private var popup: PoiCollectPopup? = null

    /** Shows the popup's content under the anchor. */
    fun showCollectedPopup(anchor: View, content: View) {
        closePopup()
        val shown = PoiCollectPopup(activity)
        shown.setPopupContent(content)
        shown.autoDismissDelay = POPUP_MS
        shown.showAtAnchor(anchor, 0, 0)
        popup = shown
    }

    fun isPopupShowing(): Boolean = popup?.isShowing == true

    /** The page scrolled: the popup would point at a moved button, so it closes. */
    fun onAppBarScrolled() {
        closePopup()
    }

    fun closePopup() {
        popup?.let { if (it.isShowing) it.dismiss() }
        popup = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val POPUP_MS = 3000L
    }
}
