/*
 * Handles the one-key force-bind button. When the fragment holds a one-login phone, it shows the
 * fragment's loading dialog, logs a bind-submit event and, if the fragment's arguments carry a
 * profile key, subscribes to a bind request built through AccountRequestHelper. The request's
 * completion goes to DismissDialogAction, which closes the same loading dialog through this
 * listener's fragment.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.bind.flow.OneKeyForceBindSubscriber
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.DialogUtils
import io.reactivex.Maybe

/**
 * Keeps the fragment public so DismissDialogAction can reach its loading dialog after the request
 * ends.
 */
class BindButtonClickListener(val fragment: OneKeyForceBindFragment) : View.OnClickListener {
    companion object {
        /**
         * Robust patch hook; when PatchProxy reports a call as supported, the method returns early
         * or uses the patched result.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 50781).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // A null phone makes the click do nothing past click tracking: no dialog, no event and no
        // request.
        fragment.oneLoginPhone?.let { oneLoginPhone ->
            DialogUtils.showDialog(fragment.loadingDialog)
            // The submit event is logged before the profile key is checked, so it is recorded even
            // when no request follows.
            EventLogger.logEvent("uc_bind_submit", EventParamsBuilder().apply {
                put("enter_from", fragment.getEnterFrom())
                put("platform", fragment.platform)
                put("bind_type", "oneclick_bind")
                put("params_for_special", "uc_login")
            }.params)
            // Without a profile_key string in the arguments, no bind request is made.
            fragment.arguments?.getString("profile_key")?.let { profileKey ->
                val proxyResult = PatchProxy.proxy(arrayOf(fragment, profileKey, oneLoginPhone), AccountRequestHelper,
                        AccountRequestHelper.changeQuickRedirect, false, 50471)
                // A patch may supply the whole request; otherwise the helper request uses a
                // force-bind subscriber and a success consumer bound to this fragment.
                val bindRequest: Maybe<*> = if (proxyResult.isSupported) {
                    proxyResult.result as Maybe<*>
                } else {
                    AccountRequestHelper.request(fragment, OneKeyForceBindSubscriber(fragment, profileKey))
                            .doOnSuccess(AccountRequestHelper.BindSuccessConsumer(fragment))
                }
                // A Maybe's doOnComplete fires only when it ends without a value, and subscribe is
                // called with no handlers.
                bindRequest.doOnComplete(DismissDialogAction(oneLoginPhone, this)).subscribe()
            }
        }
    }
}
