package com.ss.android.ugc.aweme.feed.utils;

import android.view.View;

/** Helpers of the feed's item views. */
public final class FeedUtils {
    private FeedUtils() {
    }

    /** The press feedback of a tapped button: it shrinks a little and springs back. */
    public static void onViewClick(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setScaleX(0.85f);
        view.setScaleY(0.85f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }
}
