/*
 * A phone-binding screen shown after a third-party login, built on BasePhoneSmsBindFragment. It
 * shows a skip link and hides the back and close buttons, and it submits the entered phone number
 * and SMS code through AccountRequestHelper.bindPhone. Skipping either finishes the activity at
 * once or first shows a confirmation dialog. The dialog appears only when the platform argument is
 * non-empty, AccountUtils rejects it as a title, and at least a day has passed since the time
 * stored under "last_show_bind_dialog_time". Every member first calls PatchProxy, and when it
 * reports the call as supported, its result replaces the normal body.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.dialog.DmtAlertDialog
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ModuleStore
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.util.AccountUtils
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.keva.KevaPrefs
import java.io.Serializable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class PhoneSmsBindAfterThirdPartyLoginFragment : BasePhoneSmsBindFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read from bindPreferences once, on first use of lastShowTime, and cached after that. It is 0
     * when nothing has been stored, so the one-day check always passes the first time.
     */
    private val lastShowTimeLazy: Lazy<Long> = lazy {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51099)
        (if (proxy.isSupported) proxy.result else bindPreferences.getLong(
            "last_show_bind_dialog_time",
            0L
        )) as Long
    }

    /**
     * The "platform" argument, or an empty string when there are no arguments or no such key. It
     * reaches showAlertDialog through titleViews.
     */
    private val platformLazy: Lazy<String> = lazy {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51105)
        if (proxy.isSupported) proxy.result as String else arguments?.getString(
            "platform"
        ) ?: ""
    }

    /**
     * Uses the numeric value of the LoginScene as a string.
     */
    override fun getPageName(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51110)
        return if (proxy.isSupported) (proxy.result as String) else LoginScene.PHONE_SMS_BIND_AFTER_THIRD_LOGIN.value.toString()
    }

    override fun getBindParams(): LoginScene = LoginScene.PHONE_BIND

    override fun getBindTarget() = AccountPageType.BIND_PHONE

    /**
     * Adds only the PatchProxy check in front of the base teardown.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51113).isSupported) return
        super.onDestroyView()
    }

    /**
     * The base call must run first so that the view, and the ids looked up below, exist.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, bundle), this, changeQuickRedirect, false, 51111).isSupported) return
        super.onViewCreated(view, bundle)
        // With back and close hidden, the skip link is the only way out, so every exit goes
        // through the handler below.
        requireView().findViewById<DmtTextView>(R.id.phone_bind_jump).also {
            it.visibility = View.VISIBLE
        }
        requireView().findViewById<BackButton>(R.id.phone_bind_back).also { it.visibility = View.GONE }
        requireView().findViewById<CloseButton>(R.id.phone_bind_close).also {
            it.visibility = View.GONE
        }
        requireView().findViewById<DmtTextView>(R.id.phone_bind_jump).setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    51102
                ).isSupported
            ) return@setOnClickListener
            ClickAgent.onClick(it)
            // Example: if the dialog was last shown 23 hours ago, shouldShowAlertAgain is false,
            // so the else branch finishes the activity at once.
            if (showAlertDialog) {
                // The dialog is neither cancelable nor closed by an outside touch, so the user has
                // to pick confirm (leave) or cancel (stay).
                DmtAlertDialog.Builder(context)
                    .setMessage(R.string.bind_phone_tours_tips)
                    .setPositiveButton(R.string.bind_phone_tours_confirm,
                        DialogInterface.OnClickListener { di, i ->
                            if (PatchProxy.proxy(
                                    arrayOf(di, i),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    51101
                                ).isSupported
                            ) return@OnClickListener
                            trackExit()
                            activity?.finish()
                        }).setNegativeButton(R.string.bind_phone_tours_cancel, NoOpClickListener)
                    .setCancelable(false).create().show().setCanceledOnTouchOutside(false)
                // The time is stored when the dialog is shown, not when the user confirms, so
                // choosing cancel also starts the one-day wait. commit() blocks until the write
                // ends, which is why it runs off the main thread.
                Task.callInBackground(Callable<Boolean> {
                    val proxy = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        51100
                    )
                    if (proxy.isSupported) (proxy.result as Boolean) else bindPreferences.edit()
                        .putLong(
                            "last_show_bind_dialog_time",
                            System.currentTimeMillis()
                        ).commit()
                })
            } else {
                trackExit()
                activity?.finish()
            }

        }

        requireView().findViewById<AccountActionButton>(R.id.phone_bind).setOnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    51104
                ).isSupported
            ) return@setOnClickListener
            ClickAgent.onClick(it)
            // Clears any earlier error before the new checks run.
            requireView().findViewById<DmtTextView>(R.id.phone_bind_error_toast).also {
                it.visibility = View.GONE
            }
            // A missing model or value becomes an empty PhoneNumber, which is then handed to the
            // validity check instead of causing a null failure.
            val phoneNumber =
                phoneNumberModel?.phoneNumber?.value ?: PhoneNumberUtil.PhoneNumber()
            if (!PhoneNumberUtil.isValidPhoneNumber(phoneNumber)) {
                // Each failed check passes a message string to onAuthCodeReceived and returns
                // before the button changes or any request is sent.
                onAuthCodeReceived(getString(R.string.wrong_phone_number))
                return@setOnClickListener
            }

            if (!NetworkUtils.isNetworkAvailable(context)) {
                onAuthCodeReceived(getString(R.string.network_unavailable))
                return@setOnClickListener
            }

            // Stays LOADING until the doOnComplete callback below sets it back to NORMAL.
            requireView().findViewById<AccountActionButton>(R.id.phone_bind)
                .setState(ButtonState.LOADING)
            phoneNumberModel?.phoneNumber?.value?.let {
                // Saves the number into this fragment's arguments under "phone_number" before the
                // request goes out.
                arguments?.putSerializable("phone_number", it as Serializable)
                EventParamsBuilder().apply {
                    put("enter_from", enterFrom)
                    put("platform", platform)
                    put("bind_type", "sms_bind")
                    put("params_for_special", "uc_login") //特殊过程的判断
                }.also {
                    EventLogger.logEvent(
                        "uc_bind_submit",
                        it.params
                    )
                }
                // Sends the number formatted by PhoneNumberUtil along with the code currently
                // typed in the SMS view. subscribe() is what triggers the chain.
                AccountRequestHelper.bindPhone(this, PhoneNumberUtil.formatNumber(it),
                    requireView().findViewById<AccountPhoneSmsView>(R.id.account_sms_input_view).smsCode)
                    .doOnComplete {
                        if (PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                51103
                            ).isSupported
                        ) return@doOnComplete
                        // Uses the nullable view, since the view may already be destroyed by the
                        // time the request completes.
                        view?.findViewById<AccountActionButton>(R.id.phone_bind)
                            ?.setState(ButtonState.NORMAL)
                    }.subscribe()
            }
        }
    }

    /**
     * True only when all three hold: a day has passed, the platform is non-empty, and
     * AccountUtils.isValidTitle rejects it.
     */
    private val showAlertDialog: Boolean
        get() {
            // A patched result tells whether the dialog is shown
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51108)
            if (proxy.isSupported) return proxy.result as Boolean
            return shouldShowAlertAgain && !TextUtils.isEmpty(titleViews) && !AccountUtils.isValidTitle(titleViews)
        }

    /**
     * Goes through the cached lazy value, so a new time written during this fragment's life is not
     * read back here.
     */
    private val lastShowTime: Long
        get() {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51112)
            return if (proxy.isSupported) proxy.result as Long else lastShowTimeLazy.value
        }

    /**
     * One day is 86,400,000 ms. With the last show at time T, a current time of T + 86,400,000
     * gives true because the comparison is <=, and T + 86,399,999 gives false.
     */
    private val shouldShowAlertAgain get() = TimeUnit.DAYS.toMillis(1) <= System.currentTimeMillis() - lastShowTime

    /**
     * Despite the name, it simply returns the platform argument string.
     */
    private val titleViews: String
        get() {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 51114)
            return (if (proxy.isSupported) proxy.result else platformLazy.value) as String
        }

    /**
     * Fetched from KevaPrefs again on every access. It names the same private "com.ss.spipe_bind"
     * store that the skip handler writes to and lastShowTimeLazy reads from.
     */
    val bindPreferences: SharedPreferences
        get() {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                51106
            )
            return if (proxy.isSupported) proxy.result as SharedPreferences else KevaPrefs.getSharedPreferences(
                ModuleStore.getApplicationContext(),
                "com.ss.spipe_bind",
                Context.MODE_PRIVATE
            )
        }
}
