/*
 * A single shared observer that forwards each incoming algorithm list into the shared algorithms
 * field of PixaloopAlbumHelper.
 */
package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object PixaloopARPresenter1 : Observer<List<String>?> {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onChanged(algorithmList: List<String>?) {
        if (PatchProxy.proxy(arrayOf(algorithmList), this, changeQuickRedirect, false, 186827).isSupported) return
        if (!algorithmList.isNullOrEmpty()) {
            // Only a non-empty list replaces the stored algorithms
            if (!PatchProxy.proxy(arrayOf(algorithmList), PixaloopAlbumHelper, PixaloopAlbumHelper.changeQuickRedirect, false, 186871).isSupported) {
                PixaloopAlbumHelper.algorithms = algorithmList
            }
        }
    }
}
