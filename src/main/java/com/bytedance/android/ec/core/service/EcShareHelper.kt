/*
 * Shares a creator's shop as text: shareService() hands out one shared ShareService, whose
 * showSharePanel puts the nickname and a link built from the uid into a plain-text send intent and
 * opens the system chooser with it.
 */
package com.bytedance.android.ec.core.service

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bytedance.android.ec.host.api.model.ECUser

/** Shares a creator's shop through the system share sheet. */
object EcShareHelper {
    private val service = ShareService()

    @JvmStatic
    fun shareService(): ShareService = service

    class ShareService {
        fun showSharePanel(activity: Activity, user: ECUser, anchor: View?) {
            val link = "https://www.example.com/shop/${user.uid}"
            // With a null nickname the text starts with a space, which trim() removes.
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${user.nickname.orEmpty()} $link".trim())
            activity.startActivity(Intent.createChooser(intent, null))
        }

        /** Nothing is held between shares. */
        fun release() {
        }
    }
}
