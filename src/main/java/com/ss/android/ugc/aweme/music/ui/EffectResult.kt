package com.ss.android.ugc.aweme.music.ui

import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean
import com.ss.android.ugc.download.DownloadError
import com.ss.android.ugc.effectmanager.common.task.EffectTask2
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * How the loading of a music or an effect ended: the stage (100 done, -103 failed), the effect or
 * the music's file and wave, and the failure.
 */
class EffectResult(
    val effect: Effect? = null,
    val effectStage: Int = 0,
    val fetchError: EffectTask2? = null,
    val stage: Int = effectStage,
    val failure: DownloadError? = null,
    val path: String? = null,
    val wave: MusicWaveBean? = null
) {
    @JvmField
    val musicPath: String? = path

    @JvmField
    val waveBean: MusicWaveBean? = wave

    /** What the loading reports besides the result (shown to the panel). */
    @JvmField
    var detail: String? = fetchError?.errorMsg ?: failure?.message

    val isSuccess: Boolean
        get() = stage == 100
}
