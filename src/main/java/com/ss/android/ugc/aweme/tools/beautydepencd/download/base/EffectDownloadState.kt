package com.ss.android.ugc.aweme.tools.beautydepencd.download.base

/** The states of an effect's package: not downloaded (2), downloaded and ready (4), downloading (8). */
object EffectDownloadState {
    const val NOT_DOWNLOADED = 2
    const val DOWNLOADED = 4
    const val DOWNLOADING = 8

    /** Marks an Int that holds one of the states above. */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
    annotation class State
}
