// Stand-in for the UI kit's screen helper (com.bytedance.ies.dmt.ui.utils), which no registry serves.
// Reads the screen size from the context's display metrics.
package com.bytedance.ies.dmt.ui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Height of the screen in pixels; the system's metrics when no context is given. */
    public static int getScreenHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().heightPixels;
    }
}
