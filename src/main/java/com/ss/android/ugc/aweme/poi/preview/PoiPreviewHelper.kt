package com.ss.android.ugc.aweme.poi.preview

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.poi.preview.a.AnimationListener
import com.ss.android.ugc.aweme.poi.preview.b.b.LoadingDelegateImpl
import com.ss.android.ugc.aweme.poi.preview.transfer.Transfer
import com.ss.android.ugc.aweme.poi.preview.transfer.TransferConfig
import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage

/**
 * Opens a POI's pictures full screen from the banner that shows them: show() takes the pictures
 * (medium for the banner, large for the preview), the banner pager and the id of its picture
 * view; setIndicator() then opens the preview at a picture, growing from the banner's picture.
 */
class PoiPreviewHelper private constructor() {
    private var activity: Activity? = null
    private var largeUrls: List<String> = emptyList()
    private var pager: ViewPager? = null
    private var thumbnailId = 0
    private var params: HashMap<String, String>? = null
    private var looping = false
    private var animated = false

    /** The preview open now, if any. */
    var transfer: Transfer? = null
        private set

    fun show(activity: Activity?, mediumImgs: List<Any?>, largeImgs: List<Any?>, pager: ViewPager?, count: Int,
             thumbnailId: Int, poiId: String?, params: HashMap<String, String>, looping: Boolean, animated: Boolean) {
        this.activity = activity
        // A picture without a large size opens in its medium one.
        largeUrls = (0 until count).map { urlOf(largeImgs.getOrNull(it)) ?: urlOf(mediumImgs.getOrNull(it)).orEmpty() }
        this.pager = pager
        this.thumbnailId = thumbnailId
        this.params = HashMap(params).also { it["poi_id"] = poiId.orEmpty() }
        this.looping = looping
        this.animated = animated
    }

    /** Opens the preview on picture index of count; tag names the place it opens from. */
    fun setIndicator(tag: String, index: Int, count: Int) {
        val activity = activity ?: return
        if (count <= 0 || largeUrls.isEmpty()) return
        val builder = TransferConfig.builder()
            .setTransitionNames(largeUrls)
            .setImageUrls(largeUrls)
            .setBackgroundColor(Color.BLACK)
            .setLooping(looping)
            .setAnimated(animated)
            .setSharedElement(true)
            .setTransitionId(tag)
            .setExtras(params)
            .setLoadingDelegate(LoadingDelegateImpl())
        builder.dismissOnTap = true
        val config = builder.build()
        config.startIndex = index.coerceIn(0, largeUrls.size - 1)
        config.duration = 300
        config.animationListener = PictureLoader
        val thumbnail = visibleThumbnail()
        config.imageViews = (0 until config.imageUrls.size).map { if (it == config.startIndex) thumbnail else null }
        transfer = Transfer(activity).also { it.show(activity, config) }
    }

    /** The banner's picture on screen now. */
    private fun visibleThumbnail(): ImageView? {
        val pager = pager ?: return null
        for (i in 0 until pager.childCount) {
            val page = pager.getChildAt(i)
            if (page.left - pager.scrollX == 0) {
                return (if (page.id == thumbnailId) page else page.findViewById<View>(thumbnailId)) as? ImageView
            }
        }
        return null
    }

    /**
     * Loads the pictures of the preview. There is no image network here: a picture shows as a
     * plain 4:3 shape whose colour tells the pictures apart (the same for a picture's banner and
     * preview sizes).
     */
    object PictureLoader : AnimationListener {
        private val COLOURS = intArrayOf(0xff8aa4b8.toInt(), 0xffc9a66b.toInt(), 0xff7fb48a.toInt(), 0xffb87f8f.toInt(), 0xff9a8ac4.toInt())

        /** The picture at position of a POI's pictures. */
        @JvmStatic
        fun pictureOf(position: Int): Drawable = GradientDrawable().apply {
            setColor(COLOURS[Math.floorMod(position, COLOURS.size)])
            setSize(1200, 900)
        }

        override fun loadSource(name: String?, imageView: TransferImage, placeholder: Drawable?, config: TransferConfig,
                                callback: AnimationListener.AnimationCallback) {
            callback.onStart()
            val index = config.imageUrls?.indexOf(name) ?: -1
            if (index < 0) {
                callback.onFinish(0)
                return
            }
            imageView.setImageDrawable(pictureOf(if (config.itemCount > 0) index % config.itemCount else index))
            callback.onFinish(1)
        }
    }

    companion object {
        @JvmStatic
        fun create(): PoiPreviewHelper = PoiPreviewHelper()

        private fun urlOf(image: Any?): String? = when (image) {
            is UrlModel -> image.urlList?.firstOrNull() ?: image.uri
            is String -> image
            else -> null
        }
    }
}
