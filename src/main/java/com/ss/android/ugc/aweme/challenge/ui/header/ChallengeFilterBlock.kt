package com.ss.android.ugc.aweme.challenge.ui.header

import android.animation.AnimatorSet
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.challenge.model.ChallengeDetailParam
import com.ss.android.ugc.aweme.challenge.ui.header.adapter.ChallengeFilterListAdapter
import com.ss.android.ugc.aweme.challenge.viewmodel.ChallengeDetailViewModel

/**
 * The sort row of the hashtag page's header and its popup (General / Latest / Most liked): a tap
 * on the row (the anchor) shows the popup under it, a choice sets the page's filterType and the
 * row's label, a touch elsewhere closes it.
 */
class ChallengeFilterBlock(
    activity: FragmentActivity,
    @JvmField val anchorView: View?,
    @JvmField val filterText: TextView?,
    @JvmField val detailParam: ChallengeDetailParam?
) {
    val viewModel: Lazy<ChallengeDetailViewModel> = lazy { ChallengeDetailViewModel.obtainViewModel(activity) }
    var spikeMargin = 0
    var animatorSet: AnimatorSet? = null

    val popupWindow: PopupWindow by lazy {
        val content = LayoutInflater.from(activity).inflate(R.layout.challenge_filter_popup, null)
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isOutsideTouchable = true
        val list = content.findViewById<RecyclerView>(R.id.challenge_filter_list)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = ChallengeFilterListAdapter(FilterOptionSelectListener(this, window))
        window.setTouchInterceptor(PopupOutsideTouchListener(this, window))
        // measured now, so the spike can be lined up under the anchor before the first show
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        window
    }

    init {
        anchorView?.setOnClickListener(FilterButtonClickListener(this))
    }

    /** Scales the popup's content in from the spike (show) or out of it, then closes it (hide). */
    fun startPopupAnimation(view: View, show: Boolean) {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        if (show) {
            view.visibility = View.INVISIBLE
        }
        PopupScaleAnimator(this, view, show).run()
    }

    fun hidePopup(window: PopupWindow) {
        startPopupAnimation(window.contentView, false)
    }

    /** Whether the touch falls on the view as it is on the screen. */
    fun isTouchInside(event: MotionEvent, view: View?): Boolean {
        if (view == null || !view.isShown) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX < location[0] + view.width &&
            event.rawY >= location[1] && event.rawY < location[1] + view.height
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
