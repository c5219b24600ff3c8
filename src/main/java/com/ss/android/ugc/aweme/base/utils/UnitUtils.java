/*
 * Converts dp and sp values to whole pixels using the application context's display metrics, or
 * the system's when that context is null; both conversions share the one metrics lookup.
 */
package com.ss.android.ugc.aweme.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

/**
 * dp and sp to pixels on the app's display, rounded to whole pixels.
 */
public final class UnitUtils {
    private UnitUtils() {
    }

    private static DisplayMetrics metrics() {
        Context context = AppContextManager.getApplicationContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(double dp) {
        // The double is narrowed to float, scaled by the density, then rounded half up: 1.5 dp at
        // density 3.0 gives 4.5, which rounds to 5 pixels.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, metrics()));
    }

    public static int sp2px(double sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, metrics()));
    }
}
