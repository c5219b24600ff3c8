package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop

import android.content.Intent
import android.net.Uri

/** Reads the images an album result carries: the one picked (data) or the several picked (clip data). */
class PixaloopMediaPicker {
    /** An image picked in the album; path is its file path, or its content URI when it has no file. */
    class MediaItem(val path: String)

    fun getSelectedMedia(data: Intent): List<MediaItem> {
        val uris = ArrayList<Uri>()
        data.clipData?.let { clip -> (0 until clip.itemCount).mapNotNullTo(uris) { clip.getItemAt(it).uri } }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        return uris.map { MediaItem(if (it.scheme == "file") it.path.orEmpty() else it.toString()) }
    }
}
