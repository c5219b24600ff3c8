package com.ss.android.ugc.aweme.account.login.twostep.fragments

import com.ss.android.ugc.aweme.account.login.twostep.bean.TwoStepVerifyWay

/** Hears which verify way the user picked from the two-step list. */
interface AuthWayClickListener {
    fun onAuthWayClick(verifyWay: TwoStepVerifyWay)
}
