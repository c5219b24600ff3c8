/*
 * Supplies, as a no-argument function, a com.bytedance.sdk.account.api.e built from ModuleStore's
 * application. A Robust patch set in changeQuickRedirect is asked first, and when it reports
 * support, its result is cast and returned instead.
 */
package com.ss.android.ugc.aweme.account.switcher

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore

object AccountApiProvider : () -> com.bytedance.sdk.account.api.e {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): com.bytedance.sdk.account.api.e {
		val empty = emptyArray<Any>()
		val patchRedirect = changeQuickRedirect
		val patchRedirectResult = PatchProxy.proxy(
			empty,
			this,
			patchRedirect,
			false,
			49276,
		)
		return if (patchRedirectResult.isSupported) {
			patchRedirectResult.result as com.bytedance.sdk.account.api.e
		} else
			com.bytedance.sdk.account.d.d.b(ModuleStore.getApplication())
	}
}
