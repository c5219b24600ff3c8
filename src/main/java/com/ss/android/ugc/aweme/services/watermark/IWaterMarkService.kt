package com.ss.android.ugc.aweme.services.watermark

import com.ss.android.ugc.aweme.shortvideo.watermark.WatermarkCallback

/** Marks a video with the app's watermark, writing it to outPath. */
interface IWaterMarkService {
    fun waterMark(type: Int, inPath: String, outPath: String, videoSize: IntArray, callback: WatermarkCallback)
}
