/*
 * Creates and drives the image views used by vision search. createImageView picks a view class
 * from a type code. setImageResource, displayImage and executeCommand then branch on the runtime
 * class of the view they receive, so a view made here follows the matching path. SmartImageView
 * loads through the lighten builder q. RemoteImageView and AvatarImageView load through Fresco and
 * FrescoHelper. ImageLoadListener links a SmartImageView load back to the config that started it.
 */
package com.ss.android.ugc.aweme.discover.ui.visionsearch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bytedance.lighten.a.k
import com.bytedance.lighten.a.n
import com.bytedance.lighten.a.q
import com.bytedance.lighten.a.c.d
import com.bytedance.lighten.loader.SmartImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.RoundingParams
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.ugc.aweme.base.FrescoHelper
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.visionsearch.params.ImageLoader
import com.ss.android.ugc.aweme.visionsearch.params.SearchParams

class VisionImageLoaderImpl : ImageLoader {

    override fun createImageView(
        context: Context,
        type: Int
    ): ImageView {
        // Type 0 and any unknown code both give a RemoteImageView, so an unexpected code still
        // yields a working Fresco view.
        return when (type) {
            0 -> RemoteImageView(context)
            1 -> AvatarImageView(context)
            2 -> SmartImageView(context)
            else -> RemoteImageView(context)
        }
    }

    override fun setImageResource(
        context: Context,
        imageView: ImageView,
        resId: Int
    ) {
        // A view that is neither a SmartImageView nor a RemoteImageView is left untouched, with no
        // error.
        if (imageView is SmartImageView) {
            q.a(resId)
                .a(true)
                .a(imageView as k)
                .b()
        } else if (imageView is RemoteImageView) {
            FrescoHelper.bindDrawableResource(imageView, resId)
        }
    }

    override fun displayImage(
        context: Context,
        imageView: ImageView,
        imageConfig: SearchParams
    ) {
        // AvatarImageView is tested first, so an avatar view takes the FrescoHelper.bindImage path
        // with only the url and skips the resize, decode and rounding setup below.
        if (imageView is AvatarImageView) {
            FrescoHelper.bindImage(imageView, imageConfig.url)
        } else if (imageView is SmartImageView) {
            q.a(imageConfig.url)
                .a(imageView as k)
                .a("ImageApiImpl")
                .a(ImageLoadListener(imageConfig, imageView))
        } else if (imageView is RemoteImageView) {
            // The size is read at call time, and a view that has not been laid out yet reports 0.
            // In that case no ResizeOptions is set and the image decodes at full size, while a
            // 300x200 view gets ResizeOptions(300, 200).
            var resizeOptions: ResizeOptions? = null
            val width = imageView.width
            val height = imageView.height
            if (width > 0 && height > 0) {
                resizeOptions = ResizeOptions(width, height)
            }
            val imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageConfig.url))
            if (resizeOptions != null) {
                imageRequestBuilder.setResizeOptions(resizeOptions)
            }
            val imageDecodeOptionsBuilder = ImageDecodeOptionsBuilder()
            // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
            imageDecodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565)
            val imageDecodeOptions = ImageDecodeOptions(imageDecodeOptionsBuilder)
            imageRequestBuilder.setImageDecodeOptions(imageDecodeOptions)
            val imageRequest = imageRequestBuilder.build()
            // Passing the current controller lets Fresco reuse it when the view is bound again.
            val draweeController = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.controller)
                .setImageRequest(imageRequest)
                .build()
            imageView.controller = draweeController
            val roundingParams = RoundingParams.fromCornersRadius(imageConfig.ratio)
            roundingParams.setBorderColor(imageConfig.backgroundRes)
            (imageView.hierarchy as GenericDraweeHierarchy).roundingParams = roundingParams
            (imageView.hierarchy as GenericDraweeHierarchy).setPlaceholderImage(imageConfig.hintRes)
            (imageView.hierarchy as GenericDraweeHierarchy).setFailureImage(imageConfig.titleRes)
        }
    }

    override fun executeCommand(
        imageView: ImageView,
        imageCommand: ImageLoader.ImageCommand
    ) {
        // Only a SmartImageView reacts, and command types outside 0 to 3 do nothing.
        if (imageView is SmartImageView) {
            when (imageCommand.type) {
                0 -> imageView.b()
                // A null argument skips the call, while a non-Boolean argument throws
                // ClassCastException at the cast.
                2 -> (imageCommand.getArgument() as Boolean?)?.let {
                    imageView.setAttached(it)
                }
                3 -> (imageCommand.getArgument() as Boolean?)?.let {
                    imageView.setUserVisibleHint(it)
                }
                1 -> imageView.c()
            }
        }
    }

    /**
     * On a successful load it calls b() on the view when imageConfig.enabled is set, the same call
     * that command 0 makes, and it ignores failures. The cast inside assumes the view is a
     * SmartImageView, which displayImage guarantees.
     */
    class ImageLoadListener(
        private val imageConfig: SearchParams,
        private val imageView: ImageView
    ) : d() {
        override fun a(
            imageUrl: Uri?,
            view: View?,
            imageInfo: n?,
            animatable: Animatable?
        ) {
            if (imageConfig.enabled) {
                (imageView as SmartImageView).b()
            }
        }

        override fun a(
            imageUrl: Uri?,
            view: View?,
            throwable: Throwable?
        ) {
        }
    }
}
