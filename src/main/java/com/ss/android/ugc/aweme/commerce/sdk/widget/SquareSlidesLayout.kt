/*
 * Shows a square panel of product slides: a ViewPager whose pages are an optional video page
 * followed by one image per UrlModel, with a default view when there is nothing to show. show
 * reads urlModels and labelText, resets the controls, builds the PreviewAdapter on first use and
 * hands it the items. The layout listens to its own pager, so each page change refreshes the
 * switch tab, the page indicator and the video controls, and pauses or resumes playback through
 * SlidesListener. Playback state lives in play and playOnResume, which pause, resume, the click
 * handlers and the self-rescheduling progress timer all read.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.service.animation.CommerceResources
import com.ss.android.ugc.aweme.commerce.service.animation.PriceFormatter
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * Acts as its own pager page listener; show registers it once, when the adapter is first created.
 */
class SquareSlidesLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        RelativeLayout(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * Created lazily by show and reused afterwards; the methods that dereference it with !! or
     * throw on null assume show has already built it.
     */
    private var adapter: PreviewAdapter? = null

    /**
     * Receives the playback requests (full screen, pause, resume, stop); this layout only asks,
     * and its own play flag changes through pause and resume.
     */
    var mListeners: SlidesListener? = null

    /**
     * True while playback counts as running; read by the progress timer, the click handlers and
     * onPageSelected to decide whether to pause or resume.
     */
    var play: Boolean = true

    /**
     * Remembers that playback was paused because the user paged from the video page to an image,
     * so that returning to the video page resumes it once.
     */
    var playOnResume: Boolean = false

    /**
     * Fraction of the progress bar, stepped from 0 towards 1 by startProgressTimer.
     */
    private var progress: Float = 0.toFloat()

    /**
     * Set to true when the full-screen button is clicked.
     */
    var mExpand: Boolean = false

    var urlModels: List<UrlModel>? = null

    var slideListener: SlideListener? = null

    var pageSelectedCallback: ((Int) -> Unit)? = null

    /**
     * Becomes true once show has put pages in the pager; setContentTranslationY does nothing
     * before that.
     */
    private var loaded = false

    /**
     * True with at least two images, which is what lets the page indicator appear on image pages.
     */
    private var multiPage = false

    var active: Boolean = false

    private var labelText: String? = null

    interface SlideListener {
        fun onEndReached()
        fun onImageClick()
    }

    /**
     * Highlights the image tab while an image page is current and the video tab otherwise. It
     * returns early while the tab bar is hidden, which is how show leaves it unless both a label
     * and images exist. Throws if no adapter exists yet.
     */
    private fun updateSwitchTab() {
        val layout = mRootView.findViewById<View>(R.id.video_image_switch_tab) as LinearLayout
        if (layout.visibility == View.GONE) return
        val adapter = adapter ?: throw NullPointerException()
        val urlItem = adapter.isUrlItem(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem)
        if (urlItem) {
            (mRootView.findViewById<View>(R.id.video_tab) as DmtTextView).setBackgroundResource(R.drawable.switch_tab_unselected)
            (mRootView.findViewById<View>(R.id.image_tab) as DmtTextView).setBackgroundResource(R.drawable.switch_tab_selected)
        } else {
            (mRootView.findViewById<View>(R.id.video_tab) as DmtTextView).setBackgroundResource(R.drawable.switch_tab_selected)
            (mRootView.findViewById<View>(R.id.image_tab) as DmtTextView).setBackgroundResource(R.drawable.switch_tab_unselected)
        }
    }

    /**
     * Refreshes the indicator and video controls for the current pager item. Example: with a
     * placeholder and three images, pager item 2 maps to image index 1, so the indicator reads 1 %
     * 3 + 1 = 2, giving "2/3".
     */
    private fun updateControls() {
        val adapter = adapter ?: throw NullPointerException()
        if (adapter.isUrlItem(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem) && multiPage) {
            mRootView.findViewById<DmtTextView>(R.id.page_indicator).visibility = View.VISIBLE
            val currentAdapter = this.adapter ?: throw NullPointerException()
            val position = currentAdapter.toAdapterPosition(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem)
            (mRootView.findViewById<View>(R.id.page_indicator) as DmtTextView).text = String.format(Locale.getDefault(),
                    "%d/%d", position % adapter.count + 1, this.adapter?.count)
        } else {
            mRootView.findViewById<DmtTextView>(R.id.page_indicator).visibility = View.GONE
        }
        val currentAdapter = this.adapter ?: throw NullPointerException()
        // The full-screen button and progress bar belong to the video page, so they are hidden on
        // any image page.
        if (currentAdapter.isUrlItem(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem)) {
            mRootView.findViewById<ImageView>(R.id.switch_to_full_screen).visibility = View.GONE
            mRootView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        } else {
            mRootView.findViewById<ImageView>(R.id.switch_to_full_screen).visibility = View.VISIBLE
            mRootView.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        }
    }

    /**
     * Inflated without attaching; the adapter uses it as the page for any item that is neither an
     * image nor the placeholder.
     */
    private val mSlideDetailView: LinearLayout by lazy {
        LayoutInflater.from(context).inflate(R.layout.square_slides_detail, this@SquareSlidesLayout, false) as LinearLayout
    }

    /**
     * The video page; the adapter adds it as the placeholder page, and the click handler and the
     * pause icon reach it directly.
     */
    val mWrapperView: RelativeLayout by lazy {
        LayoutInflater.from(context).inflate(R.layout.square_slides_video_wrapper, this@SquareSlidesLayout, false) as RelativeLayout
    }

    /**
     * First access inflates the layout and adds it to this view, so every lookup through mRootView
     * also makes sure the content is attached.
     */
    val mRootView: RelativeLayout by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.square_slides_layout, this@SquareSlidesLayout, false) as RelativeLayout
        addView(root)
        root
    }

    /**
     * Rebuilds the panel from urlModels and labelText; setLabelText calls it after each label
     * change.
     */
    fun show() {

        mRootView.findViewById<DmtTextView>(R.id.page_indicator).visibility = View.GONE
        mRootView.findViewById<LinearLayout>(R.id.default_view).visibility = View.VISIBLE
        mRootView.findViewById<ViewPager>(R.id.view_pager).visibility = View.GONE
        mRootView.findViewById<LinearLayout>(R.id.video_image_switch_tab).visibility = View.GONE
        mRootView.findViewById<ImageView>(R.id.switch_to_full_screen).visibility = View.GONE
        mRootView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        // Every panel is first reset to the default view. With neither images nor a label text
        // that PriceFormatter accepts (no pages at all) it stays that way and no adapter is made.
        if ((urlModels == null || urlModels!!.isEmpty()) && !PriceFormatter.isValid(labelText)) {
            return
        }
        // Adapter and page listener are set up only once, so repeated calls do not register the
        // listener twice.
        if (adapter == null) {
            adapter = PreviewAdapter(mWrapperView, mSlideDetailView, context, slideListener)
            mRootView.findViewById<ViewPager>(R.id.view_pager).adapter = adapter
            mRootView.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(this)
        }
        mRootView.findViewById<View>(R.id.default_view).visibility = View.GONE
        mRootView.findViewById<View>(R.id.view_pager).visibility = View.VISIBLE
        loaded = true
        // setData replaces the items and calls notifyDataSetChanged; because getItemPosition
        // returns POSITION_NONE, every page is rebuilt.
        adapter?.setData(labelText, urlModels)
        // Jumps to the first page without animation, so a placeholder page, when present, is the
        // one shown.
        mRootView.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0, false)

        multiPage = urlModels != null && urlModels!!.size >= 2
        updateControls()

        // The switch tab needs both kinds of page: a label PriceFormatter accepts (the video page)
        // and at least one image.
        if (urlModels != null && !urlModels!!.isEmpty() && PriceFormatter.isValid(labelText)) {
            mRootView.findViewById<View>(R.id.video_image_switch_tab).visibility = View.VISIBLE
            updateSwitchTab()
        }

        // Handlers are set with setOnClickListener, so each call of show replaces the previous
        // ones instead of adding more. This check is emptiness only, not PriceFormatter validity.
        if (!TextUtils.isEmpty(labelText)) {
            mRootView.findViewById<DmtTextView>(R.id.video_tab).setOnClickListener { v: View ->
                run {
                    ClickAgent.onClick(v)
                    // The video tab returns to page 0, where the placeholder page sits.
                    if (mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem != 0) {
                        mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem = 0
                    }
                }
            }

            mRootView.findViewById<DmtTextView>(R.id.image_tab).setOnClickListener { v: View ->
                run {
                    ClickAgent.onClick(v)
                    // From the video page the image tab moves to page 1, the first image; from any
                    // image page it does nothing.
                    if (mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem == 0) {
                        mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
                    }
                }
            }

            mRootView.findViewById<ImageView>(R.id.switch_to_full_screen).setOnClickListener { v: View ->
                run {
                    ClickAgent.onClick(v)
                    mListeners?.onFullScreenClick(v)
                    // Pauses only when playing, so the full-screen button never starts playback.
                    if (play) {
                        mListeners?.onPause()
                    }
                    mExpand = true
                }
            }
            videoWrapperView.setOnClickListener { v: View ->
                run {
                    ClickAgent.onClick(v)
                    // A tap on the video page toggles playback through the listener, picking the
                    // direction from play.
                    if (play) {
                        mListeners?.onPause()
                    } else {
                        mListeners?.onResume()
                    }
                }
            }
        }
    }

    fun updateProgress(progress: Float) {
        // Turns the 0..1 fraction into an integer percentage, e.g. 0.37 becomes 37.
        mRootView.findViewById<ProgressBar>(R.id.progress).progress = (progress * 100).toInt()
    }

    /**
     * Shows the thumbnail in the video page's fake_video image and asks the listener to resume.
     */
    fun showLabelThumb(labelThumb: UrlModel) {
        videoWrapperView.findViewById<RemoteImageView>(R.id.fake_video).visibility = View.VISIBLE
        ImageLoader.bindImage(videoWrapperView.findViewById<View>(R.id.fake_video) as RemoteImageView, labelThumb)
        mListeners?.onResume()
    }

    fun setLabelText(labelText: String?) {
        this.labelText = labelText
        show()
    }

    fun resetVideo() {
        mListeners?.onStop()
    }

    /**
     * Marks playback as running and hides the pause icon. The progress timer starts only while
     * fake_video is visible, as it is after showLabelThumb.
     */
    fun resume() {
        play = true
        mWrapperView.findViewById<ImageView>(R.id.video_pause_icon).visibility = View.GONE
        val view = videoWrapperView.findViewById<RemoteImageView>(R.id.fake_video)
        if (view.visibility == View.VISIBLE) {
            startProgressTimer()
        }
    }

    fun pause() {
        // Clearing play also ends the progress timer chain at its next tick.
        play = false
        mWrapperView.findViewById<ImageView>(R.id.video_pause_icon).visibility = View.VISIBLE
    }

    fun startProgressTimer() {
        // Reschedules itself every 50 ms while playing and visible. progress steps by 0.01 (a
        // hundredth of the bar, as updateProgress reads it) and restarts at 0 after the end. The
        // chain stops once paused or hidden.
        postDelayed({
            if (play && isShown) {
                updateProgress(progress)
                progress = if (progress >= 1F) 0F else progress + 0.01F
                startProgressTimer()
            }
        }, 50)
    }

    /**
     * Returns the image index of the current pager item. Gives -1 without an adapter, and also -1
     * on the placeholder page, since toAdapterPosition subtracts one there.
     */
    fun getRealPositionOfCurrentItem(): Int {
        if (adapter != null) return adapter!!.toAdapterPosition(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem)
        return -1
    }

    val videoWrapperView: RelativeLayout
        get() = mWrapperView

    // Measures with the width for both dimensions so the view stays square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    interface SlidesListener {
        fun onFullScreenClick(view: View)

        fun onResume()

        fun onPause()

        fun onStop()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Runs for every pager selection, including those made by setCurrentItem and by the tab
     * handlers.
     */
    override fun onPageSelected(position: Int) {
        updateSwitchTab()
        updateControls()
        // Reports position + 1, the pager position counted from 1, but only on image pages or when
        // no placeholder page exists. It assumes the adapter exists, which holds because show
        // registers this listener only after creating it.
        if (adapter?.plain == true || adapter!!.isUrlItem(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem)) {
            pageSelectedCallback?.invoke(position + 1)
        }
        // Only a pager with a video page pauses or resumes: leaving it for an image pauses and
        // remembers that, and coming back resumes once.
        if (adapter != null && !adapter!!.plain) {
            val urlItem = adapter!!.isUrlItem(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem)
            if (urlItem) {
                if (play) {
                    mListeners?.onPause()
                    playOnResume = true
                }
            } else {
                if (playOnResume) {
                    mListeners?.onResume()
                    playOnResume = false
                }
            }
        }
        // Reaching the detail page notifies the listener and steps back to the previous page.
        if (adapter!!.shouldAddCurrentItem(mRootView.findViewById<ViewPager>(R.id.view_pager).currentItem)) {
            slideListener?.onEndReached()
            // Done without animation; because the item changes, the pager runs onPageSelected
            // again for position - 1.
            mRootView.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(position - 1, false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Selects image index pos; with a placeholder the pager position is one higher. Example:
     * placeholder plus three images (4 items): pos 2 selects item 3, while pos 3 gives 4 and is
     * ignored. Controls and tab are refreshed either way.
     */
    fun setCurrentItem(pos: Int) {
        adapter?.let {
            val realPos = if (it.plain) pos else pos + 1
            if (realPos >= 0 && it.addedCurrentItem() > realPos) {
                mRootView.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(realPos, false)
            }
            updateControls()
            updateSwitchTab()
        }
    }

    fun setContentTranslationY(translationY: Float) {
        // The pager is only moved once show has loaded pages.
        if (loaded) {
            mRootView.findViewById<ViewPager>(R.id.view_pager).translationY = translationY
        }
    }

    /**
     * Pager adapter holding the page list. The video and detail views are single shared instances,
     * while each image gets its own RemoteImageView, made in setData.
     */
    class PreviewAdapter(wrapperView: View, slideDetailView: View, @JvmField val context: Context, @JvmField val listener: SlideListener?) : PagerAdapter() {

        @JvmField
        val wrapperView: View

        @JvmField
        val slideDetailView: View

        @JvmField
        var plain = true

        @JvmField
        var count = 1

        @JvmField
        var lastIsEnd = false

        /**
         * One view per image, indexed by image index (the pager position minus one when a
         * placeholder leads).
         */
        private val imageViews = ArrayList<RemoteImageView>()

        @JvmField
        var items: MutableList<PreviewItem> = ArrayList()

        init {
            this.wrapperView = wrapperView
            this.slideDetailView = slideDetailView
        }

        /**
         * True when the item at index is the end page; index must be within items.
         */
        fun shouldAddCurrentItem(index: Int): Boolean {
            return items[index].type == PreviewItem.TYPE_END_TAB
        }

        /**
         * Exclusive upper bound for the pager positions that setCurrentItem accepts.
         */
        fun addedCurrentItem(): Int {
            return if (lastIsEnd) items.size - 1
            else items.size
        }

        /**
         * Rebuilds items: a placeholder first when PriceFormatter accepts the text, then one item
         * per url model. Example: valid text and two urls give [placeholder, url, url], plain
         * false, count 2 and two image views.
         */
        fun setData(placeholderText: String?, urlModels: List<UrlModel>?) {
            items.clear()
            imageViews.clear()

            if (!PriceFormatter.isValid(placeholderText)) {
                plain = true
                urlModels?.let { urlModels ->
                    urlModels.mapTo(items) { createUrlItem(it) }
                }
            } else {
                plain = false
                items.add(createPlaceholderItem())
                urlModels?.let { urlModels ->
                    urlModels.mapTo(items) { createUrlItem(it) }
                }
            }

            count = if (urlModels != null) {
                urlModels.size
            } else {
                0
            }

            // Number of image views needed: every item when plain, otherwise all but the leading
            // placeholder.
            val count = if (plain) items.size else items.size - 1
            if (count > 0) {
                for (i in 1..count) {
                    val item = RemoteImageView(context)
                    (item.hierarchy as GenericDraweeHierarchy).setPlaceholderImage(R.drawable.slide_image_placeholder)
                    item.setBackgroundColor(CommerceResources.getColor(item.context, R.color.slide_image_background))
                    imageViews.add(item)
                }
            }
            notifyDataSetChanged()
        }

        fun isUrlItem(position: Int): Boolean {
            return items[position].type == PreviewItem.TYPE_URL_ITEM
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // obj is the page's own view; after setData, items and imageViews no longer describe
            // the old position.
            container.removeView(obj as View)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * Converts a pager position to an image index; gives -1 for the placeholder page.
         */
        fun toAdapterPosition(position: Int): Int {
            return if (plain) position else position - 1
        }

        /**
         * Reports every page as gone, so notifyDataSetChanged after setData rebuilds them all.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Adds the page's view to the container and returns that view as the key that
         * isViewFromObject compares.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            when (items[position].type) {
                PreviewItem.TYPE_URL_ITEM -> {
                    val index = toAdapterPosition(position)
                    container.addView(imageViews[index])
                    // The image is bound each time the page is instantiated, and a click on it
                    // reports onImageClick.
                    ImageLoader.bindImage(imageViews[index], items[position].url)
                    imageViews[index].setOnClickListener {
                        ClickAgent.onClick(it)
                        listener?.onImageClick()
                    }
                    return imageViews[index]
                }

                PreviewItem.TYPE_PLACE_HOLDER -> {
                    container.addView(wrapperView)
                    return wrapperView
                }

                else -> {
                    container.addView(slideDetailView)
                    return slideDetailView
                }
            }
        }
    }

    /**
     * One pager entry: its type, plus the image url for image items.
     */
    class PreviewItem {
        var type: Int = 0
        var url: UrlModel? = null

        companion object {
            const val TYPE_URL_ITEM = 0
            const val TYPE_PLACE_HOLDER = 1
            const val TYPE_END_TAB = 2
        }
    }

    companion object {

        @JvmStatic
        fun createUrlItem(url: UrlModel?): PreviewItem {
            val item = PreviewItem()
            item.type = PreviewItem.TYPE_URL_ITEM
            item.url = url
            return item
        }

        @JvmStatic
        fun createPlaceholderItem(): PreviewItem {
            val item = PreviewItem()
            item.type = PreviewItem.TYPE_PLACE_HOLDER
            return item
        }
    }
}
