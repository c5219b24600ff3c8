/*
 * Activity whose entire content is one FrameLayout holding the moment fragment. The fragment is
 * built from the intent's moment_id, enter_from, group_id and author_id strings, each null when
 * absent.
 */
package com.ss.android.ugc.aweme.moment.view

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.R

/** Hosts the moment page. Extras: moment_id, enter_from, group_id, author_id. */
class MomentDetailActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // The container needs a fixed id so the transaction can target it and a restored fragment
        // finds it again.
        container.id = R.id.moment_detail_container
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val extras = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.moment_detail_container,
                MomentDetailFragment.newInstance(extras?.getString("moment_id"), extras?.getString("enter_from"),
                    extras?.getString("group_id"), extras?.getString("author_id"))).commitNow()
        }
    }
}
