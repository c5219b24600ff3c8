package com.ss.android.ugc.aweme.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small persistent flags, each an item over one key of the "aweme-app" preferences.
 */
public final class SharePrefCache {
    public static final String SP_NAME = "aweme-app";

    private static volatile SharePrefCache instance;

    /** One stored value; reads the preferences each time, so all holders see the same value. */
    public static class Item<T> {
        private final String key;
        private final T defaultValue;

        Item(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        private static SharedPreferences prefs() {
            Context context = AppContextHolder.getContext();
            return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        @SuppressWarnings("unchecked")
        public T getValue() {
            SharedPreferences prefs = prefs();
            if (prefs == null || !prefs.contains(key)) {
                return defaultValue;
            }
            Object value = prefs.getAll().get(key);
            return value == null ? defaultValue : (T) value;
        }

        public void setValue(T value) {
            SharedPreferences prefs = prefs();
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
            editor.apply();
        }
    }

    /** A kill switch: disabled once set to true. */
    public static class SwitchItem extends Item<Boolean> {
        SwitchItem(String key) {
            super(key, Boolean.FALSE);
        }

        public boolean isDisabled() {
            return Boolean.TRUE.equals(getValue());
        }
    }

    private final Item<Boolean> syncToHuoshan = new Item<>("sync_to_huoshan", Boolean.FALSE);
    private final SwitchItem rnFallback = new SwitchItem("rn_fallback_disabled");

    private SharePrefCache() {
    }

    public static SharePrefCache inst() {
        if (instance == null) {
            synchronized (SharePrefCache.class) {
                if (instance == null) {
                    instance = new SharePrefCache();
                }
            }
        }
        return instance;
    }

    /** Whether published videos are also synced to the partner app. */
    public Item<Boolean> isSyncToHuoshan() {
        return syncToHuoshan;
    }

    /** Switch that turns off the React Native fallback of the goods page. */
    public SwitchItem getRnFallback() {
        return rnFallback;
    }
}
