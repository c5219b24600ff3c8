/*
 * Mutable pixel-loop settings: an algorithm list, a relation string and an image key.
 */
package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop.a

class PixelLoopParams {
    var algorithms = mutableListOf<String>()

    var relation: String? = null

    var imgKey: String? = null

    companion object {
        const val OR = "or"
    }
}
