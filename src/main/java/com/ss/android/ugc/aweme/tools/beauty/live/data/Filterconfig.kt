/*
 * Gson-mapped filter range of min, current value and max ints, all defaulting to zero.
 */
package com.ss.android.ugc.aweme.tools.beauty.live.data

import com.google.gson.annotations.SerializedName

data class Filterconfig(
    @SerializedName("max")
    var max: Int = 0,
    @SerializedName("value")
    var value: Int = 0,
    @SerializedName("min")
    var min: Int = 0
)
