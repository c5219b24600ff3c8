/*
 * Models an effect-list reply as Gson reads it: data and collection lists, the url_prefix list, a
 * message and status_code. checkValue is the success test.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's answer holding a list of effects (and the collected ones), with its status code.
 */
public class EffectListResponse implements Serializable {
    private List<Effect> data = new ArrayList<>();
    private List<Effect> collection = new ArrayList<>();
    @SerializedName(value = "url_prefix", alternate = {"urlPrefix"})
    private List<String> urlPrefix;
    private String message;
    /**
     * The underscore name maps the status_code key without an annotation, and getStatus_code and
     * setStatus_code keep that spelling.
     */
    private int status_code;

    public EffectListResponse() {
    }

    public List<Effect> getData() {
        return data;
    }

    public void setData(List<Effect> data) {
        this.data = data;
    }

    public List<Effect> getCollection() {
        return collection;
    }

    public void setCollection(List<Effect> collection) {
        this.collection = collection;
    }

    public List<String> getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(List<String> urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /** A response is usable when the server said 0 (success) and sent a list. */
    public boolean checkValue() {
        // collection is not checked and may be null. Example: status_code 0 with an empty data
        // list is usable; any nonzero code, or a data key set to null, is not.
        return status_code == 0 && data != null;
    }
}
