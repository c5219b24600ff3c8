/*
 * Lists the integer groups 0 to 2 of the login_guide_text_style experiment, with DISABLE (0)
 * marked Group(true).
 */
package com.ss.android.ugc.aweme.experiments

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("login_guide_text_style")
object LoginGuideTextOptimizeExperiment {

    @Group(true)
    const val DISABLE = 0

    @Group
    const val TEXT_DETAIL_AND_GAIN = 1

    @Group
    const val TEXT_UNIT_GAIN = 2
}
