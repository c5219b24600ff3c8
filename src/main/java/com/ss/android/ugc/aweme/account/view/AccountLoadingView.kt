/*
 * A frame holding one spinner at its natural size, centred; LoadingDialog uses it as content when
 * there is no message.
 */
package com.ss.android.ugc.aweme.account.view

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The spinner of the account loading dialogs. */
open class AccountLoadingView(context: Context) : FrameLayout(context) {
    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
