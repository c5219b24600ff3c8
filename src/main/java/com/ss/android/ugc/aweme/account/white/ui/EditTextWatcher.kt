package com.ss.android.ugc.aweme.account.white.ui

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands the text after each change to its callback. */
class EditTextWatcher : TextWatcher {
    var callback: ((Editable?) -> Unit)? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        callback?.invoke(s)
    }
}
