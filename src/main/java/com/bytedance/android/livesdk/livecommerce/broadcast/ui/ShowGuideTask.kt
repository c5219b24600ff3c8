/*
 * Runnable that shows a guide popup below an anchor image, inside the fragment's guide layer. It
 * maps the anchor's bounds into the fragment content view's coordinates, clears and reveals
 * guideView, and then builds a GuidePopupBuilder. The builder's text-view callback fills in the
 * tip, either as the plain text alone or as the plain text followed by a clickable link segment
 * and a link icon. Finally the popup is added as a layer of guideView.
 */
package com.bytedance.android.livesdk.livecommerce.broadcast.ui

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.android.livesdk.livecommerce.broadcast.GuideTip
import com.bytedance.android.livesdk.livecommerce.utils.CommerceUtils
import com.bytedance.android.livesdk.livecommerce.view.guide.GuidePopupBuilder
import com.ss.android.ugc.aweme.R

/**
 * 展示指导弹窗的任务
 */
class ShowGuideTask(val anchorView: ImageView, val fragment: ECTransactionDetailsFragment, val context: Context, val tip: GuideTip?) : Runnable {
    override fun run() {
        // Bounds of the anchor in the fragment's content view coordinates
        val location = Rect()
        // If contentView is not a ViewGroup, the rect stays empty and the popup is placed at (0,
        // 0).
        if (fragment.contentView is ViewGroup) {
            val container = fragment.contentView as ViewGroup
            anchorView.getFocusedRect(location)
            container.offsetDescendantRectToMyCoords(anchorView, location)
        }
        // The popup is anchored at the anchor's horizontal center and bottom edge. For example,
        // left 100, right 200 and bottom 300 give (150, 300).
        val centerX = (location.left + location.right) / 2
        val bottom = location.bottom
        // Any earlier guide layers are cleared before the new popup is added at the end.
        fragment.guideView?.removeAllViews()
        fragment.guideView?.setVisibility(View.VISIBLE)
        // The popup width is 275dp, converted to pixels.
        val aimWidth = CommerceUtils.dp2px(context, 275f)

        val guidePopup = GuidePopupBuilder(context)
        guidePopup.show(context, centerX, bottom, aimWidth) { textView ->
            val normalText = tip?.text?.trim()
            val matchText = tip?.matchText?.trim()
            val color = context.resources.getColor(R.color.ttlive_guide_link)
            // When both strings are null or empty, the text view is left as it is, including its
            // size and color.
            if (!TextUtils.isEmpty(normalText) || !TextUtils.isEmpty(matchText)) {
                if (matchText.isNullOrEmpty()) {
                    textView.text = normalText
                } else {
                    // Both parts were trimmed, so they are joined with no space between them.
                    val fullText = StringBuilder().append(normalText).append(matchText).toString()
                    // lastIndexOf finds where the appended matchText begins. For example, "Read" +
                    // "docs" gives "Readdocs", and the link span covers 4 up to 8.
                    val rootCouponSourceSpan = fullText.lastIndexOf(matchText)
                    if (rootCouponSourceSpan >= 0 && rootCouponSourceSpan < fullText.length) {
                        // The trailing '/' is covered by the link icon
                        val text = SpannableStringBuilder("$fullText/")
                        // The matched text itself is passed as the url that the span opens when
                        // tapped.
                        text.setSpan(LinkSpan(context, matchText, color, rootCouponSourceSpan, fullText), rootCouponSourceSpan, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val link = fragment.resources.getDrawable(R.drawable.ttlive_guide_link_icon).apply {
                            setBounds(0, 0, minimumWidth, minimumHeight)
                        }
                        // The icon takes the place of the extra '/' at the final position, just
                        // after the linked range.
                        text.setSpan(ImageSpan(link), text.length - 1, text.length, 0)
                        textView.text = text
                        // Without LinkMovementMethod, the ClickableSpan would receive no taps.
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        textView.highlightColor = context.resources.getColor(R.color.ttlive_guide_link_highlight)
                    }
                }

                // The size and color apply to both the plain and the linked variant.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                textView.setTextColor(context.resources.getColor(R.color.ttlive_guide_text))
            }
        }

        fragment.guideView?.addLayer(guidePopup)
    }
}
