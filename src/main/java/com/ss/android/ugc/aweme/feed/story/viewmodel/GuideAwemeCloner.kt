/*
 * RxJava Function that unwraps a loaded guide Aweme result. A failure is rethrown as
 * RuntimeException, which ends an Rx stream with an error; a success yields the Aweme's clone().
 */
package com.ss.android.ugc.aweme.feed.story.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.functions.Function

object GuideAwemeCloner : Function<Result<Aweme>, Aweme> {
    override fun apply(t: Result<Aweme>): Aweme {
        val result = PatchProxy.proxy(arrayOf<Any>(t), this, quickRedirect, false, 103825)
        if (result.isSupported) {
            return result.result as Aweme
        }
        if (t.isFailure) {
            throw RuntimeException("load guide aweme detail fail")
        }
        return t.getOrNull()!!.clone()
    }

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
}
