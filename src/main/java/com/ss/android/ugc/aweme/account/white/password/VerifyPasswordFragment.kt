/*
 * Drives a password-change verification screen in which the user confirms a new password by
 * entering an SMS code sent to the phone bound to the current account. In onViewCreated, the phone
 * number and the password argument are read, the click handlers are wired and the first code
 * request is triggered. onStart then enables the next button once the code reaches four
 * characters, and it submits automatically at that point. Submitting verifies the code together
 * with the password, and the button shows a loading state until the request ends. Each view lookup
 * goes through findViewCached, whose map is emptied in onDestroyView. Nearly every method first
 * asks PatchProxy and returns early when it reports the call as supported.
 */
package com.ss.android.ugc.aweme.account.white.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper.PasswordSetConsumer
import com.ss.android.ugc.aweme.account.white.bind.flow.UpdatePasswordSubscriber
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.SmsCodeWatcher
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.click.util.ClickGuard
import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Reuses the shared account-flow base fragment, overriding its page name, view lookup, auth-code
 * handling and lifecycle hooks for the password-verify step.
 */
class VerifyPasswordFragment : BaseAccountFlowFragment() {

    /**
     * Bound phone of the current user, filled in onViewCreated and used both in the hint text and
     * as the target of the SMS code request.
     */
    @JvmField
    var bindPhone: String? = null
    /**
     * Password under verification, read from the "password_to_verify" argument; an absent argument
     * becomes an empty string rather than null.
     */
    @JvmField
    var password: String? = null

    /**
     * Maps a view id to its looked-up view. It is created lazily by findViewCached and cleared
     * when the view hierarchy is destroyed.
     */
    private var viewCache8: HashMap<Int, View?>? = null // ViewCache for fragment

    override fun getPageName(): String {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            50880
        )
        if (result.isSupported) return result.result as String

