package com.ss.android.ugc.aweme.commerce.service.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A shop activity a goods item takes part in: its banner text and icon, and the page it links to. */
public class CommerceActivityInfo implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("icon")
    private String icon;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
