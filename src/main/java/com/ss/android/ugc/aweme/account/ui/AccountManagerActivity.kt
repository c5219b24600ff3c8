/*
 * Shows the account-management page with two rows, the phone number and the partner-app binding.
 * onResume reads both from the account service and AccountBindHelper, so the rows follow changes
 * made elsewhere. A row's click opens a confirm dialog only in one state (an unbound phone, or a
 * bound partner app), and UnbindPresenter carries out the unbind and refreshes the rows.
 */
package com.ss.android.ugc.aweme.account.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.bytedance.ies.dmt.ui.common.views.CommonItemView
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.AccountBindHelper
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.bind.PlatformBindInfo
import com.ss.android.ugc.aweme.account.result.AccountResult
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity

/**
 * The account-management page: the bound phone number (or a prompt to bind one) and the partner
 * partner app's account, which can be unbound.
 */
class AccountManagerActivity : AmeSSActivity() {
    /**
     * Nullable because it is only found in onCreate; its checked state, set in onResume, is what
     * onHotsoonClick tests for a binding.
     */
    @JvmField
    var bindHotsoonItem: CommonItemView? = null

    @JvmField
    val accountBindHelper = AccountBindHelper()

    @JvmField
    val unbindPresenter = UnbindPresenter()

    /** The platform the unbind dialog is about. */
    @JvmField
    var unbindPlatform: String? = null

    /**
     * Assigned in onCreate before any listener or onResume can read it.
     */
    private lateinit var phoneItem: CommonItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_activity_manager)
        phoneItem = findViewById(R.id.account_manager_phone)
        phoneItem.setLeftText(getString(R.string.account_manager_phone))
        phoneItem.setOnClickListener { onPhoneClick() }
        bindHotsoonItem = findViewById(R.id.account_manager_hotsoon)
        bindHotsoonItem?.setLeftText(getString(R.string.account_app_name_huoshan))
        bindHotsoonItem?.setOnClickListener { onHotsoonClick() }
    }

    /**
     * Re-reads on every resume, so the rows are up to date when the user comes back from a bind
     * page or a dialog; an empty or null number shows the "not bound" text.
     */
    override fun onResume() {
        super.onResume()
        val phone = ModuleStore.getAccountUserService().curUser?.bindPhone
        phoneItem.setRightText(if (phone.isNullOrEmpty()) getString(R.string.account_manager_not_bound) else phone)
        val hotsoonBound = AccountBindHelper.isBound(AccountBindHelper.PLATFORM_HUOSHAN)
        bindHotsoonItem?.setChecked(hotsoonBound)
        bindHotsoonItem?.setRightText(if (hotsoonBound) getString(R.string.account_manager_bound) else "")
    }

    /** Without a bound number, a dialog offers to bind one (BindMobileClickListener). */
    private fun onPhoneClick() {
        if (!ModuleStore.getAccountUserService().curUser?.bindPhone.isNullOrEmpty()) {
            return
        }
        AlertDialog.Builder(this).setMessage(R.string.account_manager_bind_phone_hint)
            .setPositiveButton(R.string.account_manager_bind, BindMobileClickListener(this))
            .setNegativeButton(R.string.cancel, NoOpDialogClickListener.noOpListener)
            .show()
    }

    /** A bound partner-app account can be unbound after a confirmation (HotsoonUnbindClickListener). */
    private fun onHotsoonClick() {
        // An unbound row, or a missing one, means nothing to do, so a tap here only ever leads to
        // unbinding.
        if (bindHotsoonItem?.isChecked != true) {
            return
        }
        // Set before the dialog shows, so the value is in place by the time the user answers.
        unbindPlatform = "hotsoon"
        AlertDialog.Builder(this).setMessage(R.string.account_manager_unbind_hint)
            .setPositiveButton(R.string.account_manager_unbind, HotsoonUnbindClickListener(this))
            .setNegativeButton(R.string.cancel, NoOpDialogClickListener.noOpListener)
            .show()
    }

    /** Unbinds a third-party platform (ManagerUnbindClickListener) and updates its row with the outcome. */
    inner class UnbindPresenter {
        fun unbind(platform: String?) {
            // A null platform is sent as an empty name. The listener's onLogin re-runs onResume to
            // redraw both rows; onLogout shows the failure toast and leaves the rows as they were.
            accountBindHelper.unBind(this@AccountManagerActivity, PlatformBindInfo(platform ?: "", true),
                object : AccountBindHelper.AccountListener {
                    override fun onLogin(accountResult: AccountResult) {
                        onResume()
                    }

                    override fun onLogout(accountResult: AccountResult) {
                        DmtToast.makeToast(this@AccountManagerActivity, R.string.account_manager_unbind_failed).show()
                    }
                })
        }
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
