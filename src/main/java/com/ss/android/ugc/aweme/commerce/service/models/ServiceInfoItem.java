/*
 * Holds one service entry of a product as Gson fills it from JSON: a tag, a title, content, two
 * icons and a link. All are plain strings that stay null when their key is absent. The class only
 * stores and returns these values; it filters nothing by tag itself.
 */
package com.ss.android.ugc.aweme.commerce.service.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One service promise of a product (free returns, genuine goods …), with an optional link. */
public class ServiceInfoItem implements Serializable {

    /** Kind of entry; "public_zone" entries are not listed with the others. */
    @SerializedName("tag")
    private String tag;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * icon and smallIcon are plain strings here, not UrlModel objects as in the other models.
     */
    @SerializedName("icon")
    private String icon;

    @SerializedName("small_icon")
    private String smallIcon;

    @SerializedName("url")
    private String url;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
