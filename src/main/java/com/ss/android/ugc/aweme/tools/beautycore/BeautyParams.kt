package com.ss.android.ugc.aweme.tools.beautycore

/** Maps a composer node's value to the progress its bar shows. */
object BeautyParams {
    /**
     * One node's value and range. A double-direction value runs from [min] (below 0) to [max] on a
     * bar from -50 to 50; otherwise it runs from [min] to [max] on a bar from 0 to [precision].
     */
    class ParamItem(
        val doubleDirection: Boolean,
        val precision: Int,
        val max: Float = 1f,
        val min: Float = 0f,
        val value: Float = 0f
    )

    class Progress(val progress: Int)

    /** The bar's progress for the item's value, rounded half up (half down below 0). */
    @JvmStatic
    fun computeProgress(item: ParamItem): Progress {
        if (item.doubleDirection) {
            return if (item.value >= 0f) {
                Progress(if (item.max == 0f) 0 else (item.value / item.max * 50f + 0.5f).toInt())
            } else {
                Progress(if (item.min == 0f) 0 else -(item.value / item.min * 50f + 0.5f).toInt())
            }
        }
        val range = item.max - item.min
        if (range == 0f) {
            return Progress(0)
        }
        return Progress(((item.value - item.min) / range * item.precision + 0.5f).toInt())
    }
}
