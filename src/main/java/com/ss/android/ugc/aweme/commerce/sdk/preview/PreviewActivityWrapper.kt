package com.ss.android.ugc.aweme.commerce.sdk.preview

/** Hands the preview page's controllers their page. */
class PreviewActivityWrapper(private val activity: PreviewActivity) {
    fun getActivity(): PreviewActivity = activity
}
