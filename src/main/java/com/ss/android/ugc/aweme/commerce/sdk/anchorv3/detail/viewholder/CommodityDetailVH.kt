/*
 * Shows a commodity's images as a stack of full-width pictures in a full-span row. Binding only
 * queues a CommodityImagesBinder on the view model's activity tracker. When that Runnable runs, it
 * rebuilds the layout with one image view per URL, and each view gets a click listener holding its
 * index and height.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.viewholder

import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.GoodDetailV3VM
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommodityDetailVO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view.CommodityImageLayout
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenUtils2
import kotlin.jvm.internal.Ref

class CommodityDetailVH(viewGroup: ViewGroup) :
    AbsFullSpanVH<CommodityDetailVO>(CommodityImageLayout(viewGroup.context)) {

    @Suppress("UNCHECKED_CAST")
    private val viewModel by viewModel(GoodDetailV3VM::class, GoodDetailV3VM::class)

    /**
     * Nothing is drawn here: each call appends one more binder to the shared callback list, and
     * the images are built only when that Runnable runs.
     */
    override fun a(item: CommodityDetailVO) {
        viewModel.activityTracker.callbacks.add(CommodityImagesBinder(this, item))
    }

    private class CommodityImagesBinder(
        private val holder: CommodityDetailVH, private val commodity: CommodityDetailVO
    ) : Runnable {
        override fun run() {
            (holder.itemView as? CommodityImageLayout)?.run layout@{
                val images = commodity.images
                // A null or empty list hides the whole layout, and the loop below then adds
                // nothing.
                visibility = if (images.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Clearing first keeps a rerun from stacking a second copy of the images.
                commodityImages?.removeAllViews()
                images?.forEachIndexed { i, url ->
                    // Shared with the click listener, which sees the final image height
                    val imageHeight = Ref.IntRef()
                    // This starting value is overwritten before addView runs, because the height
                    // argument is evaluated after the view and its listener are built.
                    imageHeight.element = ScreenUtils2.getScreenWidth()
                    commodityImages?.addView(RemoteImageView(context).apply {
                        (hierarchy as GenericDraweeHierarchy).actualImageScaleType =
                            ScalingUtils.ScaleType.FIT_XY
                        ImageLoader.bindImage(this, url)
                        setOnClickListener(
                            CommodityImageLayout.ItemThumbnailClickListener(
                                this, i, imageHeight, this@layout, commodity
                            )
                        )
                    }, ViewGroup.LayoutParams.MATCH_PARENT, (url.run {
                        // Height scales to the screen width with the aspect ratio kept, and a zero
                        // side counts as 100. For example, a 600-high, 800-wide image on a 1080
                        // screen gives 600 * 1080 / 800 = 810, with the multiplication done before
                        // the integer division.
                        if (height == 0) 100 else height
                    } * ScreenUtils2.getScreenWidth() / url.run { if (width == 0) 100 else width })
                        .also { imageHeight.element = it })
                }
            }
        }
    }
}
