package com.ss.android.ugc.aweme.poi.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;

import java.io.Serializable;

/** The entry a POI page shows over its header (the local hot list): its text, icon and link. */
public class DetailTopLineEntry implements Serializable {
    /** 1 when the page shows the entry. */
    @SerializedName("is_display")
    public int isDisplay;

    @SerializedName("entry_text")
    public String entryText;

    @SerializedName("entry_icon")
    public UrlModel entryIcon;

    @SerializedName("entry_url")
    public String entryUrl;
}
