package com.ss.android.ugc.aweme.commerce.sdk.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer

/**
 * Opens the full-screen gallery of a goods item's pictures at curIndex. The pictures are URLs or
 * UrlModels; names, when given, caption them. The page that opened it hears each change of the
 * shown picture (transferIndexListener) and the picture shown when the gallery closes
 * (transferListener).
 */
object GalleryLauncher {

    /** The listeners of the gallery that is open. */
    internal var transfer: GalleryTransfer? = null

    @JvmStatic
    @JvmOverloads
    fun launch(
        context: Context,
        curIndex: Int,
        totalCount: Int,
        images: List<*>,
        thumbnails: List<*>? = null,
        names: List<*>? = null,
        transferIndexListener: GalleryTransfer.TransferIndexListener? = null,
        extras: Bundle? = null,
        transferListener: GalleryTransfer.TransferSelectListener? = null,
        fromAnchor: Boolean = false,
        needDetailBottomSheet: Boolean = false,
        isProductReview: Boolean = false
    ) {
        val urls = ArrayList(images.mapNotNull { urlOf(it) })
        val kept = images.indices.filter { urlOf(images[it]) != null }
        if (urls.isEmpty()) {
            return
        }
        transfer = GalleryTransfer(transferListener, transferIndexListener)
        val intent = Intent(context, GalleryActivity::class.java)
            .putStringArrayListExtra(GalleryActivity.EXTRA_URLS, urls)
            .putStringArrayListExtra(GalleryActivity.EXTRA_NAMES, names?.let { list -> ArrayList(kept.map { list.getOrNull(it)?.toString().orEmpty() }) })
            .putExtra(GalleryActivity.EXTRA_INDEX, kept.count { it < curIndex }.coerceIn(0, urls.size - 1))
        if (extras != null) {
            intent.putExtras(extras)
        }
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Opens the gallery of urls at current, captioned by nameList; listener hears each picture turned to. */
    @JvmStatic
    fun launchDefaultTransfer(context: Context, current: Int, count: Int, urls: List<String?>, nameList: List<String?>?,
                              listener: GalleryTransfer.TransferIndexListener?, fromSkuPopup: Boolean = false) {
        launch(context, current, count, urls, names = nameList, transferIndexListener = listener)
    }

    private fun urlOf(image: Any?): String? = when (image) {
        is String -> image.takeIf { it.isNotEmpty() }
        is UrlModel -> image.urlList?.firstOrNull { it.isNotEmpty() }
        else -> null
    }
}
