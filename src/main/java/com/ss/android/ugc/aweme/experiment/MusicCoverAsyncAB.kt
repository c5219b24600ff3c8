/*
 * Declares the is_open_music_cover_async_opt experiment with boolean groups, where OFF (false)
 * carries Group(true).
 */
package com.ss.android.ugc.aweme.experiment

import android.os.Build
import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group
import com.ss.android.ugc.aweme.performance.PerformanceOptimization

@ABKey("is_open_music_cover_async_opt")
object MusicCoverAsyncAB {
    @Group(true)
    const val OFF = false
    @Group
    const val ON = true

    /**
     * Computed once, when the object is first used. The experiment value counts only on API levels
     * 22 to 27 and only while PerformanceOptimization is enabled.
     */
    var isOpen = ABManager.getInstance().getBooleanValue(MusicCoverAsyncAB::class.java, true,"is_open_music_cover_async_opt", 31744, false)
        && Build.VERSION.SDK_INT > 21
        && Build.VERSION.SDK_INT < 28
        && PerformanceOptimization.isEnabled()
}
