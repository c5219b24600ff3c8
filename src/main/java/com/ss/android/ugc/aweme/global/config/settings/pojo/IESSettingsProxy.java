package com.ss.android.ugc.aweme.global.config.settings.pojo;

import com.bytedance.ies.ApiException;
import com.google.gson.annotations.SerializedName;

/**
 * The server settings, as the settings response carries them. A getter throws ApiException when
 * its setting was not sent, so each caller falls back to its built-in value.
 */
public class IESSettingsProxy {
    /** Error code of a setting that is missing from the response. */
    public static final int CODE_MISSING = -1;

    @SerializedName("vcd_v1_config_info")
    private VCDV1ConfigStruct vcdV1ConfigInfo;

    @SerializedName("feedback_conf")
    private FeedbackConf feedbackConf;

    @SerializedName("shield_music_sdk")
    private Boolean shieldMusicSdk;

    @SerializedName("impression_page_schema")
    private String impressionPageSchema;

    private static <T> T require(T value, String name) {
        if (value == null) {
            throw new ApiException(CODE_MISSING, "setting " + name + " is missing");
        }
        return value;
    }

    public VCDV1ConfigStruct getVcdV1ConfigInfo() {
        return require(vcdV1ConfigInfo, "vcd_v1_config_info");
    }

    public FeedbackConf getFeedbackConf() {
        return require(feedbackConf, "feedback_conf");
    }

    public Boolean getShieldMusicSdk() {
        return require(shieldMusicSdk, "shield_music_sdk");
    }

    public String getImpressionPageSchema() {
        return require(impressionPageSchema, "impression_page_schema");
    }
}
