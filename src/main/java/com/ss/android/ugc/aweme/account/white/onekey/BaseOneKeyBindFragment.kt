/*
 * Runs a one-key phone binding screen: when the setting allows it, it asks OneLoginManager for the
 * carrier-detected phone number, then shows the number, carrier note and privacy text so the user
 * can bind it. onCreate registers a DataCallback, setupViews starts the request behind a loading
 * dialog, and the callback fills the views through showOneLoginPhone or reports failure through
 * the abstract onBindResult. Views are found through a per-fragment id cache that onDestroyView
 * clears. Analytics events record shown numbers, exits and the "other phone" choice. Every method
 * first offers its call to PatchProxy and returns that result instead when it reports isSupported.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.login.onekey.OneLoginManager
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.login.ui.DataCallback
import com.ss.android.ugc.aweme.account.util.AccountUiUtils
import com.ss.android.ugc.aweme.account.view.AccountLoadingView
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.PrivacyTextBuilder
import com.ss.android.ugc.aweme.account.white.settings.EnableDouyinOneKeyLoginAndBind
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.DialogUtils

/**
 * Subclasses supply onBindResult, which gets false when one-key binding is off or no number comes
 * back, and true when the user picks another phone.
 */
abstract class BaseOneKeyBindFragment : BaseAccountFlowFragment() {
    companion object {
        // Robust hotfix redirect; stays null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read from the setting in onCreate; when false, no callback is built and onViewCreated skips
     * setupViews.
     */
    private var oneKeyEnabled = true
    /**
     * Stays null when one-key binding is disabled, since onCreate returns before creating it.
     */
    private var phoneCallback: DataCallback<OneLoginPhoneBean>? = null
    /**
     * Keeps the fetched number so a recreated view in setupViews shows it again without a second
     * request.
     */
    var oneLoginPhone: OneLoginPhoneBean? = null

    /**
     * Created in setupViews only when an activity is attached, so it can still be null when shown
     * or dismissed.
     */
    var loadingDialog: StatusDialog? = null
    /**
     * Computed once on first read of platform: entries with enterFrom "setting" give "bind";
     * otherwise the "platform" argument goes through EnterParams.fromPlatform, with "" when
     * arguments or the key are missing.
     */
    private val sourceTypeLazy = lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50689)
        if (result.isSupported) {
            result.result as String
        } else {
            // Entries from the settings page always report "bind" as the platform
            if (enterFrom == "setting") {
                "bind"
            } else {
                EnterParams.fromPlatform(arguments?.getString("platform") ?: "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 50695).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Checked before any view exists, so a disabled flag ends the flow without inflating
        // anything useful.
        oneKeyEnabled = EnableDouyinOneKeyLoginAndBind.isEnableOneKeyBind
        if (!oneKeyEnabled) {
            // Hands control straight to the subclass as a failure.
            onBindResult(false)
            return
        }
        phoneCallback = object : DataCallback<OneLoginPhoneBean> {
            override fun onDataGet(data: OneLoginPhoneBean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 50690).isSupported) {
                    return
                }
                // Unregisters itself on the first delivery, so one request produces one callback.
                OneLoginManager.getInstance().setCallback(null)
                // A fragment being removed or detached gets no UI updates from a late result.
                if (this@BaseOneKeyBindFragment.isRemoving || this@BaseOneKeyBindFragment.isDetached) {
                    return
                }
                DialogUtils.dismissDialog(this@BaseOneKeyBindFragment.loadingDialog)
                // A null result means no number was obtained, which is reported as a failed bind.
                if (data != null) {
                    oneLoginPhone = data
                    reportBindEvent(data)
                    showOneLoginPhone(data)
                } else {
                    onBindResult(false)
                }
            }
        }
    }

