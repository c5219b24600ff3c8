/*
 * Gives account flows a shared base that holds the fragment they run in. It offers helpers that
 * turn a string resource into a message and pass non-empty messages to the fragment's
 * onAuthCodeReceived. Subclasses supply showDeactivateDialog.
 */
package com.ss.android.ugc.aweme.account.white.bindflow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment

/**
 * This class abstract the capabilities which can used by other Flow.
 */
abstract class BaseAccountFlow(@JvmField val fragment: BaseAccountFlowFragment) {

    fun showMessage(messageRes: Int) {
        // Each method first asks PatchProxy with changeRedirect, and when that reports the call as
        // supported the method returns without running its own body.
        if (PatchProxy.proxy(arrayOf<Any?>(messageRes), this, changeRedirect, false, 50506).isSupported) return

        // Nothing happens when the fragment has no context, because getString is never reached.
        fragment.context?.getString(messageRes)?.let {
            showToast(it)
        }
    }

    fun showToast(message: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeRedirect, false, 50509).isSupported) return

        val length = message.length
        // An empty message is dropped and the fragment is not called.
        if (length > 0) {
            fragment.onAuthCodeReceived(message)
        }
    }

    abstract fun showDeactivateDialog(): Boolean
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
