package com.ss.android.ugc.aweme.familiar.experiment

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** Whether the barrage input shows its right view (the music space) in place of the "more" icon. */
@ABKey(a = "familiar_barrage_right_view")
object BarrageRightViewStartegyExperiment {
    @Group(a = true)
    const val MORE_ICON = false

    @Group
    const val RIGHT_VIEW = true

    fun showRightView(): Boolean =
        ABManager.getInstance().getBooleanValue(BarrageRightViewStartegyExperiment::class.java, true, "familiar_barrage_right_view", 31746, MORE_ICON)
}
