/*
 * Shows the live favorite-sticker list as a fragment. Once the view and category are ready, it
 * builds a favorite-sticker view model, binds an adapter to the RecyclerView, and turns LiveData
 * updates into adapter changes and page states. The order is onViewCreated (padding and scroll
 * listener), then onActivityCreated (category lookup, adapter, observers, load). Every method and
 * observer first calls PatchProxy.proxy with patchRedirect and an id. When the result reports
 * isSupported, the rest of the body is skipped, and its result is returned where the method has
 * one.
 */
package com.ss.android.ugc.aweme.tools.live.panel

import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.shortvideo.DisplayUtils
import com.ss.android.ugc.aweme.sticker.repository.CategoryRepository
import com.ss.android.ugc.aweme.sticker.view.internal.pager.pages.AbstractStickerFragment
import com.ss.android.ugc.tools.view.widget.state.EmptyAwareStatusView
import com.ss.android.ugc.tools.view.widget.state.ListLoadState
import com.ss.android.ugc.tools.view.widget.state.PageStateView

open class LiveFavoriteFragment : AbstractStickerFragment<LiveFavoriteStickerAdapter>() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Both are set from the category at categoryIndex in onActivityCreated; they stay unset if
     * that method returns early, and reading them then throws.
     */
    private lateinit var categoryName: String
    private lateinit var categoryKey: String
    /**
     * Built only on first access through getViewModel, so the fragment and the adapter from
     * createStickerAdapter share one instance; it reads config, which must be ready by then. Each
     * of the two proxy checks can supply a replacement instead.
     */
    private val viewModelLazy =
        lazy {
            val lambdaResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 194694)
            if (lambdaResult.isSupported) return@lazy lambdaResult.result as FavoriteStickerListContract
            val createResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 194706)
            if (createResult.isSupported) return@lazy createResult.result as FavoriteStickerListContract
            LiveFavoriteStickerListViewModel(
                this,
                config.stickerDataManager,
                config.clickController,
                config.tagHandler
            ) as FavoriteStickerListContract
        }

    private fun getViewModel(): FavoriteStickerListContract {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            194707
        )
        return if (proxyResult.isSupported) proxyResult.result as FavoriteStickerListContract else viewModelLazy.value
    }

    private var viewCache: HashMap<Any, Any>? = null
    /**
     * Passing null to setRecycledViewPool drops any pool the superclass attached; RecyclerView
     * then creates a private pool when it next needs one, so this list shares no recycled view
     * holders.
     */
    final override fun createRecyclerView(view: View): RecyclerView {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(view),
            this,
            patchRedirect,
            false,
            194712
        )
        if (proxyResult.isSupported) return proxyResult.result as RecyclerView
        return super.createRecyclerView(view).apply { setRecycledViewPool(null) }
    }

    /**
     * Only an EmptyAwareStatusView gets the EMPTY action; any other state view from the superclass
     * is returned unchanged.
     */
    final override fun createStateView(view: View): PageStateView<ListLoadState> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(view),
            this,
            patchRedirect,
            false,
            194714
        )
        if (proxyResult.isSupported) return proxyResult.result as PageStateView<ListLoadState>
        return super.createStateView(view).also {
            if (it is EmptyAwareStatusView) {
                it.setEmptyAction(ListLoadState.EMPTY, EmptyStateAction(this))
            }
        }
    }

    /**
     * Needs categoryKey, so calling this before onActivityCreated has assigned it throws.
     */
    final override fun loadCategory() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                194705
            ).isSupported
        ) {
            return
        }
        getViewModel().loadCategory(categoryKey)
    }


    /**
     * Each early return (no activity, data not ready, categoryIndex out of range) leaves the
     * adapter missing, no observers registered and nothing loaded.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                patchRedirect,
                false,
                194715
            ).isSupported
        ) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        activity ?: return
        if (!isDataReady) return

        // getOrNull turns an out-of-range categoryIndex, for example 4 in a list of 3 categories,
        // into a quiet return instead of an exception.
        val category = CategoryRepository.getCategories(stickerViewModel.stickerRepository().categorySource())
            .getOrNull(categoryIndex) ?: return
        categoryName = category.name
        categoryKey = category.key
        // The adapter is set up before the observers and the load, and loading comes last, so the
        // first results find both the observers and the adapter ready.
        ensureStickerAdapter()
        observerDataChanged()
        loadCategory()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                194716
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        clearSubscription()
    }

    private fun clearSubscription() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                194704
            ).isSupported
        ) {
            return
        }
        // This clears only viewCache. The LiveData observers are bound to the view's
        // lifecycle, so they are not removed here.
        viewCache?.clear()
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again on the next onActivityCreated.
     */
    private fun observerDataChanged() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                194711
            ).isSupported
        ) {
            return
        }
        stickerViewModel.currentStickerState()
            .changeLiveData
            .observe(viewLifecycleOwner, Observer {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(it),
                        this,
                        patchRedirect,
                        false,
                        194695
                    ).isSupported
                ) {
                    return@Observer
                }

                if (it == null) return@Observer


                // Refreshing both the applied and the previously applied rows, each with its
                // effect as payload, lets both rows redraw; moving from the effect at index 2 to
                // the one at index 5 calls notifyItemChanged(5, current) then notifyItemChanged(2,
                // previous).
                val currentApply = it.current
                val currentUnApply = it.previous

                val adapter = stickerAdapter ?: return@Observer
                val indexApply = adapter.indexOfEffect(currentApply)
                val indexUnApply = adapter.indexOfEffect(currentUnApply)

                // indexOfEffect gives a negative index for an effect not in this list, such as one
                // from another category, so no row is touched.
                if (indexApply >= 0) {
                    adapter.notifyItemChanged(indexApply, currentApply)
                }

                if (indexUnApply >= 0) {
                    adapter.notifyItemChanged(indexUnApply, currentUnApply)
                }

            })


        getViewModel().emptyState.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    patchRedirect,
                    false,
                    194696
                ).isSupported
            ) {
                return@Observer
            }
            // A null state is ignored and the page keeps its current state.
            if (it != null) pageStateView.setState(it)
        })

        getViewModel().selectedFilter.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    patchRedirect,
                    false,
                    194697
                ).isSupported
            ) {
                return@Observer
            }
            val adapter = stickerAdapter ?: return@Observer
            if (it != null) {
                // A second proxy check uses the adapter's own redirect; only when it is not
                // supported is stickerData assigned directly. A null filter leaves stickerData
                // unchanged.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(it),
                        adapter,
                        LiveFavoriteStickerAdapter.patchRedirect,
                        false,
                        194726
                    ).isSupported
                ) {
                    adapter.stickerData = it
                }
            }
        })

        getViewModel().effects.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    patchRedirect,
                    false,
                    194698
                ).isSupported
            ) {
                return@Observer
            }
            val adapter = stickerAdapter ?: return@Observer
            // A null list is replaced by an empty one, so the adapter is emptied rather than left
            // showing old effects.
            adapter.setEffects(it ?: mutableListOf())
        })

        getViewModel().effectState.observe(viewLifecycleOwner, Observer {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    patchRedirect,
                    false,
                    194699
                ).isSupported
            ) {
                return@Observer
            }
            it ?: return@Observer
            // Only the first destructured component, the effect, is used; its row alone is
            // refreshed with the effect as payload.
            val (effect) = it

            val adapter = stickerAdapter ?: return@Observer
            val index = adapter.indexOfEffect(effect)
            if (index >= 0) {
                adapter.notifyItemChanged(index, effect)
            }
        })

        getViewModel().effectEvents.observe(viewLifecycleOwner, EffectEventsObserver(this))
    }

    /**
     * An adapter already attached to recyclerView is reused, so calling this again does not
     * replace it; the cast requires that adapter to be a LiveFavoriteStickerAdapter.
     */
    private fun ensureStickerAdapter() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                patchRedirect,
                false,
                194710
            ).isSupported
        ) {
            return
        }
        when (recyclerView.adapter) {
            null -> {
                createStickerAdapter().also {
                    stickerAdapter = it
                    recyclerView.adapter = it
                }
            }
            else -> {
                stickerAdapter = recyclerView.adapter as LiveFavoriteStickerAdapter
            }
        }
    }

    private fun createStickerAdapter(): LiveFavoriteStickerAdapter {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            patchRedirect,
            false,
            194709
        )
        if (proxyResult.isSupported) return proxyResult.result as LiveFavoriteStickerAdapter
        // The adapter receives the same view model the fragment observes, plus the shared sticker
        // view model and data source.
        return LiveFavoriteStickerAdapter(
            stickerViewModel,
            stickerDataSource,
            getViewModel(),
            config.stickerViewConfigure.stickerViewHolderConfigure
        )
    }

    /**
     * Holds the previous RecyclerView scroll state for the listener below; its starting value 0
     * equals SCROLL_STATE_IDLE.
     */
    @JvmField
    var scrollState = 0
    /**
     * Runs before onActivityCreated, so padding and the scroll listener are in place before any
     * adapter is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(view, savedInstanceState),
                this,
                patchRedirect,
                false,
                194708
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Adds 5dp to the existing top padding; each new view starts from its own padding, so the
        // extra space is not added twice.
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            recyclerView.paddingTop + DisplayUtils.dip2Px(5.0, view.context),
            recyclerView.paddingRight,
            recyclerView.paddingBottom
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(
                        arrayOf(recyclerView, newState),
                        this,
                        patchRedirect,
                        false,
                        194702
                    ).isSupported
                ) {
                    return
                }
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // AbsListView SCROLL_STATE_FLING and RecyclerView SCROLL_STATE_SETTLING
                        // are both 2. Touching the list while it is still settling therefore keeps
                        // image loading paused, while starting a drag from idle resumes it. For
                        // example, a fling goes SETTLING (pause), then a touch gives DRAGGING
                        // after 2 (still paused), then IDLE (resume).
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            Fresco.getImagePipeline().pause();
                        } else {
                            if (Fresco.getImagePipeline().isPaused)
                                Fresco.getImagePipeline().resume();
                        }
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (Fresco.getImagePipeline().isPaused)
                            Fresco.getImagePipeline().resume();
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // Settling, that is moving under its own momentum, always pauses the
                        // Fresco pipeline; it resumes only on idle or on a drag that did not
                        // follow settling.
                        Fresco.getImagePipeline().pause();
                    }
                }
                // Stored after the switch, so the next callback compares against this state.
                scrollState = newState
            }
        })

    }
}
