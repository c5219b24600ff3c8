// Stand-in for the maker's APM SDK (com.bytedance.apm), which no registry serves.
// Performance events go to the log, as no monitoring server is reached.
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public final class ApmMonitor {
    private ApmMonitor() {
    }

    /** category holds the dimensions, metric the measured numbers, extra anything else. */
    public static void monitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i("ApmMonitor", event + " category=" + category + " metric=" + metric + " extra=" + extra);
    }
}
