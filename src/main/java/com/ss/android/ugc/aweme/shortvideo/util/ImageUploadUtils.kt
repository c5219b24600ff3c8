package com.ss.android.ugc.aweme.shortvideo.util

import com.meituan.robust.ChangeQuickRedirect

/** The patch point that PhotoUploadTask checks before it configures an image uploader. */
class ImageUploadUtils {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
