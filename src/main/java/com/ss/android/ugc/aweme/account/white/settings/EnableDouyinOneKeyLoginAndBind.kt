/*
 * Reads one integer experiment value and turns its low two bits into two switches: bit 1 (value 1)
 * enables one-key login and bit 2 (value 2) enables one-key bind. The default of 3 sets both bits,
 * so both are on unless the experiment supplies another value.
 */
package com.ss.android.ugc.aweme.account.white.settings

import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.settings.SettingsKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 是否开启抖音一键登录和一键绑定（第 1 位控制登录，第 2 位控制绑定）
 */
@SettingsKey
object EnableDouyinOneKeyLoginAndBind {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Group
    val VALUE = 3

    val isEnableOneKeyLogin: Boolean
        get() {
            val patchRedirect = changeQuickRedirect
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 51342)
            // When a patch handles the call, its Boolean is returned and the experiment value is
            // not read.
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            // In Kotlin `and` binds tighter than `==`, so this is (value and 1) == 1. With value 2
            // the result is 0, so login is off while bind stays on.
            return ABTestManager.getInstance().getIntValue(EnableDouyinOneKeyLoginAndBind::class.java, "enable_douyin_one_key_login_and_bind", VALUE) and 1 == 1
        }

    val isEnableOneKeyBind: Boolean
        get() {
            val patchRedirect = changeQuickRedirect
            val proxyResult = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 51341)
            return if (proxyResult.isSupported) {
                proxyResult.result as Boolean
            } else ABTestManager.getInstance().getIntValue(EnableDouyinOneKeyLoginAndBind::class.java, "enable_douyin_one_key_login_and_bind", VALUE) and 2 == 2
        }
}
