package com.ss.android.ugc.aweme.poi.preview.b;

import android.widget.FrameLayout;

/**
 * Per-position loading views. attach must come first, because show and hide only act on a view
 * that attach has recorded for that position.
 */
public interface LoadingDelegate {

    /**
     * Show loading view for the position
     *
     * @param position position
     */
    void show(int position);

    /**
     * Attach the loading view for the position
     *
     * @param position position
     * @param parent parent container
     */
    void attach(int position, FrameLayout parent);

    /**
     * Hide the loading view for the position
     *
     * @param position position
     */
    void hide(int position);

}
