/*
 * Holds only a patch redirect slot in its companion and has no behaviour of its own.
 */
package com.ss.android.ugc.aweme.account.white.modifymobile

import com.meituan.robust.ChangeQuickRedirect

class DYModifyMobileActivity1 {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
