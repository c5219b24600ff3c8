package com.ss.android.ugc.aweme.poi.ui.detail.tab

import android.content.Intent
import android.view.View
import com.ss.android.ugc.aweme.poi.utils.PoiEventUtils

/**
 * The header's "add photos" entry (shown to users who may add photos of the place): a tap logs it
 * and lets the user pick pictures of the place.
 */
class UploadEntryClickListener(private val presenter: PoiTabHeaderPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = presenter.activity ?: return
        PoiEventUtils.sendEvent("click_upload_photo", "click", presenter.poiParams)
        val pick = Intent(Intent.ACTION_GET_CONTENT)
        pick.type = "image/*"
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        activity.startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK_PHOTOS)
    }

    companion object {
        const val REQUEST_PICK_PHOTOS = 1001
    }
}
