package com.ss.android.ugc.aweme.sticker.panel

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.PixelLoopCallback
import com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.a.PixelLoopParams

/**
 * The camera preview's side of an AR photo sticker, in the host that stands for the camera page:
 * the picked photo is shown where the effect plays it (the effect engine is not part of this app).
 */
class PixelLoopPreview(private val photo: ImageView) : PixelLoopCallback {
    /** The photo the effect runs on now, null when none. */
    var imagePath: String? = null
        private set

    override fun start(imagePath: String, imgKeys: List<String>, algorithmNames: List<String>,
                       pixelLoopParams: PixelLoopParams, version: Int, albumFilter: Int) {
        this.imagePath = imagePath
        photo.setImageURI(Uri.parse(imagePath))
        photo.contentDescription = imagePath
        photo.visibility = View.VISIBLE
    }

    override fun reset() {
        imagePath = null
        photo.setImageDrawable(null)
        photo.visibility = View.GONE
    }
}
