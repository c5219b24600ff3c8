package com.ss.android.ugc.aweme.arch.widgets.base;

/** A value put into a DataCenter under a key, as its observers receive it. */
public class DataEvent {
    private final String key;
    private final Object data;

    public DataEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public Object getData() {
        return data;
    }

    /** The value, cast to what the observer expects. */
    @SuppressWarnings("unchecked")
    public <T> T data() {
        return (T) data;
    }
}
