package com.ss.android.ugc.aweme.photo

import android.net.Uri
import com.facebook.imagepipeline.request.ImageRequest

/** Builds the image requests of the photo tools. */
object ImageRequestFactory {
    @JvmStatic
    fun fromUri(uri: Uri): ImageRequest = ImageRequest.fromUri(uri)!!
}
