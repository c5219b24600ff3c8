/*
 * Builds a map of text parameters for one analytics event through chained calls. Each typed
 * overload turns its value into text with String.valueOf, and each alias forwards to one
 * appendParam. Everything ends in appendParam(String, String), the only method that writes to the
 * map. getParamMap and getBuilder hand out that same live HashMap, not a copy, so calls made after
 * either getter still change what its caller holds.
 */
package com.ss.android.ugc.aweme.account.analytics.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the parameters of one analytics event. Every value is kept as text; a null value is
 * kept as "". The same builder answers to appendParam, put, add and addParam.
 */
public class EventParamsBuilder {
    /**
     * Callers that put into this public map directly skip the null handling of appendParam, so
     * such writes can leave a null value in it.
     */
    public final Map<String, String> params = new HashMap<>();

    public EventParamsBuilder() {
    }

    /** The parameters collected so far. */
    public Map<String, String> getParamMap() {
        return params;
    }

    public static EventParamsBuilder newBuilder() {
        return new EventParamsBuilder();
    }

    public static EventParamsBuilder create() {
        return new EventParamsBuilder();
    }

    public EventParamsBuilder appendParam(String key, String value) {
        // A null key is dropped and the builder is returned unchanged. A repeated key replaces the
        // earlier value, as HashMap.put does: appendParam("a", "x").appendParam("a", null) leaves
        // "a" mapped to "".
        if (key != null) {
            params.put(key, value != null ? value : "");
        }
        return this;
    }

    public EventParamsBuilder appendParam(String key, int value) {
        // The primitive overloads store Java's decimal text: 5 becomes "5", 5L "5", true "true"
        // and 0.5 "0.5".
        return appendParam(key, String.valueOf(value));
    }

    public EventParamsBuilder appendParam(String key, long value) {
        return appendParam(key, String.valueOf(value));
    }

    public EventParamsBuilder appendParam(String key, boolean value) {
        return appendParam(key, String.valueOf(value));
    }

    public EventParamsBuilder appendParam(String key, double value) {
        return appendParam(key, String.valueOf(value));
    }

    public EventParamsBuilder appendParam(String key, Object value) {
        // A null object is passed on as a null String, which the String overload stores as "". Any
        // other object is stored as its toString text.
        return appendParam(key, value != null ? String.valueOf(value) : null);
    }

    public EventParamsBuilder appendIntParam(String key, int value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder put(String key, String value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder put(String key, int value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder put(String key, long value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder put(String key, boolean value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder put(String key, Object value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder add(String key, String value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder add(String key, int value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder add(String key, long value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder add(String key, boolean value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder add(String key, Object value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder addParam(String key, String value) {
        return appendParam(key, value);
    }

    public EventParamsBuilder addParam(String key, Object value) {
        return appendParam(key, value);
    }

    /** The parameters under the name some callers read them by. */
    public Map<String, String> getBuilder() {
        // Returns the same map object as getParamMap.
        return params;
    }
}
