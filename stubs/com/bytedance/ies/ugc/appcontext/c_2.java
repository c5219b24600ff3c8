// Stand-in for the maker's app-context SDK (com.bytedance.ies.ugc.appcontext), obfuscated entry:
// j() is the activity in front (the one AppContextHolder saw resumed last), or null.
package com.bytedance.ies.ugc.appcontext;

import android.app.Activity;

public final class c_2 {
    private c_2() {
    }

    public static Activity j() {
        return AppContextHolder.currentActivity();
    }
}
