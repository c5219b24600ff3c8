package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.shortvideo.util.PublishSyncHelper

/**
 * Shows the publish page's "sync to the partner app" prompt (its mode from [EXTRA_MODE]), as the
 * publish page does, and closes with it.
 */
class PublishSyncActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PublishSyncHelper.showSyncDialog(this, intent.getIntExtra(EXTRA_MODE, 1)).setOnDismissListener { finish() }
    }

    companion object {
        const val EXTRA_MODE = "mode"
    }
}
