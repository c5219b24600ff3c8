/*
 * Handles a failed load-more by putting the fragment's adapter back to its pull-up load-more
 * footer. The Throwable, the status view and the view model are all left untouched.
 */
package com.ss.android.ugc.aweme.favorites.ui

import com.bytedance.jedi.arch.IdentitySubscriber
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadMoreErrorAction constructor(private val fragment: JediPoiCollectListFragment) : Function2<IdentitySubscriber, Throwable, Unit> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(identitySubscriber: IdentitySubscriber, it: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(identitySubscriber, it), this, changeQuickRedirect, false, 96995).isSupported) {
            return
        }
        // getAdapter is a static accessor on the fragment class that takes the fragment as its
        // argument.
        JediPoiCollectListFragment.getAdapter(fragment).showPullUpLoadMore()
    }
}
