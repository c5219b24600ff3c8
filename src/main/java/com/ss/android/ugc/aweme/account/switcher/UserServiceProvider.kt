/*
 * Supplies, as a no-argument function, the IAccountUserService held by ModuleStore. A Robust patch
 * set in changeQuickRedirect is asked first, and when it reports support, its result is cast and
 * returned instead.
 */
package com.ss.android.ugc.aweme.account.switcher

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.IAccountUserService
import com.ss.android.ugc.aweme.ModuleStore

object UserServiceProvider : () -> IAccountUserService {

	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	override fun invoke(): IAccountUserService {
		val empty = emptyArray<Any>()
		val patchRedirect = changeQuickRedirect
		val patchRedirectResult = PatchProxy.proxy(
			empty,
			this,
			patchRedirect,
			false,
			49284,
		)
		return if (patchRedirectResult.isSupported) {
			patchRedirectResult.result as IAccountUserService
		} else
			ModuleStore.getAccountUserService()
	}
}
