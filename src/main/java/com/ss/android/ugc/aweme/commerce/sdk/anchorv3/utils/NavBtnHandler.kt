package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils

import com.bytedance.ies.ugc.appcontext.AppContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.commerce.sdk.navigation.CommerceNavigator

/** What the bottom bar's consult and shop buttons of the goods detail page do after their checks. */
object NavBtnHandler {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** After the law verify: opens the consult (customer service) link once the user agreed. */
    class VerifyCallback(private val consultLink: String) : (Boolean, Boolean) -> Unit {
        override fun invoke(agreed: Boolean, dialogShown: Boolean) {
            if (agreed) {
                CommerceNavigator.open(consultLink, AppContextHolder.getCurrentActivity())
            }
        }
    }

    /** After the login asked for by the consult button: the user taps the button again. */
    object LoginResultCallback : ResultCallback {
        override fun onResultOK() {
        }
    }
}
