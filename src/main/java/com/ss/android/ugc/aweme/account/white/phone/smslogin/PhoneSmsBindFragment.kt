/*
 * Second step of phone binding: it submits the SMS code the user typed so the phone number gets
 * bound. onViewCreated hides the jump and close controls, shows the back button, and wires the
 * bind button. Its click handler takes the number from phoneNumberModel and copies it into the
 * arguments. It then logs a bind-submit event and calls bindPhoneBySms with the formatted number
 * and the entered code. Views come from a per-instance id cache that onDestroyView clears.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.analytics.event.EventParamsBuilder
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.ui.BackButton
import com.ss.android.ugc.aweme.account.ui.CloseButton
import com.ss.android.ugc.aweme.account.white.bindmobile.DYBindMobileActivity
import com.ss.android.ugc.aweme.account.white.common.AccountPageType
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.flow.AccountRequestHelper
import com.ss.android.ugc.aweme.account.white.ui.AccountActionButton
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.ButtonState
import com.ss.android.ugc.aweme.common.EventLogger
import java.io.Serializable

class PhoneSmsBindFragment : BasePhoneSmsBindFragment() {

    /**
     * Maps view ids to found views. An entry may hold null after a failed lookup, and such entries
     * are looked up again on the next call.
     */
    private var viewCache1: HashMap<Int, View?>? = null
    
    /**
     * Returns the stored view when cached is true and the entry is non-null. Otherwise it searches
     * the root view, stores the result (even null) and returns it cast to T. Example: the first
     * call for R.id.phone_bind runs findViewById, and a second call returns the map entry. The
     * result is null while the fragment has no view.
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
        return LoginScene.PHONE_SMS_BIND.value.toString() 
    
    }
    
    
    override fun clearViewCache() {
        viewCache1?.clear()
    }
    
    override fun onDestroyView() {
            super.onDestroyView() 
    // Drops references to the destroyed hierarchy, so a recreated view is not served old instances
    // from the cache.
    clearViewCache()
    
     
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState) 
    findViewCached<DmtTextView>(R.id.phone_bind_jump)!!.visibility = View.GONE
    findViewCached<BackButton>(R.id.account_back_button)!!.visibility = View.VISIBLE 
    findViewCached<CloseButton>(R.id.account_close_button)!!.visibility = View.GONE 
     
    findViewCached<AccountActionButton>(R.id.phone_bind)!!.setOnClickListener {
    findViewCached<DmtTextView>(R.id.phone_bind_error_toast)!!.visibility = View.GONE 
    // With no network, the message goes to onAuthCodeReceived and the button never enters LOADING.
    if (!NetworkUtils.isNetworkAvailable(context)) {
    onAuthCodeReceived(getString(R.string.network_unavailable)) 
    return@setOnClickListener 
    } 
     
    findViewCached<AccountActionButton>(R.id.phone_bind)!!.state = ButtonState.LOADING 
     
    // The button was just set to LOADING, so it is put back to NORMAL before leaving when no
    // number is present.
    val phoneNumber = phoneNumberModel?.phoneNumber?.value ?: run {
        findViewCached<AccountActionButton>(R.id.phone_bind)?.state = ButtonState.NORMAL
        return@setOnClickListener
    }
    // Stores the number only when the fragment has an arguments bundle; the safe call skips this
    // otherwise.
    arguments?.putSerializable("phone_number", phoneNumber as Serializable) 
    // Only the auth_login branch adds oauth_client_key, read from the extras of a hosting
    // DYBindMobileActivity. Otherwise both branches log the same event.
    if(TextUtils.equals(enterFrom, "auth_login")) {
        EventParamsBuilder().apply {
            put("enter_from", enterFrom) 
            put("platform", platform) 
            put("bind_type", "sms_bind") 
            activity?.let{
                if(it is DYBindMobileActivity) put("oauth_client_key", it.getExtra().getString("_bytedance_params_client_key")) 
            } 
            put("params_for_special", "uc_login") 
            EventLogger.logEvent("uc_bind_submit",params)
        } 
    
    } else {
        EventParamsBuilder().apply {
            put("enter_from", enterFrom) 
            put("platform", platform) 
            put("bind_type", "sms_bind") 
            put("params_for_special", "uc_login") 
            EventLogger.logEvent("uc_bind_submit",params)
        } 
    } 
     
    // The button returns to NORMAL in doOnComplete, once the bind request finishes.
    AccountRequestHelper.bindPhoneBySms(this, PhoneNumberUtil.formatNumber(phoneNumber), findViewCached<AccountPhoneSmsView>(R.id.account_sms_input_view)!!.smsCode)
    .doOnComplete {
    findViewCached<AccountActionButton>(R.id.phone_bind)?.state = ButtonState.NORMAL
    }
    .subscribe() 
    }
    
    }
    
    override fun getBindParams(): LoginScene {
        return LoginScene.PHONE_BIND 
    
    }
    
    override fun getBindTarget(): AccountPageType {
        return AccountPageType.BIND_PHONE 
    
    }
}
