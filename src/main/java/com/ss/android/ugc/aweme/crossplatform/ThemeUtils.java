package com.ss.android.ugc.aweme.crossplatform;

import android.content.Context;
import android.content.res.Configuration;

import com.ss.android.ugc.aweme.app.AppContextHolder;

/**
 * The theme the app runs in: dark when the system is in night mode.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static boolean isDarkMode() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLightTheme() {
        return !isDarkMode();
    }
}
