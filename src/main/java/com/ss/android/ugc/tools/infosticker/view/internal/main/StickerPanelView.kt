/*
 * Builds and drives an info-sticker panel inside a host view group. The panel has a sticker page
 * and an emoji page in a pager, plus an optional provider search list and an optional bottom
 * sheet. Construction inflates the layout, hooks up the show/hide transition and prefetches
 * sticker data. The first show() then builds the pager, loading view, bottom sheet and close
 * button, once only. The child views' list, click, selection and category streams are re-emitted
 * through private subjects. Callers only see read-only observables of those subjects, so they
 * cannot push values into them.
 */
package com.ss.android.ugc.tools.infosticker.view.internal.main

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.commerce.sdk.preview.dialog.SystemServiceHelper
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.infosticker.view.internal.BottomSheetPresenter
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerPager
import com.ss.android.ugc.tools.infosticker.view.internal.InfoStickerViewModelApi
import com.ss.android.ugc.tools.infosticker.view.internal.LoadingView
import com.ss.android.ugc.tools.infosticker.view.internal.provider.ProviderPresenter
import com.ss.android.ugc.tools.infosticker.view.panel.InfoStickerView
import com.ss.android.ugc.tools.infosticker.view.panel.PanelEventType
import com.ss.android.ugc.tools.infosticker.view.panel.PanelPage
import com.ss.android.ugc.tools.infosticker.view.panel.ProviderPresenterApi
import com.ss.android.ugc.tools.infosticker.view.panel.StickerPanel
import com.ss.android.ugc.tools.infosticker.view.panel.StickerViewEvent
import com.ss.android.ugc.tools.utils.ErrorHandlers
import com.ss.android.ugc.tools.view.base.ClickListenable
import com.ss.android.ugc.tools.view.base.SlideFadeTransition
import com.ss.android.ugc.tools.view.base.TransitionViewController
import com.ss.android.ugc.tools.view.base.VisibilityController
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlin.LazyThreadSafetyMode

/**
 * Flags that default to true can turn off the animation, the bottom sheet, the close button and
 * the haptic feedback on category clicks.
 */
