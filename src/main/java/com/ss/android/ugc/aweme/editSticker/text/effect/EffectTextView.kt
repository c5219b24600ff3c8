/*
 * Provides the inner view for an ItemView-based effect text sticker. Every constructor argument is
 * forwarded unchanged to ItemView, which drives layout and interaction. createView builds the
 * inner view: a StyleTextView that wraps its content, centers its text and takes its color from
 * the effect_text_view_text resource.
 */
package com.ss.android.ugc.aweme.editSticker.text.effect

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.tools.view.style.StyleTextView
import com.ss.android.ugc.tools.view.widget.ItemView

/**
 * The constructor keeps private copies of its arguments and also passes the same values to
 * ItemView.
 */
class EffectTextView(
    context: Context,
    private val singleLine: Boolean,
    private val MIN_WIDTH: Int,
    private val MIN_HEIGHT: Int,
    private val textPadding: Int,
    private val phonePadding: Int,
    private val canInteractive: Boolean,
    private val minimumLinesForEditing: Int,
    private val effectTextViewGravity: Int,
    private val textIsBold: Boolean,
    private val hasAddSticker: Boolean,
    private val maxWidth: Int,
    private val textSize: Int,
    private val sidePadding: Int,
    private val topPadding: Int
) :
    ItemView(
        context,
        singleLine,
        MIN_WIDTH,
        MIN_HEIGHT,
        textPadding,
        phonePadding,
        canInteractive,
        minimumLinesForEditing,
        effectTextViewGravity, textIsBold, hasAddSticker, maxWidth, textSize, sidePadding, topPadding
    ) {
    companion object {
        @JvmStatic
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * ItemView calls this with a context to get the content view; a supported patch redirect
     * returns its own view instead.
     */
    override fun createView(context: Context): View {
        val result = PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            92044
        )
        if (result.isSupported) {
            return result.result as View
        }
        return StyleTextView(context).apply {
            // FrameLayout params match a FrameLayout parent, and WRAP_CONTENT in both directions
            // lets the text decide the view's size.
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            // The text color is read from the color resource once, when the view is built.
            setTextColor(context.resources.getColor(R.color.effect_text_view_text))
        }
    }
}
