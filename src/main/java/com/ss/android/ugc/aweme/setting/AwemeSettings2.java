package com.ss.android.ugc.aweme.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.crossplatform.ThemeUtils;

/**
 * App-wide display switches: the theme (dark or light), whether pages keep the status bar
 * style they were given, and the enabled flag sent with POI requests. The two flags live in the
 * "aweme_settings2" preferences and are off until set.
 */
public final class AwemeSettings2 {
    public static final String SP_NAME = "aweme_settings2";
    public static final String KEY_KEEP_STATUS_BAR = "keep_status_bar";
    public static final String KEY_ENABLED = "enabled";

    private AwemeSettings2() {
    }

    private static boolean flag(String key) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public static boolean isDarkMode() {
        return ThemeUtils.isDarkMode();
    }

    public static boolean isLightTheme() {
        return !isDarkMode();
    }

    /** Whether the dark resources apply (the same as isDarkMode). */
    public static boolean a() {
        return isDarkMode();
    }

    public static boolean shouldKeepStatusBar() {
        return flag(KEY_KEEP_STATUS_BAR);
    }

    public static boolean isEnabled() {
        return flag(KEY_ENABLED);
    }
}
