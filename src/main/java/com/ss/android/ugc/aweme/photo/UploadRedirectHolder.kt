/*
 * Holds the static redirect that PhotoUploadTask checks when choosing the BOE flag.
 */
package com.ss.android.ugc.aweme.photo

import com.meituan.robust.ChangeQuickRedirect

class UploadRedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
