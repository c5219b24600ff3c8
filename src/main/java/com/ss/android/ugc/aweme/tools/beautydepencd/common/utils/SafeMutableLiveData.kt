/*
 * Lets callers observe with at most one remembered lifecycle owner, detaching that owner's
 * observers before each new registration.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.ref.WeakReference

class SafeMutableLiveData<T> : MutableLiveData<T>() {

    /**
     * Weak so the remembered owner can still be collected; once it is, the next call finds nothing
     * to remove.
     */
    private var ownerRef: WeakReference<LifecycleOwner>? = null

    /**
     * 清除前一次的LifecycleOwner（前一次的Activity、Fragment）的observer
     */
    fun observeSafely(owner: LifecycleOwner, observer: Observer<T>) {
        if (PatchProxy.proxy(arrayOf(owner, observer), this, changeQuickRedirect, false, 193482).isSupported) {
            return
        }
        // Drops all observers of that owner, even ones added with plain observe, so passing the
        // same owner twice leaves only the newest observer.
        ownerRef?.get()?.let {
            removeObservers(
                it
            )
        }
        ownerRef = WeakReference(owner)
        observe(owner, observer)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
