/*
 * Holds one static ChangeQuickRedirect slot, null until assigned.
 */
package com.ss.android.ugc.aweme.account.white.authorize

import com.meituan.robust.ChangeQuickRedirect

object VerifyActivityRedirect {
	@JvmField
	var redirectFlag: ChangeQuickRedirect? = null
}
