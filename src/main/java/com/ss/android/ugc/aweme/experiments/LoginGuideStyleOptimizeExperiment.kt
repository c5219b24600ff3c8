/*
 * Lists the integer groups 0 to 3 of the quick_login_guide_style experiment, where DISABLE (0) is
 * the one marked Group(true).
 */
package com.ss.android.ugc.aweme.experiments

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey("quick_login_guide_style")
object LoginGuideStyleOptimizeExperiment {

    @Group(true)
    const val DISABLE = 0

    @Group
    const val ADD_TOP_STYLE = 1

    @Group
    const val STRENGTHEN_TOP_STYLE = 2

    @Group
    const val STRENGTHEN_TOP_STYLE_PRIVACY = 3
}
