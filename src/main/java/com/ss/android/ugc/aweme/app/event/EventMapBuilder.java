/*
 * Accumulates one event's params as a string map, converting each value with String.valueOf. build
 * returns the backing map itself, so later appends also show in a map already handed out.
 */
package com.ss.android.ugc.aweme.app.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the string params of one logged event. Values are kept as strings; a null value is
 * kept as null.
 */
public class EventMapBuilder {
    public final Map<String, String> params = new HashMap<>();

    public EventMapBuilder() {
    }

    public static EventMapBuilder newBuilder() {
        return new EventMapBuilder();
    }

    public static EventMapBuilder create() {
        return new EventMapBuilder();
    }

    public EventMapBuilder appendParam(String key, Object value) {
        // A repeated key overwrites the earlier value; appendParam("count", 3) stores "3".
        params.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public EventMapBuilder put(String key, Object value) {
        return appendParam(key, value);
    }

    public EventMapBuilder appendParams(Map<String, ?> map) {
        // A null map adds nothing and still returns the builder.
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                appendParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public Map<String, String> build() {
        return params;
    }
}
