package com.ss.android.ugc.aweme.familiar.experiment

import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

/** The style of the familiar feed's barrage input: 0 the emoji bar, 1 the text barrage, 2 the third (v3) bar. */
@ABKey(a = "familiar_barrage_style")
object BarrageStyleExperiment {
    @Group(a = true)
    const val EMOJI = 0

    @Group
    const val TEXT = 1

    @Group
    const val V3 = 2

    private val style: Int
        get() = ABManager.getInstance().getIntValue(BarrageStyleExperiment::class.java, true, "familiar_barrage_style", 31745, EMOJI)

    fun isTextBarrage(): Boolean = style == TEXT

    fun isV3Barrage(): Boolean = style == V3
}
