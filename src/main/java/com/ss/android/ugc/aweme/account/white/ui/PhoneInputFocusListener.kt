package com.ss.android.ugc.aweme.account.white.ui

import android.view.View
import android.widget.EditText
import com.ss.android.ugc.aweme.R

/** Shows the clear button of a phone field only while it has focus and some text. */
class PhoneInputFocusListener(private val inputView: AccountPhoneNumberInputView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val empty = (v as? EditText)?.text.isNullOrEmpty()
        inputView.findCachedView(R.id.phone_clear)?.visibility = if (hasFocus && !empty) View.VISIBLE else View.GONE
    }
}
