package com.ss.android.ugc.aweme.account.white.common

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.login.util.PhoneNumberUtil
import com.ss.android.ugc.aweme.account.util.AgreementSpans

/**
 * The agreement text under the login forms: "By logging in you agree to the Terms of Use and the
 * Privacy Policy", both links (AgreementSpans); for a carrier one-key login the carrier's terms too.
 */
object PrivacyTextBuilder {
    private val LINK_COLOR = Color.parseColor("#FF3B5C")

    @JvmField
    val builder = this

    fun buildPrivacySpannable(context: Context): CharSequence = build(context)

    fun build(context: Context): CharSequence {
        val text = SpannableStringBuilder(context.getString(R.string.account_privacy_prefix))
        appendLink(text, context.getString(R.string.account_terms_of_use), AgreementSpans.TermsOfUseSpan(LINK_COLOR))
        text.append(context.getString(R.string.account_privacy_and))
        appendLink(text, context.getString(R.string.account_privacy_policy), AgreementSpans.PrivacyPolicySpan(LINK_COLOR))
        return text
    }

    /** The text of a carrier one-key login: the carrier's terms first (a name from its "from" id). */
    fun build(context: Context, carrierFrom: String?, accepted: Boolean): CharSequence {
        val carrier = when (carrierFrom) {
            "mobile" -> context.getString(R.string.china_mobile)
            "unicom" -> context.getString(R.string.china_unicom)
            "telecom" -> context.getString(R.string.china_telecom)
            else -> null
        }
        val text = SpannableStringBuilder()
        if (carrier != null) {
            text.append(context.getString(R.string.account_carrier_terms, carrier)).append(" ")
        }
        text.append(build(context))
        return text
    }

    /** "+86 138****8000" in the given colour. */
    fun getNumberTextSpannable(phoneNumber: PhoneNumberUtil.PhoneNumber, color: Int): CharSequence {
        val text = SpannableString(PhoneNumberUtil.maskPhone(PhoneNumberUtil.formatNumber(phoneNumber)))
        text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun appendLink(text: SpannableStringBuilder, link: String, span: Any) {
        val start = text.length
        text.append(link)
        text.setSpan(span, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
