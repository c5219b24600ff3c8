package com.ss.android.ugc.aweme.commerce.sdk.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.widget.TextView
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.ss.android.ugc.aweme.base.model.UrlModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Shows a goods title led by small label icons (shop, activity …). The title shows at once; the
 * icons load in the background and are put in front of it, each heightDp high with spacingDp after
 * it. Icons that fail to load are left out.
 */
object TitleTextLoader {

    /**
     * Shows title in textView with the icons in front; returns the icon load to dispose of, or
     * null when there are no icons to load.
     */
    @JvmStatic
    fun load(icons: List<UrlModel>?, title: String?, spacingDp: Float, heightDp: Float, textView: TextView): Disposable? {
        textView.text = title.orEmpty()
        val urls = icons.orEmpty().mapNotNull { it.urlList?.firstOrNull { url -> !url.isNullOrEmpty() } }
        if (urls.isEmpty()) {
            return null
        }
        val metrics = textView.resources.displayMetrics
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, metrics).toInt()
        val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, metrics).toInt()
        return Observable.fromCallable { urls.mapNotNull { fetchBitmap(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmaps ->
                textView.text = compose(textView, bitmaps, title.orEmpty(), height, spacing)
            }, { /* the plain title stays */ })
    }

    /** Same as load, under the name the store page uses. */
    @JvmStatic
    fun loadTitle(icons: List<UrlModel>?, title: String?, spacingDp: Float, heightDp: Float, textView: TextView): Disposable? =
        load(icons, title, spacingDp, heightDp, textView)

    private fun compose(textView: TextView, bitmaps: List<Bitmap>, title: String, height: Int, spacing: Int): CharSequence {
        val builder = SpannableStringBuilder()
        for (bitmap in bitmaps) {
            val width = if (bitmap.height == 0) height else bitmap.width * height / bitmap.height
            // The inset keeps spacing free after the icon without stretching it.
            val drawable = InsetDrawable(BitmapDrawable(textView.resources, bitmap), 0, 0, spacing, 0)
            drawable.setBounds(0, 0, width + spacing, height)
            val start = builder.length
            builder.append(" ")
            builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append(title)
        return builder
    }

    /** The decoded image at url, copied out of the pipeline's pool; null when it cannot load. */
    private fun fetchBitmap(url: String): Bitmap? {
        val source = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null)
        var reference: CloseableReference<CloseableImage>? = null
        return try {
            reference = DataSources.waitForFinalResult(source)
            val bitmap = (reference?.get() as? CloseableBitmap)?.underlyingBitmap
            bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        } catch (e: Throwable) {
            null
        } finally {
            CloseableReference.closeSafely(reference)
            source.close()
        }
    }
}
