package com.ss.android.ugc.aweme.poi.preview.b;

import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties loading views to a ViewPager's pages. reset clears per-session state, and release ends use
 * of the manager.
 */
public interface LoadingManager {

    /**
     * Associate a ViewPager
     * @param viewPager viewPager
     */
    void bindPager(ViewPager viewPager);

    /**
     * Attach loading to container
     * @param container container
     * @param callback callback
     */
    void attachLoading(FrameLayout container, AttachCallback callback);

    /**
     * Reset the manager state
     */
    void reset();

    /**
     * Release
     */
    void release();

}
