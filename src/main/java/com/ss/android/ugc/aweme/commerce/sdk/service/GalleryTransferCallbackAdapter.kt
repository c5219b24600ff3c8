/*
 * Adapts a Kotlin lambda to GalleryTransfer's select listener, passing each selected item's index
 * straight to the callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.service

import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryTransfer

internal class GalleryTransferCallbackAdapter(private val callback: (index: Int) -> Unit) :
    GalleryTransfer.TransferSelectListener {
    override fun onItemSelected(index: Int) {
        return callback(index)
    }
}
