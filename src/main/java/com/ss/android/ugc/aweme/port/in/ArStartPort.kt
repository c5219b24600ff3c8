package com.ss.android.ugc.aweme.port.`in`

/** The AR camera's start, as the tools hear it. */
interface ArStartPort {
    /** Hears that an AR effect started. */
    interface ArStartCallback {
        fun onStart()
    }
}
