/*
 * Shows the activity's progress bar while the loading LiveData is true and hides it otherwise.
 */
package com.ss.android.ugc.aweme.im.sdk.detail

import android.view.View
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressObserver(private val activity: GroupEnterLimitActivity) : Observer<Boolean> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(isLoading: Boolean?) {
        if (PatchProxy.proxy(arrayOf(isLoading), this, changeQuickRedirect, false, 120219).isSupported) return
        // Null counts as not loading; GONE rather than INVISIBLE means the hidden bar takes no
        // layout space.
        if (isLoading == true) {
            activity.progressBar.visibility = View.VISIBLE
        } else {
            activity.progressBar.visibility = View.GONE
        }
    }
}
