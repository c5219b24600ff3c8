/*
 * Supplies the tab layout and the clear-sticker view by finding them inside an already inflated
 * content view rather than building new ones; a patch can replace either lookup with its own
 * result.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.View
import android.view.ViewGroup

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.view.internal.ClearStickerView
import com.ss.android.ugc.aweme.sticker.view.tabs.TabLayoutProvider
import com.ss.android.ugc.tools.view.style.StyleTabLayout

class StickerTabViewFactory : TabLayoutProvider {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The content must hold a view with this id that is a StyleTabLayout; a missing view or
     * another type makes the cast throw.
     */
    override fun createTabLayout(content: ViewGroup): StyleTabLayout {
        val result = PatchProxy.proxy(
            arrayOf(content),
            this,
            changeQuickRedirect,
            false,
            187718
        )
        if (result.isSupported) {
            // A patch's result is cast directly, so it must also be a StyleTabLayout.
            return result.result as StyleTabLayout
        }
        // tab_sticker_name
        return content.findViewById<View>(R.id.tab_sticker_name) as StyleTabLayout
    }

    /**
     * Unlike the tab layout, this view is not cast; the view found is wrapped.
     */
    override fun createClearStickerView(content: ViewGroup): ClearStickerView {
        val result = PatchProxy.proxy(
            arrayOf(content),
            this,
            changeQuickRedirect,
            false,
            187719
        )
        if (result.isSupported) {
            return result.result as ClearStickerView
        }
        // img_clear_sticker
        val view = content.findViewById<View>(R.id.img_clear_sticker)
        // DefaultClearStickerView wraps the found view so it is returned as a ClearStickerView.
        return DefaultClearStickerView(view)
    }
}
