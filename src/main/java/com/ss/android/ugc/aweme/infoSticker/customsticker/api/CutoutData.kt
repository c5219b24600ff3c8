package com.ss.android.ugc.aweme.infoSticker.customsticker.api

import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Coordinate
import com.ss.android.ugc.aweme.infoSticker.customsticker.helper.Location
import java.io.File

/**
 * The result of cutting the subject out of an image: the cut-out image file, where it sits in the
 * (compressed) image, and the outlines of the subject.
 */
class CutoutData(
    val image: File?,
    val location: Location?,
    val contours: List<List<Coordinate>>
) {
    /** True when the image exists, the place has a size and there is an outline to show. */
    fun checkData(): Boolean =
        image != null && image.exists() && location != null && location.width > 0 && location.height > 0 &&
            contours.isNotEmpty() && contours.all { it.size >= 2 }
}
