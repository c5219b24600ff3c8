package com.ss.android.ugc.aweme.account.white.onekey

import android.os.Bundle
import com.ss.android.account.AccountSession
import com.ss.android.ugc.aweme.account.white.bind.flow.OneKeyBindSubscriber
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountFlowRouter
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.utils.DialogUtils

/**
 * Binds the SIM card's number to the signed-in account in one tap (a carrier token). Another
 * number, or a device without one, goes on to the SMS binding.
 */
open class OneKeyBindFragment : BaseOneKeyBindFragment() {
    /** Whether the user confirmed binding a number that belongs to another account. */
    var bindConfirmed = false
        private set

    fun setBindConfirmed(confirmed: Boolean) {
        bindConfirmed = confirmed
    }

    override fun setupViews() {
        super.setupViews()
        bindButton?.setOnClickListener { bind() }
    }

    private fun bind() {
        DialogUtils.showDialog(loadingDialog)
        AccountRequestHelper.request(this, OneKeyBindSubscriber(this))
            .doOnSuccess { response ->
                val user = AccountSession.Parser.parse(response.responseData?.jsonResult)
                if (user != null) {
                    AccountFlowRouter.onOneKeyBindSuccess(this, AccountPageType.BIND_PHONE, LoginScene.ONE_KEY_BIND, null, user)
                }
            }
            .doFinally { DialogUtils.dismissDialog(loadingDialog) }
            .subscribe()
    }

    /** Goes on to the SMS binding (true: the user asked for another number). */
    override fun onBindResult(success: Boolean) {
        val args = arguments ?: Bundle()
        args.putBoolean("before_jump_finish_current", !success)
        args.putInt("next_page_need_to_jump", LoginScene.PHONE_BIND.value)
        postActionResult(args)
    }

    override fun getPageName(): String = LoginScene.ONE_KEY_BIND.value.toString()
}
