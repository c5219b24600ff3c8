/*
 * Reloads the POI detail when the retry action on the error view is tapped.
 */
package com.ss.android.ugc.aweme.poi.ui

import android.view.View

class PoiDetailRetryClickListener(
    private val fragment: PoiDetailSmallModalViewDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.loadPoiDetail()
    }
}
