package com.ss.android.ugc.aweme.tools

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.ugc.aweme.music.ui.CancelableProgressDialog

/**
 * The single-song page's cancelable progress dialog (CancelableProgressDialog) while a music is
 * prepared, at the progress of [EXTRA_PROGRESS]; cancelling it closes the page.
 */
class MusicProgressActivity : AppCompatActivity(), CancelableProgressDialog.CancelListener {
    lateinit var dialog: CancelableProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = CancelableProgressDialog.create(this, CancelableProgressDialog.CancelType.VISIBLE, this)
        dialog.setProgress(intent.getIntExtra(EXTRA_PROGRESS, 0))
    }

    override fun onCancel() {
        finish()
    }

    companion object {
        const val EXTRA_PROGRESS = "progress"
    }
}
