// Stand-in for the UI kit's status-bar helpers (com.bytedance.ies.uikit.statusbar), which no registry serves.
// Reads the status bar height from the platform's dimension resource.
package com.bytedance.ies.uikit.statusbar;

import android.content.Context;
import android.content.res.Resources;

public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Height of the status bar in pixels, or 0 when the platform does not define one. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
