/*
 * Runnable that fixes the width of the seek bar's time label. It measures a sample time string
 * with the label's text size, rather than measuring the current text. It must run after the label
 * has layout params, or it changes nothing.
 */
package com.ss.android.ugc.aweme.longvideov3.view

import android.graphics.Paint
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.utils.UnitUtils

internal class TimeLabelUpdater(val label: TextView, val seekBar: VideoPlaySeekBar, val duration: Int) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        val changeQuickRedirect = TimeLabelUpdater.changeQuickRedirect
        val patchProxyResult = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 135918)
        if (patchProxyResult.isSupported) {
            return
        }
        val paint = Paint()
        paint.textSize = label.textSize
        val duration = duration
        // Only the digit pattern matters. For example, a duration of 3599 measures "00:00", while
        // 3600 or more measures "00:00:00".
        val maxStr = if (duration < 3600) "00:00" else "00:00:00"
        val labelView = seekBar.timeLabel
        val params = labelView?.layoutParams
        if (params != null) {
            // The width is the measured text width plus 1dp, converted to pixels by UnitUtils.
            params.width = paint.measureText(maxStr).toInt() + UnitUtils.dp2px(1.0)
        }
        // Reassigning layoutParams makes the view apply the new width. If timeLabel is null,
        // nothing happens.
        labelView?.layoutParams = params
    }
}
