package com.ss.android.ugc.aweme.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Why an account may not log in: the bans in force on it, the account's first. */
class LoginBanInfo : Serializable {
    @SerializedName("bans")
    var bans: List<Ban>? = null

    /** One ban: its title and reason, when it ends and where to appeal it. */
    class Ban : Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("reason")
        var reason: String? = null

        /** In seconds since 1970; 0 for a ban without an end. */
        @SerializedName("end_time")
        var endTime: Long = 0

        /** The appeal page; empty when the ban cannot be appealed. */
        @SerializedName("appeal_url")
        var appealUrl: String? = null
    }
}
