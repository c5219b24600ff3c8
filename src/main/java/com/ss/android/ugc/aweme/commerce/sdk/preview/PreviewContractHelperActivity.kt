package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.service.models.CommerceDetail

/**
 * Stands before the preview page while the shop's law window is on: the viewer is asked to agree to
 * the user agreement and privacy policy; agreeing opens the preview page of the goods item
 * ("model"), declining closes this screen only.
 */
class PreviewContractHelperActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = intent.getSerializableExtra("model") as? CommerceDetail
        if (model == null) {
            finish()
            return
        }
        AlertDialog.Builder(this)
            .setMessage(R.string.goods_law_privacy_text)
            .setPositiveButton(R.string.goods_preview_agree) { _, _ ->
                PreviewLauncher.openPreviewActivity(this, model)
                finish()
            }
            .setNegativeButton(R.string.goods_preview_disagree) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }
}
