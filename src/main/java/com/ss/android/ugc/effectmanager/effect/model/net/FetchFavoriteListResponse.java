/*
 * Holds the favorites reply grouped by type: each Data entry carries its own effects, collection
 * and url_prefix lists. getEffects and getCollectEffects flatten those groups into fresh lists, so
 * a reader gets all favorites at once without walking the entries.
 */
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's favorite effects, one Data entry per favorite type.
 */
public class FetchFavoriteListResponse implements Serializable {
    /**
     * Starts empty; an explicit null from the JSON or from setData leaves it null, which both
     * flatten methods tolerate.
     */
    private List<Data> data = new ArrayList<>();
    private String message;
    private int status_code;

    public FetchFavoriteListResponse() {
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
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

    /** The effects of every entry, in order. */
    public List<Effect> getEffects() {
        // Builds a new list on every call, so changing the result does not touch the entries. A
        // null data list, null entries and null effects lists are skipped rather than thrown on.
        // Example: entries with effects [a,b], then null, then [c] give [a,b,c]; duplicates across
        // entries are kept.
        List<Effect> all = new ArrayList<>();
        if (data != null) {
            for (Data d : data) {
                if (d != null && d.getEffects() != null) {
                    all.addAll(d.getEffects());
                }
            }
        }
        return all;
    }

    /** The collection effects of every entry, in order. */
    public List<Effect> getCollectEffects() {
        // Same walk as getEffects, but over each entry's collection list; a null or empty data
        // list gives an empty list, never null.
        List<Effect> all = new ArrayList<>();
        if (data != null) {
            for (Data d : data) {
                if (d != null && d.getCollection() != null) {
                    all.addAll(d.getCollection());
                }
            }
        }
        return all;
    }

    /** The favorites of one type. */
    public static class Data implements Serializable {
        private String type;
        private List<Effect> effects = new ArrayList<>();
        private List<Effect> collection = new ArrayList<>();
        /**
         * Read from url_prefix or urlPrefix; unlike the lists above it has no default, so it stays
         * null when absent.
         */
        @SerializedName(value = "url_prefix", alternate = {"urlPrefix"})
        private List<String> urlPrefix;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Effect> getEffects() {
            return effects;
        }

        public void setEffects(List<Effect> effects) {
            this.effects = effects;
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
    }
}
