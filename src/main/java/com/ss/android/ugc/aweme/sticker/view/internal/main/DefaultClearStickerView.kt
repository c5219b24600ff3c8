/*
 * Adapts a plain view to ClearStickerView by forwarding clicks and visibility.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View
import com.ss.android.ugc.aweme.sticker.view.internal.ClearStickerView

/** The "no sticker" button of the panel's layout. */
class DefaultClearStickerView(private val view: View) : ClearStickerView {
    override fun setOnClickListener(listener: View.OnClickListener) = view.setOnClickListener(listener)

    override fun setVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
