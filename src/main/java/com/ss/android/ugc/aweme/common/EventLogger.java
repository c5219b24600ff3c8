package com.ss.android.ugc.aweme.common;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event log. Every spelling the pages use ends in {@link #onEvent(String, Map)}, which
 * writes the event and its params as one JSON line to the log. Old-style (v1) events carry a
 * label, a value and an ext value instead of params.
 */
public final class EventLogger {
    public static final String TAG = "EventLogger";

    /** How many of the latest events recentEvents() keeps. */
    public static final int RECENT_MAX = 200;

    private static volatile ExecutorService executor;
    private static final LinkedList<String> RECENT = new LinkedList<>();

    private EventLogger() {
    }

    /** Single background thread on which pages build and send events off the main thread. */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (EventLogger.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor(r -> {
                        Thread thread = new Thread(r, "event-logger");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return executor;
    }

    public static ExecutorService backgroundExecutor() {
        return getExecutor();
    }

    public static void onEvent(String event, Map<String, ?> params) {
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                } catch (Exception ignored) {
                    // JSONObject rejects only a null key or a non-finite number; such a param is left out.
                }
            }
        }
        Log.i(TAG, event + " " + json);
        synchronized (RECENT) {
            RECENT.addFirst(event + " " + json);
            if (RECENT.size() > RECENT_MAX) {
                RECENT.removeLast();
            }
        }
    }

    /** The latest events, newest first, as logged lines (the debug log list shows them). */
    public static List<String> recentEvents() {
        synchronized (RECENT) {
            return new ArrayList<>(RECENT);
        }
    }

    public static void clearRecentEvents() {
        synchronized (RECENT) {
            RECENT.clear();
        }
    }

    public static void onEventV3(String event) {
        onEvent(event, null);
    }

    public static void onEventV3(String event, Map<String, ?> params) {
        onEvent(event, params);
    }

    public static void logEvent(String event, Map<String, ?> params) {
        onEvent(event, params);
    }

    public static void log(String event, Map<String, ?> params) {
        onEvent(event, params);
    }

    /** An event whose params come as a JSON object. */
    public static void log(String event, JSONObject params) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        if (params != null) {
            java.util.Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, params.opt(key));
            }
        }
        onEvent(event, map);
    }

    public static void sendEvent(String event, Map<String, ?> params) {
        onEvent(event, params);
    }

    /** A monitor event whose value is a code, for example a decode error code. */
    public static void logEvent(String event, int value, Map<String, ?> params) {
        Log.i(TAG, event + " value=" + value);
        onEvent(event, params);
    }

    public static void onEvent(MobClick click) {
        if (click == null) {
            return;
        }
        onEvent(null, click.getEventName(), click.getLabelName(), click.getValue(), click.getExtValue(), click.getJsonObject());
    }

    public static void onEvent(Context context, String event, String label, String value, long extValue) {
        onEvent(context, event, label, value, String.valueOf(extValue), null);
    }

    public static void onEvent(Context context, String event, String label, long value, long extValue) {
        onEvent(context, event, label, String.valueOf(value), String.valueOf(extValue), null);
    }

    public static void log(Context context, String event, String label, String value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    public static void log(Context context, String event, String label, long value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    public static void logEvent(Context context, String event, String label, String value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    public static void logEvent(Context context, String event, String label, long value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    public static void logLabelEvent(Context context, String event, String label, String value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    public static void logLabelEvent(Context context, String event, String label, long value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    public static void logMobEvent(Context context, String event, String label, String value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    public static void logMobEvent(Context context, String event, String label, long value, long extValue) {
        onEvent(context, event, label, value, extValue);
    }

    private static void onEvent(Context context, String event, String label, String value, String extValue, JSONObject extra) {
        Log.i(TAG, event + " label=" + label + " value=" + value + " ext_value=" + extValue
                + (extra == null ? "" : " " + extra));
    }
}
