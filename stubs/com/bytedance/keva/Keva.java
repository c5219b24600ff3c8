// Stand-in for the maker's key-value store (com.bytedance.keva), which no registry serves.
// Each repo is one SharedPreferences file of the application; before the application context is set,
// values are kept in memory.
package com.bytedance.keva;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ies.ugc.appcontext.AppContextManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Keva {
    private static final Map<String, Keva> REPOS = new HashMap<>();

    private final String name;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private Keva(String name) {
        this.name = name;
    }

    /** One instance per repo name. */
    public static Keva getRepo(String name) {
        synchronized (REPOS) {
            Keva repo = REPOS.get(name);
            if (repo == null) {
                repo = new Keva(name);
                REPOS.put(name, repo);
            }
            return repo;
        }
    }

    private SharedPreferences prefs() {
        Context context = AppContextManager.getApplicationContext();
        return context == null ? null : context.getSharedPreferences("keva_" + name, Context.MODE_PRIVATE);
    }

    private void put(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            if (value == null) {
                memory.remove(key);
            } else {
                memory.put(key, value);
            }
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value, or null when the key is missing. */
    private Object get(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? memory.get(key) : prefs.getAll().get(key);
    }

    public void storeString(String key, String value) {
        put(key, value);
    }

    public void storeInt(String key, int value) {
        put(key, value);
    }

    public void storeLong(String key, long value) {
        put(key, value);
    }

    public void storeBoolean(String key, boolean value) {
        put(key, value);
    }

    /** Kept as a JSON array text, so order and duplicates survive. */
    public void storeStringArray(String key, String[] value) {
        if (value == null) {
            put(key, null);
            return;
        }
        JSONArray array = new JSONArray();
        for (String s : value) {
            array.put(s);
        }
        put(key, array.toString());
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = get(key);
        if (value instanceof Long || value instanceof Integer) {
            return ((Number) value).longValue();
        }
        return defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String[] getStringArray(String key, String[] defaultValue) {
        Object value = get(key);
        if (!(value instanceof String)) {
            return defaultValue;
        }
        try {
            JSONArray array = new JSONArray((String) value);
            String[] result = new String[array.length()];
            for (int i = 0; i < result.length; i++) {
                result[i] = array.isNull(i) ? null : array.getString(i);
            }
            return result;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public boolean contains(String key) {
        return get(key) != null;
    }

    public void erase(String key) {
        put(key, null);
    }
}
