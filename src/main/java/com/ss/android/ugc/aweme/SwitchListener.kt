package com.ss.android.ugc.aweme

/** Hears the end of an account switch: success, or a failure with its code and message. */
interface SwitchListener {
    fun onSuccess()

    fun onFailure(code: Int?, msg: String?)
}
