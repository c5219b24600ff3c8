package com.ss.android.ugc.aweme.global.config.settings.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Where feedback goes: the route opened for users who are not logged in.
 */
public class FeedbackConf {
    @SerializedName("not_logged_in")
    private String notLoggedIn;

    public String getNotLoggedIn() {
        return notLoggedIn;
    }
}