    override fun isInputValid(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50704)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        // Logs the exit event, then reports the input as not valid.
        reportExit()
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 50700)
        if (result.isSupported) {
            return (result.result as View?)
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        return inflater.inflate(R.layout.account_one_key_bind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 50698).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // With binding disabled, onBindResult(false) already ran in onCreate, so no listeners,
        // dialog or request are set up.
        if (!oneKeyEnabled) {
            return
        }
        setupViews()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50708).isSupported) {
            return
        }
        super.onDestroy()
        (findViewCached(R.id.orb_privacy_view) as AccountPrivacyView?)?.release()
        // Drops the callback from the manager so a response after destruction does not reach this
        // fragment.
        OneLoginManager.getInstance().removeCallback(phoneCallback)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50710).isSupported) {
            return
        }
        super.onDestroyView()
        // Empties the id cache so views from the destroyed hierarchy are not returned for a new
        // one.
        clearViewCache()
    }

    open fun setupViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50691).isSupported) {
            return
        }
        // The loading dialog needs an activity context.
        activity?.let {
            loadingDialog = StatusDialog(it, AccountLoadingView(it))
        }
        otherPhoneView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 50688).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                activity?.let {
                    AccountUiUtils.setStatusBarMode(it, -1)
                }
                // Choosing another phone is passed to the subclass as true.
                onBindResult(true)
                // The extra event is logged only when the "one_key_bind_half_screen_force"
                // argument is true; a missing bundle counts as false.
                if ((arguments?.getBoolean("one_key_bind_half_screen_force", false) == true)) {
                    reportOtherPhoneBind()
                }
            }
        })
        // The privacy terms start out accepted.
        privacyView?.setAcceptPrivacyAndTerm(true)

        // A number kept from an earlier callback is shown directly; otherwise a new request
        // starts.
        if (oneLoginPhone != null) {
            showOneLoginPhone(oneLoginPhone!!)
        } else {
            startRequestPhone()
        }

    }

    private fun startRequestPhone() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50701).isSupported) {
            return
        }
        // The dialog is shown first and dismissed by phoneCallback when the result arrives.
        DialogUtils.showDialog(loadingDialog)
        // The callback is registered before requestPhone so the response has a receiver.
        OneLoginManager.getInstance().setCallback(phoneCallback)
        OneLoginManager.getInstance().requestPhone()
    }

    abstract fun onBindResult(success: Boolean)

    /**
     * Final so subclasses cannot change it: each auth-code message is shown as a toast.
     */
    final override fun onAuthCodeReceived(message: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 50707).isSupported) {
            return
        }
        DmtToast.makeToast(context, message).show()
    }

    open fun showOneLoginPhone(data: OneLoginPhoneBean) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 50692).isSupported) {
            return
        }
        // The phone group is shown and the bind button enabled only once a number exists.
        phoneGroup?.visibility = View.VISIBLE
        phoneNumberView?.text = data.mobile
        bindButton?.isEnabled = true
        // Maps the carrier code to its name: "mobile" and "telecom" get their own strings, and any
        // other value, null included, gets the unicom string.
        carrierNameView?.text =
                getString(R.string.account_carrier_auth_note, when (data.from) {
                    "mobile" -> getString(R.string.account_carrier_mobile)
                    "telecom" -> getString(R.string.account_carrier_telecom)
                    else -> getString(R.string.account_carrier_unicom)
                })
        context?.let {
            // Passes gravity 0 when the terms are accepted and 1 otherwise; since setupViews
            // accepts them, this is normally 0.
            privacyView?.setTextGravity(if (privacyView?.isAcceptPrivacyAndTerm == true) 0 else 1)
            // The privacy text is built for the same carrier code as the note above.
            privacyView?.setPrivacySpannable(PrivacyTextBuilder.build(it, data.from, true))
        }
    }

    /**
     * Each view getter below is open for subclasses with other layouts, and by default reads
     * through findViewCached with an id from account_one_key_bind.
     */
    open val otherPhoneView: View?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50693)
            return if (result.isSupported) {
                result.result as View?
            } else {
                findViewCached(R.id.orb_tv_other_phone) as DmtTextView?
            }
        }

    open val privacyView: AccountPrivacyView?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50699)
            return if (result.isSupported) {
                result.result as AccountPrivacyView?
            } else {
                findViewCached(R.id.orb_privacy_view) as AccountPrivacyView?
            }
        }

    /**
     * Logs that the user left one-click binding for another number, with the entry context and
     * platform.
     */
    private fun reportOtherPhoneBind() {
        EventLogger.log("other_phone_bind_submit", EventParamsBuilder().apply {
            put("enter_from", enterFrom)
            put("enter_method", enterMethod)
            put("platform", platform)
            put("bind_type", "oneclick_bind")
        }.params)

    }

    /**
     * Called from phoneCallback when a number arrives.
     */
    fun reportBindEvent(phoneBean: OneLoginPhoneBean) {
        if (PatchProxy.proxy(arrayOf<Any?>(phoneBean), this, changeQuickRedirect, false, 50696).isSupported) {
            return
        }
        // Entries from "auth_login" log without enter_method, add trigger "user", and add the
        // oauth client key only when hosted in DYBindMobileActivity.
        if (TextUtils.equals(enterFrom, "auth_login")) {
            EventLogger.log("uc_bind_notify", EventParamsBuilder().apply {
                put("enter_from", enterFrom)
                put("platform", platform)
                put("bind_type", "oneclick_bind")
                put("params_for_special", "uc_login")
                if (activity is DYBindMobileActivity) {
                    put("oauth_client_key", (activity as DYBindMobileActivity).getAuthBundle().getString("_bytedance_params_client_key"))
                }
                put("trigger", "user")
                put("carrier", phoneBean.from)
            }.params)
        } else {
            EventLogger.log("uc_bind_notify", EventParamsBuilder().apply {
                put("enter_from", enterFrom)
                put("enter_method", enterMethod)
                put("platform", platform)
                put("bind_type", "oneclick_bind")
                put("params_for_special", "uc_login")
                put("carrier", phoneBean.from)
            }.params)
        }
    }

    /**
     * Logs leaving the bind screen; isInputValid calls it.
     */
    fun reportExit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50706).isSupported) {
            return
        }
        EventLogger.log("uc_bind_click_exit", EventParamsBuilder().apply {
            put("enter_from", enterFrom)
            put("params_for_special", "uc_login")
        }.params)
    }

    /**
     * Built lazily on first lookup and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun findViewCached(resId: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 50705)
        if (result.isSupported) {
            return (result.result as View?)
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(resId)
        // A null entry triggers a fresh findViewById, so missing ids are looked up again on every
        // call.
        if (view == null) {
            // With no root view, null is returned and nothing is cached.
            val root = getView() ?: return null
            view = root.findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view
    }

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50694).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Reads sourceTypeLazy, so the first access fixes the value for the fragment's lifetime; for
     * example, enterFrom "setting" yields "bind" even if a "platform" argument exists.
     */
    val platform: String
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50711)
            return if (result.isSupported) {
                result.result as String
            } else sourceTypeLazy.value
        }

    /**
     * Enabled by showOneLoginPhone once a number is shown.
     */
    open val bindButton: View?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50709)
            return if (result.isSupported) {
                result.result as View?
            } else {
                findViewCached(R.id.orb_bind_btn) as AccountActionButton?
            }
        }

    open val carrierNameView: TextView?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50697)
            return if (result.isSupported) {
                result.result as TextView?
            } else {
                findViewCached(R.id.orb_tv_carrier_name) as DmtTextView?
            }
        }

    /**
     * A layout Group, so setting its visibility shows or hides all of its member views together.
     */
    open val phoneGroup: View?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50702)
            return if (result.isSupported) {
                result.result as View?
            } else {
                findViewCached(R.id.orb_quick_login_group) as Group?
            }
        }

    open val phoneNumberView: TextView?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50703)
            return if (result.isSupported) {
                result.result as TextView?
            } else {
                findViewCached(R.id.orb_tv_phone) as DmtTextView?
            }
        }
}
