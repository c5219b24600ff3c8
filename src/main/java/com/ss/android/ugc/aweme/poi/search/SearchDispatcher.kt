/*
 * Throttles keyword searches. Each call to dispatchNext sends at most one search, never while the
 * presenter is loading or within 500 ms of the previous dispatch, and always picks the newest
 * pending keyword. Exceptions raised inside are passed to ExceptionReporter instead of
 * propagating.
 */
package com.ss.android.ugc.aweme.poi.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter

class SearchDispatcher(private val presenter: SearchPresenter, private val callback: SearchCallback) {
    /**
     * Zero means nothing has been sent yet, so the first call is never throttled; the value is
     * updated only when a keyword is actually dispatched.
     */
    private var lastDispatchTime: Long = 0

    internal val pendingKeywords: MutableList<String> = ArrayList()

    fun dispatchNext() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 151873).isSupported) {
            return
        }

        if (presenter.isLoading) return
        try {
            // Skip dispatches that come within 500 ms of the previous one
            if (lastDispatchTime > 0 && System.currentTimeMillis() - lastDispatchTime < 500) return
            // A throttled or loading call leaves the keywords pending for a later call; for
            // example, ["a","ab","abc"] searches "abc" and empties the list.
            synchronized(pendingKeywords) {
                pendingKeywords.let {
                    if (it.size > 0) this
                    else null
                }?.let {
                    lastDispatchTime = System.currentTimeMillis()
                    // Only the most recent keyword is searched; older ones are dropped
                    val keyword = it.pendingKeywords.removeAt(it.pendingKeywords.size - 1)
                    it.pendingKeywords.clear()
                    it.callback.search(keyword)
                }
            }
        } catch (e: Exception) {
            ExceptionReporter.report(e)
        }

    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
