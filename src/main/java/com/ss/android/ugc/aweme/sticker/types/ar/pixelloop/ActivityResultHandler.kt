/*
 * Handles an activity result from the album picker: only an OK result with data for the helper's
 * request code is used, and the first selected media path goes to the presenter. If the
 * presenter's live value is exactly false, a one-shot observer defers handling until that value
 * turns true. A null live data, a null value or a true value means the path is handled at once.
 */
package com.ss.android.ugc.aweme.sticker.types.ar.pixelloop

import android.app.Activity
import android.content.Intent
import com.bytedance.als.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActivityResultHandler(private val presenter: PixaloopARPresenter): Function3<Int, Int, Intent?, Unit> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
        // When an installed patch reports support, it replaces the whole call and nothing below
        // runs.
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 186829).isSupported) return
        if (requestCode == PixaloopAlbumHelper.requestCode() && data != null && resultCode == Activity.RESULT_OK) {
            presenter.isPickingImage = false
            val images = presenter.mediaPicker.getSelectedMedia(data)
            if (!images.isNullOrEmpty()) {
                val path = images[0].path
                val liveData = presenter.liveData
                // Wait until the state turns true before handling the picked image
                if (liveData != null && liveData.value != null && liveData.value == false) {
                    liveData.observe(presenter.lifecycleOwner, object : Observer<Boolean> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        override fun onChanged(value: Boolean?) {
                            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 186828).isSupported) return
                            if (value != true) return
                            presenter.handleImagePath(path)
                            // Removing the observer after the first true value stops later updates
                            // from handling the same path again.
                            presenter.liveData.removeObserver(this)
                        }
                    })
                } else {
                    presenter.handleImagePath(path)
                }
            }
        }
    }
}
