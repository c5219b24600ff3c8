// Stand-in for the maker's monitor framework (com.bytedance.framwork.core.monitor), which no registry serves.
// Monitor events go to the log, as no monitoring server is reached.
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONObject;

public final class MonitorUtils {
    private MonitorUtils() {
    }

    /** metric holds the measured values (e.g. status 0 or 1 for an error rate), extra the details. */
    public static void monitorEvent(String event, JSONObject metric, JSONObject category, JSONObject extra) {
        Log.i("MonitorUtils", event + " metric=" + metric + " category=" + category + " extra=" + extra);
    }
}
