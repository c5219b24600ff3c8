/*
 * Adds a refresh call to SearchMusicViewModel that asks the view model's list middleware to reload
 * its list, unless PatchProxy reports that it has handled the call.
 */
package com.ss.android.ugc.aweme.discover.jedi.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.viewmodel.SearchMusicViewModel

fun SearchMusicViewModel.listRefresh() {
    if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 85906).isSupported) {
        return
    } else {
        listMiddleware.refresh()
    }
}

/**
 * The extension passes this top-level field to PatchProxy with a null target and the static flag
 * set.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
