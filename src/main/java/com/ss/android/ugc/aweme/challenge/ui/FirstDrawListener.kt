/*
 * Records the time of the first drawn frame. On its first pre-draw callback it removes itself from
 * the challenge header's ViewTreeObserver. It then stores a timestamp in FirstFrameMonitor, but
 * only if none has been recorded yet.
 */
package com.ss.android.ugc.aweme.challenge.ui

import android.view.ViewTreeObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ar.FirstFrameMonitor

/**
 * 监听页面第一帧画面是否绘制
 */
class FirstDrawListener internal constructor(internal val fragment: ChallengeDetailFragment) :
    ViewTreeObserver.OnPreDrawListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onPreDraw(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this,
            changeQuickRedirect, false, 60471)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Unregistering first keeps later frames on the header from reaching this callback again.
        fragment.challengeHeaderView?.run {
            viewTreeObserver?.removeOnPreDrawListener(this@FirstDrawListener)
        }
        //首帧时间只记录一次
        val monitor = FirstFrameMonitor.instance
        // If PatchProxy handles the monitor's check, nothing is recorded. Otherwise a zero
        // firstFrameTime means unset, so the shared value is written once.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), monitor,
                FirstFrameMonitor.changeQuickRedirect, false, 138739).isSupported
            && FirstFrameMonitor.firstFrameTime == 0L
        ) {
            FirstFrameMonitor.firstFrameTime = monitor.currentTime()
            monitor.onFirstFrame()
        }
        // Returning true lets the current frame draw normally.
        return true
    }
}
