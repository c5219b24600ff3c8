/*
 * Header page holder that shows one cover image. inflateView builds the image header layout
 * through ViewInflater, and coverImage finds the image view inside that root the first time it is
 * read.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.frame.ViewInflater

public class ImageHeaderHolder(context: Context) : DetailHolder(context) {

    @JvmField
    val hostContext: Context = context

    /**
     * Reading coverImage.value calls getView, which inflates the layout if no view exists yet; the
     * view found there is kept for all later reads.
     */
    @JvmField
    val coverImage: Lazy<RemoteImageView> = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 66591)
        if (result.isSupported) {
            return@lazy result.result as RemoteImageView
        }
        getView().findViewById<RemoteImageView>(R.id.cover_image)
    }

    override fun inflateView(layoutInflater: LayoutInflater): View {
        val result = PatchProxy.proxy(arrayOf(layoutInflater), this, changeQuickRedirect, false, 66594)
        if (result.isSupported) {
            return result.result as View
        }
        // The layout is inflated with hostContext, and the layoutInflater passed in is not used.
        return ViewInflater.inflate(hostContext, R.layout.anchor_v3_image_header, null, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
