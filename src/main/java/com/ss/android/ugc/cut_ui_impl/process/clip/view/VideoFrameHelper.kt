/*
 * Loads thumbnail frames of a video file in the background and stores them in a shared frame
 * cache, calling needRefresh as frames arrive. On construction, if the file exists, a coroutine
 * collects the frame timestamps missing from the cache, ordered outwards from the center frame. It
 * then asks VEUtils to decode them at a width from calculateVideoFrameSize. Each decoded bitmap is
 * center-cropped to 9:16, then stored and reported from a coroutine on the io thread.
 */
package com.ss.android.ugc.cut_ui_impl.process.clip.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import com.ss.android.ugc.log.Logger
import com.ss.android.ugc.cut_ui_impl.coroutine.Threads
import com.ss.android.ugc.util.FrameProcessorAdapter
import com.ss.android.vesdk.VEUtils
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Frame i stands for timestamp i * frameStepMs, and that timestamp is also the value passed to
 * FrameCache.cacheKey.
 */
class VideoFrameHelper(@JvmField val mediaPath:String , //媒体路径
                       @JvmField val frameCount:Int,
                       @JvmField val frameStepMs:Int,
                       @JvmField val centerIndex:Int,
                       @JvmField val frameSize:Point, //单个Frame 的宽高
                       @JvmField val videoSize:Point, //视频的实际宽高
                       @JvmField val frameCache: FrameCache, //缓存帧
                       @JvmField val needRefresh:(needScroll:Boolean)->Unit): CoroutineScope {

    /**
     * Coroutines launched here without their own dispatcher, including the loader started in init,
     * run on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default

    init {
        Logger.d("VideoFrameHelper","init")
        // If the file is missing, nothing is decoded and needRefresh is never called.
        if (File(mediaPath).exists()){
            launch {
                loadVideoCache()
            }
        }

    }

    private suspend fun CoroutineScope.loadVideoCache() {
        Logger.d("VideoFrameHelper","loadVideoCache: begin")
        val pts: ArrayList<Int> = arrayListOf()
        var loadForward = true
        var loadBackward = true
        // walk outwards from the center frame: backwards from it, forwards from the next one
        var backwardIndex = centerIndex
        var forwardIndex = centerIndex + 1
        // Takes one frame backwards, then one forwards, until both sides leave the range; with
        // centerIndex 2 and frameCount 5 the order is 2, 3, 1, 4, 0, so frames near the center are
        // requested first.
        while (loadForward || loadBackward) {
            if (backwardIndex >= 0 && loadBackward) {
                val index = backwardIndex * frameStepMs
                val cacheKey = FrameCache.cacheKey(mediaPath, index)
                val cache = frameCache.get(cacheKey)
                if (cache == null) {  //cache miss
                    pts.add(index)
                }
                backwardIndex -= 1
            } else loadBackward = false

            if (forwardIndex < frameCount && loadForward) {
                val index = forwardIndex * frameStepMs
                val cacheKey = FrameCache.cacheKey(mediaPath, index)
                val cache = frameCache.get(cacheKey)
                if (cache == null) {  //cache miss
                    pts.add(index)
                }
                forwardIndex += 1
            } else loadForward = false
        }

        // Adds any uncached timestamp the walk did not already list, in ascending order; the `in
        // pts` check keeps each timestamp once.
        for (frameIndex in 0 until frameCount) {
            val index = frameIndex * frameStepMs
            val cacheKey = FrameCache.cacheKey(mediaPath, index)
            val cache = frameCache.get(cacheKey)
            if (cache == null && index !in pts) {  //cache miss
                pts.add(index)
            }
        }

        // When every frame is already cached, one refresh with true is sent on the io thread and
        // no decode starts.
        if (pts.isEmpty()) {
            Logger.d("VideoFrameHelper","loadVideoCache: pts empty")
            withContext(Threads.io()){ needRefresh(true) }
            return
        }


        val frameLoadedCount = AtomicInteger(0)
        Logger.d("VideoFrameHelper","loadVideoCache: get frames")
        // Only the width is passed to the decoder; the height argument is -1.
        val videoFrameSize = calculateVideoFrameSize(frameSize, videoSize)
        VEUtils.getVideoFrames2(mediaPath, pts.toIntArray(),
            videoFrameSize.x,-1,false,
            FrameProcessorAdapter { buffer: ByteBuffer, width: Int, height: Int, index: Int ->
                Logger.d("VideoFrameHelper","loadVideoCache: frame callback")

                // The buffer is rewound to position 0 so the copy always starts from the first
                // pixel.
                var bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888).also {
                    bitmap -> bitmap.copyPixelsFromBuffer(buffer.position(0))
                }

                //center crop  for 9:16   (720/1280=0.5625)
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val cropWidth: Int
                val cropHeight: Int
                // A 1080x1080 frame has ratio 1 > 0.5625, so cropWidth = round(607.5) = 608 and
                // cropHeight = 1080.
                if (bitmapWidth.toFloat() / bitmapHeight > 0.5625f){
                    cropWidth = (bitmapHeight * 0.5625f).roundToInt()
                    cropHeight = bitmapHeight
                } else {
                    cropHeight = (bitmapWidth / 0.5625f).roundToInt()
                    cropWidth = bitmapWidth
                }
                if (bitmapWidth != cropWidth || bitmapHeight != cropHeight) {
                    var dy = 0.0f
                    val scale: Float
                    val dx: Float
                    // For 1080x1080 cropped to 608x1080 the left side is larger, so scale = 1 and
                    // dx = (608 - 1080) / 2 = -236, which keeps the middle strip of the frame.
                    if (bitmapWidth * cropHeight > bitmapHeight * cropWidth) {
                        scale = cropHeight.toFloat() / bitmapHeight
                        dx = (cropWidth - bitmapWidth * scale) * 0.5f
                    } else {
                        scale = cropWidth.toFloat() / bitmapWidth
                        dy = (cropHeight - bitmapHeight * scale) * 0.5f
                        dx = 0.0f
                    }
                    val im = Matrix()
                    im.setScale(scale, scale)
                    im.postTranslate(dx.roundToInt().toFloat(), dy.roundToInt().toFloat())
                    val scaleBitmap = Bitmap.createBitmap(cropWidth, cropHeight, bitmap.config)
                    val canvas = Canvas(scaleBitmap)
                    canvas.drawBitmap(bitmap, im, null)
                    // Detaches the canvas so it no longer holds scaleBitmap.
                    canvas.setBitmap(null)
                    bitmap = scaleBitmap
                }


                val cacheKey = FrameCache.cacheKey(mediaPath, index)
                // frame cache
                launch(Threads.io()) {
                    val loadedCount = frameLoadedCount.incrementAndGet()
                    if (frameCache.enabled) frameCache.cache[cacheKey] = bitmap
                    // With 40 frames, refreshes happen after frames 1 to 14, 15, 30 and 40; only
                    // the final one passes true.
                    if (loadedCount < 15 || loadedCount % 15 == 0 || (loadedCount==pts.size)) {
                        Logger.d("VideoFrameHelper","loadVideoCache: refresh")
                        needRefresh(loadedCount==pts.size)
                    }
                }
                frameCache.enabled
            })
    }

    /**
     * Returns a size that covers the frame on both axes while keeping the video's aspect ratio;
     * for a 100x100 frame, a 1920x1080 video gives 177x100 and a 1080x1920 video gives 100x177.
     * The initial copy of videoSize is overwritten in both branches.
     */
    private fun calculateVideoFrameSize(frameSize: Point, videoSize: Point): Point {
        //center crop
        val videoFrameSize  = Point(0,0)
        val frameScale = frameSize.x.toFloat() / frameSize.y
        val videoScale = videoSize.x.toFloat() / videoSize.y
        videoFrameSize.x = videoSize.x
        videoFrameSize.y = videoSize.y
        if (frameScale < videoScale){
            videoFrameSize.y = frameSize.y
            videoFrameSize.x = (videoFrameSize.y * videoScale).toInt()
        }else {
            videoFrameSize.x = frameSize.x
            videoFrameSize.y = (videoFrameSize.x / videoScale).toInt()
        }
        return videoFrameSize
    }

    companion object

}
