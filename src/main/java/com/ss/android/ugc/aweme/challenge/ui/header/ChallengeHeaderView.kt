package com.ss.android.ugc.aweme.challenge.ui.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.ui.SingleLineExpandableTextView
import com.ss.android.ugc.aweme.discover.model.Challenge
import com.ss.android.ugc.aweme.i18n.CountFormatter

/**
 * The hashtag page's header: the name, the views and the description of the hashtag, and the row
 * of its video list's sort (the filter popup's anchor). A mask darkens it as the page collapses.
 */
class ChallengeHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val nameView: TextView
    val viewCountView: TextView
    val descView: SingleLineExpandableTextView
    val filterLayout: View
    val filterText: TextView
    private val mask: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.challenge_detail_header, this, true)
        nameView = findViewById(R.id.challenge_header_name)
        viewCountView = findViewById(R.id.challenge_header_views)
        descView = findViewById(R.id.challenge_header_desc)
        filterLayout = findViewById(R.id.challenge_filter_layout)
        filterText = findViewById(R.id.challenge_filter_text)
        mask = findViewById(R.id.challenge_header_mask)
        mask.alpha = 0f
    }

    fun bind(challenge: Challenge) {
        nameView.text = context.getString(R.string.dmp, challenge.challengeName)
        viewCountView.text = context.getString(R.string.dne, CountFormatter.formatCountChinese(challenge.displayCount))
        descView.setText(challenge.desc, width, 0)
        descView.visibility = if (challenge.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** How far the header has gone under the title bar: 0 open, 1 covered by the mask. */
    fun setHeaderAlpha(alpha: Float) {
        mask.alpha = alpha
    }

    fun headerAlpha(): Float = mask.alpha
}
