/*
 * Produces task ids as random UUID strings.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.download.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.UUID

class UuidIdGenerator : IdGenerator {

    override fun nextId(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 193536)
        // Each call builds a new random version 4 UUID, whose text form is 36 characters in the
        // hyphenated 8-4-4-4-12 hex layout.
        return if (result.isSupported) (result.result as String) else UUID.randomUUID()
                .toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
