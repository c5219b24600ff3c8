/*
 * Row of square photos, one ImageView per photo, built in code without a layout file. Binding
 * takes the picture from PoiPreviewHelper.PictureLoader by position, not from the PoiPhoto. A tap
 * reports the holder's current adapter position to onPhotoClick.
 */
package com.ss.android.ugc.aweme.poi.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.poi.model.PoiPhoto
import com.ss.android.ugc.aweme.poi.preview.PoiPreviewHelper

/** The recommended pictures of a POI in a row; a tap on one gives its position. */
class RecommendImageAdapter(private val photos: List<PoiPhoto>, private val compact: Boolean,
                            private val onPhotoClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.resources.displayMetrics.density
        // dp is converted by multiplying by density and truncating, so 120 at density 2.75 gives
        // 330 px; compact uses 80.
        val size = ((if (compact) 80 else 120) * density).toInt()
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        val params = RecyclerView.LayoutParams(size, size)
        params.rightMargin = (4 * density).toInt()
        image.layoutParams = params
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageDrawable(PoiPreviewHelper.PictureLoader.pictureOf(position))
        // The position is read at tap time, so it follows later moves. It can be NO_POSITION (-1)
        // while the holder is being removed.
        holder.itemView.setOnClickListener { onPhotoClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = photos.size
}
