/*
 * A preview refresh item view restyled for footprints: after the base class handles its
 * attributes, the label turns white and the icon, when it is an ImageView, shows the footprint
 * drawable.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.view.PreviewRefreshItemView

class FootprintView(context: Context) : PreviewRefreshItemView(context) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun initAttributes(attrs: AttributeSet?) {
        if (PatchProxy.proxy(arrayOf<Any?>(attrs), this, quickRedirect, false, 69279).isSupported) {
            return
        }
        // Base attribute handling runs first, so the colour and image set below replace whatever
        // it applied.
        super.initAttributes(attrs)
        textView.setTextColor(Color.WHITE)
        (iconView as? ImageView)?.setImageResource(R.drawable.commerce_footprint_icon)
    }
}
