/*
 * Holds the hot effects of a panel as Gson reads them; the two effect lists start empty,
 * url_prefix stays null when its key is missing, and with no declared constructor Gson uses the
 * implicit no-argument one, so the list defaults hold.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The hot effects of a panel, with the collected ones. */
public class FetchHotEffectResponse implements Serializable {
    private List<Effect> effects = new ArrayList<>();
    private List<Effect> collection = new ArrayList<>();
    private List<String> url_prefix;
    /**
     * Only "rec_id" is read, with no alternate, unlike Effect's recId, which is read only under
     * "recId".
     */
    @SerializedName("rec_id")
    private String recId;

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

    public List<String> getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(List<String> url_prefix) {
        this.url_prefix = url_prefix;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }
}
