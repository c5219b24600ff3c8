// Stand-in for the app-context SDK's provider (com.bytedance.ies.ugc.appcontext), another door to
// AppContextHolder: the activity on top, as the holder tracks it.
package com.bytedance.ies.ugc.appcontext;

import android.app.Activity;

public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Activity currentActivity() {
        return AppContextHolder.currentActivity();
    }
}
