/*
 * Two int groups for poi_question_answering_position. 0 is the default, and 1 is the
 * below-first-video style.
 */
package com.ss.android.ugc.aweme.poi.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("poi_question_answering_position")
object PoiQuestionPosExperiment {
    @Group(true) const val DEFAULT = 0

    @Group const val STYLE_BELOW_FIRST_VIDEO = 1
}
