package com.ss.android.ugc.aweme

/** Hears whether an account record was written. */
interface AccountCallback {
    fun onResult(success: Boolean)
}
