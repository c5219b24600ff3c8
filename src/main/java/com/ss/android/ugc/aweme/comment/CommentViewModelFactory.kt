/*
 * Supplies comment view models to a ViewModelProvider: create lets a PatchProxy redirect answer
 * first and otherwise builds a new CommentViewModelImpl.
 */
package com.ss.android.ugc.aweme.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CommentViewModelFactory internal constructor() : ViewModelProvider.Factory {

    companion object {

        @JvmField var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val result = PatchProxy.proxy(arrayOf<Any?>(modelClass), this, patchRedirect, false, 63520)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T
        } else {
            // The cast is unchecked, so a requested class that CommentViewModelImpl does not
            // extend only fails where the caller uses the result.
            @Suppress("UNCHECKED_CAST")
            return CommentViewModelImpl() as T
        }
    }
}
