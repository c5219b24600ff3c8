/*
 * Bridges a DataCallback to an RxJava SingleEmitter. Each delivered value is handed, together with
 * the emitter captured at construction, to LoginService.lambdaNull2.
 */
package com.ss.android.ugc.aweme.services

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.login.ui.DataCallback
import io.reactivex.SingleEmitter

class LoginServiceLambda5 internal constructor(private val emitter: SingleEmitter<Any>) : DataCallback<Any> {

    /**
     * The value is cast to a nullable OneLoginPhoneBean, so null passes through while any other
     * type throws ClassCastException.
     */
    override fun onDataGet(data: Any?) {
        // If a patch handles the value, lambdaNull2 is skipped and the emitter is left to the
        // patch.
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 165014).isSupported) {
            return
        }
        // No SIM number arrives as null, which lambdaNull2 turns into the source's failure.
        LoginService.lambdaNull2(this.emitter, data as OneLoginPhoneBean?)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
