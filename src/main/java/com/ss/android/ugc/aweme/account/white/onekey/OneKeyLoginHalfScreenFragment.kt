/*
 * Shows a half-screen bottom-sheet login that offers one-key login with the carrier-provided phone
 * number, or falls back to phone SMS login. In onCreate, a setting decides between posting an
 * action result that jumps straight to SMS login and showing the LoginDialog sheet with a
 * DataCallback in place. When that callback receives a phone bean, it fills the sheet's views; a
 * null bean routes to SMS login instead. The nested click listeners keep a reference to the
 * fragment and read its phoneBean, oneKeyDialog and tracking fields to log events and start
 * requests through AccountRequestHelper. Views inside the sheet are looked up through
 * findDialogView, while the fragment's own views go through a lazily built cache.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.login.onekey.OneLoginManager
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.login.ui.DataCallback
import com.ss.android.ugc.aweme.account.util.AccountPrefs
import com.ss.android.ugc.aweme.account.util.AccountUiUtils
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PrivacyTextBuilder
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.settings.CarrierMaskLoginSettings
import com.ss.android.ugc.aweme.account.white.settings.EnableDouyinOneKeyLoginAndBind
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.base.utils.ActivityUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.utils.DialogUtils
import org.json.JSONObject

class OneKeyLoginHalfScreenFragment : BaseAccountFlowFragment() {

    /**
     * The sheet is built with this fragment as its owner, and its view is what findDialogView
     * searches, so lookups return null until the sheet's view exists.
     */
    private val loginSheet = LoginDialog(this)

    var loadingDialog: StatusDialog? = null
    /**
     * Shown when a one-key request starts and dismissed from that request's doOnComplete.
     */
    var oneKeyDialog: StatusDialog? = null
    /**
     * Set only when the callback delivers a non-null bean; while it is null, both the one-click
     * button and handleExtraData skip the one-key request.
     */
    var phoneBean: OneLoginPhoneBean? = null
    internal var loginCallback: DataCallback<OneLoginPhoneBean>? = null
    /**
     * The logged "duration" is the current time minus this value, so it must be set before the
     * callback fires for that number to mean anything.
     */
    var startTime = 0L
    /**
     * Overwritten in onCreate from EnableDouyinOneKeyLoginAndBind before anything reads it.
     */
    internal var oneKeyEnabled = true

    // Looks up a view inside the bottom sheet's layout.
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findDialogView(id: Int): T? {
        if (id == View.NO_ID) return null
        return loginSheet.view?.findViewById(id)
    }

    override fun getPageName(): String {
        return LoginScene.ONE_KEY_LOGIN_HALF_SCREEN.value.toString()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Caches only hits: a miss is not stored, so an id looked up before the view is inflated is
     * searched again on the next call instead of staying null.
     */
    override fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // Returns null without caching when the fragment has no view or the id is absent.
            view = this.view?.findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oneKeyEnabled = EnableDouyinOneKeyLoginAndBind.isEnableOneKeyLogin
        // When one-key login is off, the sheet is never shown and no callback is built, so the
        // page only forwards to SMS login with back navigation blocked and the current page
        // finished first.
        if (!oneKeyEnabled) {
            (arguments ?: Bundle()).apply {
                putBoolean("can_back_to_last_page", false)
                putBoolean("before_jump_finish_current", true)
                putInt(
                    "next_page_need_to_jump",
                    LoginScene.PHONE_SMS_LOGIN.value
                )
                postActionResult(this)
            }
        } else {
            loginCallback = object : DataCallback<OneLoginPhoneBean> {
                override fun onDataGet(bean: OneLoginPhoneBean?) {
                    EventLogger.log(
                        "login_main_pad_show",
                        EventParamsBuilder()
                            .put("enter_method", enterMethod)
                            .put("duration", System.currentTimeMillis() - startTime)
                            .put("with_one_click", if (bean == null) 0 else 1)
                            .put("carrier", bean?.fromMobLabel ?: "")
                            .params
                    )
                    // Clears the manager's callback so this result is handled once.
                    OneLoginManager.instance.setCallback(null)
                    // The event is logged even after the fragment is leaving, but the dialogs and
                    // views are then left untouched.
                    if (isRemoving || isDetached) return
                    DialogUtils.dismiss(loadingDialog)
                    if (bean != null) {
                        phoneBean = bean
                        showPhoneInfo(bean)
                    } else {
                        (arguments ?: Bundle()).apply {
                            putBoolean("can_back_to_last_page", false)
                            putBoolean("before_jump_finish_current", true)
                            putInt(
                                "next_page_need_to_jump",
                                LoginScene.PHONE_SMS_LOGIN.value
                            )
                            postActionResult(this)
                        }
                    }
                }
            }
            // Shown only after loginCallback exists, so the callback is ready before the sheet
            // appears.
            loginSheet.show(childFragmentManager, "bottom_sheet")
        }
    }


    /**
     * Logs the notify event, then reveals the one-key container, shows the bean's mobile number,
     * enables both action buttons and fills the carrier and privacy texts.
     */
    fun showPhoneInfo(bean: OneLoginPhoneBean) {
        EventLogger.log(
            "login_notify",
            EventParamsBuilder().apply {
                put("enter_from", enterFrom)
                put("enter_method", enterMethod)
                // login_last_time and login_last_platform are sent only when a last platform is
                // known.
                if (lastLoginPlatform.isNotEmpty()) {
                    put("login_last_time", 1)
                    put("login_last_platform", lastLoginPlatform)
                }
                put("login_last_platform_trust", lastLoginReliable)
                put("carrier_one_click_is_show", 1)
                put("auth_app", authApp)
                put("trigger", trigger)
                put("mp_id", mpId)
                put("params_for_special", "uc_login")
                put("carrier_one_click_other_phone_show", 1)
            }.params
        )

        findDialogView<View?>(R.id.cl_one_key_login_container)?.visibility = View.VISIBLE
        findDialogView<TextView?>(R.id.tv_one_key_phone)?.text = bean.mobile
        findDialogView<View?>(R.id.ib_phone_login_bind)?.isEnabled = true
        findDialogView<AccountActionButton?>(R.id.one_key_action_btn_login_bind)?.isEnabled = true
        findDialogView<TextView?>(R.id.tv_one_key_desc)?.apply {
            // Only "mobile" and "telecom" have their own strings; any other value, e.g. "unicom",
            // gets the generic carrier text.
            val carrier = when (bean.from) {
                "mobile" -> getString(R.string.one_key_carrier_mobile)
                "telecom" -> getString(R.string.one_key_carrier_telecom)
                else -> getString(R.string.one_key_carrier_other)
            }
            text = getString(R.string.one_key_login_carrier_desc, carrier)
        }

        // Without a context the privacy text is not built.
        context?.let { ctx ->
            findDialogView<AccountPrivacyView?>(R.id.one_key_privacy)?.apply {
                // Gravity gets the negation of isCentered, e.g. isCentered true passes false; true
                // is used when isCentered yields null.
                setTextGravity((findDialogView<AccountPrivacyView>(R.id.one_key_privacy))?.isCentered?.not() ?: true)
                setPrivacySpannable(
                    PrivacyTextBuilder.build(
                        ctx,
                        bean.from,
                        AccountPrefs.isTermPrivacyAccepted()
                    )
                )
            }
        }
    }

    /**
     * Always false for this page.
     */
    override fun isInputValid(): Boolean = false

    /**
     * With a phone bean present and "flag_id" true in the extra data, starts a default one-key
     * login and reports the data as handled; otherwise the base class decides.
     */
    override fun handleExtraData(extraData: JSONObject): Boolean {
        phoneBean?.let {
            if (extraData.optBoolean("flag_id")) {
                AccountRequestHelper.passwordSetConsumer
                    .oneKeyLogin(this, it)
                    .doOnComplete { DialogUtils.dismiss(oneKeyDialog) }
                    .subscribe()
                return true
            }
        }
        return super.handleExtraData(extraData)
    }

    override fun onAuthCodeReceived(message: String) {
        DmtToast.makeText(context, message).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_one_key_login_half_screen, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // loginCallback is null when one-key login was disabled in onCreate.
        OneLoginManager.instance.removeCallback(loginCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views from the destroyed hierarchy so a recreated view is searched afresh.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // The activity intent carries need_pause_play true while paused and false again on resume.
        activity?.intent?.putExtra("need_pause_play", true)
    }

    override fun onResume() {
        super.onResume()
        activity?.intent?.putExtra("need_pause_play", false)

        ActivityUtils.setStatusBarTheme(activity, 0)
    }

    /**
     * Moves to SMS login by user choice: unlike the fallback path, back navigation stays allowed
     * and trigger is set to 0.
     */
    class PhoneLoginClickListener(
        private val fragment: OneKeyLoginHalfScreenFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            ClickAgent.onClick(v)
            EventLogger.log(
                "click_phone_login",
                EventParamsBuilder()
                    .put("enter_from", fragment.enterFrom ?: "")
                    .put("enter_method", fragment.enterMethod)
                    .put("carrier", fragment.phoneBean?.fromMobLabel)
                    .put("login_pad_type", 0)
                    .params
            )
            (fragment.arguments ?: Bundle()).apply {
                putBoolean("can_back_to_last_page", true)
                putInt("trigger", 0)
                putInt(
                    "next_page_need_to_jump",
                    LoginScene.PHONE_SMS_LOGIN.value
                )
                fragment.postActionResult(this)
            }

            // Status bar theme is changed after the jump result is posted.
            fragment.activity?.let { AccountUiUtils.setStatusBarTheme(it, -1) }
        }
    }

    /**
     * Hands the click to the activity's back handling.
     */
    class BackClickListener(private val fragment: OneKeyLoginHalfScreenFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            fragment.activity?.onBackPressed()
        }

    }

    class OneClickLoginClickListener(
        private val fragment: OneKeyLoginHalfScreenFragment
    ) : View.OnClickListener {

        /**
         * Order matters: the click is logged first, then the privacy check can stop the flow, and
         * only a present phoneBean starts a request.
         */
        override fun onClick(v: View) {
            ClickAgent.onClick(v)
            EventLogger.log(
                "click_one_click_login",
                EventParamsBuilder()
                    .put("enter_method", fragment.enterMethod)
                    .put("carrier", fragment.phoneBean?.fromMobLabel)
                    .params
            )
            val view = fragment.findDialogView<AccountPrivacyView>(R.id.one_key_privacy)
            // Only an unchecked privacy box stops the login; when the privacy view is not found
            // the comparison is false and the flow goes on.
            if (view?.isPrivacyChecked?.not() == true) {
                fragment.findDialogView<AccountPrivacyView>(R.id.one_key_privacy)?.showPrivacyHint()
                return
            }
            fragment.phoneBean?.let {
                // The progress dialog goes up before the submit event and request, and its
                // dismissal is tied to the request's completion.
                DialogUtils.show(fragment.oneKeyDialog)
                EventParamsBuilder().apply {
                    put("enter_from", fragment.enterFrom)
                    put("enter_method", fragment.enterMethod)
                    if (fragment.lastLoginPlatform.isNotEmpty()) {
                        put("login_last_time", 1)
                        put("login_last_platform", fragment.lastLoginPlatform)
                    }
                    put("platform", "carrier_one_click")
                    put("login_last_platform_trust", fragment.lastLoginReliable)
                    put("auth_app", fragment.authApp)
                    put("trigger", fragment.trigger)
                    put("carrier", fragment.phoneBean?.fromMobLabel)
                    put("mp_id", fragment.mpId)
                    put("params_for_special", "uc_login")
                }.params.also { EventLogger.log("login_submit", it) }
                // If the carrier-mask setting is on for this carrier, the overload with page type
                // LOGIN and this scene is used, and the return keeps the default request from also
                // running.
                if (CarrierMaskLoginSettings.isEnabled(fragment.phoneBean?.from)) {
                    AccountRequestHelper.passwordSetConsumer
                        .oneKeyLogin(fragment, it, AccountPageType.LOGIN, LoginScene.ONE_KEY_LOGIN_HALF_SCREEN)
                        .doOnComplete { DialogUtils.dismiss(fragment.oneKeyDialog) }
                        .subscribe()
                    return
                }
                // Otherwise the two-argument oneKeyLogin is used, the same call handleExtraData
                // makes.
                AccountRequestHelper.passwordSetConsumer
                    .oneKeyLogin(fragment, it)
                    .doOnComplete { DialogUtils.dismiss(fragment.oneKeyDialog) }
                    .subscribe()
            }
        }
    }


    /**
     * Logs the feedback click with enter_from fixed to "login_pad" and opens the feedback page
     * through the fragment.
     */
    class FeedbackClickListener(private val fragment: OneKeyLoginHalfScreenFragment) : View.OnClickListener {

        override fun onClick(view: View) {
            ClickAgent.onClick(view)
            EventLogger.log("click_feedback_entrance", EventParamsBuilder()
                .put("enter_method", fragment.enterMethod)
                .put("enter_from", "login_pad").params)
            fragment.openFeedbackPage()
        }
    }
}
