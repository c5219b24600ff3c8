package com.ss.android.ugc.aweme.account.white.onekey

import android.os.Bundle
import com.ss.android.ugc.aweme.account.white.common.LoginScene

/**
 * A third-party login that must bind a phone first: binds the SIM card's number to the account
 * of the "profile_key" argument (BindButtonClickListener) and so logs it in. Another number goes on
 * to the SMS forced binding.
 */
class OneKeyForceBindFragment : BaseOneKeyBindFragment() {
    override fun setupViews() {
        super.setupViews()
        bindButton?.setOnClickListener(BindButtonClickListener(this))
    }

    override fun onBindResult(success: Boolean) {
        val args = arguments ?: Bundle()
        args.putBoolean("before_jump_finish_current", !success)
        args.putInt("next_page_need_to_jump", LoginScene.PHONE_FORCE_BIND.value)
        postActionResult(args)
    }

    override fun getPageName(): String = LoginScene.ONE_KEY_FORCE_BIND.value.toString()
}
