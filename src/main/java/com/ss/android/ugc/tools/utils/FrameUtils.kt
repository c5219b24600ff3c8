package com.ss.android.ugc.tools.utils

import android.graphics.Bitmap
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream

/** Packs extracted video frames for upload. */
object FrameUtils {
    /**
     * Writes each frame (a Bitmap) as a JPEG into the folder and answers the JSON list of the files
     * written, in the frames' order; null when no frame could be written.
     */
    @JvmStatic
    fun pack(folder: String, frames: List<Any?>): String? {
        val dir = File(folder)
        if (!dir.isDirectory && !dir.mkdirs()) return null
        val paths = ArrayList<String>()
        frames.forEachIndexed { index, frame ->
            if (frame is Bitmap) {
                val file = File(dir, "frame_$index.jpg")
                try {
                    FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    paths.add(file.absolutePath)
                } catch (e: java.io.IOException) {
                    // a frame that cannot be written is left out
                }
            }
        }
        return if (paths.isEmpty()) null else Gson().toJson(paths)
    }
}
