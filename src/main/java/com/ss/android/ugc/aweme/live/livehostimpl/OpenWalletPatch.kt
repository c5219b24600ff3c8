package com.ss.android.ugc.aweme.live.livehostimpl

import com.meituan.robust.ChangeQuickRedirect

/**
 * Holds only the redirect that openWallet checks before handling and starting the wallet intent.
 */
class OpenWalletPatch {
    companion object {
        // Robust hot-patch redirect for the wallet start call
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
