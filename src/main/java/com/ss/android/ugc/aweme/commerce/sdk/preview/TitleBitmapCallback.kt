/*
 * Builds the preview title once an icon bitmap load finishes. On the UI thread it appends the
 * bitmap, if any, scaled to 18dp high as an image span. It then appends the long title in the
 * title text colour and sets the combined builder on the header's titleView. The builder passed in
 * is appended to, so any text it already holds stays ahead of the icon.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.image.callback.BitmapLoadCallback
import com.ss.android.ugc.aweme.commerce.sdk.widget.IconImageSpan
import com.ss.android.ugc.aweme.commerce.service.animation.ColorHelper

internal class TitleBitmapCallback(private val activity: PreviewActivity, private val builder: SpannableStringBuilder) : BitmapLoadCallback<Bitmap> {

    override fun onLoaded(bitmap: Bitmap?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bitmap), this, changeQuickRedirect, false,
                        68437).isSupported) {
            return
        }
        // Span building and the TextView update go through runOnUiThread, which runs at once when
        // already on the UI thread.
        activity.runOnUiThread {
            if (bitmap != null) {
                // Height is fixed and width keeps the aspect ratio: dst 54px (18dp at density 3)
                // with a 100x50 bitmap gives 54 * 1.0 / 50 * 100 = 108px; the 1.0f forces float
                // division.
                val dst = UIUtils.dip2Px(activity.applicationContext, 18.0f).toInt()
                val width = dst * 1.0f / bitmap.height * bitmap.width
                val image = Bitmap.createScaledBitmap(bitmap, width.toInt(), dst, true)
                // A one-character string carries the icon span, which covers index 0 to 1.
                val icon = SpannableString("1")
                SpanHelper.setSpan(icon, IconImageSpan(activity, image, -1).apply {
                    this.paddingLeft = UIUtils.dip2Px(activity.applicationContext, 3.0f).toInt()
                }, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // For a null bitmap the icon step is skipped and only the title is appended.
                builder.append(icon)
            }
            var spannableString = SpannableString(activity.intentActivity()!!.longTitle())
            // The colour span covers the whole title, from 0 to its length.
            SpanHelper.setSpan(spannableString,
                    ForegroundColorSpan(ColorHelper.getColor(activity, R.color.goods_preview_title_text)), 0, spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(spannableString)
            val tvTitle = activity.headerView.findViewById<DmtTextView>(R.id.titleView)
            // The same builder is appended to on every call, so a second onLoaded adds the icon
            // and title again.
            tvTitle.text = builder
        }
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
