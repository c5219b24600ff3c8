package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

/** The content of a bottom sheet: a back press on it closes the sheet through dispatchCallback. */
class CompatFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var dispatchCallback: (() -> Unit)? = null

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val callback = dispatchCallback
        if (callback != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            callback()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
