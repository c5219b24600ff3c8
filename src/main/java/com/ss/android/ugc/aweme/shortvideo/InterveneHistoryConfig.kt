/*
 * Gson-mapped config holding an optional list of ChallengeItem2 entries plus history and privacy
 * flags and a count, with defaults of null, false or zero.
 */
package com.ss.android.ugc.aweme.shortvideo

import com.google.gson.annotations.SerializedName

class InterveneHistoryConfig {
    /**
     * Stays null when the JSON has no such key, so readers must null-check it.
     */
    @SerializedName("intervene_list")
    var interveneList: List<ChallengeItem2> ?= null
    @SerializedName("need_history")
    var needHistory: Boolean = false
    @SerializedName("fill_history_end")
    var fillHistoryEnd: Boolean = false
    @SerializedName("need_privacy_history")
    var needPrivacyHistory: Boolean = false
    @SerializedName("show_privacy_count")
    var showPrivacyCount: Int = 0
}
