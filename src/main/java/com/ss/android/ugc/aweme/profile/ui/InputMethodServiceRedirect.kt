/*
 * Singleton holding the nullable patch slot that HideKeyboardTouchListener uses for its
 * input-method service lookup.
 */
package com.ss.android.ugc.aweme.profile.ui

import com.meituan.robust.ChangeQuickRedirect

object InputMethodServiceRedirect {
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
