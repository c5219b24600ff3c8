package com.ss.android.ugc.aweme.poi.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.poi.model.PoiHeaderItem
import com.ss.android.ugc.aweme.poi.preview.PoiPreviewHelper

/**
 * One picture of a POI page's banner. There is no image network here: a picture shows as the plain
 * shape the preview shows it in (see PoiPreviewHelper.PictureLoader). A tap goes to the listener.
 */
class PoiBannerViewHolder(inflater: LayoutInflater, parent: ViewGroup, private val listener: BannerListener?) : View.OnClickListener {

    /** Hears taps on the banner's pictures. */
    interface BannerListener {
        fun onClick()
    }

    val itemView: View = inflater.inflate(R.layout.poi_banner_item, parent, false)
    private val image: ImageView = itemView.findViewById(R.id.poi_preview_thumbnail)

    init {
        itemView.setOnClickListener(this)
    }

    /** Shows the picture at position of the banner (null while the banner has no pictures yet). */
    fun bind(item: PoiHeaderItem?, position: Int) {
        image.setImageDrawable(if (item == null) null else PoiPreviewHelper.PictureLoader.pictureOf(position))
        image.contentDescription = item?.medium?.uri
    }

    override fun onClick(v: View) {
        listener?.onClick()
    }
}
