package com.ss.android.ugc.aweme.account.white.bindflow

import android.os.Bundle
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.common.EventLogger
import org.json.JSONObject

/**
 * Error 1057, the number is bound to another account: asks whether to go on to the page that frees
 * it (next_url of the error, PhoneBundlingConfirmListener) or to use another number
 * (PhoneBundlingCancelListener).
 */
class BindingFlowController(
    fragment: BaseAccountFlowFragment,
    val pageType: AccountPageType,
    @JvmField val configJson: JSONObject?
) : BaseAccountFlow(fragment) {
    override fun showDeactivateDialog(): Boolean {
        val context = fragment.context ?: return false
        val platform = fragment.arguments?.getString("platform") ?: "mobile"
        val description = configJson?.optString("description")
        DmtAlertDialog.AlertDialogBuilder(context)
            .setMessage(if (description.isNullOrEmpty()) context.getString(R.string.bind_phone_tours_tips) else description)
            .setPositiveButton(R.string.bind_phone_tours_confirm, PhoneBundlingConfirmListener(this, platform))
            .setNegativeButton(R.string.bind_phone_tours_cancel, PhoneBundlingCancelListener(this, platform))
            .create()
            .show()
        return true
    }

    /** Logs the outcome of the conflict: bound or not, and whether the user confirmed. */
    fun reportResult(success: Boolean, confirmed: Boolean) {
        EventLogger.onEvent("uc_bind_conflict_result", mapOf("success" to (if (success) 1 else 0),
            "confirmed" to (if (confirmed) 1 else 0), "page" to pageType.value))
    }

    fun goBack() {
        fragment.activity?.onBackPressed()
    }

    /** The authorising app's extras as JSON (for keeping them until the login ends); null without extras. */
    fun handleExtraData(extras: Bundle?): JSONObject? {
        extras ?: return null
        val json = JSONObject()
        extras.keySet().forEach { json.put(it, extras.get(it)?.toString()) }
        return json
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
