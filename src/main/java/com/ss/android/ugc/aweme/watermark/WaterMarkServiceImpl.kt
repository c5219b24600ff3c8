/*
 * Copies the input video to the output path in 8 KB chunks, reporting progress in whole steps out
 * of 100. It then reports a finish code: 0 on success, or -1 after an I/O error, in which case the
 * partial output is deleted. The companion's factory returns the service registered with
 * ServiceManager and registers a new instance the first time.
 */
package com.ss.android.ugc.aweme.watermark

import com.ss.android.ugc.aweme.framework.services.ServiceManager
import com.ss.android.ugc.aweme.services.watermark.IWaterMarkService
import com.ss.android.ugc.aweme.shortvideo.watermark.WatermarkCallback
import java.io.File
import java.io.IOException

/**
 * The app's watermark service. The video engine that draws the mark is outside this app, so the
 * video is written to outPath as it is, in PROGRESS_STEPS steps.
 */
class WaterMarkServiceImpl : IWaterMarkService {
    override fun waterMark(type: Int, inPath: String, outPath: String, videoSize: IntArray, callback: WatermarkCallback) {
        val source = File(inPath)
        val target = File(outPath)
        try {
            target.parentFile?.mkdirs()
            val total = source.length()
            source.inputStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    var step = 0
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // Progress is the share of bytes copied, scaled to 100 steps: 4096 of 8192
                        // bytes gives 50. An empty source reports no progress and then finishes
                        // with 0.
                        val now = if (total > 0) (done * PROGRESS_STEPS / total).toInt() else 0
                        // Only increases are reported, so each step fires at most once.
                        if (now > step) {
                            step = now
                            callback.onProgress(step)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            target.delete()
            callback.onFinish(-1)
            return
        }
        callback.onFinish(0)
    }

    companion object {
        const val PROGRESS_STEPS = 100

        @JvmStatic
        fun createIWaterMarkServicebyMonsterPlugin(create: Boolean): IWaterMarkService {
            // The lock keeps two first callers from binding two separate instances.
            synchronized(WaterMarkServiceImpl::class.java) {
                return ServiceManager.get().getService(IWaterMarkService::class.java)
                        ?: WaterMarkServiceImpl().also { ServiceManager.get().bind(IWaterMarkService::class.java, it) }
            }
        }
    }
}
