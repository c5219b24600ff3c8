package com.ss.android.ugc.aweme.account.login.authorize

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Third-party authorization (the partner platforms' sign-in SDKs are not here): a plain stand-in
 * that, for a named "platform", answers at once as the platform would after the user agreed, with
 * an authorization code and state; with no platform it ends cancelled with an error.
 */
class AuthorizeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val platform = intent?.getStringExtra("platform").orEmpty()
        if (platform.isEmpty()) {
            setResult(RESULT_CANCELED, Intent().putExtra("error_code", -1)
                    .putExtra("description", "No platform to authorize with"))
        } else {
            setResult(RESULT_OK, Intent()
                    .putExtra("ori_platform", platform)
                    .putExtra("AUTHORIZE_OK_CODE", "code-$platform-" + System.currentTimeMillis())
                    .putExtra("AUTHORIZE_OK_STATE", if (intent.getBooleanExtra("IS_AUTHORIZE_ONLY", false)) "authorize" else "login")
                    .putExtra("AUTHORIZE_OK_OPEN_ID", "")
                    .putExtra("AUTHORIZE_OK_ACCESS_TOKEN", "")
                    .putExtra("AUTHORIZE_OK_EXPIRE_IN", "7200"))
        }
        finish()
    }
}
