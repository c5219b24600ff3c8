/*
 * Shows the one-key login page, where the phone number from the device's carrier is offered for
 * login, and turns its buttons into analytics events and navigation requests. onCreate decides
 * whether the page is used at all and builds the phone-info callback. onViewCreated wires the
 * views and then either restores a saved phone bean or fetches one through OneLoginManager. The
 * callback then either fills the page via showOneKeyPhone or redirects to SMS login. Login
 * requests go through AccountRequestHelper with submitLoadingDialog shown until they complete.
 * Navigation is requested by writing keys into a bundle and passing it to postActionResult.
 */
package com.ss.android.ugc.aweme.account.white.onekey

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.abmock.ABManager
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.status.StatusDialog
import com.ss.android.ugc.aweme.account.login.EnterParams
import com.ss.android.ugc.aweme.account.login.bean.OneLoginPhoneBean
import com.ss.android.ugc.aweme.account.login.onekey.OneLoginManager
import com.ss.android.ugc.aweme.account.login.ui.DataCallback
import com.ss.android.ugc.aweme.account.title.LoginTitleFormatter
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.util.AccountPrefs
import com.ss.android.ugc.aweme.account.view.AccountLoadingTextView
import com.ss.android.ugc.aweme.account.view.AccountLoadingView
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.PrivacyTextBuilder
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.onekey.ui.OneKeyLoginBottomView
import com.ss.android.ugc.aweme.account.white.settings.CarrierMaskLoginSettings
import com.ss.android.ugc.aweme.account.white.settings.EnableDouyinOneKeyLoginAndBind
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPrivacyView
import com.ss.android.ugc.aweme.account.white.ui.LoginPlatformChecker
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyLoginDispatcher
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyLoginFilter
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyPlatformListener
import com.ss.android.ugc.aweme.account.white.ui.ThirdPartyStateListener
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.experiments.LoginGuideStyleOptimizeExperiment
import com.ss.android.ugc.aweme.utils.DialogUtils
import org.json.JSONObject

/**
 * Every method here first offers the call to PatchProxy.proxy. When the result reports
 * isSupported, the method returns early, or returns the proxy's result, instead of running its own
 * body.
 */
class OneKeyLoginFragment : BaseAccountFlowFragment() {

    /**
     * The carrier phone info shown on the page. It is set from the fetch callback or restored from
     * saved state. Both login paths do nothing without it.
     */
    var phoneBean: OneLoginPhoneBean? = null
    /**
     * Plain loading dialog shown while the phone info is fetched. It is created in onViewCreated
     * only when an activity is present.
     */
    var loadingDialog: StatusDialog? = null
    /**
     * Loading dialog with text, shown while a login request runs and dismissed in the request's
     * doOnComplete.
     */
    var submitLoadingDialog: StatusDialog? = null

    /**
     * Time when the phone-info fetch started, used for the duration field of login_main_pad_show.
     */
    var enterTime: Long = 0

    /**
     * Callback registered with OneLoginManager before fetchPhoneInfo and removed in onDestroy. It
     * stays null when one-key login is disabled.
     */
    private var phoneInfoListener: DataCallback<OneLoginPhoneBean>? = null

    /**
     * Read once in onCreate. When false, onCreate redirects to SMS login and onViewCreated skips
     * all wiring.
     */
    private var oneKeyEnabled = true

    /**
     * Built on first use from the "need_hide_login_way" argument, defaulting to "" when the key is
     * missing; it is null when the fragment has no arguments.
     */
    private val helperLazy = lazy {
        val bundle = arguments
        LoginPlatformChecker(bundle?.getString("need_hide_login_way", ""))
    }

