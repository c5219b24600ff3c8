package com.ss.android.ugc.aweme.account

import bolts.Task
import com.bytedance.sdk.account.api.ApiUrls
import com.bytedance.sdk.account.network.ApiRequest
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.account.model.LoginResponse

/**
 * Logs in with the session a sister app shared: the session goes to the passport server
 * (/passport/shared/login/) in the background, and a "success" answer is handed to the listener
 * (LoginContinuation), after which the shared row is cleared.
 */
class AccountSessionManager(@JvmField var listener: Listener?) {
    interface Listener {
        fun onResponse(response: LoginResponse)
    }

    fun loginWithSharedSession(session: String): Task<Any?> =
        Task.callInBackground {
            ApiRequest.RequestBuilder().url(ApiUrls.AccountUrls.url("/passport/shared/login/"))
                .param("shared_session", session).post().send().toString()
        }.continueWith(@Suppress("UNCHECKED_CAST") (LoginContinuation(this) as bolts.Continuation<String, Any?>),
            Task.UI_THREAD_EXECUTOR)

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
