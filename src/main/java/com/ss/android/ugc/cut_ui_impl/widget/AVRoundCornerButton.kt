/*
 * A rounded-corner button that runs the shared FontHelper font setup from each of its three
 * constructors, passing the XML attributes when they exist and null otherwise. Callers can switch
 * the font later by scene name through setFontType.
 */
package com.ss.android.ugc.cut_ui_impl.widget

import android.content.Context
import android.util.AttributeSet
import com.bytedance.ies.dmt.ui.widget.util.FontHelper
import com.ss.android.ugc.cut_ui_base.RoundCornerButton

open class AVRoundCornerButton : RoundCornerButton {
    constructor(context: Context) : super(context){
        applyFontAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyFontAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyFontAttributes(attrs)
    }

    private fun applyFontAttributes(attrs: AttributeSet?) {
        FontHelper.getInstance().applyFont(this, attrs)
    }

    fun setFontType(fontScene: String?) {
        FontHelper.getInstance().setFontType(this, fontScene)
    }
}
