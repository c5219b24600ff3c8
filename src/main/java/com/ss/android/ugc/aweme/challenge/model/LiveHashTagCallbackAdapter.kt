package com.ss.android.ugc.aweme.challenge.model

/** Hears the hashtag page's bottom sheet of a live room open and close; both do nothing here. */
open class LiveHashTagCallbackAdapter {
    open fun onShow() {
    }

    open fun onDismiss() {
    }
}
