package com.ss.android.ugc.aweme.story.profile.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the app's system settings, where a refused permission can be granted. */
class PermissionSettingsListener(private val fragment: VideoWrapperFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = fragment.context ?: return
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)))
    }
}
