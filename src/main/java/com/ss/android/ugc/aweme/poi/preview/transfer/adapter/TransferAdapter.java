package com.ss.android.ugc.aweme.poi.preview.transfer.adapter;

import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.ss.android.ugc.aweme.poi.preview.view.image.TransferImage;

import javax.annotation.Nullable;

/**
 * {@link PagerAdapter} whose pages hold {@link TransferImage} views.
 */
public abstract class TransferAdapter extends PagerAdapter {
    /**
     * Returns the view container for the given position.
     */
    public abstract FrameLayout getContainer(int position);

    /**
     * Returns the TransferImage for the given position, if any.
     */
    @Nullable
    public abstract TransferImage getTransferImage(int position);

    /**
     * Set and read only by subclasses; nothing here updates it.
     */
    protected int currentIndex;

    public void setListener(TransferCallback listener) {
        this.listener = listener;
    }

    /**
     * Stays null until setListener is called, so callers must check it before use.
     */
    protected TransferCallback listener;

    /**
     * Package-private, so only adapters in this package can implement it.
     */
    abstract boolean isTransferring();

    public interface TransferCallback {
        void onTransferEnd();
    }
}
