package com.ss.android.ugc.aweme.poi.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A question users asked about a POI, with how many follow it and its answers (the best first).
 */
class Question(
    @SerializedName("question_id")
    var questionId: String = "",
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("follow_count")
    var followCount: Int? = null,
    @SerializedName("answer_amounts")
    var answerAmounts: Int = 0,
    @SerializedName("answers")
    var answers: List<Answer>? = null
) : Serializable
