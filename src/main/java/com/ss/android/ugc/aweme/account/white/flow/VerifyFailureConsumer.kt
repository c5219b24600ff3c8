/*
 * Logs a failed verification submit as a msg_verify_submit event with the error code and message,
 * but only for NetworkException errors; all other throwables and null are ignored.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.functions.Consumer

object VerifyFailureConsumer : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        if (t is NetworkException) {
            EventParamsBuilder().apply {
                put("status", "fail")
                put("error_code", t.errorCode)
                put("fail_info", t.message)
                put("params_for_special", "uc_login")
                // params holds the values put above, because the block runs with the builder as
                // its receiver.
                EventLogger.log("msg_verify_submit", params)
            }
        }
    }

}
