/*
 * Builds the beauty panel over a BeautyController and keeps it in step with the camera. A tap on
 * an option goes through onBeautyClicked: a collection option opens its album, and any other is
 * selected on the controller by the selectBeauty extension. updateBeauty then points the intensity
 * bars at that option, and dragging a bar goes back through onPercentChanged, which turns the
 * percent into an effect value on the controller. The view keeps two selections, one for the
 * category row and one for the album row, and isShowingAlbum picks which one the bars and the
 * reset act on. After each change the presenter re-evaluates the reset button.
 */
package com.ss.android.ugc.aweme.tools.beautycore.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.aweme.tools.beautycore.BeautyCategory
import com.ss.android.ugc.aweme.tools.beautycore.BeautyParams
import com.ss.android.ugc.aweme.tools.beautycore.download.AlbumInteractListener
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyController
import com.ss.android.ugc.aweme.tools.beautycore.download.BeautyPanelPresenter
import com.ss.android.ugc.aweme.tools.beautycore.download.PanelInteractListener
import com.ss.android.ugc.aweme.tools.beautycore.service.BeautyPanel
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty
import com.ss.android.ugc.aweme.tools.beautydepencd.widget.dialog.BeautyDialog

/**
 * The composer beauty panel: the categories as tabs over a row of their options, an album's
 * options in a second row (with a back button), one or two intensity bars for the option being
 * edited, and a reset button that is on only while something differs from the defaults.
 */
