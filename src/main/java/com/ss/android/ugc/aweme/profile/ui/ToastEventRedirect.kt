/*
 * Singleton holding one nullable ChangeQuickRedirect for PatchProxy, initially null.
 */
package com.ss.android.ugc.aweme.profile.ui

import com.meituan.robust.ChangeQuickRedirect

object ToastEventRedirect {
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
