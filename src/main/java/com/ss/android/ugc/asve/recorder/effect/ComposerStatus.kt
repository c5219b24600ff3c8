package com.ss.android.ugc.asve.recorder.effect

/** Where a composer stands: not yet able to take effects, or ready. */
enum class ComposerStatus { UNAVAILABLE, READY }
