/*
 * Handles the result of one switch attempt to uid, sharing bundle and accountInfo with
 * SwitchToastContinuation. onError removes the uid for four error codes and records the first
 * failure in bundle, then logs. It then either moves AccountSwitcher.switchIndex on to the next
 * queued uid, or clears the switch state and tells the listener. onSuccess stores the new user,
 * refreshes it before the toast continuation fills bundle, reorders the stored uids and tells the
 * listener. Each method first lets a Robust patch in changeQuickRedirect take over, returning
 * early if it does.
 */
package com.ss.android.ugc.aweme.account.switcher

import android.os.Bundle
import bolts.Task
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.SwitchListener
import com.ss.android.ugc.aweme.account.AccountSwitchHelper
import com.ss.android.ugc.aweme.account.AccountSwitchHelper.UserRefreshContinuation
import com.ss.android.ugc.aweme.account.login.LoginManager
import com.ss.android.ugc.aweme.account.monitor.AccountEventLogger
import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountManager
import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountManager.CurrentUserFirstComparator
import com.ss.android.ugc.aweme.account.terminal.AccountTerminalLogger
import com.ss.android.ugc.aweme.account.util.AccountUserLoader
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter
import com.ss.android.ugc.aweme.user.AccountInfo

/**
 * bundle and accountInfo are internal because SwitchToastContinuation reads them after the refresh
 * task ends; nextBundle is handed to the next attempt only when tryNext is set.
 */
