package com.ss.android.ugc.tools.image

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.util.Consumer
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

/** Loads the creation tools' images (icons, avatars, watermark pictures) through Fresco. */
object ImageLoader {

    /** Hears one image fetch. */
    interface Callback {
        fun onSuccess(dataSource: DataSource<CloseableReference<CloseableImage>>)

        fun onFailure(throwable: Exception)
    }

    /** Shows the image at url in the view; a null view or blank url does nothing. */
    @JvmStatic
    fun load(view: SimpleDraweeView?, url: String?) {
        if (view == null || url.isNullOrBlank()) return
        view.setImageURI(Uri.parse(url), null)
    }

    @JvmStatic
    fun bindImage(view: SimpleDraweeView?, url: String?) = load(view, url)

    /** Shows the first address of the image model in the view. */
    @JvmStatic
    fun bindImage(view: SimpleDraweeView?, model: com.ss.android.ugc.aweme.base.model.UrlModel?) =
        load(view, model?.urlList?.firstOrNull())

    /** Shows a drawable of the app's resources in the view. */
    @JvmStatic
    fun loadImageResource(view: SimpleDraweeView?, resId: Int) {
        if (view == null) return
        view.setImageURI(Uri.parse("res:///$resId"), null)
    }

    /**
     * Decodes the request's image at width x height and hands a copy of the bitmap to consumer on the
     * main thread, or null when it cannot be had.
     */
    @JvmStatic
    fun loadBitmap(request: ImageRequest, width: Int, height: Int, consumer: Consumer<Bitmap?>) {
        val sized = ImageRequestBuilder.fromRequest(request)
            .setResizeOptions(if (width > 0 && height > 0) ResizeOptions(width, height) else null)
            .build()
        val source = Fresco.getImagePipeline().fetchDecodedImage(sized, null)
        source.subscribe(object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                if (!dataSource.isFinished) return
                val ref = dataSource.result
                try {
                    val image = ref?.get()
                    val bitmap = (image as? CloseableBitmap)?.underlyingBitmap
                    consumer.accept(bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false))
                } finally {
                    CloseableReference.closeSafely(ref)
                }
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                consumer.accept(null)
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }

    /** Fetches the image at url into Fresco's caches and tells callback how it went. */
    @JvmStatic
    fun fetch(url: String, callback: Callback) {
        val source = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null)
        source.subscribe(object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                if (dataSource.isFinished) callback.onSuccess(dataSource)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                val cause = dataSource.failureCause
                callback.onFailure(cause as? Exception ?: Exception(cause))
            }
        }, UiThreadImmediateExecutorService.getInstance())
    }
}
