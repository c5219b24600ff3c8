/*
 * Formats counts, percentages and product titles for display and loads the first image of a list.
 * The methods do not depend on each other, and formatPraiseRate only forwards to
 * formatDecimalPercent. setEllipsizedText measures with the TextView's own paint, so it should run
 * after the view's text size and font are set.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.utils.StringCheckUtils
import java.math.RoundingMode
import java.text.DecimalFormat

object CommerceTextUtils2 {
    /**
     * Counts above 99999 are capped, e.g. 100000 -> "99999+"; 99999 and every smaller value,
     * negatives included, are printed as is.
     */
    fun formatCount(count: Int): String {
        return if (count > 99999) "99999+" else count.toString()
    }

    fun formatCount(count: Long): String {
        return if (count > 99999) "99999+" else count.toString()
    }

    /**
     * Values under 10000 stay plain; larger ones are divided by 10000 and cut, not rounded, to one
     * decimal, e.g. 15678 -> 1.5678 -> "1.5w".
     */
    fun formatLargeNumber(count: Long): String {
        if (count < 10000) return count.toString()
        val df = DecimalFormat("0.0")
        df.roundingMode = RoundingMode.DOWN
        return df.format(count / 10000F) + "w"
    }

    /**
     * The input is read as hundredths: 1234 -> "12.34%", 1230 -> "12.3%", 1200 -> "12%", 50 -> "0.5%". Null or
     * single-digit input returns null.
     */
    fun formatDecimalPercent(input: Long?): String? {
        if (input == null) return null
        var inputStr = input.toString()
        if (inputStr.length < 2) return null
        val builder = StringBuilder()
        if (inputStr.length > 2) {
            builder.append(inputStr.substring(0, inputStr.length - 2))
        } else {
            builder.append("0")
        }
        // The last two digits are the fraction; trailing zeros are dropped
        inputStr = inputStr.substring(inputStr.length - 2).trimEnd('0')
        if (inputStr.isNotEmpty()) {
            builder.append(".").append(inputStr)
        }
        // The sign follows a whole number too: 1200 -> "12%".
        return builder.append('%').toString()
    }

    /** The praise rate (hundredths of a percent) as shown, e.g. 9850 -> "98.5%"; null when there is none. */
    fun formatPraiseRate(rate: Long?): String? = formatDecimalPercent(rate)

    /**
     * Fits a title into maxWidth together with the cmc_product_title_more format. The room for the
     * title is maxWidth minus the width of that format filled with an empty title. A title that
     * fits is shown alone, without the format. Otherwise characters are dropped from the end one
     * at a time until the title fits or StringCheckUtils.hasContent fails, and the cut title is
     * put into the format. A null text leaves the view unchanged.
     */
    fun setEllipsizedText(textView: TextView, text: String?, maxWidth: Float) {
        if (text == null) return
        var tempText: String = text

        // Width of the format string without the title itself
        @Suppress("MagicNumber")
        val moreWidth = textView.paint.measureText(
            CommerceResources.getString(textView.context, R.string.cmc_product_title_more, ""),
        )
        if (textView.paint.measureText(tempText) <= maxWidth - moreWidth) {
            textView.text = text
            return
        }
        while (textView.paint.measureText(tempText) > maxWidth - moreWidth
            && StringCheckUtils.hasContent(tempText)
        ) {
            tempText = tempText.substring(0, tempText.length - 1)
        }
        textView.text = CommerceResources.getString(
            textView.context,
            R.string.cmc_product_title_more,
            tempText,
        )
    }

    /**
     * A null or empty list leaves the view unchanged; only the first url is loaded.
     */
    fun loadFirstImage(imageView: RemoteImageView, urls: List<UrlModel>?) {
        if (urls == null) return
        if (urls.isNotEmpty()) {
            ImageLoader.loadImage(imageView, urls[0])
        }
    }
}
