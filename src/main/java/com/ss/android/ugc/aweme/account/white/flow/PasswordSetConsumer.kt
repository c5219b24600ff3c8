/*
 * After a password is set, notifies the module store of the result and posts the fragment's
 * arguments to the activity-scoped ActionResultModel, so observers in the same activity receive
 * them.
 */
package com.ss.android.ugc.aweme.account.white.flow

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bytedance.sdk.account.api.call.AccountApiResponse
import com.bytedance.sdk.account.mobile.result.SetPasswordResult
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.white.common.ActionResultModel
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Consumer

class PasswordSetConsumer(private val fragment: BaseAccountFlowFragment) : Consumer<AccountApiResponse<SetPasswordResult>?> {

    override fun accept(t: AccountApiResponse<SetPasswordResult>?) {
        // Nothing is notified or posted when the response or its data is null.
        val loginMobile = t?.data ?: return
        val password = loginMobile.password ?: ""
        ModuleStore.notifyAccountResult(8, 1, password)
        // A new empty Bundle is used when the fragment has no arguments, so observers always
        // receive a non-null value.
        val bundle = fragment.arguments ?: Bundle()
        fragment.activity?.let {
            // postValue delivers the value on the main thread, so this can run off it, but
            // observers see only the latest of several quick posts.
            ViewModelProviders.of(it).get(ActionResultModel::class.java).actionResult.postValue(bundle)
        }
    }

}
