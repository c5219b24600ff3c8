/*
 * Error predicate that restarts the account flow for network failures raised inside a
 * BaseAccountFlowFragment, and answers true for every throwable.
 */
package com.ss.android.ugc.aweme.account.white.flow

import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import io.reactivex.functions.Predicate

class FragmentErrorPredicate(private val fragment: Fragment) : Predicate<Throwable> {

    override fun test(t: Throwable) : Boolean {
        // Other throwables, and fragments that are not a BaseAccountFlowFragment, skip routing but
        // still reach the final true.
        if (t is NetworkException) {
            (fragment as? BaseAccountFlowFragment)?.run {
                // A null exception message is passed as an empty string, and scene, step and extra
                // are taken directly from the exception.
                AccountFlowRouter.startFlow(
                    this,
                    t.errorCode,
                    t.message ?: "",
                    t.scene,
                    t.step,
                    t.extra
                )
            } ?: return true
        }
        return true
    }

}
