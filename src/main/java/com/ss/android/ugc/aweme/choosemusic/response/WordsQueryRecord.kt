/*
 * Serializable Gson model of a query record, holding three nullable strings: info, query_id and
 * words_source.
 */
package com.ss.android.ugc.aweme.choosemusic.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WordsQueryRecord : Serializable {
    @SerializedName("info")
    var info: String? = null
    @SerializedName("query_id")
    var queryId: String? = null
    @SerializedName("words_source")
    var wordsSource: String? = null
}
