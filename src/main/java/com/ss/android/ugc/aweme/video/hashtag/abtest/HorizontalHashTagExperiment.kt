/*
 * Declares the two groups of the publish_recommend_hashtag experiment: 0 hides horizontal
 * hashtags, and 1 displays them.
 */
package com.ss.android.ugc.aweme.video.hashtag.abtest

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "publish_recommend_hashtag")
object HorizontalHashTagExperiment {

    //不显示
    @Group
    const val NOT_DISPLAY = 0

    //显示横向的话题
    @Group(a = true)
    const val DISPLAY = 1
}
