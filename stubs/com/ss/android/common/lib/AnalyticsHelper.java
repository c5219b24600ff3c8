// Stand-in for the maker's analytics SDK (com.ss.android.common.lib), which no registry serves.
// The older category/label event entry; events go to AppLog's record.
package com.ss.android.common.lib;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    /** Recorded as event category with {"label": label}. */
    public static void onEvent(Context context, String category, String label) {
        JSONObject params = new JSONObject();
        try {
            params.put("label", label);
        } catch (JSONException e) {
            // a String value cannot fail
        }
        AppLog.onEvent(category, params);
    }
}
