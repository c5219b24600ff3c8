/*
 * Rx completion Action whose run does nothing, for subscriptions that ignore completion.
 */
package com.ss.android.ugc.aweme.account.white.password

import io.reactivex.functions.Action

object NoOpCompleteAction : Action {
    override fun run() {
    }
}
