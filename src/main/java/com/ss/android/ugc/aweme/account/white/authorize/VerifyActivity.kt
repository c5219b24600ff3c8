package com.ss.android.ugc.aweme.account.white.authorize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.R

/**
 * The safe verification: with "verify_mode" MODE_ID_CARD the last six characters of the ID number
 * (VerifyIDCardFragment), else a code sent to the bound mobile (VerifyMobileFragment, "type",
 * "mobile", "ticket"). The pages end it with the outcome (SafeVerityCallbackManager and the result).
 */
class VerifyActivity : AppCompatActivity() {
    fun getVerifyMode(): Int = intent?.getIntExtra("verify_mode", MODE_MOBILE) ?: MODE_MOBILE

    fun getVerifyType(): Int = intent?.getIntExtra("type", -1) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.account_flow_container
        setContentView(container)
        if (savedInstanceState == null) {
            val extras = intent?.extras ?: Bundle()
            val fragment = if (getVerifyMode() == MODE_ID_CARD) {
                VerifyIDCardFragment.newInstance(extras.getString("shark_ticket"), extras.getString("uid"))
            } else {
                VerifyMobileFragment.newInstance(extras.getString("uid"), getVerifyType(), extras.getString("mobile"),
                    extras.getString("ticket"))
            }
            supportFragmentManager.beginTransaction().replace(R.id.account_flow_container, fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        const val MODE_MOBILE = 1
        const val MODE_ID_CARD = 2

        @JvmStatic
        fun start(activity: Activity, extras: Bundle) {
            activity.startActivity(Intent(activity, VerifyActivity::class.java).putExtras(extras))
        }
    }
}
