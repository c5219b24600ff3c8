/*
 * Declares an empty class whose companion exposes a mutable patch redirect as a static Java field.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.api

import com.meituan.robust.ChangeQuickRedirect

/*
Holds a Robust patch redirect.
 */
class PatchHolder {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
