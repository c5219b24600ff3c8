package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import java.io.Serializable;

/**
 * A platform activity shown as a badge image before the goods item's title.
 */
public class PlatformTextActivity implements Serializable {

    @SerializedName("icon")
    private UrlModel icon;

    public UrlModel getIcon() {
        return icon;
    }

    public void setIcon(UrlModel icon) {
        this.icon = icon;
    }
}
