package com.ss.android.ugc.aweme.tools.beauty.live.data

import com.google.gson.annotations.SerializedName

/** What a live filter's extra JSON says: its intensity range and default ("filterconfig"). */
data class FilterExtra(
    @SerializedName("filterconfig")
    var filterConfig: Filterconfig? = null
)
