package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view

import android.content.Context
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.CommentPageParams

/** Up to three pictures of a comment in a row; a tap opens them in the gallery. */
class CommentPicsRowView(context: Context) : RelativeLayout(context), ProductActionHandler {

    private val row = LinearLayout(context).also { addView(it) }

    /** Shows the thumbnails pictures; the gallery shows originPictures; product is the comment page to log. */
    fun bind(pictures: List<String>?, originPictures: List<String>?, onPictureClick: CommentPageParams) {
        row.removeAllViews()
        val list = pictures.orEmpty()
        val size = (resources.displayMetrics.density * 96).toInt()
        list.forEachIndexed { index, url ->
            val image = RemoteImageView(context)
            ImageLoader.bindImage(image, url)
            image.setOnClickListener(ProductClickListener(image, url, index, list, this, true,
                originPictures ?: list, list, onPictureClick))
            row.addView(image, LinearLayout.LayoutParams(size, size).apply { rightMargin = size / 16 })
        }
    }
}

/** Four or more pictures of a comment in a grid of three columns; a tap opens them in the gallery. */
class CommentPicsGridView(context: Context) : RelativeLayout(context) {

    private val grid = GridLayout(context).also {
        it.columnCount = 3
        addView(it)
    }

    private val host = object : ItemHost {
        override val context: Context
            get() = this@CommentPicsGridView.context
    }

    fun bind(pictures: List<String>?, originPictures: List<String>?, onPictureClick: CommentPageParams) {
        grid.removeAllViews()
        val list = pictures.orEmpty()
        val size = (resources.displayMetrics.density * 96).toInt()
        list.forEachIndexed { index, url ->
            val image = RemoteImageView(context)
            ImageLoader.bindImage(image, url)
            image.setOnClickListener(ProductItemClickListener(index, list, host, true, originPictures ?: list,
                list, onPictureClick))
            grid.addView(image, GridLayout.LayoutParams().apply {
                width = size
                height = size
                setMargins(0, 0, size / 16, size / 16)
            })
        }
    }
}
