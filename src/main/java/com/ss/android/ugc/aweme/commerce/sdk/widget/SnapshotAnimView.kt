/*
 * Shows an image clipped to a circle centred in the view and routes its detach handling through
 * SnapshotAnimViewCleaner. onDetachedFromWindow hands off to the cleaner, which calls back into
 * detachSuper so that the parent class's detach still runs.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import androidx.appcompat.widget.AppCompatImageView

class SnapshotAnimView(context: Context) : AppCompatImageView(context) {

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    val clipPath = Path()
    /**
     * -1 means the radius is not yet set, and the first draw sets it to half the width, for
     * example 60 for a 120 px view. Zero, or any negative value other than -1, turns clipping off.
     */
    var clipRadius = -1f

    fun detachSuper() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70687).isSupported) {
            return
        }
        super.onDetachedFromWindow()
    }

    override fun onDetachedFromWindow() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70689).isSupported) {
            return
        }
        SnapshotAnimViewCleaner.cleanupView(this)
    }

    override fun onDraw(canvas: Canvas?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 70688).isSupported) {
            return
        }
        if (clipRadius == -1f) {
            clipRadius = width / 2f
        }

        if (clipRadius > 0) {
            clipPath.reset()
            clipPath.addCircle(width.shr(1).toFloat(), height.shr(1).toFloat(), clipRadius, Path.Direction.CW)
            canvas?.clipPath(clipPath)
        }
        super.onDraw(canvas)
    }
}
