/*
 * Serves as the SwitchListener for a switch chain, ending the switch through
 * AccountSwitcher.finishSwitch on either outcome. On failure, it builds a fresh bundle, adds a
 * failure toast when failedBundle names a failed uid with a nickname, refreshes the current user
 * and publishes that bundle. Both methods yield to a Robust patch in changeQuickRedirect first.
 */
package com.ss.android.ugc.aweme.account.switcher

import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.SwitchListener
import com.ss.android.ugc.aweme.account.AccountSwitchHelper

internal class SwitchCallback(
	private val failedBundle: Bundle,
) : SwitchListener {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun onSuccess() {
		val empty = emptyArray<Any>()
		val patchRedirect = changeQuickRedirect
		val patchRedirectResult = PatchProxy.proxy(
			empty,
			this,
			patchRedirect,
			false,
			49277,
		)
		if (patchRedirectResult.isSupported) {
			return
		}

		AccountSwitcher.finishSwitch()
	}

	override fun onFailure(
		code: Int?,
		msg: String?,
	) {
		val empty = arrayOf<Any?>(
			code,
			msg,
		)
		val patchRedirect = changeQuickRedirect
		val patchRedirectResult = PatchProxy.proxy(
			empty,
			this,
			patchRedirect,
			false,
			49278,
		)
		if (patchRedirectResult.isSupported) {
			return
		}

		// finishSwitch runs before the toast bundle is built, so the switch is over before any
		// refresh or publish.
		AccountSwitcher.finishSwitch()

		val bundle = Bundle()
		val switchFailedNickname = failedBundle.getString(
			"switch_failed_nickname",
			"",
		)
		// The toast needs both the uid key and a non-empty nickname; a missing nickname defaults
		// to "" and so adds no toast.
		if (failedBundle.containsKey("switch_failed_uid") && !switchFailedNickname.isNullOrEmpty()) {
			bundle.putString(
				"switch_account_toast",
				ModuleStore.getApplication().getString(
					R.string.account_switch_start_failed_toast,
					switchFailedNickname,
				),
			)
		}

		// Refresh the current user and publish the toast bundle
		if (!PatchProxy.proxy(
				arrayOf<Any?>(bundle),
				null,
				AccountSwitchHelper.changeQuickRedirect,
				true,
				48347,
			).isSupported
		) {
			// The bundle is published even when no toast key was added, so subscribers may receive
			// an empty bundle.
			ModuleStore.refreshUser()
			ModuleStore.getMessagePublisher().publish(bundle)
		}
	}
}
