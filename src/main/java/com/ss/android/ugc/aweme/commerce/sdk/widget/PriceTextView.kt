/*
 * Renders a price in three absolute text sizes. setPrice formats the cents through PriceFormatter,
 * puts the yuan sign in front and splits the text at its first dot, and sp turns each size from sp
 * into whole pixels.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter

/** A price (cents) as "¥12.34": the sign, the yuan and the fen each at their own size (sp). */
class PriceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setPrice(priceInFen: Int, color: Int, signSize: Float, yuanSize: Float, fenSize: Float) {
        val price = PriceFormatter.format(priceInFen)
        val text = SpannableString("¥$price")
        // With no dot, dot is the text length, so the yuan span runs to the end and no fen span is
        // set. If the formatter yields "12.34", the text is "¥12.34", dot is 3, yuan covers "12"
        // and the fen span covers ".34", dot included.
        val dot = text.indexOf('.').let { if (it < 0) text.length else it }
        text.setSpan(AbsoluteSizeSpan(sp(signSize)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(AbsoluteSizeSpan(sp(yuanSize)), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (dot < text.length) {
            text.setSpan(AbsoluteSizeSpan(sp(fenSize)), dot, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setTextColor(color)
        setText(text)
    }

    private fun sp(size: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics).toInt()
}
