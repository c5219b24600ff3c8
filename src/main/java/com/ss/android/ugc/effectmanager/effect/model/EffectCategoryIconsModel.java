package com.ss.android.ugc.effectmanager.effect.model;

import java.io.Serializable;
import java.util.List;

/**
 * The icon of a category or panel: its uri and the urls it can be fetched from.
 */
public class EffectCategoryIconsModel implements Serializable {
    private String uri;
    private List<String> url_list;

    public EffectCategoryIconsModel() {
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrl_list() {
        return url_list;
    }

    public void setUrl_list(List<String> url_list) {
        this.url_list = url_list;
    }
}
