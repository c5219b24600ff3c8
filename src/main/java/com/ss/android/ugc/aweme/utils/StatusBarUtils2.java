package com.ss.android.ugc.aweme.utils;

import android.app.Activity;
import android.view.View;

/** The status bar's icons: dark over a light page (light status bar) or light over a dark one. */
public final class StatusBarUtils2 {
    private StatusBarUtils2() {
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
