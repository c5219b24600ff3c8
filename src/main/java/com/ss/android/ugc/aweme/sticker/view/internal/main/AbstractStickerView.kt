package com.ss.android.ugc.aweme.sticker.view.internal.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.panel.StickerViewConfigure
import com.ss.android.ugc.aweme.sticker.select.StickerSelectedListener
import com.ss.android.ugc.aweme.sticker.view.internal.ClearStickerView
import com.ss.android.ugc.aweme.sticker.view.internal.EffectLoader
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchEntry
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchPanel
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchStickerController
import com.ss.android.ugc.aweme.sticker.view.internal.search.SearchStickerView
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.CategoryListContract
import com.ss.android.ugc.aweme.sticker.view.internal.viewmodels.StickerCategoryListViewModel
import com.ss.android.ugc.aweme.sticker.view.tabs.PanelEvent
import com.ss.android.ugc.aweme.sticker.view.tabs.TabEvent
import com.ss.android.ugc.aweme.sticker.view.tabs.TabLayoutProvider
import com.ss.android.ugc.aweme.sticker.view.tabs.TabPanelView
import com.ss.android.ugc.aweme.sticker.view.tabs.TabSelectionSource
import com.ss.android.ugc.aweme.sticker.view.tabs.ViewDependencies
import com.ss.android.ugc.effectmanager.effect.model.Effect
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The sticker panel added to root: category tabs over pages of stickers (made by createStickerPanel
 * on the panel's layout), a "no sticker" button while one is applied, and an error line with retry
 * when the categories cannot load. The panel is built on its first show and slides in and out. Its
 * search icon opens the sticker search over the pages.
 */
abstract class AbstractStickerView(
    val activity: FragmentActivity,
    val root: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    val requiredDependencies: ViewDependencies.RequiredDependencies,
    val optionalDependencies: ViewDependencies.OptionalDependencies,
    private val stickerSelectedListener: StickerSelectedListener,
    val stickerViewConfigure: StickerViewConfigure,
    private val tabLayoutProvider: TabLayoutProvider,
    manager: FragmentManager?,
    categoryListContract: CategoryListContract?,
    private val defaultSelectNone: Boolean
) : TabPanelView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** Holds the category pages. */
    val pagerHost: FragmentManager = manager ?: activity.supportFragmentManager

    /** The panel's categories, with its search mode. */
    val categoryViewModel = StickerSearchController(categoryListContract
        ?: StickerCategoryListViewModel(lifecycleOwner, requiredDependencies.stickerDataManager, requiredDependencies.stickerMonitor))

    val tagHandler: EffectLoader get() = requiredDependencies.tagHandler

    val searchController: StickerSearchController get() = categoryViewModel

    val tabEventSubject: Subject<TabEvent> = PublishSubject.create()

    val searchStateSubject: Subject<Boolean> = PublishSubject.create()

    private val visibilitySubject = BehaviorSubject.createDefault(false)

    private val panelEvents: Subject<PanelEvent> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /** When the panel was last shown (ms). */
    var startTime = 0L

    private var content: ViewGroup? = null
    private var tabView: View? = null
    private var clearStickerView: ClearStickerView? = null
    private var visibilityController: StickerVisibilityController? = null
    private var searchIcon: View? = null

    /** The sticker search over the pages, once the panel is built. */
    var searchPanel: SearchPanel? = null
        private set

    /** Builds the tabs and pages on the panel's content; the tabs it returns report the user's picks. */
    abstract fun createStickerPanel(content: ViewGroup): TabSelectionSource

    /** The tab strip found in the panel's content. */
    fun getTabView(): View = tabView!!

    override val isShowing: Boolean
        get() = visibilityController?.isPanelShowing == true

    override val panelView: View
        get() = content ?: createView()

    private fun createView(): ViewGroup {
        val view = LayoutInflater.from(activity).inflate(R.layout.sticker_view_panel, root, false) as ViewGroup
        view.visibility = View.GONE
        root.addView(view)
        content = view
        tabView = tabLayoutProvider.createTabLayout(view)
        val clear = tabLayoutProvider.createClearStickerView(view)
        clearStickerView = clear
        val tabs = createStickerPanel(view)
        disposables.add(tabs.tabSelections.map { it.first to (it.second ?: -1) }.subscribe(CategoryPairConsumer(this)))
        disposables.add(tabs.tabReselections.map { it.first to (it.second ?: -1) }.subscribe(CategoryPairConsumer2(this)))

        val state = requiredDependencies.stickerDataManager.currentStickerState()
        clear.setVisible(state.effect != null)
        clear.setOnClickListener(ClearStickerClickListener(this))
        state.selectedLiveData.observe(lifecycleOwner, Observer<Effect?> {
            clear.setVisible(it != null)
            stickerSelectedListener.onStickerSelected(it)
        })

        val retry = DefaultErrorRetryView(view.findViewById(R.id.sticker_load_error))
        retry.setRetry(LoadStickersAction(this))
        categoryViewModel.loadStateData.observe(lifecycleOwner, ErrorStateObserver(retry))

        val controller = StickerVisibilityController(root, view, view, stickerViewConfigure.showDuration)
        visibilityController = controller
        disposables.add(controller.eventObservable.subscribe { event ->
            panelEvents.onNext(event)
            when (event) {
                PanelEvent.SHOWN -> visibilitySubject.onNext(true)
                PanelEvent.HIDDEN -> {
                    visibilitySubject.onNext(false)
                    requiredDependencies.stickerMobHelper.logPanelDuration(System.currentTimeMillis() - startTime, 1)
                }
                else -> {}
            }
        })
        createSearch(view, controller)
        categoryViewModel.observePanelInfo()
        tabEventSubject.onNext(TabEvent.ViewCreatedEvent(view))
        return view
    }

    /**
     * The search entry: the search icon opens the sticker search over the pages; while it shows the
     * panel is in search mode, and the icon comes back when search mode ends.
     */
    private fun createSearch(view: ViewGroup, controller: StickerVisibilityController) {
        val icon = view.findViewById<View>(R.id.sticker_search_icon) ?: return
        searchIcon = icon
        val entry: SearchEntry = SearchStickerController(icon, view.findViewById(R.id.sticker_search_container))
        val panel = entry.create(activity, view, requiredDependencies, optionalDependencies)
        searchPanel = panel
        disposables.add(panel.observeSearchState().subscribe(SearchStateConsumer(entry, this)))
        disposables.add(panel.observeEffectChosen().subscribe(SearchResultConsumer(entry, this)))
        disposables.add(controller.eventObservable.subscribe(PreHideConsumer(panel)))
        categoryViewModel.searchModeLiveData().observe(lifecycleOwner, Observer {
            if (it == false) icon.visibility = View.VISIBLE
        })
    }

    /** Whether the sticker search shows. */
    fun isSearchVisible(): Boolean = (searchPanel as? SearchStickerView)?.isShowing == true

    fun hideSearch() {
        searchPanel?.hide()
    }

    /** The search hid with a sticker applied from it: the panel leaves search mode, the sticker stays. */
    fun onSearchEffectChosen(effect: Effect) {
        searchController.setSearchMode(false)
    }

    override fun showPanel() {
        panelView
        startTime = System.currentTimeMillis()
        visibilityController?.show()
    }

    override fun hidePanel() {
        if (content != null) PanelHiddenAction(this).invoke()
        visibilityController?.onPanelReset()
    }

    override fun show() = showPanel()

    override fun hide() = hidePanel()

    /** Loads the categories again. */
    override fun refreshPanel() = categoryViewModel.observePanelInfo()

    override fun onDetach() {
        disposables.clear()
        content?.let { root.removeView(it) }
        visibilityController?.onPanelDestroy()
    }

    override fun observeVisibility(): Observable<Boolean> = visibilitySubject.hide()

    override fun observeEffects(): Observable<PanelEvent?> = panelEvents.map { it }

    override fun observeTabEvents(): Observable<TabEvent?> = tabEventSubject.map { it }

    override fun onTabPageSelected(position: Int, fromUser: Boolean) {}

    override fun onTabChanged(position: Int, fromUser: Boolean) {}
}
