// Stand-in for the maker's crash reporter (com.bytedance.crash), which no registry serves.
// e.a reports a caught exception that should not happen; with no crash server it goes to the log.
package com.bytedance.crash;

import android.util.Log;

public final class e {
    private e() {
    }

    public static void a(Throwable throwable) {
        Log.w("CrashReport", "ensure failed", throwable);
    }
}
