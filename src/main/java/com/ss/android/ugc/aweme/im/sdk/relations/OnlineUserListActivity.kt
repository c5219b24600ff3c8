package com.ss.android.ugc.aweme.im.sdk.relations

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** Shows the online-friends sheet (with this page's extras as its arguments) and closes with it. */
class OnlineUserListActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val sheet = OnlineUserListBottomSheetFragment()
            sheet.arguments = intent.extras ?: Bundle()
            sheet.onDismissListener = android.content.DialogInterface.OnDismissListener { finish() }
            sheet.show(supportFragmentManager, "online_users")
        }
    }
}
