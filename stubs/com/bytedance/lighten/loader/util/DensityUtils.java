// Stand-in for the lighten image library's density helper (com.bytedance.lighten.loader.util), which no registry serves.
// Converts dp to pixels with the context's display density.
package com.bytedance.lighten.loader.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
