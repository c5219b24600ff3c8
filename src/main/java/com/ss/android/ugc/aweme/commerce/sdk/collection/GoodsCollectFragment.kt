/*
 * Shows a paged list of collected goods in a fragment built on ProfileListFragment, with a
 * DmtStatusView that switches between loading, empty and error states. A GoodListViewModel is
 * created lazily through ViewModelProviders, keyed by its class name. onViewCreated builds the
 * RecyclerView, the CollectionGoodListAdapter and the status view. It then subscribes the view
 * model's middleware to the adapter with two callback sets: one drives the full-screen status view
 * and the other the adapter footer. The small nested function classes are those callbacks and
 * withState blocks, and they reach back into the fragment for the adapter, the view model and
 * cached views. Nearly every method first asks PatchProxy.proxy and, when it reports the call as
 * supported, returns that result and skips its own body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.collection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediLifecycleScope
import com.bytedance.jedi.arch.JediSelectConfig
import com.bytedance.jedi.arch.JediSelectConfig2
import com.bytedance.jedi.arch.JediSelectConfig3
import com.bytedance.jedi.arch.JediSelectConfig4
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediSubscribeConfig
import com.bytedance.jedi.arch.JediSubscriptions
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.JediViewModelProvider
import com.bytedance.jedi.arch.JediViewStore
import com.bytedance.jedi.arch.ext.list.ListCallbacks
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.arch.ReflectViewModelFactory
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenUtils2
import com.ss.android.ugc.aweme.framework.utils.DisplayUtils
import com.ss.android.ugc.aweme.profile.ui.ProfileListFragment
import com.ss.android.ugc.aweme.views.ClickListenerHelper
import com.ss.android.ugc.aweme.views.WrapLinearLayoutManager
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

/**
 * Serves both as the JediView that receives state callbacks and as the JediViewModelProvider whose
 * viewModelFactory ViewModelCreator reads when it builds the view model.
 */
