/*
 * Shows one MvTheme, passed in the arguments by newInstance, as a centred text card. The card sits
 * in a wrap-content frame, and the frame is the page root's only child. After the view is created,
 * a posted runnable centres that frame. show toggles the card's visibility and records the state
 * in shown.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate.viewpager

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.tools.mvtemplate.MvTheme

/** One page of the MV template pager: the template's card, shown once the pager settles on it. */
class MvItemFragment : Fragment() {
    @JvmField
    var contentView: View? = null
    @JvmField
    var shown = false

    /**
     * Read from the arguments on each access; null for a fragment not made by newInstance.
     */
    val theme: MvTheme?
        get() = arguments?.getSerializable(ARG_THEME) as MvTheme?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val card = TextView(inflater.context).apply {
            text = theme?.name
            gravity = Gravity.CENTER
        }
        // contentView is the card alone, so show hides the name but not its frame.
        contentView = card
        val frame = FrameLayout(inflater.context).apply {
            addView(card, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // onViewCreated takes child 0 of this root as the frame, so the frame must stay the first
        // child.
        return FrameLayout(inflater.context).apply {
            addView(frame, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Centres the card's frame in the page once the card is measured.
        view.post(CenterFragmentRunnable(this, (view as ViewGroup).getChildAt(0) as ViewGroup))
    }

    /** Shows (or hides) the card. */
    fun show(visible: Boolean) {
        shown = visible
        // INVISIBLE keeps the card's space, so hiding it does not move the centred frame. Before
        // onCreateView, only shown changes.
        contentView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val ARG_THEME = "mv_theme"
        private const val ARG_INDEX = "mv_index"

        @JvmStatic
        fun newInstance(theme: MvTheme, index: Int): MvItemFragment = MvItemFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_THEME, theme)
                putInt(ARG_INDEX, index)
            }
        }
    }
}
