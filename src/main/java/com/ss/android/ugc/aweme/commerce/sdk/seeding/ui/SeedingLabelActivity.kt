package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.os.Bundle
import com.bytedance.ies.uikit.base.AbsActivity
import com.ss.android.ugc.aweme.commerce.service.model.DetailParam

/**
 * The seed (goods topic) page: LabelDetailFragment with the DetailParam of the extra
 * "seeding_detail_param", or of the route's seed_id (aweme://commerce/seeding?seed_id=...).
 */
class SeedingLabelActivity : AbsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val param = intent?.getSerializableExtra(KEY_PARAM) as? DetailParam
                ?: intent?.getStringExtra("seed_id")?.let {
                    DetailParam(it, referSeedId = intent.getStringExtra("refer_seed_id"), sourcePage = intent.getStringExtra("source_page"))
                }
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, LabelDetailFragment().apply {
                    arguments = Bundle().apply { putSerializable(KEY_PARAM, param) }
                })
                .commitNow()
        }
    }

    /** Lays the page out before its first frame is drawn. */
    fun prepareLayout() {
        window.decorView.requestLayout()
    }

    companion object {
        const val KEY_PARAM = "seeding_detail_param"
    }
}
