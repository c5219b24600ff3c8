package com.ss.android.ugc.aweme.visionsearch.params

import android.content.Context
import android.widget.ImageView

/** The image loading that the host app hands the vision search module. */
interface ImageLoader {
    /** type: 0 plain, 1 avatar, 2 smart (lighten) image view. */
    fun createImageView(context: Context, type: Int): ImageView

    fun setImageResource(context: Context, imageView: ImageView, resId: Int)

    fun displayImage(context: Context, imageView: ImageView, imageConfig: SearchParams)

    fun executeCommand(imageView: ImageView, imageCommand: ImageCommand)

    /** A command for an image view: 0 start, 1 stop, 2 attached (Boolean), 3 visible to the user (Boolean). */
    class ImageCommand(val type: Int, private val argument: Any? = null) {
        fun getArgument(): Any? = argument
    }
}
