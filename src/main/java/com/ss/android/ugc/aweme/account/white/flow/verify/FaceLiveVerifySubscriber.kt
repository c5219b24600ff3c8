/*
 * Asks the server for the outcome of a face-liveness verification, identified by merchant, ticket
 * and order. The returned future is bridged into an RxJava Maybe.
 */
package com.ss.android.ugc.aweme.account.white.flow.verify

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.ss.android.ugc.aweme.VerifyResponse
import com.ss.android.ugc.aweme.account.api.AccountApiInModule
import com.ss.android.ugc.aweme.account.base.AccountExecutors
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe

/** Asks the server whether a face-liveness check (its order) passed; emits the answer or the failure. */
class FaceLiveVerifySubscriber(
    private val merchantId: String,
    private val verifyTicket: String,
    private val reqOrder: String
) : MaybeOnSubscribe<VerifyResponse> {
    override fun subscribe(emitter: MaybeEmitter<VerifyResponse>) {
        // The callbacks run on AccountExecutors.callbackExecutor, so the emitter is signalled on
        // that executor's thread.
        Futures.addCallback(AccountApiInModule.api.verifyFaceLive(merchantId, verifyTicket, reqOrder),
            object : FutureCallback<VerifyResponse> {
                override fun onSuccess(result: VerifyResponse?) {
                    // A null result completes the Maybe empty instead of failing it, so
                    // subscribers must handle the case with no value.
                    if (result != null) emitter.onSuccess(result) else emitter.onComplete()
                }

                override fun onFailure(t: Throwable) {
                    // tryOnError drops a failure that arrives after the subscriber has disposed,
                    // instead of passing it to the global RxJava error handler.
                    emitter.tryOnError(t)
                }
            }, AccountExecutors.callbackExecutor)
    }
}
