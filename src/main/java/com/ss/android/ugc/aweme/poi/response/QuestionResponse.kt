package com.ss.android.ugc.aweme.poi.response

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.poi.model.Question
import java.io.Serializable

/**
 * The questions of a POI as the Q&A card shows them: the top ones and how many there are.
 */
class QuestionResponse(
    @SerializedName("question_info")
    @JvmField
    var questionInfo: QuestionInfo? = null
) : BaseResponse() {
    class QuestionInfo(
        @SerializedName("questions")
        var questions: List<Question>? = null,
        @SerializedName("total_question_count")
        var totalQuestionCount: Long = 0
    ) : Serializable
}
