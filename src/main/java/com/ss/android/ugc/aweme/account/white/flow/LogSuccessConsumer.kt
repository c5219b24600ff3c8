/*
 * Records a successful step with the terminal tracker, under the step number given at
 * construction.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.LoginParams
import com.ss.android.ugc.aweme.account.terminal.TerminalTracker2
import io.reactivex.functions.Consumer

class LogSuccessConsumer(private val step: Int) : Consumer<AccountApiResponse<LoginParams>> {

    override fun accept(t: AccountApiResponse<LoginParams>) {
        // The response itself is never read, and success is reported with zero as the error code
        // and an empty message.
        TerminalTracker2.tracker.report(0, step, 0, "")
    }

}
