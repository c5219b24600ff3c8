package com.ss.android.ugc.aweme.commerce_challenge_impl.duet

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.discover.model.DuetModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The duet panel of a challenge task: a loading state, then the challenge's duet videos as cards in a
 * pager (the current one large, its neighbours smaller at the sides), the current video's title and
 * its place in the list ("2/5"). The current card's video plays.
 */
class CommerceChallengeTaskDuetView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private val viewCache = HashMap<Int, View?>()

    var duetModel: DuetModel? = null
    var canShoot = true
    var enterFrom = ""
    var shootWay = ""
    var cursor = 0L
    var hasMore = false
    var isLoading = true
    var mCurrentIndex = 0
    var pagerAdapter: ChallengeTaskDuetViewPagerAdapter? = null
    var viewPager: ChallengeTaskDuetListViewPager? = null
    var loadingLayout: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager = findViewById(R.id.duetPager)
        loadingLayout = findViewById(R.id.duetLoading)
        // no swiping until the videos have come in
        viewPager?.setNoScroll(true)
    }

    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    fun getDataCount(): Int = pagerAdapter?.count ?: 0

    /** Readies the pager for the model's videos and leaves the loading state. */
    fun initViews() {
        val pager = viewPager ?: return
        if (pagerAdapter == null) {
            pagerAdapter = ChallengeTaskDuetViewPagerAdapter((context as FragmentActivity).supportFragmentManager)
            pager.offscreenPageLimit = 2
            pager.setPageTransformer(false, ScaleAlphaPageTransformer(1f))
            pager.addOnPageChangeListener(PageListener(this))
        }
        loadingLayout?.visibility = View.GONE
        findCachedViewById(R.id.contentLL)?.visibility = View.VISIBLE
        findCachedViewById(R.id.titleTV)?.visibility = View.VISIBLE
        findCachedViewById(R.id.countTV)?.visibility = View.VISIBLE
        pager.setNoScroll(false)
        isLoading = false
        showTitle(0)
    }

    /** The page of the video at index, null when there is none. */
    fun getItemFragment(index: Int): ChallengeTaskDuetItemFragment? {
        val adapter = pagerAdapter ?: return null
        return if (index in 0 until adapter.count) adapter.getOrCreateFragment(index) else null
    }

    /** Plays the current card's video. */
    fun resumePlay() {
        getItemFragment(mCurrentIndex)?.play()
    }

    /** The icon list moved to a video: the cards follow it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDuetEvent(event: ChallengeTaskDuetEvent) {
        if (event.producer == ChallengeTaskDuetEvent.EventSource.ICON_LIST
                && event.state == ChallengeTaskDuetEvent.EventState.SCROLL && event.index != viewPager?.currentItem) {
            viewPager?.setCurrentItem(event.index, true)
        }
    }

    internal fun onPageSelected(index: Int) {
        getItemFragment(mCurrentIndex)?.videoViewComponent?.pause()
        mCurrentIndex = index
        showTitle(index)
        showCount(index)
        resumePlay()
    }

    private fun showTitle(index: Int) {
        (findCachedViewById(R.id.titleTV) as TextView?)?.text =
                pagerAdapter?.dataList?.getOrNull(index)?.desc ?: duetModel?.duetAwemes?.getOrNull(index)?.desc
    }

    /** "index+1/count", the place in one colour and the count in another. */
    private fun showCount(index: Int) {
        val countView = findCachedViewById(R.id.countTV) as TextView? ?: return
        val place = (index + 1).toString()
        val text = SpannableStringBuilder(place + "/" + getDataCount())
        text.setSpan(ForegroundColorSpan(resources.getColor(R.color.duet_count_current)), 0, place.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(resources.getColor(R.color.discover_loading_text)), place.length, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        countView.text = text
    }

    class PageListener(private val view: CommerceChallengeTaskDuetView) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            view.onPageSelected(position)
        }
    }
}
