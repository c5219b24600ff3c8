/*
 * On click, sends the stored link to the commerce router, casting the head view's context to
 * Activity; a context that is not an Activity throws ClassCastException.
 */
package com.ss.android.ugc.aweme.commerce.sdk.seeding.ui

import android.app.Activity
import android.view.View
import com.ss.android.ugc.aweme.commerce.sdk.service.CommerceMainServiceHolder

class SeedingClickListener(private val link: String, private val headView: SeedingHeadView) : View.OnClickListener {

    override fun onClick(v: View?) {
        CommerceMainServiceHolder.CommerceRouter.get().route(link,
                headView.context as Activity)
    }

}
