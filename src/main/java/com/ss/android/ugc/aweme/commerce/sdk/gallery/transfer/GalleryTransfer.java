package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer;

/**
 * What the full-screen gallery reports back to the page that opened it: the image the user picked
 * and each change of the shown image. Either listener may be null.
 */
public class GalleryTransfer {

    /** Hears the image the user picked; the same callback as the package's TransferSelectListener. */
    public interface TransferSelectListener
            extends com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.TransferSelectListener {
    }

    /** Hears each change of the shown image; as the package's TransferIndexListener. */
    public interface TransferIndexListener
            extends com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.TransferIndexListener {
    }

    private final com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.TransferSelectListener selectListener;
    private final com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.TransferIndexListener indexListener;

    public GalleryTransfer(
            com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.TransferSelectListener selectListener,
            com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.TransferIndexListener indexListener) {
        this.selectListener = selectListener;
        this.indexListener = indexListener;
    }

    public void onItemSelected(int position) {
        if (selectListener != null) {
            selectListener.onItemSelected(position);
        }
    }

    public void onIndexChanged(int position) {
        if (indexListener != null) {
            indexListener.onIndexChanged(position);
        }
    }
}
