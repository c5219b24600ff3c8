package com.ss.android.ugc.aweme.poi.ui;

/**
 * How a POI feed shows the state of its loading in its status view.
 */
public interface PoiStatusContract {
    interface StatusCallback {
        /** Nothing to show: the list is uncovered. */
        void onStatusReset();

        void onErrorShow();

        void onLoadingStart();

        void onLoadingEnd();
    }
}
