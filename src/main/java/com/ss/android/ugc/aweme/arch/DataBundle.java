package com.ss.android.ugc.aweme.arch;

import java.util.HashMap;
import java.util.Map;

/** Values put together under names, handed on as one piece (a page's data event). */
public class DataBundle<T> {
    private final Map<String, Object> values = new HashMap<>();

    public DataBundle<T> put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }
}
