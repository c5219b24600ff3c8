package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A platform activity shown as a text badge.
 */
public class PlatformTextActivity implements Serializable {

    /** The badge text. */
    @SerializedName("icon")
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
