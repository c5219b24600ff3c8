package com.ss.android.ugc.aweme.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp to pixels on the context's display.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /** Exact pixels, for animations and drawing. */
    public static float dpToPx(Context context, float dp) {
        return dp * metrics(context).density;
    }

    /** Whole pixels, rounded, for sizes, margins and paddings. */
    public static int dip2Px(Context context, float dp) {
        return Math.round(dpToPx(context, dp));
    }
}
