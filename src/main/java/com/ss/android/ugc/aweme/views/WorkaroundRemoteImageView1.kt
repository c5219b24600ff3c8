/*
 * Holds only the PatchProxy redirect slot and has no behavior.
 */
package com.ss.android.ugc.aweme.views

import com.meituan.robust.ChangeQuickRedirect

class WorkaroundRemoteImageView1 {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
