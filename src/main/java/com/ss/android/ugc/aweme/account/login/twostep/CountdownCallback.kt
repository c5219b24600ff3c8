/*
 * Drives the resend view from a countdown: it is disabled at start, shows whole seconds on each
 * tick and is re-enabled at finish.
 */
package com.ss.android.ugc.aweme.account.login.twostep

import com.ss.android.ugc.aweme.account.login.ui.countdown.SmsCountdownTimer

// 短信验证页面倒计时回调
class CountdownCallback(private val fragment: SmsCodeVerifyFragment) : SmsCountdownTimer() {

    override fun onStart() {
        fragment.getResendView().isEnabled = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4999 ms shows as 4s.
        fragment.getResendView().text = "" + (millisUntilFinished / 1000) + "s"
    }

    override fun onFinish() {
        fragment.getResendView().text = "重新发送"
        fragment.getResendView().isEnabled = true
    }
}
