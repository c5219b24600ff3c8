/*
 * Wraps a Kotlin function as a Runnable so it can be posted to a view, then removed by the same
 * reference; run just invokes the function.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

class InvokeRunnable(
    private val action: () -> Unit
) : Runnable {

    companion object {
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun run() {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70746).isSupported) {
            return
        }
        action.invoke()
    }
}
