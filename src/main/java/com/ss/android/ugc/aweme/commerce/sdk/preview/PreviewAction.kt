package com.ss.android.ugc.aweme.commerce.sdk.preview

/** One thing the preview page does for a tap that carries no view (a comment row, the content row). */
interface PreviewAction {
    fun perform()
}
