/*
 * Declares the is_open_music_notes_async_opt experiment with boolean groups ON and OFF.
 */
package com.ss.android.ugc.aweme.experiment

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group
import com.ss.android.ugc.aweme.performance.PerformanceOptimization

@ABKey("is_open_music_notes_async_opt")
object MusicNotesAsyncAB {
    @Group(true)
    const val OFF = false
    @Group
    const val ON = true

    /**
     * Evaluated once, on first access. It is true only when the experiment value is true and
     * PerformanceOptimization is disabled.
     */
    var isOpen = ABManager.getInstance().getBooleanValue(MusicNotesAsyncAB::class.java, true, "is_open_music_notes_async_opt", 31744, false) && !PerformanceOptimization.isEnabled()
}
