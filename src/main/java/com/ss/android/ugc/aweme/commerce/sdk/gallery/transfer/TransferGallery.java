package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer;

/** The gallery listeners as the preview page names them: the same ones as GalleryTransfer's. */
public final class TransferGallery {
    private TransferGallery() {
    }

    /** Hears each change of the shown image of the gallery. */
    public interface TransferIndexListener extends GalleryTransfer.TransferIndexListener {
    }
}
