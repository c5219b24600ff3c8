package com.ss.android.ugc.aweme.global.config.settings.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Settings of the linked app (VCD): its display name and version.
 */
public class VCDV1ConfigStruct {
    @SerializedName("app_name")
    private String appName;

    @SerializedName("app_version")
    private Integer appVersion;

    public String getAppName() {
        return appName;
    }

    public Integer getAppVersion() {
        return appVersion;
    }
}
