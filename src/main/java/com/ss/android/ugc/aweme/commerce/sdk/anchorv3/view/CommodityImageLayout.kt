/*
 * Inflates the commodity image layout into itself and exposes its image row, which is found on
 * first access. ItemThumbnailClickListener opens a gallery at the tapped thumbnail's index, built
 * from the first URL of each image in the detail.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater
import com.ss.android.ugc.aweme.commerce.sdk.gallery.GalleryLauncher
import kotlin.jvm.internal.Ref

/**
 * [CommodityImageLayout] 作用是展示商品图片
 */
class CommodityImageLayout(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        ViewInflater.inflate(context, R.layout.layout_commodity_image, this, true)
    }

    val commodityImages: LinearLayout get() = commodityImagesLazy.value

    /**
     * The lookup runs on the first read of commodityImages, after the init block has inflated the
     * layout.
     */
    private val commodityImagesLazy = lazy {
        findViewById<LinearLayout>(R.id.commodity_images)
    }

    class ItemThumbnailClickListener(
        private val imageView: RemoteImageView,
        private val index: Int,
        private val ref: Ref.IntRef,
        private val layout: CommodityImageLayout,
        private val detail: CommodityDetailVO
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // 取每张图片的第一个地址，打开大图浏览
            val urls = detail.urlList.map { it.urlList[0] }
            // Every entry of urlList must hold at least one URL. urls keeps the order of
            // detail.urlList, so index picks the starting image, e.g. index 2 of 5 opens on the
            // third.
            GalleryLauncher.launch(imageView.context, index, detail.urlList.size, urls, fromAnchor = true)
        }
    }

    companion object
}
