package com.ss.android.ugc.tools.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Bitmap helpers of the creation tools. */
object BitmapUtils2 {
    /** The width and height of the image file, read without decoding it; null when it is no image. */
    @JvmStatic
    fun getImageSize(path: String?): IntArray? {
        if (path.isNullOrEmpty()) return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) intArrayOf(options.outWidth, options.outHeight) else null
    }

    @JvmStatic
    fun recycle(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
    }
}
