/*
 * Holds the two sale activities that Gson reads from a goods item's JSON, under the keys
 * "sec_kill_activity" and "platform_text_activity". It has plain getters and setters. Either field
 * stays null when its key is absent, so callers check before use.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The sale activities a goods item is in.
 */
public class PromotionActivities implements Serializable {

    /**
     * The flash sale, if there is one. Its price range and time window are in SecKillActivity.
     */
    @SerializedName("sec_kill_activity")
    private SecKillActivity secKillActivity;

    @SerializedName("platform_text_activity")
    private PlatformTextActivity platformTextActivity;

    public SecKillActivity getSecKillActivity() {
        return secKillActivity;
    }

    public void setSecKillActivity(SecKillActivity secKillActivity) {
        this.secKillActivity = secKillActivity;
    }

    public PlatformTextActivity getPlatformTextActivity() {
        return platformTextActivity;
    }

    public void setPlatformTextActivity(PlatformTextActivity platformTextActivity) {
        this.platformTextActivity = platformTextActivity;
    }
}
