package com.ss.android.ugc.aweme.familiar.model

import android.graphics.drawable.Drawable

/** A quick-comment emoji of the familiar feed: the text it sends, its emoji key and its picture. */
class CommentSuccessInfo {
    var text: String? = null
    var key: String? = null
    var drawable: Drawable? = null
}
