/*
 * Serializable suggestion entry: content, pos and word_record map from JSON, while isMobShow and
 * extraParam have no annotation, so Gson uses their field names.
 */
package com.ss.android.ugc.aweme.choosemusic.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.discover.model.Position
import java.io.Serializable

/**
 * 搜索sug数据类
 */
class SuggestWord : Serializable {
    @SerializedName("content")
    var content: String? = null

    var isMobShow = false

    var extraParam: Map<String, String>? = null

    @SerializedName("pos")
    var position: List<Position>? = null

    /**
     * 上报参数
     */
    @SerializedName("word_record")
    var wordRecord: WordRecord? = null
}
