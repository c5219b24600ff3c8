// Stand-in for the partner app's SDK (obfuscated com.b.a.*), which no registry serves: opening a
// page in the partner app. The partner app is not installed with this app, so nothing opens and
// the listener hears the failure.
package com.b.a.g;

import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    /** Opens url in the partner app with the show parameters (such as its back url). */
    public static void a(String url, Map<String, String> showParams, c_2 listener) {
        if (listener != null) {
            listener.a(b_2.NOT_INSTALLED, "partner app not installed");
        }
    }
}
