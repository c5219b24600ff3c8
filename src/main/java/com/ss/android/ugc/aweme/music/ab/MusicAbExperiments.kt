package com.ss.android.ugc.aweme.music.ab

import com.bytedance.ies.abmock.ABTestManager

/** The music features' experiment: its main variant (2: music on) and extra variant (1: more music features). */
object MusicAbExperiments {
    class Experiment {
        fun getMainVariant(): Int = ABTestManager.getInstance().getValue(MusicAbExperiments::class.java, "music_main_variant", 2)

        fun getExtraVariant(): Int = ABTestManager.getInstance().getValue(MusicAbExperiments::class.java, "music_extra_variant", 0)
    }

    @JvmField
    val experiment = Experiment()
}
