package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.view.View;

/**
 * Right-to-left layout checks.
 */
public final class RtlUtils {
    private RtlUtils() {
    }

    /** Whether the context's configuration lays out right to left (Arabic, Hebrew …). */
    public static boolean isRtl(Context context) {
        return context != null
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** A direction already worked out by the caller. */
    public static boolean isRtl(boolean rtl) {
        return rtl;
    }
}
