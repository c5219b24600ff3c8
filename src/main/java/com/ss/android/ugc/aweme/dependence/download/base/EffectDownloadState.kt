package com.ss.android.ugc.aweme.dependence.download.base

/** The older beauty copy's download states, the same numbers as the beauty core's. */
object EffectDownloadState {
    const val NOT_DOWNLOADED = 2
    const val DOWNLOADED = 4
    const val DOWNLOADING = 8

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
    annotation class State
}
