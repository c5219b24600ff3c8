/*
 * Lays out text for the video SDK's text-layout hook. After the PatchProxy check, it draws the
 * text with a TextLayoutDrawer built from the given layout. It then packs the bitmap, the bitmap's
 * size and the drawer's visible line count into a new result.
 */
package com.ss.android.ugc.asve.text

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.asve.text2.TextLayoutDrawer
import com.ss.android.vesdk.TextRenderHooks
import com.ss.android.vesdk.model.BefTextLayout
import com.ss.android.vesdk.model.BefTextLayoutResult

class TextLayoutRenderer : TextRenderHooks.TextLayoutCallback {
    companion object {
        @JvmField
        var changeRedirect : ChangeQuickRedirect ?= null
    }


    override fun renderText(
        text: String?,
        layout: BefTextLayout?
    ): BefTextLayoutResult {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(
                text,
                layout
            ), this, changeRedirect, false, 44660
        )
        if (redirect.isSupported) {
            return redirect.result as BefTextLayoutResult
        }
        val result = BefTextLayoutResult()
        val drawer = TextLayoutDrawer(layout)
        val bitmap = drawer.draw(text)
        result.bitmap = bitmap
        result.lineCount = drawer.visibleLineCount
        // Height and width are taken from the drawn bitmap itself, not from the layout.
        result.height = bitmap.height
        result.width = bitmap.width
        return result
    }

}