class StickerPanelView(
    val root: ViewGroup,
    private val lifecycleOwner: LifecycleOwner,
    private val listener: InfoStickerViewModelApi?,
    private val stickerPageName: String,
    private val emojiPageName: String,
    private val providerVisibleEnabled: Boolean,
    private val useWideLayout: Boolean,
    private val animated: Boolean = true,
    private val bottomSheetEnabled: Boolean = true,
    private val closeButtonEnabled: Boolean = true,
    private val vibrateOnCategoryClick: Boolean = true) : StickerPanel {

    /**
     * Inflated with attachToRoot false so the cast yields the panel's own root rather than the
     * host; init adds it to the host explicitly.
     */
    private val content: ViewGroup = LayoutInflater.from(root.context)
        .inflate(R.layout.stkr_panel_view, root, false) as ViewGroup
    private val closeButtonBinder: ClickListenable = CloseButtonBinder(content)
    private val disposables = CompositeDisposable()
    /**
     * The lazy values use LazyThreadSafetyMode.NONE and have no locking, so they must be read from
     * a single thread.
     */
    private val stickerPageView by lazy(LazyThreadSafetyMode.NONE) { createStickerView() }
    private val emojiPresenter by lazy(LazyThreadSafetyMode.NONE) { createEmojiPresenter() }
    /**
     * Kept as a Lazy object rather than a delegate so getProviderPresenter can read it and
     * LoadingViewImpl can receive it through a lambda. That way the provider presenter is built
     * only when first asked for.
     */
    private val providerPresenterLazy = lazy(LazyThreadSafetyMode.NONE) { createProviderPresenter() }
    private val vibrator by lazy(LazyThreadSafetyMode.NONE) {
        // Fetched only on the first category click that needs it, so panels with vibration turned
        // off never look up the service.
        SystemServiceHelper.getSystemService(root.context, Context.VIBRATOR_SERVICE) as Vibrator
    }
    private lateinit var transitionView: VisibilityController
    private var mainPager: InfoStickerPager? = null
    private var loadingView: LoadingView? = null
    private var bottomSheetPresenter: BottomSheetPresenter? = null
    /**
     * Set once the first non-empty sticker list has been reported, so onStickerDataLoaded fires at
     * most once for each panel.
     */
    private var hasLoadedData = false
    /**
     * Guards the one-time view setup in show(); it is never reset, so later shows only run the
     * transition.
     */
    private var initialized = false

    private val showHideSubject: Subject<Boolean> = PublishSubject.create()
    private val pageSelectedSubject: Subject<String> = PublishSubject.create()
    private val providerListShowHideSubject: Subject<Pair<Boolean, String?>> = PublishSubject.create()
    /**
     * The Boolean is true for items from selectedObservable and false for items from
     * stateObservable. Sticker and emoji pages both feed this one subject.
     */
    private val stickerSelectSubject: Subject<Pair<Effect, Boolean>> = PublishSubject.create()
    private val providerStickerSelectSubject: Subject<Pair<ProviderEffect, Boolean>> = PublishSubject.create()
    private val eventSubject: Subject<StickerViewEvent> = PublishSubject.create()

    init {
        root.addView(content)
        transitionView = TransitionViewController(content,
            content.findViewById(R.id.sticker_design_bottom_sheet)) { view ->
            SlideFadeTransition(view, 490L, 250L)
        }
        // Every visibility change fans out here: the listener is told, the loading view resets on
        // hide, the bottom sheet follows the visible flag, and finally showHideSubject re-emits
        // it.
        disposables.add(transitionView.observeVisibility()
            .subscribe({ visible ->
                listener?.onPanelVisibilityChanged(visible)
                if (!visible && providerVisibleEnabled) {
                    loadingView?.reset()
                }
                if (bottomSheetEnabled) {
                    bottomSheetPresenter?.setExpanded(visible)
                }
                showHideSubject.onNext(visible)
            }, ErrorHandlers.DEFAULT))

        // The panel starts hidden; sticker data is requested ahead of the first show.
        transitionView.hideImmediately()
        // Sticker data is prefetched while hidden, before show() has created the sticker page.
        listener?.stickerDataSource()?.prefetch()
    }

    override fun show() {
        if (!initialized) {
            // Everything in this block needs the inflated content but not the child pages. The
            // pages are given as lambdas, so stickerPageView and emojiPresenter are forced only
            // when those lambdas are invoked.
            val viewPager: ViewPager = content.findViewById(R.id.info_viewpager)
            val infoStickerPageTabLayout: TabLayout =
                content.findViewById<TabLayout>(R.id.sticker_tab).apply {
                    setTabMargin(0)
                }
            val indicator: View = content.findViewById(R.id.info_sticker_content)
            val pager = StickerPagerController(
                viewPager,
                infoStickerPageTabLayout,
                indicator,
                listOf(
                    InfoStickerPager.Page(stickerPageName) to { stickerPageView },
                    InfoStickerPager.Page(emojiPageName) to { emojiPresenter.getItemView() })
            )

            mainPager = pager.apply {
                disposables.add(getPageChangeObservable()
                    .subscribe(PageSelectedListener(), ErrorHandlers.DEFAULT))
            }

            // The provider presenter is passed through a lambda so it is not created here. The
            // Activity is null when the content's context is not an Activity.
            loadingView = LoadingViewImpl(content.findViewById<View>(R.id.sticker_panel_content_view) as ViewGroup,
                { getProviderPresenter() }, content.findViewById(R.id.info_sticker_search_content),
                content.context as? Activity)
                .apply {
                    // With provider visibility disabled the loading view is not put into loading
                    // mode and its observable is never subscribed.
                    setLoading(providerVisibleEnabled)
                    if (providerVisibleEnabled) {
                        disposables.add(getLoadingObservable()
                            .subscribe(ProviderVisibleListener(), ErrorHandlers.DEFAULT))
                    }
                }

            if (bottomSheetEnabled) {
                bottomSheetPresenter = BottomSheetPresenterImpl(
                    content.findViewById(R.id.sticker_design_bottom_sheet),
                    pager.viewPager)
                    .apply {
                        // Starts collapsed; the visibility observer from init later sets it to
                        // match the panel's visibility.
                        setExpanded(false)
                        disposables.add(sheetStateObservable
                            .subscribe(DragStateListener(), ErrorHandlers.DEFAULT))
                    }
            }

            closeButtonBinder.apply {
                if (closeButtonEnabled) {
                    setOnClickListener(HideClickListener())
                }
            }

            mainPager?.apply {
                setPagingEnabled(true)
                // Page 0 is the sticker page, the first entry in the page list above.
                setCurrentPage(0)
            }

            initialized = true
        }
        // The flag picks between the animated SlideFadeTransition and an instant switch, for both
        // show() and hide().
        if (animated) {
            transitionView.show()
        } else {
            transitionView.showImmediately()
        }
    }

    override fun hide() {
        if (animated) {
            transitionView.hide()
        } else {
            transitionView.hideImmediately()
        }
    }

    override fun getShowHideObservable(): Observable<Boolean> = showHideSubject.hide()

    override fun getPageSelectedObservable(): Observable<String> = pageSelectedSubject.hide()

    override fun getStickerSelectObservable() = stickerSelectSubject.hide()

    override fun getProviderStickerSelectObservable() = providerStickerSelectSubject.hide()

    override fun getProviderListShowHideObservable(): Observable<Pair<Boolean, String?>> =
        providerListShowHideSubject.hide()

    override fun getEventObservable(): Observable<StickerViewEvent> = eventSubject.hide()

    /**
     * The first call builds and initializes the provider presenter and subscribes its streams;
     * later calls return the same instance.
     */
    override fun getProviderPresenter() = providerPresenterLazy.value

    private fun createStickerView(): ViewGroup {
        val container = LayoutInflater
            .from(content.context)
            .inflate(
                R.layout.stkr_sticker_abilities_page_layout,
                null, false
            ) as ViewGroup
        val pageStickerPageContent = container.findViewById<View>(R.id.sticker_page_content_container) as ViewGroup
        // Uses 4 columns in wide layout, otherwise 3, and keeps category limiting and group
        // categories on.
        val view = CategoryStickerView(
            pageStickerPageContent.context,
            lifecycleOwner,
            listener?.stickerDataSource(),
            listener?.stickerConfig(),
            pageStickerPageContent,
            numColumns = if (useWideLayout) 4 else 3,
            limitCategoryInPanel = true,
            useWideLayout = useWideLayout,
            supportGroupCategory = true
        )
        view.initialize()

        // Every list emission becomes a DATA_VISIBLE event for the main page, with the list in the
        // sticker-list slot. For example, an empty first list still sends the event but leaves
        // hasLoadedData false, so the next non-empty list is the one reported.
        disposables.add(view.listObservable.subscribe({ data ->
            eventSubject.onNext(
                StickerViewEvent(PanelEventType.DATA_VISIBLE, PanelPage.MAIN, data, null, null,
                    null, null, null)
            )
            // Report the first non-empty sticker list only once.
            if (!hasLoadedData && data.isNotEmpty()) {
                listener?.onStickerDataLoaded(data)
                hasLoadedData = true
            }
        }, ErrorHandlers.DEFAULT))

        disposables.add(view.clickObservable.subscribe({
            // The clicked item is wrapped in a one-element list, and the second and third fields
            // of the click triple are forwarded as they are.
            eventSubject.onNext(
                StickerViewEvent(PanelEventType.STICKER_CLICK, PanelPage.MAIN, listOf(it.first), null, null,
                    it.second, it.third, null)
            )
        }, ErrorHandlers.DEFAULT))

        disposables.add(view.selectedObservable.subscribe({
            stickerSelectSubject.onNext(it to true)
        }, ErrorHandlers.DEFAULT))

        disposables.add(view.stateObservable.subscribe({
            stickerSelectSubject.onNext(it to false)
        }, ErrorHandlers.DEFAULT))

        val panel = TabCategoryPanel(container.findViewById<View>(R.id.fullHorizontalCategory) as TabLayout)
            .also { panel ->
                panel.setCategoryListener(view)
                disposables.add(panel.categoryObservable.subscribe({ response ->
                    if (vibrateOnCategoryClick) {
                        vibrator.vibrate(6)
                    }
                    eventSubject.onNext(
                        StickerViewEvent(PanelEventType.CATEGORY_CLICK, PanelPage.MAIN, null, null,
                            response, null, null, null)
                    )
                }, ErrorHandlers.DEFAULT))
            }

        // Selection is cleared only after all subscriptions are in place.
        view.clearSelection()
        return container
    }

    private fun createEmojiPresenter(): InfoStickerView<Effect> {
        // Unlike the sticker page, this view gets no container view, a fixed 5 columns, and no
        // category limit.
        return EmojiStickerView(
            content.context,
            lifecycleOwner,
            listener?.emojiDataSource(),
            listener?.emojiConfig(),
            null,
            numColumns = 5,
            limitCategoryInPanel = false
        ).apply {
            initialize()
            clearSelection()
        }.also { view ->
            disposables.add(view.listObservable.subscribe({
                eventSubject.onNext(
                    StickerViewEvent(PanelEventType.DATA_VISIBLE, PanelPage.EMOJI, it, null, null,
                        null, null, null)
                )
            }, ErrorHandlers.DEFAULT))
            disposables.add(view.clickObservable.subscribe({
                eventSubject.onNext(
                    StickerViewEvent(PanelEventType.STICKER_CLICK, PanelPage.EMOJI, listOf(it.first), null, null,
                        it.second, it.third, null)
                )
            }, ErrorHandlers.DEFAULT))
            disposables.add(view.selectedObservable.subscribe({
                stickerSelectSubject.onNext(it to true)
            }, ErrorHandlers.DEFAULT))
            disposables.add(view.stateObservable.subscribe({
                stickerSelectSubject.onNext(it to false)
            }, ErrorHandlers.DEFAULT))
        }
    }

    private fun createProviderPresenter(): ProviderPresenterApi<ProviderEffect> {
        // This local shadows the constructor's root, so the provider presenter binds inside the
        // panel's own content. It binds to info_sticker_search_content, the same view
        // LoadingViewImpl receives.
        val root = content
        val view = ProviderPresenter(
            root.context,
            lifecycleOwner,
            listener?.providerDataSource(),
            listener?.providerConfig(),
            root.findViewById(R.id.info_sticker_search_content),
            numColumns = if (useWideLayout) 4 else 3,
            supportGroupCategory = true,
            useWideLayout = useWideLayout
        ).apply {
            initialize()
        }

        disposables.add(view.listObservable
            .subscribe({
                // Provider lists go into the provider-list slot of the event, not the sticker-list
                // slot that main and emoji pages use.
                eventSubject.onNext(
                    StickerViewEvent(
                        PanelEventType.DATA_VISIBLE, PanelPage.PROVIDER, null, it,
                        null, null, null, null
                    )
                )
            }, ErrorHandlers.DEFAULT))
        disposables.add(view.clickObservable
            .subscribe({
                // The search keyword is read from the presenter at the time of each click, so the
                // event carries whatever query is current.
                eventSubject.onNext(
                    StickerViewEvent(
                        PanelEventType.STICKER_CLICK, PanelPage.PROVIDER, null, listOf(it.first),
                        null, it.second, it.third, getProviderPresenter().searchKeyword
                    )
                )
            }, ErrorHandlers.DEFAULT))
        disposables.add(view.selectedObservable
            .subscribe({
                // Provider selections use their own subject because their item type is
                // ProviderEffect rather than Effect.
                providerStickerSelectSubject.onNext(it to true)
            }, ErrorHandlers.DEFAULT))
        disposables.add(view.stateObservable
            .subscribe({
                providerStickerSelectSubject.onNext(it to false)
            }, ErrorHandlers.DEFAULT))
        // Scrolling the provider list resets the loading view, but only when provider visibility
        // is enabled.
        disposables.add(view.scrollObservable
            .subscribe({
                if (providerVisibleEnabled) {
                    loadingView?.reset()
                }
            }, ErrorHandlers.DEFAULT))
        return view
    }

    private inner class HideClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The click goes to the click agent before the panel hides.
            ClickAgent.onClick(v)
            hide()
        }
    }

    private inner class ProviderVisibleListener : Consumer<Boolean> {
        override fun accept(b: Boolean) {
            // Paging is disabled while the provider list is showing, so swipes cannot change the
            // main page under it. The show/hide flag is emitted together with the current search
            // keyword.
            mainPager?.setPagingEnabled(!b)
            providerListShowHideSubject.onNext(b to getProviderPresenter().searchKeyword)
        }
    }

    private inner class PageSelectedListener : Consumer<Pair<InfoStickerPager.Page, Int>> {
        override fun accept(t: Pair<InfoStickerPager.Page, Int>) {
            // The page index is dropped; subscribers get only the page name.
            val (page, _) = t
            pageSelectedSubject.onNext(page.name)
        }
    }

    private inner class DragStateListener : Consumer<BottomSheetPresenter.SheetState> {
        override fun accept(t: BottomSheetPresenter.SheetState) {
            // A drag resets the loading view. A CLOSE state hides the panel without the
            // transition, since the sheet has already been dragged shut.
            if (t == BottomSheetPresenter.SheetState.DRAGGING) {
                if (providerVisibleEnabled) {
                    loadingView?.reset()
                }
            } else if (t == BottomSheetPresenter.SheetState.CLOSE) {
                transitionView.hideImmediately()
            }
        }
    }

    private class CloseButtonBinder(private val content: ViewGroup) : ClickListenable {
        override fun setOnClickListener(observer: View.OnClickListener) {
            // If the close button is missing from the layout, the safe call makes binding do
            // nothing.
            content.findViewById<View>(R.id.iv_close)?.setOnClickListener(observer)
        }
    }
}