class GoodsCollectFragment : ProfileListFragment(), JediView, JediViewModelProvider<ReflectViewModelFactory> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Static accessor the nested handlers use to reach mAdapter. It reads a lateinit field, so
         * it throws if a handler runs before onViewCreated has assigned the adapter.
         */
        @JvmStatic
        fun getAdapter(fragment: GoodsCollectFragment): CollectionGoodListAdapter {
            val result = PatchProxy.proxy(arrayOf<Any?>(fragment), null, patchRedirect, true, 67540)
            if (result.isSupported) {
                return result.result as CollectionGoodListAdapter
            }
            return fragment.mAdapter
        }
    }

    /**
     * ViewModelCreator reads this through a JediViewModelProvider cast, so replacing it changes
     * how GoodListViewModel instances are constructed.
     */
    override var viewModelFactory: ReflectViewModelFactory = ReflectViewModelFactory()

    /**
     * Assigned in onViewCreated and shared by the middleware subscription, the load-more listener
     * and the state handlers.
     */
    lateinit var mAdapter: CollectionGoodListAdapter

    /**
     * Set up in init; the view model itself is only built when it is first read, by
     * ViewModelCreator.
     */
    private val viewModelLazy: lifecycleAwareLazy<GoodListViewModel>

    /**
     * The fragment and every nested handler go through this getter, so they all see the one
     * instance stored in the fragment's ViewModelProvider under the class-name key.
     */
    val viewModel: GoodListViewModel
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67533)
            return (if (result.isSupported) result.result else viewModelLazy.value) as GoodListViewModel
        }

    /**
     * Cache of findViewById lookups keyed by view id. It is created on the first lookup and
     * emptied in onDestroyView, so views from a destroyed hierarchy are not handed out after the
     * view is recreated.
     */
    private var viewIdCache: HashMap<Int, View?>? = null

    override fun getListView(): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67527)
        if (result.isSupported) {
            return result.result as View
        }
        // Uses the cached findViewById below; the cast fails if no view with this id exists.
        return findViewById(R.id.collect_list) as RecyclerView
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * These JediView members run the interface's default bodies. super<JediView> names the
     * interface explicitly because the class also has a superclass.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67535)
        if (result.isSupported) {
            return result.result as LifecycleOwner
        }
        return super<JediView>.getLifecycleOwner()
    }

    override fun getRenderContainer(): JediLifecycleScope {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67529)
        if (result.isSupported) {
            return result.result as JediLifecycleScope
        }
        return super<JediView>.getRenderContainer()
    }

    override fun getEventHub(): JediViewStore {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67525)
        if (result.isSupported) {
            return result.result as JediViewStore
        }
        return super<JediView>.getEventHub()
    }

    override fun getStateObserver(): JediSubscriptions<IdentitySubscriber> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67555)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as JediSubscriptions<IdentitySubscriber>
        }
        return super<JediView>.getStateObserver()
    }

    override fun isSubscriptionEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67557)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return super<JediView>.isSubscriptionEnabled()
    }

    override fun onEmptyRefresh() {}

    /**
     * keyFactory always yields the class name, so repeated lookups from this fragment resolve to
     * the same stored view model. argumentsAcceptor returns the state unchanged and ignores the
     * arguments bundle.
     */
    init {
        val viewModelClass: KClass<GoodListViewModel> = GoodListViewModel::class
        val keyFactory: () -> String = { viewModelClass.java.name }
        val argumentsAcceptor: (GoodListState, Bundle?) -> GoodListState = { state, _ -> state }
        this.viewModelLazy = lifecycleAwareLazy(
            this,
            keyFactory,
            ViewModelCreator(
                this,
                keyFactory,
                viewModelClass,
                argumentsAcceptor
            )
        )
    }

    /**
     * Does nothing while isViewValid is false, so calls that arrive without a live view don't ask
     * the view model to load.
     */
    override fun refreshList() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67546).isSupported) {
            return
        }
        if (this.isViewValid) {
            this.viewModel.ensureRefreshed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            patchRedirect,
            false,
            67531
        )
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_goods_collect, container, false)
    }

    override fun findViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, patchRedirect, false, 67536)
        if (result.isSupported) {
            return result.result as View?
        }
        // Lookups go through getView(). While that is null, this returns null and caches nothing.
        if (this.viewIdCache == null) {
            this.viewIdCache = HashMap()
        }
        val hashMap: HashMap<Int, View?> = this.viewIdCache!!
        // The elvis operator treats a cached null the same as a miss, so an id not found earlier
        // is searched again on each call. Found views come straight from the map without walking
        // the hierarchy.
        val view: View? = hashMap[id] ?: run {
            val rootView: View = getView() ?: return null
            val foundView: View? = rootView.findViewById(id)
            hashMap[id] = foundView
            foundView
        }

        return view
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67560).isSupported) {
            return
        }
        // super runs first. The cache is then cleared unless the second PatchProxy check reports
        // that step as supported.
        super.onDestroyView()
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67543).isSupported) {
            val hashMap: HashMap<Int, View?>? = this.viewIdCache
            hashMap?.clear()
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67556).isSupported) {
            return
        }
        super.onResume()
        val viewModel: GoodListViewModel = this.viewModel
        // The first resume only clears the flag; later ones reload when a refresh was requested.
        var shouldRefresh = true
        // Example: on the first resume, with firstLoad true, the flag is set false and nothing
        // reloads. On a later resume with ScreenUtils2.needsRefresh true, that shared flag is
        // cleared, the list jumps to position 0 and reset() is called. On a later resume with the
        // flag false, the method returns at once. Because the flag is cleared here, one request
        // causes one reload.
        if (viewModel.firstLoad) {
            viewModel.firstLoad = false
            shouldRefresh = false
        } else if (ScreenUtils2.needsRefresh) {
            ScreenUtils2.needsRefresh = false
        } else {
            return
        }
        if (shouldRefresh) {
            (findViewById(R.id.collect_list) as RecyclerView).scrollToPosition(0)
            this.viewModel.reset()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, bundle), this, patchRedirect, false, 67549).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)
        // View setup. It must assign mAdapter, because the subscription block below passes that
        // lateinit field to the middleware.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67522).isSupported) {
            val recyclerView = findViewById(R.id.collect_list) as RecyclerView
            // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll effect.
            recyclerView.overScrollMode = 2
            recyclerView.layoutManager = WrapLinearLayoutManager(activity, 1, false)
            (findViewById(R.id.collect_list) as RecyclerView).setPadding(
                DisplayUtils.dip2Px((findViewById(R.id.collect_list) as RecyclerView).context, 6f),
                0,
                DisplayUtils.dip2Px((findViewById(R.id.collect_list) as RecyclerView).context, 6f),
                0
            )
            // The adapter is given the same middleware that the subscription below attaches to it.
            mAdapter = CollectionGoodListAdapter(this, viewModel.middleware)
            (findViewById(R.id.collect_list) as RecyclerView).adapter = this.mAdapter
            // When the adapter asks for more, LoadMoreListener routes the request through
            // withState to middleware.loadMore.
            this.mAdapter
                .setLoadMoreListener(LoadMoreListener(this))
            // Text the adapter shows when loading yields no items.
            this.mAdapter.setLoadEmptyTextResId(R.string.goods_collection_empty)
            // Clicking the error view triggers a middleware refresh through RefreshClickListener.
            val errorView = ClickListenerHelper.createErrorView(context, RefreshClickListener(this))
            val builder: DmtStatusView.Builder = DmtStatusView.Builder(context).setDefaultLoadingView()
            val emptyView: View
            // The empty view is normally inflated from goods_collection_empty_list with no parent,
            // unless PatchProxy supplies one.
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67532)
            if (result.isSupported) {
                emptyView = (result.result as View)
            } else {
                emptyView = LayoutInflater.from(context).inflate(R.layout.goods_collection_empty_list, null)
            }

            // The status view gets a default loading view plus these empty and error views, and
            // the state handlers below switch between them.
            val statusBuilder: DmtStatusView.Builder = builder.setEmptyView(emptyView).setErrorView(errorView)
            (findViewById(R.id.status_view) as DmtStatusView)
                .setBuilder(statusBuilder)
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67528).isSupported) {
            // Binds the middleware's list state to mAdapter with two ListCallbacks sets, passed in
            // this order. In the first set, loading clears the adapter and shows the status
            // spinner, error shows the error view, and success resets the status view or shows it
            // empty. In the second set, loading shows the footer spinner only when the status view
            // isn't already loading, error calls showPullUpLoadMore, and success updates the
            // status view from the whole state list.
            viewModel.middleware.subscribe(
                this,
                this.mAdapter,
                false,
                false,
                CollectionListCallbacks(
                    EmptyStateHandler(
                        this
                    ),
                    ErrorStateHandler(this),
                    DataStateHandler(this)
                ),
                CollectionListCallbacksAlt(
                    LoadingStateHandler(
                        this
                    ),
                    LoadMoreErrorHandler(this),
                    LoadMoreDataHandler(this)
                ),
                LoadMoreHandler(this)
            )
        }
        // shouldLoadOnViewCreated is inherited. The request is made after subscribe so that the
        // handlers are attached before loading starts.
        if (shouldLoadOnViewCreated) {
            this.viewModel.ensureRefreshed()
        }
    }


    /**
     * The selectSubscribe, subscribe, withState and asyncSubscribe overrides all pass straight
     * through to JediView's defaults unless PatchProxy answers first.
     */
    override fun <S : JediState, A, B> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        config: JediSubscribeConfig<JediSelectConfig2<A, B>>,
        subscriber: Function3<IdentitySubscriber, A, B, Unit>
    ): Disposable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewModel, prop1, prop2, config, subscriber),
            this,
            patchRedirect,
            false,
            67539
        )
        if (result.isSupported) {
            return result.result as Disposable
        }
        return super<JediView>.selectSubscribe(
            viewModel,
            prop1,
            prop2,
            config,
            subscriber
        )
    }

    override fun <S : JediState> subscribe(
        viewModel: JediViewModel<S>,
        config: JediSubscribeConfig<S>,
        subscriber: Function2<IdentitySubscriber, S, Unit>
    ): Disposable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewModel, config, subscriber),
            this,
            patchRedirect,
            false,
            67548
        )
        if (result.isSupported) {
            return result.result as Disposable
        }
        return super<JediView>.subscribe(viewModel, config, subscriber)
    }

    override fun <S : JediState, A, B, C, D> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        config: JediSubscribeConfig<JediSelectConfig4<A, B, C, D>>,
        subscriber: Function5<IdentitySubscriber, A, B, C, D, Unit>
    ): Disposable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewModel, prop1, prop2, prop3, prop4, config, subscriber),
            this,
            patchRedirect,
            false,
            67558
        )
        if (result.isSupported) {
            return result.result as Disposable
        }
        return super<JediView>.selectSubscribe(
            viewModel,
            prop1,
            prop2,
            prop3,
            prop4,
            config,
            subscriber
        )
    }

    override fun <S : JediState, A, B, C> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        config: JediSubscribeConfig<JediSelectConfig3<A, B, C>>,
        subscriber: Function4<IdentitySubscriber, A, B, C, Unit>
    ): Disposable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewModel, prop1, prop2, prop3, config, subscriber),
            this,
            patchRedirect,
            false,
            67524
        )
        if (result.isSupported) {
            return result.result as Disposable
        }
        return super<JediView>.selectSubscribe(
            viewModel,
            prop1,
            prop2,
            prop3,
            config,
            subscriber
        )
    }

    override fun <S : JediState, A> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        config: JediSubscribeConfig<JediSelectConfig<A>>,
        subscriber: (IdentitySubscriber, A) -> Unit
    ): Disposable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewModel, prop1, config, subscriber),
            this,
            patchRedirect,
            false,
            67542
        )
        if (result.isSupported) {
            return result.result as Disposable
        }
        return super<JediView>.selectSubscribe(viewModel, prop1, config, subscriber)
    }

    /**
     * LoadMoreListener and scrollListToTop call this on the fragment, and the handlers call it on
     * their IdentitySubscriber, with small function objects that read the current GoodListState.
     */
    override fun <VM : JediViewModel<S1>, S1 : JediState, R> withState(
        viewModel1: VM,
        block: (S1) -> R
    ): R {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewModel1, block),
            this,
            patchRedirect,
            false,
            67552
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as R
        }
        return super<JediView>.withState(viewModel1, block)
    }

    override fun <S : JediState, T> asyncSubscribe(
        viewModel: JediViewModel<S>,
        prop: KProperty1<S, Async<T>>,
        config: JediSubscribeConfig<JediSelectConfig<Async<T>>>,
        onError: Function2<IdentitySubscriber, Throwable, Unit>?,
        onLoading: Function1<IdentitySubscriber, Unit>?,
        onSuccess: Function2<IdentitySubscriber, T, Unit>?
    ): Disposable {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(viewModel, prop, config, onError, onLoading, onSuccess),
            this,
            patchRedirect,
            false,
            67554
        )
        if (result.isSupported) {
            return result.result as Disposable
        }
        return super<JediView>.asyncSubscribe(
            viewModel,
            prop,
            config,
            onError,
            onLoading,
            onSuccess
        )
    }


    /**
     * Paging bridge from the adapter to the view model. It reads no state itself and passes the
     * request through withState to LoadMoreAction.
     */
    internal class LoadMoreListener(private val fragment: GoodsCollectFragment) :
        LoadMoreRecyclerViewAdapter.OnLoadMoreListener {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun loadMore() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67510).isSupported) {
                return
            }
            fragment.withState(
                fragment.viewModel,
                LoadMoreAction(fragment)
            )
        }


    }

    class LoadMoreHandler(private val fragment: GoodsCollectFragment) : (IdentitySubscriber, Throwable) -> Unit {
        override fun invoke(subscriber: IdentitySubscriber, error: Throwable) {
        }
    }

    /**
     * The state argument is not read. The call only forwards to the middleware that was bound to
     * the adapter.
     */
    private class LoadMoreAction(private val fragment: GoodsCollectFragment) : (GoodListState) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: GoodListState) {
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 67509).isSupported) {
                return
            }
            fragment.viewModel.middleware.loadMore()
        }
    }

    /**
     * Attached to the status view's error view in onViewCreated.
     */
    internal class RefreshClickListener(private val fragment: GoodsCollectFragment) : View.OnClickListener {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 67511).isSupported) {
                return
            }
            // ClickAgent.onClick reports the click before the retry. The second PatchProxy check
            // is made against the fragment, and if it reports supported, the refresh is skipped.
            ClickAgent.onClick(view)
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(),
                    fragment,
                    GoodsCollectFragment.patchRedirect,
                    false,
                    67538
                ).isSupported
            ) {
                fragment.viewModel.middleware.refresh()
            }
        }
    }

    /**
     * Maps three function objects onto ListCallbacks by position. The first one becomes onLoading,
     * even though its parameter is named emptyHandler.
     */
    class CollectionListCallbacks(
        emptyHandler: (IdentitySubscriber) -> Unit,
        errorHandler: (IdentitySubscriber, Throwable) -> Unit,
        dataHandler: (IdentitySubscriber, List<CollectionGood>) -> Unit
    ) : ListCallbacks<CollectionGood, IdentitySubscriber> {
        override val onLoading: (IdentitySubscriber) -> Unit = emptyHandler
        override val onError: (IdentitySubscriber, Throwable) -> Unit = errorHandler
        override val onSuccess: (IdentitySubscriber, List<CollectionGood>) -> Unit = dataHandler
    }

    /**
     * Same mapping as CollectionListCallbacks; here it carries the handlers that work on the
     * adapter footer.
     */
    class CollectionListCallbacksAlt(
        emptyHandler: (IdentitySubscriber) -> Unit,
        errorHandler: (IdentitySubscriber, Throwable) -> Unit,
        dataHandler: (IdentitySubscriber, List<CollectionGood>) -> Unit
    ) : ListCallbacks<CollectionGood, IdentitySubscriber> {
        override val onLoading: (IdentitySubscriber) -> Unit = emptyHandler
        override val onError: (IdentitySubscriber, Throwable) -> Unit = errorHandler
        override val onSuccess: (IdentitySubscriber, List<CollectionGood>) -> Unit = dataHandler
    }

    class ViewModelCreator(
        private val fragment: Fragment,
        private val keyFactory: () -> String,
        private val viewModelClass: KClass<GoodListViewModel>,
        private val argumentsAcceptor: (GoodListState, Bundle?) -> GoodListState
    ) : () -> GoodListViewModel {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        /**
         * First fetches the instance from the fragment's ViewModelProvider, or creates it there,
         * using the fragment's viewModelFactory and the class-name key. If binderProvider finds a
         * binder for GoodListViewModel, that binder binds the instance. Finally the instance is
         * initialized with InitializeArgs. The JediViewModelProvider cast holds because the
         * fragment passed in from init is a GoodsCollectFragment.
         */
        override fun invoke(): GoodListViewModel {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67508)
            if (result.isSupported) {
                return result.result as GoodListViewModel
            }
            val viewModel: GoodListViewModel = ViewModelProviders.of(
                fragment,
                (fragment as JediViewModelProvider<*>).viewModelFactory
            ).get(
                keyFactory(),
                viewModelClass.java
            )
            val binder = viewModel.binderProvider.findBinder(
                GoodListViewModel::class.java
            )
            binder?.binding(viewModel)
            viewModel.initialize(InitializeArgs(fragment, argumentsAcceptor))
            return viewModel
        }

        /**
         * Initial-state mapper passed to initialize. It hands the incoming state and the
         * fragment's arguments to argumentsAcceptor, and with the acceptor from init the state
         * comes back unchanged.
         */
        private class InitializeArgs(
            private val fragment: Fragment,
            private val argumentsAcceptor: (GoodListState, Bundle?) -> GoodListState
        ) : (GoodListState) -> GoodListState {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun invoke(state: GoodListState): GoodListState {
                val result = PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 67507)
                if (result.isSupported) {
                    return result.result as GoodListState
                }
                return argumentsAcceptor(state, fragment.arguments)
            }
        }

    }

    /**
     * Success handler of the first set. It resets the status view when the delivered list has
     * items, then checks the view model's whole list through EmptyCheck.
     */
    class DataStateHandler(private val fragment: GoodsCollectFragment) : (IdentitySubscriber, List<CollectionGood>) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(subscriber: IdentitySubscriber, userList: List<CollectionGood>) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(subscriber, userList),
                    this,
                    changeQuickRedirect,
                    false,
                    67515
                ).isSupported
            ) {
                return
            }
            // Example: a delivered list of three goods resets the status view. An empty delivered
            // list leaves the status view as it was, and EmptyCheck then shows the empty view if
            // the state's list is empty too.
            if (!CollectionUtils.isEmpty(userList)) {
                (fragment.findViewById(R.id.status_view) as DmtStatusView).reset()
            }
            subscriber.withState(
                fragment.viewModel,
                EmptyCheck(fragment)
            )
        }
    }

    /**
     * Runs as onLoading of the first set. It empties the adapter and shows the status spinner,
     * which LoadingStateHandler checks before showing a footer spinner.
     */
    class EmptyStateHandler(private val fragment: GoodsCollectFragment) : (IdentitySubscriber) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(subscriber: IdentitySubscriber) {
            if (PatchProxy.proxy(arrayOf<Any?>(subscriber), this, changeQuickRedirect, false, 67512).isSupported) {
                return
            }
            getAdapter(fragment).setData(emptyList<CollectionGood>())
            (fragment.findViewById(R.id.status_view) as DmtStatusView).showLoading()
        }
    }

    /**
     * Shows the status error view, whose click retries, and sets the adapter footer to
     * showLoadMoreEmpty.
     */
    class ErrorStateHandler(private val fragment: GoodsCollectFragment) : (IdentitySubscriber, Throwable) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(subscriber: IdentitySubscriber, e: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(subscriber, e), this, changeQuickRedirect, false, 67513).isSupported) {
                return
            }
            (fragment.findViewById(R.id.status_view) as DmtStatusView).showError()
            getAdapter(fragment).showLoadMoreEmpty()
        }
    }

    /**
     * Example: while the full-screen spinner is up, isLoading() is true and the footer stays as it
     * is. During a later page load it is false, so the footer shows its loading state.
     */
    class LoadingStateHandler(private val fragment: GoodsCollectFragment) : (IdentitySubscriber) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(subscriber: IdentitySubscriber) {
            if (PatchProxy.proxy(arrayOf<Any?>(subscriber), this, changeQuickRedirect, false, 67516).isSupported) {
                return
            }
            if (!(fragment.findViewById(R.id.status_view) as DmtStatusView).isLoading()) {
                getAdapter(fragment).showLoadMoreLoading()
            }
        }
    }

    /**
     * Ignores the page it receives and decides from the full state list instead, through
     * ListStatusUpdate.
     */
    class LoadMoreDataHandler(private val fragment: GoodsCollectFragment) : (IdentitySubscriber, List<CollectionGood>) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(subscriber: IdentitySubscriber, data: List<CollectionGood>) {
            if (PatchProxy.proxy(arrayOf<Any?>(subscriber, data), this, changeQuickRedirect, false, 67519).isSupported) {
                return
            }
            subscriber.withState(
                fragment.viewModel,
                ListStatusUpdate(fragment)
            )
        }

        private class ListStatusUpdate(private val fragment: GoodsCollectFragment) : (GoodListState) -> Unit {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun invoke(state: GoodListState) {
                if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 67518).isSupported) {
                    return
                }
                // An empty state list shows the empty view; a list with any items resets the
                // status view.
                if (CollectionUtils.isEmpty(state.listState.list)) {
                    (fragment.findViewById(R.id.status_view) as DmtStatusView).showEmpty()
                    return
                }
                (fragment.findViewById(R.id.status_view) as DmtStatusView).reset()
            }
        }
    }

    /**
     * Only the adapter footer changes on this error. The status view and the rows already shown
     * are left alone.
     */
    class LoadMoreErrorHandler(private val fragment: GoodsCollectFragment) : (IdentitySubscriber, Throwable) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(subscriber: IdentitySubscriber, error: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(subscriber, error), this, changeQuickRedirect, false, 67517).isSupported) {
                return
            }
            getAdapter(fragment).showPullUpLoadMore()
        }
    }

    /**
     * Unlike ListStatusUpdate, it never resets the status view; it only switches to the empty view
     * when the state's list has no items.
     */
    private class EmptyCheck(private val fragment: GoodsCollectFragment) : (GoodListState) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: GoodListState) {
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 67514).isSupported) {
                return
            }
            if (CollectionUtils.isEmpty(state.listState.list)) {
                (fragment.findViewById(R.id.status_view) as DmtStatusView).showEmpty()
            }
        }
    }

    /**
     * Public entry point. It reads the current state so that ScrollToTop can skip an empty list.
     */
    fun scrollListToTop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 67541).isSupported) {
            return
        }
        withState(
            this.viewModel,
            ScrollToTop(this)
        )
    }

    private class ScrollToTop(private val fragment: GoodsCollectFragment) : (GoodListState) -> Unit {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(state: GoodListState) {
            if (PatchProxy.proxy(arrayOf<Any?>(state), this, changeQuickRedirect, false, 67521).isSupported) {
                return
            }
            // No scroll happens for an empty list or while isViewValid is false, so the
            // RecyclerView lookup only runs while the view exists. smoothScrollToPosition
            // animates, unlike the instant scrollToPosition used in onResume.
            if (state.listState.list.isEmpty()) {
                return
            } else if (!fragment.isViewValid) {
                return
            } else {
                (fragment.findViewById(R.id.collect_list) as RecyclerView).smoothScrollToPosition(0)
                return
            }
        }
    }
}
