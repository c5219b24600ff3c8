/*
 * First step of phone binding: it collects a phone number and requests an SMS code, then asks the
 * host to show the code page. onStart restores any number held in phoneNumberModel and installs a
 * watcher. The watcher writes each edit back to that model and enables the bind button only for
 * valid numbers. The click handler calls bindPhone. On success it posts a result naming
 * PHONE_SMS_BIND_SMS as the next page, and doFinally resets the button. onResume can focus the
 * input and open the keyboard after a delay.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil.PhoneNumber
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.common.needAutoShowKeyboardBy1080And1920
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneNumberInputView
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.account.white.ui.PhoneNumberWatcher
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.common.EventLogger

class PhoneSmsBindInputPhoneFragment : BasePhoneSmsBindFragment() {

    /**
     * Holds found views by id; null entries are retried rather than returned.
     */
    private var viewCache1: HashMap<Int, View?>? = null
    
    /**
     * Serves a non-null cached view when cached is true, and otherwise falls back to findViewById
     * on the root view and stores the result. It returns null before the view exists.
     */
    fun <T : View?> findViewCached(id: Int, cached: Boolean = true): T? {
        if(viewCache1 == null)viewCache1= hashMapOf() 
    
    
        var view:View? = viewCache1!![id] 
        if(cached && view != null) return view as?T 
        val rootView = getView() ?: return null
        view = rootView.findViewById(id)
        viewCache1?.put(id, view)
        return view as? T
    }
    
    
    override fun getPageName(): String {
        return LoginScene.PHONE_SMS_BIND_PHONE.value.toString() 
    
    }
    
    
    override fun clearViewCache() {
        viewCache1?.clear()
    }
    
    override fun onDestroyView() {
            super.onDestroyView() 
    // Runs before the cache is cleared, so the lookup can still reach the stored bind button and
    // leave it NORMAL.
    findViewCached<AccountActionButton>(R.id.phone_bind)?.state = ButtonState.NORMAL
    clearViewCache()
    
     
    }
    
    override fun onResume() {
            super.onResume() 
    // Only when this check passes, and only if root_view is found, is the keyboard opened 500 ms
    // later on the phone input.
    if (needAutoShowKeyboardBy1080And1920()) { 
    findViewCached<ConstraintLayout>(R.id.root_view)?.postDelayed({ 
    findViewCached<DmtEditText>(R.id.phone_input_view)?.apply { 
    requestFocus()
    KeyboardUtils.showKeyboard(this) 
    } 
    }, 500) 
    
    } 
     
    }
    
    override fun onStart() {
        super.onStart()
    // Skipped when the model holds no number; the input then stays as laid out and the button
    // keeps its current enabled state.
    phoneNumberModel?.phoneNumber?.value?.let { phoneNumber ->
    findViewCached<AccountPhoneNumberInputView>(R.id.account_phone_input_view)!!.updatePhoneNumber(phoneNumber) 
    findViewCached<AccountActionButton>(R.id.phone_bind)!!.isEnabled = PhoneNumberUtil.isValid(phoneNumber) 
    } 
     
    findViewCached<AccountPhoneNumberInputView>(R.id.account_phone_input_view)!!.setPhoneNumberWatcher(object : PhoneNumberWatcher {
    override fun onPhoneNumberChanged(phoneNumber: PhoneNumber?) {
        // Keeps the model current, so the click handler reads the latest edit rather than the
        // value from onStart.
        phoneNumberModel?.phoneNumber?.value = phoneNumber 
        findViewCached<AccountActionButton>(R.id.phone_bind)!!.isEnabled = PhoneNumberUtil.isValid(phoneNumber)
    }
    }) 
     
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    
            super.onViewCreated(view, savedInstanceState) 
    EventLogger.logEvent("enter_phone_bundling", EventParamsBuilder().put("enter_from", enterFrom).put("action_type", "phone_bundling").params)
     
     
     
    findViewCached<DmtTextView>(R.id.phone_bind_jump)!!.visibility = View.GONE 
    findViewCached<BackButton>(R.id.account_back_button)!!.visibility = View.VISIBLE 
    findViewCached<CloseButton>(R.id.account_close_button)!!.visibility = View.GONE 
     
    // This screen only requests a code, so the code field is hidden and the button reads as "send
    // code".
    findViewCached<AccountPhoneSmsView>(R.id.phone_bind_sms_code_view)!!.visibility = View.GONE 
    findViewCached<AccountActionButton>(R.id.phone_bind)!!.setActionText(getString(R.string.account_bind_send_code), "") 
     
    findViewCached<AccountActionButton>(R.id.phone_bind)!!.setOnClickListener {
        // The event is logged on every click, before the network check, so it also counts attempts
        // made offline.
        EventLogger.logEvent("phone_bundling_submit", EventParamsBuilder.create().put("enter_from", enterFrom).params)
     
     
    findViewCached<DmtTextView>(R.id.phone_bind_error_toast)!!.visibility = View.GONE 
    if (!NetworkUtils.isNetworkAvailable(context)) {
    onAuthCodeReceived(getString(R.string.network_unavailable)) 
    return@setOnClickListener 
    } 
     
    findViewCached<AccountActionButton>(R.id.phone_bind)!!.state = ButtonState.LOADING 
     
    // A missing number ends the handler here without sending any request.
    val phoneNumber = phoneNumberModel?.phoneNumber?.value ?: return@setOnClickListener 
    AccountRequestHelper.bindPhone(this, PhoneNumberUtil.formatNumber(phoneNumber), getBindTarget(), getBindParams()).doOnSuccess {
    // Uses a new Bundle when there are no arguments. The next_page_need_to_jump value tells the
    // host which scene to show after the code is sent.
    val args = arguments ?: Bundle() 
    args.putInt("next_page_need_to_jump", LoginScene.PHONE_SMS_BIND_SMS.value) 
    postActionResult(args) 
     
    }.doFinally { 
    findViewCached<AccountActionButton>(R.id.phone_bind)?.state = ButtonState.NORMAL 
    }.subscribe({ 
     
     
    }, { 
     
     
    }, { 
     
     
    }) 
    } 
     
    }
    
    /**
     * Returns the same scene and target as the second step; both are passed to bindPhone in the
     * click handler.
     */
    override fun getBindParams(): LoginScene {
        return LoginScene.PHONE_BIND 
    
    }
    
    override fun getBindTarget(): AccountPageType {
        return AccountPageType.BIND_PHONE 
    
    }
    
    /**
     * Overridden to always report true for this input step.
     */
    override val shouldSkipBinding: Boolean get() {
        return true 
    
    }
}
