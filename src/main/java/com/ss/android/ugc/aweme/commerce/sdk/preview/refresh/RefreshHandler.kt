package com.ss.android.ugc.aweme.commerce.sdk.preview.refresh

/** What a pull on a [PtrFrameLayout] does once it is pulled far enough. */
abstract class RefreshHandler {
    abstract fun onRefresh(layout: PtrFrameLayout?)
}
