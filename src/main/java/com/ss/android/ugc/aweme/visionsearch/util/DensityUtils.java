/*
 * Converts dp to pixels by the screen density, unrounded: 10 dp at density 2.75 is 27.5 px.
 */
package com.ss.android.ugc.aweme.visionsearch.util;

import android.content.Context;

/** Sizes in dp to pixels. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
