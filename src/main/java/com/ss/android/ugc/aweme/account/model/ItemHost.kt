package com.ss.android.ugc.aweme.account.model

import com.google.gson.annotations.SerializedName

/** Whether the unusable-number check may run for a number (status.allowed). */
class ItemHost {
    @SerializedName("status")
    var status: Status? = null

    class Status {
        @SerializedName("allowed")
        var allowed: Boolean = false
    }
}
