/*
 * Singleton function object that asks VcdHelper.isVcdEnabled() again on every invocation.
 */
package com.ss.android.ugc.aweme.account.white.common

import com.ss.android.ugc.aweme.account.vcd.VcdHelper

object VcdEnabledLambda : () -> Boolean {
    override fun invoke(): Boolean {
        return VcdHelper.isVcdEnabled()
    }
}
