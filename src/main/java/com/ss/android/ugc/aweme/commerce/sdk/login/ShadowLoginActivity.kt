package com.ss.android.ugc.aweme.commerce.sdk.login

import android.app.Activity
import android.os.Bundle
import com.ss.android.ugc.aweme.base.component.ResultCallback
import com.ss.android.ugc.aweme.login.LoginHelper

/**
 * A screen with no view of its own that stands for a shopping page while the viewer signs in:
 * it opens the login page, and once signed in runs the callback LoginCallbackRegistry keeps under
 * the session_id it was handed. A cancelled login drops the callback. Either way it closes.
 */
class ShadowLoginActivity : Activity() {

    private var session: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        session = intent.getStringExtra("session_id")
        LoginHelper.showLogin(this, intent.getStringExtra("enter_from"), intent.getStringExtra("enter_method"),
            object : ResultCallback {
                override fun onResultOK() {
                    val callback = session?.let { LoginCallbackRegistry.callbacks.remove(it) }
                    finish()
                    callback?.invoke()
                }

                override fun onResultCancelled(bundle: Bundle?) {
                    session?.let { LoginCallbackRegistry.callbacks.remove(it) }
                    finish()
                }
            })
    }

    /** This page has no view of its own: its window is laid out again, so a pre-draw pass sees it as it is now. */
    fun refreshContent() {
        window.decorView.requestLayout()
    }
}