internal class SwitchAccountCallback(
	internal val bundle: Bundle,
	internal val accountInfo: AccountInfo,
	internal val listener: SwitchListener?,
	private val uid: String,
	private val tryNext: Boolean,
	private val nextBundle: Bundle?,
) : com.bytedance.sdk.account.api.a.e<com.bytedance.sdk.account.api.c.f>() {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun onError(
		response: com.bytedance.sdk.account.api.c.f?,
		errorCode: Int,
	) {
		val empty = arrayOf<Any?>(
			response,
			errorCode,
		)
		val patchRedirect = changeQuickRedirect
		val patchRedirectResult = PatchProxy.proxy(
			empty,
			this,
			patchRedirect,
			false,
			49282,
		)
		if (patchRedirectResult.isSupported) {
			return
		}

		// Only these four codes remove the account; every other code goes straight to the
		// bookkeeping below.
		when (errorCode) {
			1, 4, 2045, 1091 -> {
				val currentTime = System.currentTimeMillis()
				// Each PatchProxy check guards the inlined body of a LoginManager,
				// MultiAccountManager or AccountEventLogger method, so that body runs only when no
				// patch answers.
				if (!PatchProxy.proxy(
						arrayOf<Any?>(uid, currentTime, 0.toByte(), 4, null),
						null,
						LoginManager.changeQuickRedirect,
						true,
						48696,
					).isSupported
				) {
					LoginManager.recordSwitch(
						uid,
						currentTime,
						false,
					)
				}
				// Uses the same currentTime as recordSwitch above, so both records carry one
				// timestamp.
				LoginManager.recordSwitchFailure(
					uid,
					currentTime,
				)
				// The looked-up user is only logged; nothing else reads it.
				val userFetchFailed = ModuleStore.getAccountUserService()
					.findSignificanUserInfo(
						uid,
					)
				if (!PatchProxy.proxy(
						arrayOf<Any?>(userFetchFailed),
						null,
						LoginManager.changeQuickRedirect,
						true,
						48698,
					).isSupported
				) {
					Logger.d("update user ${userFetchFailed?.uid}")
				}
				// Replacing errorMsg here means the event log, the terminal log and
				// listener.onFailure below all receive this localized text, not the server's
				// message.
				if (null != response) {
					response.errorMsg = ModuleStore.getApplication().getString(
						R.string.account_switch_start_failed_toast,
						accountInfo?.nickname ?: "",
					)
				}
				AccountSwitcher.userService.delete(
					uid,
					"switch error:1|4|2045",
				)
				// Drop the failed uid from the stored multi-account list
				if (!PatchProxy.proxy(
						arrayOf<Any?>(uid),
						null,
						MultiAccountManager.changeQuickRedirect,
						true,
						49358,
					).isSupported
				) {
					ExceptionReporter.log(
						2,
						"MultiAccounts",
						"delete after switch failed $uid",
					)
					// The list is copied, edited and reassigned before saveUidList, so the
					// persisted list is the one without uid; remove drops only the first match.
					val uidList = MultiAccountManager.uidList.toMutableList()
					uidList.remove(uid)
					MultiAccountManager.storage.deleteUser(uid)
					MultiAccountManager.uidList = uidList
					MultiAccountManager.storage.saveUidList(MultiAccountManager.uidList)
				}
			}
		}

		// Both keys are written only when absent, so a failure already recorded in this bundle
		// keeps its first uid and nickname.
		if (!bundle.containsKey("switch_failed_uid")) {
			bundle.putString(
				"switch_failed_uid",
				uid,
			)
			bundle.putString(
				"switch_failed_nickname",
				accountInfo.nickname,
			)
		}

		if (!PatchProxy.proxy(
				arrayOf<Any?>(response?.error, response?.errorMsg),
				null,
				AccountEventLogger.changeQuickRedirect,
				true,
				48632,
			).isSupported
		) {
			val map = HashMap<String, String>()
			map["event"] = "switch account failed"
			map["errorCode"] = response?.error.toString()
			map["errorMsg"] = response?.errorMsg ?: ""
			AccountEventLogger.logEvent(map.toString())
		}
		// Failure logs status 1 with the server code; onSuccess logs 0, 0 and an empty message.
		AccountTerminalLogger.log(
			1,
			response?.error,
			"${response?.errorMsg}|${response?.mDetailErrorMsg}",
		)

		// With a queue of 3 and switchIndex 0, the index becomes 1 and uidQueue[1] is tried. At
		// index 2, it becomes 3, fails the bound check and falls through to the final failure. The
		// index is incremented even when out of range.
		if (null != AccountSwitcher.uidQueue && tryNext) {
			AccountSwitcher.switchIndex += 1
			if (AccountSwitcher.switchIndex < (AccountSwitcher.uidQueue?.size
					?: 0) && AccountSwitcher.switchIndex >= 0
			) {
				val nextUid = AccountSwitcher.uidQueue!![
					AccountSwitcher.switchIndex,
				]

				if (AccountSwitcher.isDebug) {
					"Try to switch next account($nextUid) " +
						"onError($errorCode, ${response?.errorMsg})"
				}

				ExceptionReporter.log(
					2,
					"AccountSwitcher",
					"Try to switch next account($nextUid) " +
						"onError($errorCode, ${response?.errorMsg})",
				)
				// The listener is passed on, and the return below stops this attempt from
				// reporting failure, so only the last attempt in the chain reaches the listener.
				AccountSwitcher.switchAccount(
					MultiAccountManager.getUser(
						nextUid,
					),
					nextBundle,
					true,
					listener,
				)
				return
			}
		}

		if (AccountSwitcher.isDebug) {
			"Switch account onError(" +
				"$errorCode, ${response?.errorMsg})"
		}

		ExceptionReporter.log(
			2,
			"AccountSwitcher",
			"Switch account onError(" +
				"$errorCode, ${response?.errorMsg})",
		)

		// The switch state is cleared before the listener is told, so its onFailure sees no switch
		// in progress.
		ModuleStore.updateSwitchState(
			false,
			null,
		)
		listener?.onFailure(
			errorCode,
			response?.errorMsg,
		)
	}

	override fun onSuccess(
		response: com.bytedance.sdk.account.api.c.f?,
	) {
		val empty = arrayOf(response)
		val patchRedirect = changeQuickRedirect
		val patchRedirectResult = PatchProxy.proxy(
			empty,
			this,
			patchRedirect,
			false,
			49283,
		)
		if (patchRedirectResult.isSupported) {
			return
		}

		ExceptionReporter.log(
			2,
			"AccountSwitcher",
			"Switch account onSuccess",
		)
		ModuleStore.setUserInfo(
			response?.a,
		)

		// Refresh the switched user, then fill in the toast text
		val refreshResult = PatchProxy.proxy(
			arrayOf<Any?>(bundle),
			null,
			AccountSwitchHelper.changeQuickRedirect,
			true,
			48348,
		)
		// The task is the patch's result when one answers, an error task when bundle is null, or
		// otherwise the user refresh followed by UserRefreshContinuation.
		@Suppress("UNCHECKED_CAST")
		val refreshTask: Task<Any?> = if (refreshResult.isSupported) {
			refreshResult.result as Task<Any?>
		} else if (bundle == null) {
			Task.forError(Exception("Bundle is empty"))
		} else {
			AccountUserLoader.refreshUser(bundle).continueWithTask(
				UserRefreshContinuation(
					ModuleStore.getAccountUserService(),
					bundle,
				),
			) as Task<Any?>
		}
		// Bolts continueWith runs the toast continuation whether the refresh succeeds or fails. It
		// does not block, so listener.onSuccess below may run before the toast text is in bundle.
		refreshTask.continueWith(
			SwitchToastContinuation(
				this,
			),
		)

		if (!PatchProxy.proxy(
				emptyArray<Any>(),
				null,
				AccountEventLogger.changeQuickRedirect,
				true,
				48631,
			).isSupported
		) {
			val map = HashMap<String, String>()
			map["event"] = "switch account successfully"
			AccountEventLogger.logEvent(map.toString())
		}
		AccountTerminalLogger.log(0, 0, "")

		val userInfo = response?.a
		// The uid list is reordered only when the stored value is a com.ss.android.account.b_2;
		// otherwise the saved order is left as it was.
		if (userInfo is com.ss.android.account.b_2) {
			// Reorder the stored uids around the account just switched to
			if (!PatchProxy.proxy(
					arrayOf<Any?>(userInfo),
					null,
					MultiAccountManager.changeQuickRedirect,
					true,
					49361,
				).isSupported
			) {
				ExceptionReporter.log(
					2,
					"MultiAccounts",
					"update after switch with appid(${userInfo.U}) uid(${userInfo.a}) nickName(${userInfo.o})",
				)
				val uidList = MultiAccountManager.uidList.toMutableList()
				// The copy is sorted with a comparator built from the new user, then reassigned
				// and persisted as in onError.
				uidList.sortWith(CurrentUserFirstComparator(userInfo))
				MultiAccountManager.uidList = uidList
				MultiAccountManager.storage.saveUidList(MultiAccountManager.uidList)
			}
		}

		listener?.onSuccess()
	}
}
