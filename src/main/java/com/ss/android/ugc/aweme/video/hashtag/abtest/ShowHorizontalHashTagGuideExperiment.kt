package com.ss.android.ugc.aweme.video.hashtag.abtest

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether the caption page shows the one-time guide of the recommended hashtags. */
@ABKey(a = "show_recommend_hashtag_guide")
object ShowHorizontalHashTagGuideExperiment {
    @Group(a = true)
    const val HIDE = false

    @Group
    const val SHOW = true
}
