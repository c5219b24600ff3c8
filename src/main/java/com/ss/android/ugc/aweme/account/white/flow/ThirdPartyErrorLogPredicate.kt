/*
 * Error predicate for third-party requests. It passes a NetworkException to the shared failure
 * handler with a web_to_third_party flag added, and answers true for every throwable.
 */
package com.ss.android.ugc.aweme.account.white.flow

import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Predicate
import org.json.JSONObject

class ThirdPartyErrorLogPredicate(
    private val webToThirdParty: Boolean,
    private val fragment: BaseAccountFlowFragment
) : Predicate<Throwable> {

    override fun test(t: Throwable) : Boolean {
        if (t is NetworkException) {
            // When the exception already has an extra object, the flag is written into that same
            // object, which changes the exception's extra.
            val extra = t.extra ?: JSONObject()
            extra.put("web_to_third_party", webToThirdParty)
            AccountRequestHelper.handleFailure(
                fragment,
                t.errorCode,
                t.message ?: "",
                t.scene,
                t.step,
                extra
            )
        }
        return true
    }

}
