package com.ss.android.ugc.aweme.account.util

import com.bytedance.sdk.account.api.call.BaseApiResponse
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R

/** The text to show for a failed passport answer: the server's message, else a general one. */
object AccountErrorUtils {
    @JvmStatic
    fun getErrorMessage(response: BaseApiResponse?): String {
        val message = response?.errorMsg
        return if (message.isNullOrEmpty()) ModuleStore.getApplication().getString(R.string.account_request_error) else message
    }
}
