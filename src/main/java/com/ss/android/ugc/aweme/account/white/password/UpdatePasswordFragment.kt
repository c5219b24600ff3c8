/*
 * Drives a set-password screen. The next-step button is enabled only while the trimmed password is
 * 8 to 20 characters long. Tapping it sends the trimmed password through
 * AccountRequestHelper.setPassword and, on success, passes it to the next page in a Bundle. Views
 * are looked up through findViewCached, whose map is filled lazily and emptied in onDestroyView,
 * so the handlers rely on the view hierarchy still existing. onStart sets the first button state
 * and attaches the text watcher, onViewCreated logs entry and wires the clicks, and onResume may
 * focus the input after a delay. Every method and anonymous handler first asks PatchProxy, and
 * when the proxy reports the call as supported it returns the proxied result instead of running
 * its own body.
 */
package com.ss.android.ugc.aweme.account.white.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sdk.account.api.response.AccountApiResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.bind.flow.SetPasswordSubscriber
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger
import io.reactivex.Maybe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class UpdatePasswordFragment : BaseAccountFlowFragment() {

    /**
     * Maps view ids to views already found in the current view hierarchy; it is null until the
     * first lookup and emptied when the view is destroyed.
     */
    private var cachedViews: HashMap<Int, View>? = null

    companion object {

        // Hot-patch redirect, set at runtime when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun clearViewCache() {
        var redirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50858).isSupported) {
            return
        }
        cachedViews?.clear()
    }

    override fun findViewCached(viewId: Int): View? {
        var redirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(viewId), this, redirect, false, 50861)
        if (result.isSupported) {
            return result.result as View?
        }
        // Created on first use; later lookups reuse the same map until clearViewCache empties it.
        if (cachedViews == null) {
            cachedViews = HashMap<Int, View>()
        }
        var view = cachedViews!![viewId]
        // On a miss, searches the fragment's root view; if there is no root view or no match, null
        // is returned and nothing is cached, so a later call searches again.
        if (view == null) {
            view = getView()?.findViewById<View>(viewId)
                    ?: return null
            cachedViews!![viewId] = view
        }
        return view
    }

    override fun getPageName(): String {
        var redirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50862)
        if (result.isSupported) {
            return result.result as String
        }
        // The same scene value is also written as current_show_page when moving on to the next
        // page.
        return LoginScene.UPDATE_PASSWORD_PASSWORD.value.toString()
    }

    /**
     * Always reports the input as invalid, whatever the field holds; enabling the button is
     * handled separately by updateNextButtonState.
     */
    override fun isInputValid(): Boolean {
        return false
    }

    /**
     * Shows the given message in the error toast; the next edit to the password field hides it
     * again.
     */
    override fun onAuthCodeReceived(message: String) {
        val redirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(message), this, redirect, false, 50863).isSupported) {
            return
        }
        (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.VISIBLE
        (findViewCached(R.id.error_toast) as DmtTextView).text = message
    }


    fun updateNextButtonState() {
        val redirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50865).isSupported) {
            return
        }
        // A null text becomes an empty string, which counts as length 0 and disables the button.
        val password = (findViewCached(R.id.password_input_view) as DmtEditText).text?.toString()
                ?: ""
        // Length is counted after trimming, matching the trimmed password that is sent: "  abcdefg
        // " counts 7 and stays disabled, "abcdefgh" counts 8 and enables, and 21 characters
        // disable it again.
        val passwordLength = password.trim().count()
        (findViewCached(R.id.next_step) as AccountActionButton).isEnabled = passwordLength in 8..20
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        var redirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, redirect, false, 50867)
        if (result.isSupported) {
            return result.result as View?
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.scene_set_password, container, false)
    }

    override fun onDestroyView() {
        val redirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50866).isSupported) {
            return
        }
        // Clearing after super ensures that views from the destroyed hierarchy are never returned
        // once a new view is created.
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        var redirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50860).isSupported) {
            return
        }
        super.onResume()
        // The delayed focus only happens when this check on the fragment returns true; otherwise
        // the keyboard is left as it is.
        if (needAutoShowKeyboardBy1080And1920(this)) {
            (findViewCached(R.id.user_phone_login_form) as ConstraintLayout).postDelayed(object : Runnable {
                // Each anonymous handler has its own redirect field, which shadows the companion's
                // and is the one its proxy check reads.
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun run() {
                    var redirect = changeQuickRedirect
                    if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50851).isSupported) {
                        return
                    }
                    // By the time this runs 500 ms later the view may be gone; findViewCached then
                    // returns null and the let block is skipped.
                    findViewCached(R.id.password_input_view)?.let {
                        (it as DmtEditText).apply {
                            this.requestFocus()
                            KeyboardUtils.showKeyboard(this)
                        }
                    }
                }
            }, 500)
        }
    }

    override fun onStart() {
        var redirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50859).isSupported) {
            return
        }
        super.onStart()
        // Sets the button from whatever text the field already holds, before any edit has
        // happened.
        updateNextButtonState()
        findViewCached(R.id.password_input_view)?.let {
            (it as DmtEditText).addTextChangedListener(object : TextWatcher {
                var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(text: CharSequence?,
                                               start: Int,
                                               count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(text: CharSequence?,
                                           start: Int,
                                           before: Int,
                                           count: Int) {
                    var redirect = changeQuickRedirect
                    if (PatchProxy.proxy(arrayOf<Any?>(text, start, before, count), this, redirect, false, 50852).isSupported) {
                        return
                    }
                    // Any edit hides a visible error toast, so a message from onAuthCodeReceived
                    // disappears once the user types.
                    if ((findViewCached(R.id.error_toast) as DmtTextView).visibility != View.GONE) {
                        (findViewCached(R.id.error_toast) as DmtTextView).visibility = View.GONE
                    }
                    updateNextButtonState()
                }
            })
        }
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        var redirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, redirect, false, 50864).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Logs entry to this screen once per view creation, tagged with the enter_from and
        // enter_method values.
        EventLogger.logEvent("set_psd_in", EventParamsBuilder()
                .appendParam("enter_from", enterFrom)
                .appendParam("enter_method", enterMethod).params)
        (findViewCached(R.id.close) as BackButton).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                var redirect = changeQuickRedirect
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 50853).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // Does nothing if the fragment is no longer attached to an activity.
                activity?.onBackPressed()
            }
        })
        (findViewCached(R.id.user_phone_login_form) as ConstraintLayout).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                var redirect = changeQuickRedirect
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 50854).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // Tapping the form background dismisses the keyboard from the password field.
                KeyboardUtils.hideKeyboard(findViewCached(R.id.password_input_view) as DmtEditText?)
            }
        })
        (findViewCached(R.id.next_step) as AccountActionButton).setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                var redirect = changeQuickRedirect
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, redirect, false, 50857).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                val inputPassword = (findViewCached(R.id.password_input_view) as DmtEditText).text?.toString()
                        ?: ""
                (findViewCached(R.id.next_step) as AccountActionButton).apply {
                    // The button is put into loading before the request starts and is restored by
                    // doFinally below.
                    setState(ButtonState.LOADING)
                }
                // The trimmed password is both sent and forwarded, the same value whose length
                // enabled the button.
                val password = inputPassword.trim()
                val fragment: BaseAccountFlowFragment = this@UpdatePasswordFragment
                val helperRedirect = AccountRequestHelper.changeQuickRedirect
                // The helper's own patch check is made here; a supported result is used as the
                // request in place of calling setPassword.
                val helperResult = PatchProxy.proxy(arrayOf<Any?>(fragment, password), AccountRequestHelper, helperRedirect, false, 50469)
                @Suppress("UNCHECKED_CAST")
                val request: Maybe<AccountApiResponse> = if (helperResult.isSupported) {
                    helperResult.result as Maybe<AccountApiResponse>
                } else {
                    AccountRequestHelper.setPassword(fragment, SetPasswordSubscriber(fragment, password))
                }
                // Subscribing with the no-op handlers starts the request. Because an error
                // consumer is supplied, failures end the stream without reaching RxJava's global
                // error handler, and nothing here reports them to the user.
                request
                        .doOnSuccess(object : Consumer<AccountApiResponse> {
                            var changeQuickRedirect: ChangeQuickRedirect? = null
                            override fun accept(response: AccountApiResponse?) {
                                val redirect = changeQuickRedirect
                                if (PatchProxy.proxy(arrayOf<Any?>(response), this, redirect, false, 50855).isSupported) {
                                    return
                                }
                                // Uses the fragment's arguments when present, so values passed to
                                // this page travel on with the new keys; otherwise a fresh Bundle
                                // is used.
                                val bundle = arguments ?: Bundle()
                                bundle.putString("password_to_verify", password)
                                bundle.putInt("current_show_page", LoginScene.UPDATE_PASSWORD_PASSWORD.value)
                                goToNextPage(bundle)
                            }
                        }).doFinally(object : Action {
                            var changeQuickRedirect: ChangeQuickRedirect? = null
                            // doFinally runs after success, error or disposal, so the button
                            // leaves the loading state however the request ends.
                            override fun run() {
                                val redirect = changeQuickRedirect
                                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, redirect, false, 50856).isSupported) {
                                    return
                                }
                                (findViewCached(R.id.next_step) as AccountActionButton).apply {
                                    setState(ButtonState.NORMAL)
                                }
                            }
                        })
                        .subscribe(NoOpSuccessConsumer, NoOpErrorConsumer, NoOpCompleteAction)
            }
        })
        (findViewCached(R.id.next_step) as AccountActionButton).isEnabled
    }
}
