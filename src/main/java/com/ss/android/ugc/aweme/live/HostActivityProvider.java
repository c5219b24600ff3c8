package com.ss.android.ugc.aweme.live;

import android.app.Activity;

import com.ss.android.ugc.aweme.app.LauncherActivity;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;

/** The app's pages that the live SDK opens by number. */
public class HostActivityProvider {
    /** The app's start page. */
    public static final int MAIN = 0;
    /** The app's browser (pages of the live platform). */
    public static final int BROWSER = 1;
    /** The page that opens the live SDK's own pages (wallet ...). */
    public static final int LIVE_DUMMY = 2;

    /** The page of that number, or null for an unknown one. */
    public Class<? extends Activity> getHostActivity(int index) {
        switch (index) {
            case MAIN:
                return LauncherActivity.class;
            case BROWSER:
                return CrossPlatformActivity.class;
            case LIVE_DUMMY:
                return LiveDummyActivity.class;
            default:
                return null;
        }
    }
}
