/*
 * Callback that starts a run from an image, keys, algorithms, parameters, version and album
 * filter, or resets.
 */
package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop

import com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.a.PixelLoopParams

interface PixelLoopCallback {
    fun start(imagePath: String, imgKeys: List<String>, algorithmNames: List<String>, pixelLoopParams: PixelLoopParams, version: Int, albumFilter: Int)
    fun reset()
}
