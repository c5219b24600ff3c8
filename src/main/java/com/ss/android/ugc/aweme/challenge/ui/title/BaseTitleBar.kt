/*
 * Binds the title bar's views from a given container and keeps them coloured for one of two
 * states, expanded or collapsed. bindView looks the views up, hides the search icon and applies
 * the expanded state. setExpanded records the state and paints at once every view that
 * getViewStyles lists, while setStateAnimated eases the colours over 200 ms and records the new
 * state only when the animation ends. Subclasses can widen the set of recoloured views by
 * overriding getViewStyles, which applyColors asks for again on each paint.
 */
package com.ss.android.ugc.aweme.challenge.ui.title

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.ss.android.ugc.aweme.R

/**
 * The hashtag page's plain title bar: back and share buttons and the title over a background that
 * fades in. Expanded (over the header) its icons and title are light, collapsed they are dark.
 */
open class BaseTitleBar : TitleBar {
    protected var titleBarView: ViewGroup? = null
    protected var backView: ImageView? = null
    protected var shareView: ImageView? = null
    protected var titleTextView: TextView? = null
    protected var searchView: View? = null
    protected var backgroundView: View? = null
    var expanded = true
        private set

    override fun bindView(titleView: ViewGroup, bundle: Bundle?) {
        titleBarView = titleView
        backView = titleView.findViewById(R.id.detail_back)
        shareView = titleView.findViewById(R.id.challenge_share_icon)
        titleTextView = titleView.findViewById(R.id.detail_title)
        searchView = titleView.findViewById(R.id.iv_challenge_detail_search_icon)
        backgroundView = titleView.findViewById(R.id.detail_title_color_ctrl)
        searchView?.visibility = View.GONE
        // Starts expanded, so the icons and title begin light (blend factor 1).
        setExpanded(true)
    }

    /** Each view that changes colour with the state, with its colours. */
    open fun getViewStyles(): Map<View?, WidgetColorInfo> = mapOf(
        backView to WidgetColorInfo(darkColor, lightColor),
        shareView to WidgetColorInfo(darkColor, lightColor),
        titleTextView to WidgetColorInfo(darkColor, lightColor)
    )

    override fun setTitle(title: String?) {
        titleTextView?.text = title
    }

    override fun setAlpha(alpha: Float) {
        backgroundView?.alpha = alpha
    }

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        applyColors(if (expanded) 1f else 0f)
    }

    /** Blends each view's colour from dark (0) to light (1). */
    private fun applyColors(light: Float) {
        // Views are matched by type: an ImageView gets a colour filter and a TextView a text
        // colour. Anything else, including a null key for a view that was not found, is left
        // alone.
        for ((view, info) in getViewStyles()) {
            // blendARGB mixes each channel separately, so a factor of 0.5 gives the colour halfway
            // between the dark value and white.
            val color = ColorUtils.blendARGB(info.darkColor, info.lightColor, light)
            when (view) {
                is ImageView -> view.setColorFilter(color)
                is TextView -> view.setTextColor(color)
            }
        }
    }

    override fun setStateAnimated(expanded: Boolean, animated: Boolean) {
        // A call that is not animated, or that asks for the state already held, paints the final
        // colours straight away.
        if (!animated || expanded == this.expanded) {
            setExpanded(expanded)
            return
        }
        val builder = AnimatorBuilder<Float>(ValueAnimator.ofFloat(0f, 1f).setDuration(200L))
        // The animated fraction runs from 0 to 1. When collapsing it is flipped, so at 0.25 the
        // factor is 0.75 and the colours are still mostly light.
        builder.onUpdate { applyColors(if (expanded) it else 1f - it) }
        // The state flag changes only here, after the last frame, so until then expanded still
        // reports the old state.
        builder.onEnd { setExpanded(expanded) }
        builder.animator.start()
    }

    override fun setSearchEntryVisible(visible: Boolean) {
        searchView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitleTextVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the title's space in the layout.
        titleTextView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Returns 0 before bindView, and also before the bar has been laid out.
     */
    override fun getTitleBarHeight(): Int = titleBarView?.height ?: 0

    companion object {
        @JvmField
        val darkColor = Color.parseColor("#161823")

        @JvmField
        val lightColor = Color.WHITE
    }
}
