/*
 * Provides task ids as random UUID strings in the standard 36-character hyphenated form. A
 * supported patch redirect can return a different id instead.
 */
package com.ss.android.ugc.aweme.effect.task

import com.meituan.robust.PatchProxy
import java.util.UUID

class UuidGenerator : IdGenerator {
    override fun nextId(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 93097)
        if (result.isSupported) {
            return result.result as String
        }
        return UUID.randomUUID().toString()
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
