/*
 * Rx success Consumer that discards any AccountApiResponse, so subscribers can skip handling
 * results.
 */
package com.ss.android.ugc.aweme.account.white.password

import com.bytedance.sdk.account.api.response.AccountApiResponse
import io.reactivex.functions.Consumer

object NoOpSuccessConsumer : Consumer<AccountApiResponse> {
    override fun accept(t: AccountApiResponse?) {
    }
}