    /**
     * The same checker drives the bottom view's platform visibility and the login_platform_show
     * parameters, so both agree on which platforms are hidden.
     */
    val hideLoginWayHelper: LoginPlatformChecker
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50806)
            return if (result.isSupported) result.result as LoginPlatformChecker else helperLazy.value
        }

    private fun adjustGuideTitleMargin(index: Int, start: Int, top: Int, end: Int, bottom: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(index, start, top, end, bottom), this, changeQuickRedirect, false, 50808).isSupported) {
            return
        }
        // Clones the current constraints of root_container and applies them back after the change,
        // so only the four margins of the given view change. In ConstraintSet, anchors 1, 3, 2 and
        // 4 are LEFT, TOP, RIGHT and BOTTOM, so start maps to left and end to right. Each value is
        // converted from dp with UnitUtils.dp2px. For example, (title, 0, 0, 0, 24) zeroes the
        // left, top and right margins and sets a 24 dp bottom margin.
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireView().findViewById(R.id.root_container) as ConstraintLayout)
        constraintSet.setMargin(index, 1, UnitUtils.dp2px(start.toDouble()))
        constraintSet.setMargin(index, 3, UnitUtils.dp2px(top.toDouble()))
        constraintSet.setMargin(index, 2, UnitUtils.dp2px(end.toDouble()))
        constraintSet.setMargin(index, 4, UnitUtils.dp2px(bottom.toDouble()))
        constraintSet.applyTo(requireView().findViewById(R.id.root_container) as ConstraintLayout)
    }

    private fun updateGuideTitle(bean: OneLoginPhoneBean) {
        if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 50817).isSupported) {
            return
        }
        // Both values stay null without arguments, and LoginTitleFormatter.format receives them as
        // they are.
        var loginTitle: String? = null
        var enterMethod: String? = null
        if (arguments != null) {
            loginTitle = arguments!!.getString("login_title")
            enterMethod = arguments!!.getString("enter_method")
        }
        requireView().findViewById<DmtTextView>(R.id.one_key_login_guide_title).text = LoginTitleFormatter.format(context, loginTitle, enterMethod)
        // The experiment value picks the title style. 1 only shows the title. 2 also enlarges the
        // title to 20 dp and the phone number to 24 dp and adds a 24 dp bottom margin. 3 does the
        // same as 2 and also rewrites text_phone_method. Any other value hides the title.
        when (ABManager.instance().getValue(LoginGuideStyleOptimizeExperiment::class.java, true, "quick_login_guide_style", 31744, 0)) {
            1 -> requireView().findViewById<DmtTextView>(R.id.one_key_login_guide_title)?.visibility = View.VISIBLE
            2 -> {
                requireView().findViewById<DmtTextView>(R.id.one_key_login_guide_title)?.visibility = View.VISIBLE
                requireView().findViewById<DmtTextView>(R.id.one_key_login_guide_title)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                requireView().findViewById<DmtTextView>(R.id.text_phone_number)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                adjustGuideTitleMargin(R.id.one_key_login_guide_title, 0, 0, 0, 24)
            }
            3 -> {
                requireView().findViewById<DmtTextView>(R.id.one_key_login_guide_title)?.visibility = View.VISIBLE
                requireView().findViewById<DmtTextView>(R.id.one_key_login_guide_title)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                requireView().findViewById<DmtTextView>(R.id.text_phone_number)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                adjustGuideTitleMargin(R.id.one_key_login_guide_title, 0, 0, 0, 24)
                // This runs after showOneKeyPhone has set text_phone_method, so in style 3 the
                // one_click_login_continue text replaces the one_click_login text. The carrier
                // string follows bean.from, and any value other than "mobile" or "telecom" falls
                // back to the last string resource.
                requireView().findViewById<DmtTextView>(R.id.text_phone_method)?.let { view ->
                    view.text = getString(R.string.one_click_login_continue, when (bean.from) {
                        "mobile" -> getString(R.string.china_mobile)
                        "telecom" -> getString(R.string.china_telecom)
                        else -> getString(R.string.china_unicom)
                    })
                }
            }
            else -> requireView().findViewById<DmtTextView>(R.id.one_key_login_guide_title)?.visibility = View.GONE
        }
    }

    /**
     * Callers assign phoneBean = bean before calling, so phoneBean?.from below and bean.from name
     * the same carrier.
     */
    fun showOneKeyPhone(bean: OneLoginPhoneBean) {
        if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 50803).isSupported) {
            return
        }
        // Logs login_notify for the page being shown. carrier_one_click_is_show is always 1. The
        // trust and mask flags are added only when CarrierMaskLoginSettings is enabled for this
        // carrier.
        val params = EventParamsBuilder()
        params.put("enter_from", enterFrom)
        params.put("enter_method", enterMethod)
        // The last-login fields are sent only when a previous platform is known;
        // login_last_platform_trust is sent in every case.
        if (lastLoginSuccessfullyPlatform.isNotEmpty()) {
            params.put("login_last_time", 1)
            params.put("login_last_platform", lastLoginSuccessfullyPlatform)
        }
        params.put("login_last_platform_trust", lastLoginReliable)
        params.put("carrier_one_click_is_show", 1)
        if (CarrierMaskLoginSettings.isEnabled(phoneBean?.from)) {
            params.put("trust_one_click_is_show", 1)
            params.put("carrier_mask_login_is_show", 1)
        }
        params.put("auth_app", authApp)
        params.put("trigger", trigger)
        params.put("mp_id", mpId)
        params.put("params_for_special", "uc_login")
        EventLogger.log("login_notify", params.params)

        // Reveals the phone group and enables both action buttons, which the layout may leave
        // disabled until a number is known.
        requireView().findViewById<Group>(R.id.group_phone)?.visibility = View.VISIBLE
        requireView().findViewById<DmtTextView>(R.id.text_phone_number)?.text = bean.mobile
        requireView().findViewById<AccountActionButton>(R.id.button_one_key_login)?.isEnabled = true
        requireView().findViewById<AccountActionButton>(R.id.button_phone_key_login)?.isEnabled = true
        requireView().findViewById<DmtTextView>(R.id.text_phone_method)?.let { view ->
            view.text = getString(R.string.one_click_login, when (bean.from) {
                "telecom" -> getString(R.string.china_telecom)
                "mobile" -> getString(R.string.china_mobile)
                else -> getString(R.string.china_unicom)
            })
        }
        // Skipped when the fragment has no context. The gravity argument is 0 while the privacy
        // box is checked and 1 otherwise. The privacy text depends on the carrier and on whether
        // the terms were accepted before.
        context?.let {
            val privacyView = requireView().findViewById<AccountPrivacyView>(R.id.view_one_key_privacy)
            privacyView.setTextGravity(if (privacyView.isChecked()) 0 else 1)
            requireView().findViewById<AccountPrivacyView>(R.id.view_one_key_privacy)?.setPrivacySpannable(PrivacyTextBuilder.build(it, bean.from, AccountPrefs.isTermPrivacyAccepted()))
        }
        // Must run last, because style 3 overwrites the text_phone_method text set above.
        updateGuideTitle(bean)
    }

    override fun getPageName(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50807)
        return if (result.isSupported) {
            result.result as String
        } else {
            // The page name is the numeric value of LoginScene.ONE_KEY_LOGIN converted to a
            // string.
            LoginScene.ONE_KEY_LOGIN.value.toString()
        }
    }

    override fun onAuthCodeReceived(message: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 50815).isSupported) {
            return
        }
        // The message is shown as a toast; this page has no code input.
        DmtToast.makeText(context, message).show()
    }

    override fun isInputValid(): Boolean {
        return false
    }

    /**
     * Handles extra data whose "flag_id" is true by starting a carrier one-key login for the
     * current phoneBean and returning true. Unlike the button handler, this path does not consult
     * CarrierMaskLoginSettings and always reports carrier_one_click. When phoneBean is null or the
     * flag is false or missing, the base class handles the data.
     */
    override fun handleExtraData(extra: JSONObject): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(extra), this, changeQuickRedirect, false, 50813)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val bean = phoneBean
        if (bean != null && extra.optBoolean("flag_id")) {
            DialogUtils.show(submitLoadingDialog)
            val params = EventParamsBuilder()
            params.put("enter_from", enterFrom)
            params.put("enter_method", enterMethod)
            if (lastLoginSuccessfullyPlatform.isNotEmpty()) {
                params.put("login_last_time", 1)
                params.put("login_last_platform", lastLoginSuccessfullyPlatform)
            }
            params.put("platform", "carrier_one_click")
            params.put("login_last_platform_trust", lastLoginReliable)
            params.put("auth_app", authApp)
            params.put("trigger", trigger)
            params.put("carrier", phoneBean?.fromMobLabel)
            params.put("mp_id", mpId)
            params.put("params_for_special", "uc_login")
            EventLogger.log("login_submit", params.params)

            (AccountRequestHelper.carrierOneKeyLogin(this, bean).doOnComplete {
                DialogUtils.dismiss(submitLoadingDialog)
            }).subscribe()
            return true
        }
        return super.handleExtraData(extra)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 50805).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)

        // When the setting is off, the page redirects at once to SMS login. can_back_to_last_page
        // is false and before_jump_finish_current is true, so the one-key page is not kept to
        // return to.
        oneKeyEnabled = EnableDouyinOneKeyLoginAndBind.isEnableOneKeyLogin
        if (!oneKeyEnabled) {
            // When arguments exist, the keys are written into the fragment's own arguments bundle,
            // so they remain there for later reads. The same holds for every bundle built this way
            // below.
            val bundle: Bundle = arguments ?: Bundle()
            bundle?.putBoolean("can_back_to_last_page", false)
            bundle?.putBoolean("before_jump_finish_current", true)
            bundle?.putInt("next_page_need_to_jump", LoginScene.PHONE_SMS_LOGIN.value)
            postActionResult(bundle)

            return
        }

        // Called by OneLoginManager once the fetch started in onViewCreated ends. A null bean
        // means no one-key number is available.
        phoneInfoListener = object : DataCallback<OneLoginPhoneBean> {
            override fun onDataGet(bean: OneLoginPhoneBean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 50790).isSupported) {
                    return
                }

                // duration is measured from enterTime. For example, a fetch started at 1000 ms
                // that answers at 1350 ms logs 350. carrier is "" when no bean arrived.
                EventLogger.log("login_main_pad_show", EventParamsBuilder()
                    .put("enter_method", enterMethod)
                    .put("duration", System.currentTimeMillis() - enterTime)
                    .put("with_one_click", if (bean == null) 0 else 1)
                    .put("carrier", if (bean == null) "" else bean.fromMobLabel)
                    .params)

                // Clears the manager's phoneInfo on every delivery, before the attachment check.
                OneLoginManager.instance().phoneInfo = null
                // The UI is touched only while the fragment is neither being removed nor detached.
                // Otherwise the result is dropped after logging.
                if (!isRemoving && !isDetached) {
                    DialogUtils.dismiss(loadingDialog)
                    if (bean != null) {
                        phoneBean = bean
                        showOneKeyPhone(bean)
                    } else {
                        // No number came back, so the page redirects to SMS login with the same
                        // flags as the disabled case in onCreate.
                        val bundle: Bundle = arguments ?: Bundle()
                        bundle?.putBoolean("can_back_to_last_page", false)
                        bundle?.putBoolean("before_jump_finish_current", true)
                        bundle?.putInt("next_page_need_to_jump", LoginScene.PHONE_SMS_LOGIN.value)
                        postActionResult(bundle)
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false, leaving the container to the fragment manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 50811)
        return if (result.isSupported)
            result.result as View
        else
            inflater.inflate(R.layout.fragment_one_key_login, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50816).isSupported) {
            return
        }
        super.onDestroy()
        // Releases the privacy view if a view still exists, and unregisters the phone-info
        // callback added before fetchPhoneInfo.
        view?.findViewById<AccountPrivacyView>(R.id.view_one_key_privacy)?.release()
        OneLoginManager.instance().removeListener(phoneInfoListener)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50818).isSupported) {
            return
        }
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(outState), this, changeQuickRedirect, false, 50810).isSupported) {
            return
        }
        super.onSaveInstanceState(outState)
        val bean = phoneBean
        // Only a non-null bean is saved. onViewCreated reads this key back so a recreated page
        // skips the fetch.
        if (bean != null) {
            outState.putSerializable("one_key_phone_info", bean)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 50809).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Matches the early return in onCreate: a disabled page gets no listeners, dialogs or
        // fetch.
        if (!oneKeyEnabled) {
            return
        }
        hideLoginWayHelper.update()
        requireView().findViewById<CloseButton>(R.id.button_close).setOnClickListener {
            ClickAgent.onClick(it)
            activity?.onBackPressed()
        }
        requireView().findViewById<DmtTextView>(R.id.text_feedback).setOnClickListener {
            ClickAgent.onClick(it)
            EventLogger.log("click_feedback_entrance", EventParamsBuilder()
                .put("enter_method", enterMethod)
                .put("enter_from", "login_pad")
                .params)
            openFeedbackPage()
        }
        // Runs when the third-party list is shown. It logs login_notify with trigger 0 and one
        // "<platform name>_is_show" = 1 entry per shown platform, then login_platform_show with
        // the checker's parameters.
        requireView().findViewById<OneKeyLoginBottomView>(R.id.third_party_list).setOnShowListener {
            val params = EventParamsBuilder()
            params.put("enter_from", enterFrom)
            params.put("enter_method", enterMethod)
            params.put("auth_app", authApp)
            params.put("trigger", 0)
            params.put("mp_id", mpId)
            if (lastLoginSuccessfullyPlatform.isNotEmpty()) {
                params.put("login_last_time", 1)
                params.put("login_last_platform", lastLoginSuccessfullyPlatform)
            }
            params.put("login_last_platform_trust", lastLoginReliable)
            requireView().findViewById<OneKeyLoginBottomView>(R.id.third_party_list)?.showPlatform?.forEach {
                params.put(EnterParams.platformName(it) + "_is_show", 1)
            }
            params.put("params_for_special", "uc_login")
            EventLogger.log("login_notify", params.params)

            EventLogger.log("login_platform_show", hideLoginWayHelper.showEventParams().put("enter_from", enterFrom).put("enter_method", enterMethod).params)
        }
        requireView().findViewById<OneKeyLoginBottomView>(R.id.third_party_list).setThirdPartyVisibleController(hideLoginWayHelper)
        requireView().findViewById<OneKeyLoginBottomView>(R.id.third_party_list).setThirdPartyClickListener(
            ThirdPartyLoginDispatcher(context ?: ModuleStore.getApplication(), object : ThirdPartyPlatformListener {
                override fun onPlatformClick(platform: String) {
                    if (PatchProxy.proxy(arrayOf<Any?>(platform), this, changeQuickRedirect, false, 50795).isSupported) {
                        return
                    }
                    // A platform tap logs login_submit with the platform's name, then asks to open
                    // the third-party login page for that platform.
                    val bundle: Bundle = arguments ?: Bundle()
                    val builder = EventParamsBuilder().put("enter_from", enterFrom
                            ?: "").put("enter_method", enterMethod
                            ?: "").put("auth_app", authApp).put("trigger", 0).put("mp_id", mpId)
                    if (lastLoginSuccessfullyPlatform.isNotEmpty()) {
                        builder.put("login_last_time", 1)
                        builder.put("login_last_platform", lastLoginSuccessfullyPlatform)
                    }
                    builder.put("login_last_platform_trust", lastLoginReliable)
                    builder.put("platform", EnterParams.platformName(platform))
                    builder.put("params_for_special", "uc_login")
                    EventLogger.log("login_submit", builder.params)

                    bundle?.putString("platform", platform)
                    bundle?.putBoolean("open_page_without_animation", false)
                    bundle?.putInt("next_page_need_to_jump", LoginScene.THIRD_PARTY_LOGIN.value)
                    postActionResult(bundle)
                }
            }, object : ThirdPartyLoginFilter {
            }, object : ThirdPartyStateListener {
            })
        )
        // The dialogs must exist before the fetch below calls DialogUtils.show(loadingDialog).
        this.activity?.let { activity ->
            loadingDialog = StatusDialog(activity, AccountLoadingView(activity))
            submitLoadingDialog = StatusDialog(activity, AccountLoadingTextView(activity, activity.getString(R.string.one_key_login_loading)))
        }
        // Manual phone login keeps can_back_to_last_page true, unlike the automatic redirects, so
        // the user can return to this page.
        requireView().findViewById<AccountActionButton>(R.id.button_phone_key_login).setOnClickListener {
            ClickAgent.onClick(it)
            EventLogger.log("click_phone_login", EventParamsBuilder()
                    .put("enter_method", enterMethod)
                    .put("carrier", phoneBean?.fromMobLabel)
                    .put("login_pad_type", 0)
                    .params)
            val bundle: Bundle = arguments ?: Bundle()
            bundle?.putBoolean("can_back_to_last_page", true)
            bundle?.putInt("trigger", 0)
            bundle?.putInt("next_page_need_to_jump", LoginScene.PHONE_SMS_LOGIN.value)
            postActionResult(bundle)
        }
        // Does nothing further until the privacy box is agreed, and nothing at all when phoneBean
        // is still null.
        requireView().findViewById<AccountActionButton>(R.id.button_one_key_login).setOnClickListener {
            ClickAgent.onClick(it)
            EventLogger.log("click_one_click_login", EventParamsBuilder()
                    .put("enter_method", enterMethod)
                    .put("carrier", phoneBean?.fromMobLabel)
                    .params)
            val view = requireView().findViewById<AccountPrivacyView>(R.id.view_one_key_privacy)
            // The privacy agreement has to be accepted before the one-key login starts
            if (view?.isAgreed() == false) {
                view.showAgreementHint()
                return@setOnClickListener
            }
            val bean = phoneBean
            if (bean != null) {
                DialogUtils.show(submitLoadingDialog)
                // The mask setting for this carrier chooses both the reported platform and the
                // request: carrierMaskLogin when enabled, carrierOneKeyLogin otherwise.
                val trustEnabled = CarrierMaskLoginSettings.isEnabled(phoneBean?.from)
                val params = EventParamsBuilder()
                params.put("enter_from", enterFrom)
                params.put("enter_method", enterMethod)
                if (lastLoginSuccessfullyPlatform.isNotEmpty()) {
                    params.put("login_last_time", 1)
                    params.put("login_last_platform", lastLoginSuccessfullyPlatform)
                }
                if (trustEnabled) {
                    params.put("trust_one_click_is_show", 1)
                    params.put("platform", "carrier_mask_login")
                } else {
                    params.put("platform", "carrier_one_click")
                }
                params.put("login_last_platform_trust", lastLoginReliable)
                params.put("auth_app", authApp)
                params.put("trigger", trigger)
                params.put("carrier", phoneBean?.fromMobLabel)
                params.put("mp_id", mpId)
                params.put("params_for_special", "uc_login")
                EventLogger.log("login_submit", params.params)
                // Either request dismisses the submit dialog when it completes.
                if (trustEnabled) {
                    (AccountRequestHelper.carrierMaskLogin(this, bean, AccountPageType.LOGIN, LoginScene.ONE_KEY_LOGIN).doOnComplete {
                        DialogUtils.dismiss(submitLoadingDialog)
                    }).subscribe()
                } else {
                    (AccountRequestHelper.carrierOneKeyLogin(this, bean).doOnComplete {
                        DialogUtils.dismiss(submitLoadingDialog)
                    }).subscribe()
                }
            }
        }


        // Restoring comes before the null check, so a recreated page reuses the saved bean instead
        // of fetching again.
        if (savedInstanceState != null && savedInstanceState.containsKey("one_key_phone_info")) {
            phoneBean = savedInstanceState.getSerializable("one_key_phone_info") as OneLoginPhoneBean
        }
        if (phoneBean == null) {
            // The fetch block is itself offered to PatchProxy and is skipped when that call
            // reports isSupported.
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50812).isSupported) {
                // The listener is registered before fetchPhoneInfo, so the callback is in place
                // before any result can be delivered.
                enterTime = System.currentTimeMillis()
                DialogUtils.show(loadingDialog)
                OneLoginManager.instance().addListener(phoneInfoListener)
                OneLoginManager.instance().fetchPhoneInfo()
            }
        } else {
            // Safe from null here: this branch runs only when phoneBean was non-null at the check
            // above.
            showOneKeyPhone(phoneBean!!)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
