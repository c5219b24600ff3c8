package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.model.PoiBundle
import com.ss.android.ugc.aweme.poi.model.PoiDetail

/**
 * The POI detail page's "more" menu: share the place (its name and address, through the system
 * share sheet) and copy its address, each offered only when the place has what it needs. A tap
 * runs the option and closes the popup that hosts the menu.
 */
class MoreActionPopupView(
    private val activity: Activity,
    private val poiDetail: PoiDetail?,
    private val poiBundle: PoiBundle?,
    private val callback: PopupActionCallback
) : LinearLayout(activity) {

    /** Closes the popup hosting the menu. */
    interface PopupActionCallback {
        fun dismissPopup()
    }

    /** The menu's height in dp: 0 when no option applies. */
    var popHeight: Float = 0f
        private set

    /** The options shown, for the log ("share,copy_address"). */
    var mobValueOptionList: String? = null
        private set

    init {
        orientation = VERTICAL
        val options = ArrayList<String>()
        val name = poiDetail?.poiName ?: poiBundle?.poiName
        val address = poiDetail?.address
        if (!name.isNullOrEmpty()) {
            addOption(R.string.poi_more_share, "share") { share(name, address) }
            options.add("share")
        }
        if (!address.isNullOrEmpty()) {
            addOption(R.string.poi_more_copy_address, "copy_address") { copy(address) }
            options.add("copy_address")
        }
        popHeight = if (options.isEmpty()) 0f else OPTION_HEIGHT_DP * options.size
        mobValueOptionList = if (options.isEmpty()) null else options.joinToString(",")
    }

    private fun addOption(text: Int, tag: String, action: () -> Unit) {
        val option = TextView(context)
        option.setText(text)
        option.tag = tag
        option.gravity = Gravity.CENTER
        option.setTextColor(0xFFFFFFFF.toInt())
        option.textSize = 14f
        option.setOnClickListener {
            action()
            callback.dismissPopup()
        }
        val height = (OPTION_HEIGHT_DP * resources.displayMetrics.density).toInt()
        addView(option, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }

    private fun share(name: String, address: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, if (address.isNullOrEmpty()) name else "$name $address")
        activity.startActivity(Intent.createChooser(intent, name))
    }

    private fun copy(address: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("address", address))
    }

    companion object {
        private const val OPTION_HEIGHT_DP = 40f
    }
}
