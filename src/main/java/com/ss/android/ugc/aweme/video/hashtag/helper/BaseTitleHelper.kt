/*
 * Defines an activity-scoped ViewModel that holds the current title and a change listener.
 * getInstance resolves the concrete TitleHelper through ViewModelProviders, so callers passing the
 * same activity share one instance and its state. Callers assign currentTitle and then call
 * dispatchTitle to notify the listener.
 */
package com.ss.android.ugc.aweme.video.hashtag.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseTitleHelper : ViewModel() {
    var title = ""
    var currentTitle = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 200566).isSupported) {
                return
            }
            field = value
        }
    var listener: OnTitleChangeListener? = null

    abstract fun dispatchTitle()

    companion object {
        @JvmStatic
        fun getInstance(fragmentActivity: FragmentActivity): BaseTitleHelper {
            val staticResult = PatchProxy.proxy(arrayOf<Any?>(fragmentActivity), null, changeQuickRedirect, true, 200569)
            if (staticResult.isSupported) {
                return staticResult.result as BaseTitleHelper
            }
            val result = PatchProxy.proxy(arrayOf<Any?>(fragmentActivity), this, changeQuickRedirect, false, 200565)
            if (result.isSupported) {
                return result.result as BaseTitleHelper
            }
            return ViewModelProviders.of(fragmentActivity).get(TitleHelper::class.java)
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    interface OnTitleChangeListener {
        /**
         * 当title发生变化时回调
         */
        fun onTitleChanged(title: String)
    }
}