class ComposerBeautyViewImpl(
    private val context: Context,
    val source: BeautyController
) : BeautyViewHooks(), BeautyPanel {

    /**
     * Inflated without a parent; the panel appears nowhere until setContainer attaches it to a
     * host.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.tools_beauty_panel, null, false)
    private val tabLayout: TabLayout = root.findViewById(R.id.beauty_tabs)
    private val progressBar: BeautySeekBar = root.findViewById(R.id.beauty_seek_bar)
    private val secondProgressBar: BeautySeekBar = root.findViewById(R.id.beauty_second_seek_bar)
    private val clearContainer: View = root.findViewById(R.id.beauty_reset)
    private val seekBarHelper = SeekBarHelper()

    /** How the panel is laid out: with hasSwitch it shows a switch that turns beauty on and off. */
    class ViewConfig(@JvmField val hasSwitch: Boolean = false)

    var viewConfig = ViewConfig()
        set(value) {
            field = value
            // The setter runs only on a later assignment, not for the initial ViewConfig(), so
            // until then the switch keeps the visibility the layout gives it.
            swEnableBeauty.visibility = if (value.hasSwitch) View.VISIBLE else View.GONE
        }

    /** The on/off switch of beauty; while it is off the camera is told of no composer nodes. */
    val swEnableBeauty: CompoundButton = root.findViewById(R.id.beauty_enable_switch)

    val categoryContainer: View = root.findViewById(R.id.beauty_category_container)
    val albumContainer: View = root.findViewById(R.id.beauty_album_container)
    /**
     * Both rows send taps to onBeautyClicked; the position argument is ignored.
     */
    val beautyAdapter = BeautyListAdapter(source) { beauty, _ -> onBeautyClicked(beauty) }
    private val albumAdapter = BeautyListAdapter(source) { beauty, _ -> onBeautyClicked(beauty) }

    /**
     * Built while this view is still being constructed, before the init block wires the lists and
     * buttons.
     */
    val presenter = BeautyPanelPresenter(source, this)

    var beautyOnInteractListener: BeautyPanel.BeautyPanelListener? = null
    /**
     * Set by openAlbum to the category row's edited option as it was when the album opened.
     */
    var lastSelectedBeauty: ComposerBeauty? = null
    /**
     * Follows only the category row: updateBeauty leaves it unchanged for album options.
     */
    var currentBeauty: ComposerBeauty? = null
    var currentAlbum: ComposerBeauty? = null
    /**
     * Set true by openAlbum. It decides which row's list serves as siblings, which selection the
     * bars edit and which listener the reset uses.
     */
    var isShowingAlbum = false
    val isAlbumMode: Boolean
        get() = isShowingAlbum

    /** The older panel's names: the two containers, the album shown, what the back tap reports. */
    val rlCategoryContainer: View
        get() = categoryContainer
    val rlAlbumContainer: View
        get() = albumContainer
    val mComposerBeauty: ComposerBeauty?
        get() = currentAlbum
    var backBuriedData: Any? = null

    /** The option of the shown category being edited. */
    var selectedBeauty: ComposerBeauty? = null
    /**
     * The album row's edited option, written by updateBeauty when fromAlbum is true.
     */
    private var selectedAlbumBeauty: ComposerBeauty? = null
    /**
     * The last list bound. bindCategories compares against it with == and, when the list is equal,
     * only refreshes instead of rebuilding the tabs.
     */
    private var boundCategories: List<BeautyCategory> = emptyList()
    /**
     * Kept so that a rebind can remove the previous selection listener before adding the new one.
     */
    private var tabSelectionListener: CategoryTabSelectionListener? = null

    init {
        root.findViewById<RecyclerView>(R.id.beauty_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = beautyAdapter
        }
        root.findViewById<RecyclerView>(R.id.beauty_album_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = albumAdapter
        }
        // The album's back button is handled by BackClickListener, which gets this view.
        root.findViewById<View>(R.id.beauty_album_back).setOnClickListener(BackClickListener(this))
        clearContainer.setOnClickListener {
            // The listener is chosen at the time of the tap, so a reset inside an album goes to
            // AlbumInteractListener.
            val listener = if (isShowingAlbum) AlbumInteractListener(presenter) else PanelInteractListener(presenter)
            BeautyDialog(context, object : BeautyDialog.Listener {
                override fun onReset() {
                    listener.onReset()
                    // Runs after the listener's reset, so the lists and bars redraw with the reset
                    // values.
                    refresh()
                }

                // Cancelling passes to the listener without a redraw.
                override fun onDismiss() = listener.onDismiss()
            }).show()
        }
        // The first bar drives items[0] of the edited option and the second drives items[1].
        progressBar.setOnPercentChangeListener { _, percent, _ -> onPercentChanged(0, percent) }
        secondProgressBar.setOnPercentChangeListener { _, percent, _ -> onPercentChanged(1, percent) }
        albumContainer.visibility = View.GONE
        // The panel starts on the category row, with the bars hidden until an option is edited.
        setSeekBarVisible(false)
    }

    /** Shows the controller's categories as tabs, the selected one's options below. */
    fun bindCategories() {
        val categories = source.getCategories()
        // When the list is equal, the tabs are not rebuilt and the exclusion checks are not run
        // again.
        if (categories == boundCategories) {
            refresh()
            return
        }
        boundCategories = categories
        // The checker runs on every option of every category and on each child of an album option.
        val checker = ComposerBeautyExclusionChecker(this)
        categories.forEach { category ->
            category.beautyList.forEach { beauty ->
                checker(beauty)
                beauty.childList?.forEach { checker(it) }
            }
        }
        // There is one id per category, in the same order; a null id becomes "".
        val ids = ArrayList(categories.map { it.categoryResponse.id ?: "" })
        // The old tabs are removed first, so a rebind does not add the tabs twice.
        tabLayout.removeAllTabs()
        val tabClick = CategoryTabSelectListener(this, categories, ids)
        categories.forEach { category ->
            val tab = tabLayout.newTab()
            tab.setCustomView(TextView(context).apply {
                text = category.categoryResponse.name
                setTextColor(context.resources.getColor(R.color.tools_beauty_text))
                setPadding(24, 8, 24, 8)
            })
            // Tapping a tab's view calls CategoryTabSelectListener directly. Tabs are added with
            // false, so none is selected while the tabs are built.
            tab.view.setOnClickListener { tabClick.onTabSelected(tab) }
            tabLayout.addTab(tab, false)
        }
        // Only the newest CategoryTabSelectionListener stays attached to the tabs.
        tabSelectionListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabSelectionListener = CategoryTabSelectionListener(this, categories, ids).also { tabLayout.addOnTabSelectedListener(it) }
        // The first category marked selected, or index 0 when none is: indexOfFirst gives -1, and
        // that is raised to 0.
        val selected = categories.indexOfFirst { it.selected }.coerceAtLeast(0)
        // An empty list selects nothing.
        if (categories.isNotEmpty()) {
            selectIndex(selected)
        }
        presenter.refreshClearButton()
    }

    /** Redraws the options and the bars after the controller changed them. */
    fun refresh() {
        beautyAdapter.notifyDataSetChanged()
        albumAdapter.notifyDataSetChanged()
        // The bars follow the selection of whichever row is showing.
        updateBeauty(if (isShowingAlbum) selectedAlbumBeauty else selectedBeauty, fromAlbum = isShowingAlbum)
        presenter.refreshClearButton()
    }

    private fun onBeautyClicked(beauty: ComposerBeauty) {
        // An album option is never selected itself; tapping it opens its children instead.
        if (beauty.isCollectionType) {
            openAlbum(beauty)
            return
        }
        // The siblings are the tapped row's list. For an exclusive or album option, the extension
        // unselects the other options and takes them off the camera.
        val siblings = if (isShowingAlbum) albumAdapter.dataList else beautyAdapter.dataList
        source.selectBeauty(beauty, siblings)
        // A disabled option still becomes the one edited, but selectBeauty leaves it unselected
        // and updateBeauty hides the bars.
        updateBeauty(beauty, fromAlbum = isShowingAlbum)
        beautyAdapter.notifyDataSetChanged()
        albumAdapter.notifyDataSetChanged()
        // The host hears of every tap on a non-album option, whether or not that option ended up
        // selected.
        beautyOnInteractListener?.onBeautySelected(beauty)
        presenter.refreshClearButton()
    }

    private fun openAlbum(album: ComposerBeauty) {
        lastSelectedBeauty = selectedBeauty
        currentAlbum = album
        // An album with a null childList shows an empty row.
        albumAdapter.setBeauties(album.childList.orEmpty())
        albumContainer.visibility = View.VISIBLE
        startSwitchAnimation(false)
        isShowingAlbum = true
        // The album's first selected child becomes the one edited. With no selected child, null is
        // passed and the bars hide.
        updateBeauty(album.childList?.firstOrNull { it.selected }, fromAlbum = true)
    }

    private fun onPercentChanged(bar: Int, percent: Int) {
        // With nothing edited in the visible row, the drag is ignored.
        val beauty = (if (isShowingAlbum) selectedAlbumBeauty else selectedBeauty) ?: return
        // A bar with no matching item, such as the second bar when there is one item, is ignored.
        val item = beauty.beautifyExtra.items?.getOrNull(bar) ?: return
        // A two-way item reaches max at +50 and min at -50. With max 1.0, percent 25 gives 0.5.
        // With min -1.0, percent -50 gives -1.0.
        val value = if (item.doubleDirection) {
            if (percent >= 0) percent / 50f * item.max else percent / -50f * item.min
        } else {
            // A one-way item scales linearly from min at 0 to max at 100. With min 0.2 and max
            // 0.8, percent 50 gives 0.5.
            item.min + (item.max - item.min) * percent / 100f
        }
        source.setEffectValue(beauty, item.tag, value)
        // The raw percent is kept on the option, in the field for the bar that moved.
        if (bar == 0) beauty.progressValue = percent else beauty.secondProgressValue = percent
        presenter.refreshClearButton()
    }

    /** Makes the option the one edited: the bars show its values (none for "none" or a disabled option). */
    fun updateBeauty(beauty: ComposerBeauty?, fromAlbum: Boolean = false) {
        if (fromAlbum) selectedAlbumBeauty = beauty else selectedBeauty = beauty
        // An album option leaves currentBeauty as it was.
        currentBeauty = if (fromAlbum) currentBeauty else beauty
        val items = beauty?.beautifyExtra?.items.orEmpty()
        // This must come before setSeekBarVisible, which reads it to decide whether the second bar
        // shows.
        seekBarHelper.setDoubleSeekBar(items.size >= 2)
        // The bars hide for no option, a disabled option, the "none" option, or an option with no
        // items.
        setSeekBarVisible(beauty != null && beauty.enable && !beauty.extra.isNone && items.isNotEmpty())
        // items is empty when beauty is null, so these lines run only with a non-null beauty. The
        // bars are filled in even when they stay hidden.
        items.getOrNull(0)?.let { showValue(progressBar, beauty!!, it) }
        items.getOrNull(1)?.let { showValue(secondProgressBar, beauty!!, it) }
    }

    private fun showValue(bar: BeautySeekBar, beauty: ComposerBeauty, item: com.ss.android.ugc.aweme.beauty.ComposerBeauty.Item) {
        bar.isBipolar = item.doubleDirection
        // The bar position comes from the value the controller reports for the item's tag, not
        // from the percent stored on the option.
        val value = source.getEffectValue(beauty, item.tag, item.value)
        bar.setPercent(BeautyParams.computeProgress(BeautyParams.ParamItem(item.doubleDirection, 100, item.max, item.min, value)).progress)
    }

    /** Slides between the categories and an album; the one left is hidden when the slide ends. */
    fun startSwitchAnimation(toCategory: Boolean) {
        val shown = if (toCategory) categoryContainer else albumContainer
        val hidden = if (toCategory) albumContainer else categoryContainer
        shown.visibility = View.VISIBLE
        // setListener(null) clears a HideContainerListener left on this view's animator by an
        // earlier switch, which would otherwise hide the view when its fade-in ends.
        shown.alpha = 0f
        shown.animate().alpha(1f).setDuration(150).setListener(null).start()
        // Both fades last 150 ms; HideContainerListener gets the direction and hides the view that
        // was left.
        hidden.animate().alpha(0f).setDuration(150).setListener(HideContainerListener(this, toCategory)).start()
    }

    /** Makes the option of the shown category the one edited; with needReport the host is told. */
    fun selectBeauty(beauty: ComposerBeauty?, needReport: Boolean = true) {
        // Unlike the BeautyController extension of the same name, this touches only the category
        // row's edited option and puts nothing on the camera.
        updateBeauty(beauty, fromAlbum = false)
        if (needReport && beauty != null) {
            beautyOnInteractListener?.onBeautySelected(beauty)
        }
    }

    /** An album keeps its red dot while one of its options has one. */
    fun setBeautyShowDot(album: ComposerBeauty) {
        // An album with no children loses its dot.
        album.showDot = album.childList.orEmpty().any { it.showDot }
    }

    fun switchContainer(toCategory: Boolean) = startSwitchAnimation(toCategory)

    fun getCurSelectBeauty(): ComposerBeauty? = selectedBeauty

    /**
     * This only stores the selection. Unlike updateBeauty, it leaves the bars and currentBeauty as
     * they are.
     */
    fun setCurSelectBeauty(beauty: ComposerBeauty?) {
        selectedBeauty = beauty
    }

    fun getCurSelectAlbumBeauty(): ComposerBeauty? = selectedAlbumBeauty

    fun setCurSelectAlbumBeauty(beauty: ComposerBeauty?) {
        selectedAlbumBeauty = beauty
    }

    fun setSeekBarVisible(visible: Boolean) {
        // The first bar becomes INVISIBLE, so its space stays reserved; the second becomes GONE.
        progressBar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        secondProgressBar.visibility = if (visible && seekBarHelper.isDoubleSeekBar()) View.VISIBLE else View.GONE
    }

    fun getSeekBarHelper(): SeekBarHelper = seekBarHelper

    fun getPbProgressBar(): BeautySeekBar = progressBar

    fun getSecondPbProgressBar(): BeautySeekBar = secondProgressBar

    fun getCategoryAdapter(): BeautyListAdapter = beautyAdapter

    fun getAlbumAdapter(): BeautyListAdapter = albumAdapter

    fun getRlClearContainer(): View = clearContainer

    override fun selectIndex(index: Int) {
        tabLayout.getTabAt(index)?.select()
    }

    override fun setContainer(view: ViewGroup) {
        (root.parent as? ViewGroup)?.removeView(root)
        view.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun show() {
        root.visibility = View.VISIBLE
        // The listener hears of the change after the visibility is set; hide() does the same.
        beautyOnInteractListener?.onShow()
    }

    override fun hide() {
        root.visibility = View.GONE
        beautyOnInteractListener?.onHide()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The older panel's name for the patch hook. */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
