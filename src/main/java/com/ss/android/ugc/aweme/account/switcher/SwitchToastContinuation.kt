/*
 * Runs after the user refresh that SwitchAccountCallback.onSuccess starts, ignoring the task's
 * result or error. It writes switch_account_toast into that callback's shared bundle, choosing the
 * text by whether an earlier attempt recorded a failed uid. A Robust patch in changeQuickRedirect
 * can replace the body.
 */
package com.ss.android.ugc.aweme.account.switcher

import bolts.Continuation
import bolts.Task
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R

internal class SwitchToastContinuation(
	private val outer: SwitchAccountCallback,
) : Continuation<Any?, Unit> {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun then(
		task: Task<Any?>,
	) {
		val empty = arrayOf(task)
		val patchRedirect = changeQuickRedirect
		val patchRedirectResult = PatchProxy.proxy(
			empty,
			this,
			patchRedirect,
			false,
			49281,
		)
		if (patchRedirectResult.isSupported) {
			return
		}

		// An earlier failure in the chain gives a toast naming the failed nickname and
		// ModuleStore's current user as it stands when this continuation runs.
		if (outer.bundle.containsKey("switch_failed_uid")) {
			outer.bundle.putString(
				"switch_account_toast",
				ModuleStore.getApplication().getString(
					R.string.account_switch_response_failed_toast,
					outer.bundle.getString(
						"switch_failed_nickname",
						"",
					),
					ModuleStore.getCurUser().nickname,
				),
			)
		} else {
			// Without a recorded failure, the toast names the account this callback was switching
			// to.
			outer.bundle.putString(
				"switch_account_toast",
				ModuleStore.getApplication().getString(
					R.string.account_switch_success_toast,
					outer.accountInfo.nickname,
				),
			)
		}
	}
}
