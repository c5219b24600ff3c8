package com.ss.android.ugc.aweme.tools.mvtemplate

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One MV template: its id, name, cover and how many pictures it takes. */
class MvTheme : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("pic_count")
    var picCount: Int = 0
}
