/*
 * Reports a failed step, with the exception's code and message, to the terminal tracker under the
 * step given at construction.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.ss.android.ugc.aweme.account.terminal.TerminalTracker2
import io.reactivex.functions.Consumer

class NetworkErrorConsumer(private val step: Int) : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        // Only a NetworkException is accepted, and null or any other type throws here.
        val e = t as NetworkException
        TerminalTracker2.tracker.report(1, step, e.errorCode, e.message)
    }

}
