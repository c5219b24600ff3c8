package com.ss.android.ugc.aweme.commerce.sdk.preview

/** What the preview page's pieces tell the page: it is to close; the "more videos" cover was tapped. */
interface PreviewListener {
    fun onClose()

    fun onCoverMoreClick() {
    }
}
