/*
 * Click listener for a reputation badge. It runs clickAction first, then builds a
 * ReputationClickEvent from the entry name, the score as text and extra as its source, and reports
 * it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.view.View
import com.ss.android.ugc.aweme.commerce.sdk.countdown.reputation.AuthorReputation
import com.ss.android.ugc.aweme.commerce.sdk.events.ReputationClickEvent

/**
 * 信用标识点击监听：执行点击回调并上报点击事件
 */
class ReputationClickListener(
    private val clickAction: () -> Unit,
    private val reputation: AuthorReputation,
    private val layout: AuthorReputationLayout,
    private val extraAction: () -> Unit,
    private val entryName: String,
    private val extra: String,
    private val flag: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        clickAction()
        val event = ReputationClickEvent().apply {
            entry = entryName
            // The safe call leaves score null when the reputation has no score, instead of the
            // text "null".
            score = reputation.score?.toString()
            source = extra
        }
        event.report()
    }
}
