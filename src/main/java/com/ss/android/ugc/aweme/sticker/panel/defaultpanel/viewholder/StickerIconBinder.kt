/*
 * Loads a sticker icon URL into the view's image, and does nothing when the URL is null or empty.
 */
package com.ss.android.ugc.aweme.sticker.panel.defaultpanel.viewholder

import com.ss.android.ugc.tools.image.ImageLoader
import com.ss.android.ugc.tools.view.widget.StickerImageView

fun StickerImageView.bindIconImageViewUrl(url: String?) {
    if(url == null || url.isEmpty()) {
        return
    }
    ImageLoader.load(imageView, url)
}
