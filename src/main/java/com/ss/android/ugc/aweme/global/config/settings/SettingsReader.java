/*
 * Reads the saved settings JSON from private SharedPreferences on each get(). It re-parses with
 * Gson only when that text differs from the text parsed last, so callers keep the same
 * IESSettingsProxy until new settings are saved. Missing, empty or unreadable JSON gives a fresh
 * proxy whose getters all throw.
 */
package com.ss.android.ugc.aweme.global.config.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ss.android.ugc.aweme.global.config.settings.pojo.IESSettingsProxy;

/**
 * Reads the server settings last saved on the device. Until settings have been saved (or when
 * they cannot be parsed) every setting is missing, and its getter throws ApiException.
 */
public final class SettingsReader {
    public static final String SP_NAME = "aweme_settings";
    public static final String KEY_SETTINGS = "settings_json";
    private static final String TAG = "SettingsReader";

    private static final Gson GSON = new Gson();
    private static String cachedJson;
    private static IESSettingsProxy cached;

    private SettingsReader() {
    }

    /**
     * Synchronized so that cachedJson and cached change together as a pair.
     */
    public static synchronized IESSettingsProxy get() {
        String json = null;
        Context context = AppContextManager.getApplicationContext();
        // Without an application context json stays null, and any cached proxy is replaced by an
        // empty one.
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            json = prefs.getString(KEY_SETTINGS, null);
        }
        // The null check covers the first call, where TextUtils.equals(null, null) would otherwise
        // skip parsing.
        if (cached == null || !TextUtils.equals(json, cachedJson)) {
            cachedJson = json;
            cached = parse(json);
        }
        return cached;
    }

    private static IESSettingsProxy parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                IESSettingsProxy proxy = GSON.fromJson(json, IESSettingsProxy.class);
                // Gson yields null for the literal null, which falls through to the empty proxy.
                if (proxy != null) {
                    return proxy;
                }
            } catch (JsonParseException e) {
                Log.w(TAG, "unreadable settings", e);
            }
        }
        return new IESSettingsProxy();
    }
}
