package com.ss.android.ugc.aweme.shortvideo.watermark

/** Hears a watermark job: its progress in steps, then its end state (0 is success). */
interface WatermarkCallback {
    fun onProgress(step: Int)

    fun onFinish(state: Int)
}
