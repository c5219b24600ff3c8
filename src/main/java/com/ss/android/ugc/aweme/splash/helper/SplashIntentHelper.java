package com.ss.android.ugc.aweme.splash.helper;

import android.content.Intent;

/**
 * Marks an intent that opens a page directly (a web page, an appeal form) so that no splash
 * screen or splash ad is put in front of it.
 */
public final class SplashIntentHelper {
    public static final String EXTRA_SKIP_SPLASH = "skip_splash";

    private SplashIntentHelper() {
    }

    public static Intent handleIntent(Intent intent) {
        if (intent != null) {
            intent.putExtra(EXTRA_SKIP_SPLASH, true);
        }
        return intent;
    }

    public static Intent prepareIntent(Intent intent) {
        return handleIntent(intent);
    }

    public static boolean shouldSkipSplash(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_SKIP_SPLASH, false);
    }
}
