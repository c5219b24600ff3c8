package com.ss.android.ugc.aweme.account.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A spinner with a line of text ("Logging in…") for the account loading dialogs. */
class AccountLoadingTextView(context: Context, text: String?) : LinearLayout(context) {
    val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(ProgressBar(context))
        textView.text = text
        addView(textView)
    }
}
