// Stand-in for the partner app's SDK (obfuscated com.b.a.*), which no registry serves: its start.
// The partner app is not installed with this app, so the start always fails: callers fall back
// to the in-app web page.
package com.b.a.g;

import android.app.Application;

public final class b_2 {
    /** Error code of a start without the partner app. */
    public static final int NOT_INSTALLED = 1001;

    private b_2() {
    }

    /** Starts the SDK for application; the listener hears the outcome at once. */
    public static void a(Application application, com.b.a.d.b_2 listener) {
        if (listener != null) {
            listener.onFailure(NOT_INSTALLED, "partner app not installed");
        }
    }
}
