package com.ss.android.ugc.aweme.discover.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A highlighted range of a suggestion's text: from begin to end. */
class Position : Serializable {
    @SerializedName("begin")
    var begin: Int = 0

    @SerializedName("end")
    var end: Int = 0
}
