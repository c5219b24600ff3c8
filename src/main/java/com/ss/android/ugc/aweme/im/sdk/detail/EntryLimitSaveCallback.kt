/*
 * Receives the result of a conversation ext update started by EntryLimitSaver: a failure is passed
 * with the saver's activity to GroupUtils.handleError, and a success runs the optional callback
 * given at construction.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import com.bytedance.im.core.client.callback.IRequestListener
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.ImError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.im.sdk.group.util.GroupUtils

class EntryLimitSaveCallback(private val saver: EntryLimitSaver, private val callback: (() -> Unit)?) : IRequestListener<Conversation> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onFailure(error: ImError?) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 120220).isSupported) return
        GroupUtils.handleError(saver.observer.activity, error)
    }

    override fun onSuccess(result: Conversation?) {
        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 120221).isSupported) return
        // A null callback makes success a no-op, and the returned Conversation is not used.
        callback?.invoke()
    }
}
