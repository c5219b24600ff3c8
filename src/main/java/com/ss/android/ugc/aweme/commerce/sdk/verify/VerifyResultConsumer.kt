/*
 * Turns a loaded commerce profile into a single yes or no for the verify callback.
 */
package com.ss.android.ugc.aweme.commerce.sdk.verify

import android.content.Context
import com.ss.android.ugc.aweme.commerce.sdk.verify.model.VerifyProfile
import com.ss.android.ugc.aweme.commerce.service.verify.VerifyStatusCallback
import io.reactivex.functions.Consumer

/** Hands the profile's verify status to the listener. */
class VerifyResultConsumer(private val listener: VerifyStatusCallback?, private val context: Context) : Consumer<VerifyProfile> {
    override fun accept(profile: VerifyProfile) {
        // true only when statusCode is 0 and verified is set; with a null listener the result is
        // dropped.
        listener?.onVerifyStatus(profile.statusCode == 0 && profile.verified)
    }
}
