package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.an
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.bytedance.sdk.account.api.call.response.AccountApiResponse
import com.bytedance.sdk.account.api.callback.base.AccountCallback
import com.bytedance.sdk.account.impl.AccountSdk
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.model.BaseLoginMethod
import com.ss.android.ugc.aweme.account.login.model.LoginMethodName
import com.ss.android.ugc.aweme.account.view.LoadingDialog
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.utils.DialogUtils
import kotlin.reflect.KClass
import kotlin.jvm.functions.Function2 as ArgumentsAcceptor

/**
 * The linked-account page: the signed-in account and the one linked with it in a sister app (VCD).
 * A tap on the other one switches to it, after a verification on the first switch where VCD asks.
 */
class VcdAccountActivity : AmeSSActivity(), an {
    lateinit var adapter: VcdAccountAdapter
    var lastLoginMethod: BaseLoginMethod? = null
    /** The page's model, from the page's store; the intent's extras leave its first state as it is. */
    @Suppress("UNCHECKED_CAST")
    val viewModel: AccountManagementViewModel by lifecycleAwareLazy(this) {
        val modelClass = AccountManagementViewModel::class as KClass<out JediViewModel<ab>>
        val keepState = object : ArgumentsAcceptor<ab, Bundle?, ab> {
            override fun invoke(state: ab, extras: Bundle?): ab = state
        }
        AccountViewModelInitializer(this, modelClass, keepState, modelClass).invoke() as AccountManagementViewModel
    }

    /** Whether a switch is under way; a tap during one is dropped. */
    var isSwitching: Boolean
        get() = viewModel.state.isSwitching
        set(value) = viewModel.setState { copy(isSwitching = value) }
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_activity_vcd_accounts)
        findViewById<View>(R.id.vcdAccountBack).setOnClickListener(BackClickListener(this))
        adapter = VcdAccountAdapter(this, AccountSwitchClickHandler(this))
        adapter.setShowFooter(false)
        val list = findViewById<RecyclerView>(R.id.vcdAccountList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        AccountSdk.getInstance(this).queryVcdAccountList(object : AccountCallback<AccountApiResponse>() {
            override fun onSuccess(response: AccountApiResponse) {
                Task.callInBackground(LastLoginMethodLoader(this@VcdAccountActivity))
                    .continueWith(AccountListRefresher(this@VcdAccountActivity, AccountListResponse(response)), Task.UI_THREAD_EXECUTOR)
            }

            override fun onError(response: AccountApiResponse?, error: Int) {
                findViewById<DmtStatusView>(R.id.vcdAccountStatusView).k()
            }
        })
    }

    fun getLoadingDialog(): Dialog? = loadingDialog

    /** The factory of the page's view models (AccountViewModelInitializer asks the page for it). */
    override fun a(): ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    /** The app the account belongs to, for the switch events. */
    fun toStatus(model: AccountManagementModel): String = model.appId?.toString() ?: ""

    /** The credential the verification before a first switch asks for, by the last login method. */
    fun getVerificationMethod(method: BaseLoginMethod?): String = when (method?.loginMethodName) {
        LoginMethodName.PHONE_SMS, LoginMethodName.PHONE_ONE_KEY -> "mobile_sms"
        LoginMethodName.PASSWORD -> "acc_password"
        LoginMethodName.THIRD_PARTY -> "third_party"
        else -> "unknown"
    }

    /** Switches to the linked account; AccountSwitchCallback hears the answer. */
    fun switchAccount(model: AccountManagementModel) {
        if (isSwitching) {
            return
        }
        isSwitching = true
        loadingDialog = LoadingDialog(this, null)
        DialogUtils.show(loadingDialog)
        AccountSdk.getInstance(this).switchVcdAccount(model.uid, AccountSwitchCallback(this, model, Bundle()))
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        const val isDebug = false
    }
}
