package com.ss.android.ugc.aweme.familiar.experiment

import com.ss.android.ugc.aweme.feed.model.Aweme

/** What the familiar experiments show on a feed item. */
class FamiliarExperimentHelper private constructor() {

    /** Whether an item's barrage input shows its right view: for an item, when the right-view experiment is on. */
    fun isVisibleFor(aweme: Aweme?, eventType: String?): Boolean =
        aweme != null && BarrageRightViewStartegyExperiment.showRightView()

    fun isVisibleFor(eventType: String?, aweme: Aweme?): Boolean = isVisibleFor(aweme, eventType)

    companion object {
        @JvmStatic
        val instance = FamiliarExperimentHelper()
    }
}
