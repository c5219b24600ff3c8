// Stand-in for the maker's analytics SDK (com.ss.android.common.applog), which no registry serves.
// Keeps the device id and the common query parameters, and writes reported events to the log, since
// no analytics server is reached.
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

import org.json.JSONObject;

import java.util.UUID;

public final class AppLog {
    private static final String TAG = "AppLog";
    private static String deviceId;

    private AppLog() {
    }

    /**
     * A numeric id made once per install and kept in the app's preferences (in memory before the
     * application context is set).
     */
    public static synchronized String getServerDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = AppContextManager.getApplicationContext();
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        String id = prefs == null ? null : prefs.getString("device_id", null);
        if (id == null) {
            id = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            if (prefs != null) {
                prefs.edit().putString("device_id", id).apply();
            }
        }
        deviceId = id;
        return id;
    }

    /**
     * Appends device_id, aid, device_platform and os_api to url, keeping its own query; e.g.
     * "https://h/p" becomes "https://h/p?device_id=..&aid=..&device_platform=android&os_api=..".
     * The flag asks for the longer parameter set of the real service; the same four are added
     * either way.
     */
    public static String addCommonParams(String url, boolean full) {
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("device_id", getServerDeviceId());
        builder.appendQueryParameter("aid", String.valueOf(AppContextManager.INSTANCE.getAppId()));
        builder.appendQueryParameter("device_platform", "android");
        builder.appendQueryParameter("os_api", String.valueOf(Build.VERSION.SDK_INT));
        return builder.build().toString();
    }

    /** Writes an event to the log. */
    public static void onEvent(String name, JSONObject params) {
        if (name == null) {
            return;
        }
        Log.i(TAG, name + " " + (params == null ? "{}" : params.toString()));
    }
}
