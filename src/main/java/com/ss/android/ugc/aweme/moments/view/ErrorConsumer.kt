/*
 * Receives an error from the fragment's recognition stream and releases the fragment's recognition
 * disposable if one is held. The throwable itself is not inspected or logged.
 */
package com.ss.android.ugc.aweme.moments.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorConsumer(val fragment: ChooseMomentFragment) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 140897).isSupported) return

        fragment.let {
            it.recognitionDisposable?.run(it::releaseDisposable)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
