/*
 * Reacts to a successful SMS code request by starting a countdown of 15 on the unreliable-device
 * SMS view. When the countdown callback fires, the voice-code view is made visible and faded in.
 * Every view is reached through the fragment held by the SendSmsClickListener that created this
 * consumer, so nothing happens once that fragment's view is gone.
 */
package com.ss.android.ugc.aweme.account.white.phone.passwordlogin

import android.view.View
import com.bytedance.sdk.account.api.call.d
import com.bytedance.sdk.account.f.a.o
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.white.phone.widget.FadeAnimationFactory
import com.ss.android.ugc.aweme.account.white.ui.AccountPhoneSmsView
import com.ss.android.ugc.aweme.account.white.ui.AccountVoiceCodeView
import io.reactivex.functions.Consumer

internal final class SmsSentConsumer(private val clickListener: SendSmsClickListener)
    : Consumer<d<o>> {
    /**
     * The response body is not read; only the success signal that triggers this consumer matters.
     */
    override fun accept(response: d<o>?) {
        val tv: AccountPhoneSmsView? =
                this.clickListener.fragment.getView()?.findViewById<AccountPhoneSmsView>(
                R.id.unreliable_device_sms_view)
        if (tv != null) {
            tv.startCountdownWithCallback(this.clickListener.fragment,
                    15,
                    object : Function0<Unit> {
                // Looks the voice-code view up again when it runs, so a view destroyed during the
                // countdown is skipped rather than touched.
                override fun invoke() {
                    val voiceCodeView: AccountVoiceCodeView? =
                            clickListener.fragment.getView()?.findViewById<AccountVoiceCodeView>(
                            R.id.unreliable_device_voice_code)
                    if (voiceCodeView != null) {
                        voiceCodeView.setVisibility(View.VISIBLE)
                    }

                    val animatedView: AccountVoiceCodeView? =
                            clickListener.fragment.getView()?.findViewById<AccountVoiceCodeView>(
                            R.id.unreliable_device_voice_code)
                    if (animatedView != null) {
                        animatedView.startAnimation(FadeAnimationFactory.createFadeInAnimation())
                    }
                }

            })
        }
    }
}
