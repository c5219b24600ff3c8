// Stand-in for the maker's analytics SDK (com.ss.android.common.lib), which no registry serves.
// The v3 event entry; events go to AppLog's record.
package com.ss.android.common.lib;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public final class AppLogNewUtils {
    private AppLogNewUtils() {
    }

    public static void onEventV3(String eventName, JSONObject params) {
        AppLog.onEvent(eventName, params);
    }
}
