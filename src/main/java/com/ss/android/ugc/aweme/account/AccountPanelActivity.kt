package com.ss.android.ugc.aweme.account

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.account.sync.auth.SyncAuthCallback
import com.ss.android.ugc.aweme.account.sync.auth.SyncAuthDialog
import com.ss.android.ugc.aweme.account.white.common.LoginScene
import com.ss.android.ugc.aweme.account.white.login.DYLoginActivity
import com.ss.android.ugc.aweme.account.white.phone.widget.ThirdPartyLoginDialog

/**
 * The host of the account sheets that no page opens, named by EXTRA_PANEL. PANEL_SYNC_AUTH: the
 * sync-authorisation sheet (SyncAuthDialog); its choice ends the page with RESULT_OK and
 * "sync_content" / "sync_avatar". PANEL_THIRD_PARTY_LOGIN: the third-party login sheet
 * (ThirdPartyLoginDialog); a platform opens the login at its third-party page, as the SMS login's
 * platform row does. Closing the sheet ends the page.
 */
class AccountPanelActivity : AppCompatActivity(), SyncAuthCallback {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sheet: Dialog = when (intent?.getStringExtra(EXTRA_PANEL)) {
            PANEL_SYNC_AUTH -> SyncAuthDialog(this, this)
            PANEL_THIRD_PARTY_LOGIN -> ThirdPartyLoginDialog(this, null, null) { _, platform ->
                val args = Bundle()
                args.putInt("current_show_page", LoginScene.THIRD_PARTY_LOGIN.value)
                args.putString("platform", platform)
                DYLoginActivity.start(this, "account_panel", "third_party", args)
            }
            else -> {
                finish()
                return
            }
        }
        sheet.setOnDismissListener { finish() }
        sheet.show()
    }

    override fun onSyncChoice(agreeSyncContent: Boolean, agreeSyncAvatar: Boolean) {
        setResult(RESULT_OK, Intent().putExtra("sync_content", agreeSyncContent).putExtra("sync_avatar", agreeSyncAvatar))
    }

    companion object {
        const val EXTRA_PANEL = "panel"
        const val PANEL_SYNC_AUTH = "sync_auth"
        const val PANEL_THIRD_PARTY_LOGIN = "third_party_login"
    }
}
