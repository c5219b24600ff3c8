package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop

import android.content.Intent
import android.provider.MediaStore
import com.meituan.robust.ChangeQuickRedirect

/** The album an AR photo sticker (pixaloop) picks its photo from, and the algorithms the photo is run through. */
object PixaloopAlbumHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val REQUEST_CODE = 0x5078

    /** The algorithms of the sticker applied now (empty: none). */
    @JvmStatic
    var algorithms: List<String> = emptyList()

    /** The request code the album is opened with. */
    @JvmStatic
    fun requestCode(): Int = REQUEST_CODE

    /** Opens the device's album to pick one image. */
    @JvmStatic
    fun albumIntent(): Intent = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
}
