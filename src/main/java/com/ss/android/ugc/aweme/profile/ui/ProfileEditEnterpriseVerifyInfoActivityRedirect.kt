/*
 * Singleton holding one nullable ChangeQuickRedirect for PatchProxy, initially null.
 */
package com.ss.android.ugc.aweme.profile.ui

import com.meituan.robust.ChangeQuickRedirect

object ProfileEditEnterpriseVerifyInfoActivityRedirect {
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
