package com.ss.android.ugc.effectmanager.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A resource's uri and the urls (mirrors) it can be fetched from, as the effect platform sends them. */
public class UrlModel implements Serializable {
    private String uri;
    @SerializedName(value = "url_list", alternate = {"urlList"})
    private List<String> urlList;

    public UrlModel() {
    }

    public UrlModel(String uri, List<String> urlList) {
        this.uri = uri;
        this.urlList = urlList;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
