/*
 * Gson model of a search suggestion reply: suggestion words, a request id, log data and a query
 * record. Each field is null when absent, except requestId, which starts empty.
 */
package com.ss.android.ugc.aweme.choosemusic.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.feed.model.LogPbBean

class SearchSuggestResponse : BaseResponse() {

    @JvmField
    @SerializedName("sug_list")
    var sugList: List<SuggestWord>? = null

    @JvmField
    @SerializedName("rid")
    var requestId: String? = ""

    @JvmField
    @SerializedName("log_pb")
    var logPb: LogPbBean? = null

    @JvmField
    @SerializedName("words_query_record")
    var wordsQueryRecord: WordsQueryRecord? = null
}
