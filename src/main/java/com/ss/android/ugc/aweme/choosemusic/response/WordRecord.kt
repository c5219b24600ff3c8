package com.ss.android.ugc.aweme.choosemusic.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Where a suggested word comes from: its group and query id. */
class WordRecord : Serializable {
    @SerializedName("group_id")
    var groupId: String? = null

    @SerializedName("query_id")
    var queryId: String? = null
}
