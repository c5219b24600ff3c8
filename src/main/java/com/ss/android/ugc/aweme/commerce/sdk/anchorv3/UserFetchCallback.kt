/*
 * A Bolts continuation for a user fetch. It converts a good response into a CommerceUser with
 * PriceFormatter and passes it to the callback, and it passes null in every other case. It returns
 * null because the continuation's result type is Void.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser
import com.ss.android.ugc.aweme.commerce.sdk.preview.api.response.UserResponse

class UserFetchCallback internal constructor(
        private val callback: (CommerceUser?) -> Unit
) : Continuation<UserResponse, Void> {

    override fun then(task: Task<UserResponse>): Void? {
        val result = PatchProxy.proxy(arrayOf<Any?>(task), this, changeQuickRedirect, false, 65647)
        if (result.isSupported) {
            return result.result as Void?
        }
        // All three checks must pass: the task is not faulted, the result carries a non-null user,
        // and statusCode is 0. A faulted task, a null result, a missing user or any other status
        // code sends null to the callback.
        if (!task.isFaulted && task.result?.user != null && task.result?.statusCode == 0) {
            callback(PriceFormatter.toCommerceUser(task.result?.user!!))
        } else {
            callback(null)
        }
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
