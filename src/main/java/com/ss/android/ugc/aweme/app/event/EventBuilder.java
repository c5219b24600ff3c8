package com.ss.android.ugc.aweme.app.event;

import java.util.Map;

/**
 * The event-param builder most pages use. Every spelling the pages use (appendParam, put, param,
 * setField) adds one param; params, paramMap, eventMap and build() all give the same map.
 */
public class EventBuilder extends EventMapBuilder {
    public final Map<String, String> paramMap = params;
    public final Map<String, String> eventMap = params;

    public EventBuilder() {
    }

    public static EventBuilder newBuilder() {
        return new EventBuilder();
    }

    public static EventBuilder create() {
        return new EventBuilder();
    }

    public static EventBuilder builder() {
        return new EventBuilder();
    }

    public static EventBuilder obtainEvent() {
        return new EventBuilder();
    }

    @Override
    public EventBuilder appendParam(String key, Object value) {
        super.appendParam(key, value);
        return this;
    }

    @Override
    public EventBuilder put(String key, Object value) {
        return appendParam(key, value);
    }

    public EventBuilder param(String key, Object value) {
        return appendParam(key, value);
    }

    public EventBuilder setField(String key, Object value) {
        return appendParam(key, value);
    }

    @Override
    public EventBuilder appendParams(Map<String, ?> map) {
        super.appendParams(map);
        return this;
    }
}
