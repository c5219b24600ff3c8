package com.ss.android.ugc.aweme.commerce.sdk.preview

import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.commerce.service.models.DisplayMode

/**
 * The display state a preview page starts a SKU chooser with; an order page opened from it answers
 * to fragment (or the activity) under requestCode.
 */
class PreviewParams(mode: Int) : DisplayMode(mode) {
    var fragment: Fragment? = null
    var requestCode: Int = 0
}
