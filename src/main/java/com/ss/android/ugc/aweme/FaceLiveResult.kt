package com.ss.android.ugc.aweme

/** The outcome of a face-liveness check: a success, or an error with its code and message. */
sealed class FaceLiveResult {
    class FaceLiveSuccess(val message: String?) : FaceLiveResult()

    class FaceLiveError(val code: Int, val msg: String?) : FaceLiveResult()
}
