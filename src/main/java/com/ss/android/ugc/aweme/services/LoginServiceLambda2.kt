/*
 * Adapts LoginService.lambdaCanShowOneKeyLoginHalfScreen to an RxJava BiFunction, shared through
 * the single instance field since the constructor is private.
 */
package com.ss.android.ugc.aweme.services

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import io.reactivex.functions.BiFunction

class LoginServiceLambda2 private constructor() : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any {
        val result = PatchProxy.proxy(arrayOf<Any>(first, second), this, changeQuickRedirect, false, 165011)
        if (result.isSupported) {
            return result.result!!
        }
        // The untyped arguments are cast here, so a first value that is not a Long or a second
        // that is not a OneLoginPhoneBean throws ClassCastException.
        return LoginService.lambdaCanShowOneKeyLoginHalfScreen(first as Long, second as OneLoginPhoneBean)
    }

    companion object {

        @JvmField
        internal val instance: BiFunction<*, *, *> = LoginServiceLambda2()

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
