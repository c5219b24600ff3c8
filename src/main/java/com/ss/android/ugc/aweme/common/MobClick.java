/*
 * Values are set by chained setters, each returning the same object, and
 * EventLogger.onEvent(MobClick) reads them back through the getters to write one log line.
 */
package com.ss.android.ugc.aweme.common;

import org.json.JSONObject;

/**
 * One old-style (v1) event: name, label, value and ext value, with optional JSON extras.
 */
public class MobClick {
    private String eventName;
    private String labelName;
    private String value;
    private String extValue;
    /**
     * Null when never set, and EventLogger then logs the line with no extras appended.
     */
    private JSONObject jsonObject;

    /**
     * Each call returns a new object with every field null, so values from an earlier event never
     * carry over.
     */
    public static MobClick obtain() {
        return new MobClick();
    }

    public MobClick setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public MobClick setLabelName(String labelName) {
        this.labelName = labelName;
        return this;
    }

    /**
     * Kept as text; unset values appear as null in the logged line.
     */
    public MobClick setValue(String value) {
        this.value = value;
        return this;
    }

    public MobClick setExtValue(String extValue) {
        this.extValue = extValue;
        return this;
    }

    public MobClick setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        return this;
    }

    public String getEventName() {
        return eventName;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getValue() {
        return value;
    }

    public String getExtValue() {
        return extValue;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
