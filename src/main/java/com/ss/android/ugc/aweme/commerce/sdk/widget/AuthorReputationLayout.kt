package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.ugc.aweme.commerce.sdk.countdown.reputation.AuthorReputation

/** The shop author's reputation line: its text and score. */
class AuthorReputationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    fun bind(reputation: AuthorReputation) {
        text = listOfNotNull(reputation.text, reputation.score?.toString()).joinToString(" ")
    }
}
