/*
 * Shared base for the steps of a flow that changes the account's mobile number, reading the step,
 * two tokens and a skip flag lazily from the fragment arguments, with defaults when they are
 * missing. Every result sent through sendResult or postActionResult gets the flow type and the
 * current step's value added before the parent class handles it. On view creation, taps on the
 * root hide the keyboard, and phoneNumberLiveData is bound to one of two activity-scoped models.
 * On resume, the input may get focus and the keyboard after half a second.
 */
package com.ss.android.ugc.aweme.account.white.phone.modifyphone

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MediatorLiveData
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.white.common.BaseAccountFlowFragment
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.modifymobile.ModifyMobileStep
import com.ss.android.ugc.aweme.account.white.modifymobile.ModifyPhoneNumberModel
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils

/**
 *    Base class for common logic of the modify-mobile steps
 */
abstract class BaseModifyMobileFragment : BaseAccountFlowFragment() {

    /**
     * Falls back to step value 1 when the arguments or the key are absent.
     */
    val currentStep: ModifyMobileStep by lazy {
        ModifyMobileStep.fromValue(arguments?.getInt("current_modify_step", 1) ?: 1)
    }
    val ticket: String by lazy {
        arguments?.getString("ticket").orEmpty()
    }
    val unusableMobileTicket: String by lazy {
        arguments?.getString("unusable_mobile_ticket").orEmpty()
    }
    /**
     * True only for the two steps about the original number, and it picks which model
     * onViewCreated binds.
     */
    private val isOriginalNumberStep by lazy {
        currentStep == ModifyMobileStep.INPUT_ORIGINAL_NUMBER ||
                currentStep == ModifyMobileStep.VERIFY_ORIGINAL_NUMBER
    }
    val isSkipOldNumberCheck: Boolean by lazy {
        arguments?.getBoolean("skip_old_number_check", false) ?: false
    }

    /** isSkipOldNumberCheck under the name the pages read. */
    val skipOldNumberCheck: Boolean
        get() = isSkipOldNumberCheck

    /** Hands the step's result to the flow (postActionResult). */
    fun sendResult(bundle: Bundle, type: Int = 1) = postActionResult(bundle, type)

    /**
     * Stays null until onViewCreated runs with an activity attached, and a value set earlier is
     * kept.
     */
    @JvmField
    var phoneNumberLiveData: MediatorLiveData<PhoneNumberUtil.PhoneNumber>? = null

    /**
     * Root view; tapping it hides the keyboard
     */
    abstract fun getRootContainer(): View?

    /**
     * 获取输入框
     */
    abstract fun getInputEditText(): DmtEditText?

    fun formatPhoneNumber(phoneNumber: PhoneNumberUtil.PhoneNumber): String =
        PhoneNumberUtil.formatNumber(phoneNumber)

    fun showErrorAndExit() {
        DmtToast.showError(activity, "抱歉，出现异常，请重试！")
        activity?.finish()
    }

    /**
     * Final so every step adds the same keys, overwriting any already there: type 1 at step value
     * 2 gives flow_step=1 and current_modify_step=2.
     */
    final override fun postActionResult(bundle: Bundle, type: Int) {
        bundle.putInt("flow_step", type)
        bundle.putInt("current_modify_step", currentStep.value)
        super.postActionResult(bundle, type)
    }

    /**
     * Reports invalid unless a subclass overrides it.
     */
    override fun isInputValid(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(getInputEditText())
    }

    override fun onResume() {
        super.onResume()
        if (needAutoShowKeyboardBy1080And1920(this)) {
            // The input is looked up again when the delayed task runs, and nothing is posted if
            // there is no root.
            getRootContainer()?.postDelayed({
                getInputEditText()?.let {
                    it.requestFocus()
                    KeyboardUtils.showKeyboard(it)
                }
            }, 500L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A clickable root consumes touches, so they don't reach views beneath it.
        view.isClickable = true
        view.isFocusable = true

        getRootContainer()?.setOnClickListener {
            KeyboardUtils.hideKeyboard(getInputEditText())
        }

        // Initialize phoneNumberLiveData
        if (phoneNumberLiveData == null && activity != null) {
            // The original-number steps share one model, and later steps share the second.
            phoneNumberLiveData = if (isOriginalNumberStep) {
                ModifyPhoneNumberModel.getStateLiveData(activity!!)
            } else {
                ModifyPhoneNumberModel.getSecondStateLiveData(activity!!)
            }
        }
    }
}
