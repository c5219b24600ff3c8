/*
 * Loads cover bitmaps through the Fresco image pipeline, downscaled to a square thumbnail, and
 * passes each one to a caller-supplied callback. A single DataSource field tracks the current
 * request. Each loadBitmap call closes the previous request before fetching, so only the latest
 * request stays open. release closes that request and clears the field.
 */
package com.ss.android.ugc.aweme.playerservice.fresco

import android.graphics.Bitmap
import android.net.Uri
import com.bytedance.common.utility.DeviceUtils
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.playerservice.cover.CoverImageLoader

/**
 * 使用 Fresco 的封面图片加载实现
 */
class FrescoCoverImageLoader : CoverImageLoader {
    /**
     * The side is a third of the screen width, capped at 300, and is computed once per instance.
     * For example, a 1080-pixel-wide screen gives 360, so 300 is used; a 720-pixel screen gives
     * 240.
     */
    private val thumbnailSize =
        Math.min(
            DeviceUtils.getScreenWidth(AppContextManager.INSTANCE.applicationContext) / 3,
            300
        )
    private var dataSource: DataSource<CloseableReference<CloseableImage>>? = null

    fun loadBitmap(url: String?, result: (bitmap: Bitmap?) -> Unit) {
        val patchRet = PatchProxy.proxy(arrayOf<Any?>(url, result), this, changeQuickRedirect, false, 148794)
        if (patchRet.isSupported) {
            return
        }
        // Closing happens before the null check, so a null url cancels any pending load without
        // invoking the callback.
        dataSource?.close()
        if (url == null) {
            return
        }
        val source = Fresco.getImagePipeline().fetchDecodedImage(
            ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setResizeOptions(
                ResizeOptions(
                    thumbnailSize,
                    thumbnailSize
                )
            ).build(), null
        )
        // CallerThreadExecutor runs these callbacks on whichever thread delivers the result, so
        // result is not guaranteed to run on the main thread.
        source.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                val patchRet =
                    PatchProxy.proxy(arrayOf<Any?>(bitmap), this, subscriberChangeQuickRedirect, false, 148793)
                if (patchRet.isSupported) {
                    return
                }
                result.invoke(bitmap)
            }

            override fun onFailureImpl(source: DataSource<CloseableReference<CloseableImage>>?) {
                val patchRet =
                    PatchProxy.proxy(arrayOf<Any?>(source), this, subscriberChangeQuickRedirect, false, 148792)
                if (patchRet.isSupported) {
                    return
                }
                // A failed fetch reaches the callback as null, the same as a missing bitmap.
                result.invoke(null)
            }
        }, CallerThreadExecutor.getInstance())
        // Stored after subscribing so that the next loadBitmap or release can close this request.
        dataSource = source
    }

    override fun release() {
        val patchRet = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 148795)
        if (patchRet.isSupported) {
            return
        }
        dataSource?.close()
        dataSource = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Redirect used by the bitmap subscriber callbacks
        @JvmField
        var subscriberChangeQuickRedirect: ChangeQuickRedirect? = null
    }

}