        // Reports the update-password-verify login scene's value as a string, so this page shares
        // its name with the scene passed to the SMS request.
        return LoginScene.UPDATE_PASSWORD_VERIFY.value.toString()
    }

    override fun onAuthCodeReceived(message: String) {
        if (PatchProxy.proxy(
                arrayOf(message),
                this,
                changeQuickRedirect,
                false,
                50881
            ).isSupported
        ) return

        // Shows the received message in the error label, making the label visible first because it
        // may start hidden.
        val errorToast = findViewCached(R.id.error_toast) as DmtTextView
        errorToast.visibility = View.VISIBLE

        (findViewCached(R.id.error_toast) as DmtTextView).text = message
    }

    override fun isInputValid(): Boolean {
        return false
    }

    override fun clearViewCache() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                50876
            ).isSupported
        ) return

        // Clearing here stops findViewCached from handing out views that belong to a destroyed
        // hierarchy after the fragment's view is recreated.
        viewCache8?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            50884
        )
        if (result.isSupported) return result.result as View?

        return inflater.inflate(R.layout.fragment_safe_update_password_verify, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                50883
            ).isSupported
        ) return

        // The base teardown runs before the cache is emptied.
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                50878
            ).isSupported
        ) return

        super.onResume()
        // Focus and the keyboard are only forced when the shared screen-size helper says so.
        if (needAutoShowKeyboardBy1080And1920()) {
            val rootLayout = findViewCached(R.id.root_layout) as ConstraintLayout
            // The 500 ms delay lets the layout settle before focus is requested; the field is
            // null-checked because the view may be gone by then.
            rootLayout.postDelayed(Runnable {
                if (PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        50868
                    ).isSupported
                ) return@Runnable

                val etSms = findViewCached(R.id.et_sms_code) as DmtEditText?
                if (etSms != null) {
                    etSms.requestFocus()
                    KeyboardUtils.showKeyboard(etSms)
                }
            }, 500)
        }
    }

    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                50877
            ).isSupported
        ) return

        super.onStart()
        val btnNext = findViewCached(R.id.next_step) as AccountActionButton
        // Restores the button state for a code already typed, for example after returning to the
        // screen. A null or shorter code leaves it disabled.
        btnNext.isEnabled = (findViewCached(R.id.phone_sms_view) as AccountPhoneSmsView).smsCode?.length == 4

        (findViewCached(R.id.phone_sms_view) as AccountPhoneSmsView).setOnSmsCodeWatcher(object : SmsCodeWatcher {
            override fun onSmsCodeChanged(code: String?) {
                if (PatchProxy.proxy(
                        arrayOf(code),
                        this,
                        changeQuickRedirect,
                        false,
                        50869
                    ).isSupported
                ) return

                (findViewCached(R.id.next_step) as AccountActionButton).isEnabled =
                    code?.length == 4
                // Typing the fourth digit both enables and clicks the next button, so verification
                // starts without a separate tap.
                if ((findViewCached(R.id.next_step) as AccountActionButton).isEnabled)
                    (findViewCached(R.id.next_step) as AccountActionButton).performClick()
            }
        })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        if (PatchProxy.proxy(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                50882
            ).isSupported
        ) return

        super.onViewCreated(view, savedInstanceState)
        (findViewCached(R.id.btn_back) as BackButton).setOnClickListener(View.OnClickListener { v ->
            if (PatchProxy.proxy(
                    arrayOf(v),
                    this,
                    changeQuickRedirect,
                    false,
                    50870
                ).isSupported
            ) return@OnClickListener

            // Reports the click to the click agent before navigating back.
            ClickAgent.onClick(v)
            activity?.onBackPressed()
        })
        // A missing current user yields a null phone, which the check below treats the same as an
        // empty one.
        bindPhone = ModuleStore.getCurrentUser()?.bindPhone
        password = arguments?.getString("password_to_verify") ?: ""
        // Shows an error toast when the phone or the password is missing, at most once even if
        // both are. Setup still continues, so requests may go out with empty strings.
        if (bindPhone.isNullOrEmpty()) {
            DmtToast.makeErrorToast(activity, "发生错误").show()
        } else if (password.isNullOrEmpty()) {
            DmtToast.makeErrorToast(activity, "发生错误").show()
        }

        (findViewCached(R.id.root_layout) as ConstraintLayout).setOnClickListener(
            View.OnClickListener { v ->
                if (PatchProxy.proxy(
                        arrayOf<View>(v),
                        this,
                        changeQuickRedirect,
                        false,
                        50871
                    ).isSupported
                ) return@OnClickListener

                ClickAgent.onClick(v)
                // Tapping anywhere on the root layout hides the keyboard opened for the code
                // field.
                KeyboardUtils.hideKeyboard(findViewCached(R.id.et_sms_code) as DmtEditText?)
            }
        )

        val accountUserService = ModuleStore.getAccountUserService();
        val phoneCountryCode = accountUserService.phoneCountryCode;
        // Builds the phone prefix: country code "86" gives "+86", while a null or empty code gives
        // an empty prefix.
        val sbVerifyPhone = if (phoneCountryCode.isNullOrEmpty()) "" else "+" + phoneCountryCode
        // Joins prefix and number with a space, so "+86" and "13800000000" give "+86 13800000000";
        // without a country code the text starts with a space.
        val desc = sbVerifyPhone + ' ' + (bindPhone ?: "")
        val tvHintPhone = findViewCached(R.id.hint_below_title) as DmtTextView
        tvHintPhone.text = getString(R.string.update_password_verify_intro, desc)

        (findViewCached(R.id.phone_sms_view) as AccountPhoneSmsView).setActionClickListener(View.OnClickListener { v ->
            if (PatchProxy.proxy(
                    arrayOf<View>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    50873
                ).isSupported
            ) return@OnClickListener

            // The click is reported first, then fast repeat taps are dropped so that one tap sends
            // only one code request.
            ClickAgent.onClick(v)
            if (ClickGuard.isFastClick(v)) return@OnClickListener

            // Requests a code for the bound phone in the modify-password flow. On success, the SMS
            // view starts observing this fragment's lifecycle. The subscribe handlers are empty,
            // so results and errors produce no further action here.
            AccountRequestHelper.sendSmsCode(this, bindPhone ?: "", AccountPageType.MODIFY_PASSWORD, LoginScene.UPDATE_PASSWORD_VERIFY)
                .doOnSuccess { t: Any? ->
                    if (PatchProxy.proxy(
                            arrayOf(t),
                            this,
                            changeQuickRedirect,
                            false,
                            50872
                        ).isSupported
                    ) return@doOnSuccess

                    (findViewCached(R.id.phone_sms_view) as AccountPhoneSmsView).observeLifecycle(this)
                }.subscribe(
                    Consumer<Any?> {},
                    Consumer<Throwable> {},
                    Action {}
                )
        })

        (findViewCached(R.id.next_step) as AccountActionButton).setOnClickListener(View.OnClickListener { v ->
            if (PatchProxy.proxy(
                    arrayOf<View>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    50875
                ).isSupported
            ) return@OnClickListener

            // The button goes into its loading state before the request is built, so repeat taps
            // during the request see a busy button.
            ClickAgent.onClick(v)

            (findViewCached(R.id.next_step) as AccountActionButton).setState(ButtonState.LOADING)
            // The code is read at tap time, so it reflects what is in the SMS view at that moment,
            // not the value seen by the watcher.
            val smsCode = (findViewCached(R.id.phone_sms_view) as AccountPhoneSmsView).smsCode
            // A null password is sent as an empty string.
            val passwordToVerify = password ?: ""
            // Asks the patch proxy for a replacement request first. The empty fourth argument
            // matches the one passed to UpdatePasswordSubscriber below.
            val proxyResult = PatchProxy.proxy(
                arrayOf(this, smsCode, passwordToVerify, ""),
                AccountRequestHelper,
                AccountRequestHelper.changeQuickRedirect,
                false,
                50490
            )
            // Verify the sms code together with the password and then apply the password change
            val verifyRequest: Maybe<*> = if (proxyResult.isSupported) {
                // A supported proxy result must already be the Maybe that the chain below
                // subscribes to.
                proxyResult.result as Maybe<*>
            } else {
                // Wraps the update in the helper's request, and PasswordSetConsumer runs on
                // success to handle the accepted password change.
                AccountRequestHelper.request(this, UpdatePasswordSubscriber(this, smsCode, passwordToVerify, ""))
                    .doOnSuccess(PasswordSetConsumer(this))
            }
            verifyRequest
                .doOnSuccess(Consumer<Any?> {})
                .doFinally(Action {
                    if (PatchProxy.proxy(
                            arrayOf(),
                            this,
                            changeQuickRedirect,
                            false,
                            50874
                        ).isSupported
                    ) return@Action

                    (findViewCached(R.id.next_step) as AccountActionButton?)?.setState(ButtonState.NORMAL)
                }).subscribe(
                    Consumer<Any?> {},
                    Consumer<Throwable> {},
                    Action {}
                )
        })

        (findViewCached(R.id.action_view) as DmtTextView).performClick()
    }

    /**
     * Holds the static redirect object that every PatchProxy call in this class, including the
     * lambdas, passes in.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun findViewCached(resId: Int): View? {
        val result = PatchProxy.proxy(
            arrayOf(resId),
            this,
            changeQuickRedirect,
            false,
            50879
        )
        if (result.isSupported) return result.result as View

        // Creates the cache on first use and keeps it in the field for later calls.
        val viewCache = viewCache8 ?: HashMap<Int, View?>().also { viewCache8 = it }
        var cachedView = viewCache[resId]

        // A null entry, whether never looked up or found missing, triggers a fresh findViewById on
        // each call.
        if (cachedView == null) {
            // Before the view exists or after it is destroyed, this returns null and caches
            // nothing.
            val view = view ?: return null

            cachedView = view.findViewById(resId)
            // The result is stored even when findViewById returns null, so later calls try the
            // lookup again.
            viewCache[resId] = cachedView
        }

        return cachedView
    }
}
