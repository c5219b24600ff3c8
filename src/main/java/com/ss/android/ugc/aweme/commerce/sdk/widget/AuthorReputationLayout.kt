package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.commerce.sdk.countdown.reputation.AuthorReputation

/** A shop's reputation: its text and score ("体验分 4.8"). */
class AuthorReputationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context).also {
        it.gravity = Gravity.CENTER_VERTICAL
        addView(it)
    }

    /**
     * Shows reputation. light picks the light text colour; extra and entryName go with the taps,
     * which onClick hears (null: not tappable).
     */
    fun bind(reputation: AuthorReputation, light: Boolean, extra: String?, entryName: String, onClick: (() -> Unit)?) {
        label.text = listOfNotNull(reputation.text, reputation.score?.toString()).joinToString(" ")
        label.setTextColor(if (light) 0xFFFFFFFF.toInt() else 0xFF161823.toInt())
        if (onClick == null) {
            setOnClickListener(null)
            isClickable = false
        } else {
            setOnClickListener { onClick() }
        }
    }
}
