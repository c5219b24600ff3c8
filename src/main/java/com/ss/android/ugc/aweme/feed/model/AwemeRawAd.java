package com.ss.android.ugc.aweme.feed.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The raw ad data that an ad item carries beside its video. */
public class AwemeRawAd implements Serializable {
    @SerializedName("creative_id")
    private Long creativeId;
    @SerializedName("is_new_style_ad")
    private boolean newStyleAd;
    @SerializedName("is_splash_ad")
    private boolean splashAd;

    public Long getCreativeId() {
        return creativeId;
    }

    public boolean isNewStyleAd() {
        return newStyleAd;
    }

    public boolean isSplashAd() {
        return splashAd;
    }
}
