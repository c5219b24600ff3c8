/*
 * Adapts a Kotlin lambda to GalleryTransfer's index listener, passing each changed index to the
 * callback as progress.
 */
package com.ss.android.ugc.aweme.commerce.sdk.service

import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer

internal class GalleryProgressCallbackAdapter(private val callback: (progress: Int) -> Unit) :
    GalleryTransfer.TransferIndexListener {
    override fun onIndexChanged(index: Int) {
        return callback(index)
    }
}
