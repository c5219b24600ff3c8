/*
 * Shows a product SKU selection panel as a fixed-height bottom sheet that stays expanded, and
 * reports how long it stayed open. ShowSkuPanelCallback puts the SkuData, SkuInfo and SkuMobParam
 * into the fragment arguments and calls show. onCreate then reads them and feeds ECSkuViewModel.
 * onViewCreated attaches the header, SKU, count and button widgets and subscribes to the state's
 * dismissPanel flag, and onDismiss posts a ProductDetailEvent timed from show. SkuInfoObserver
 * parses a SkuResponse's JSON into the SkuInfo that such a callback receives. Most methods first
 * ask PatchProxy.proxy with their own index and, when the result isSupported, return that result
 * instead of running their body.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.ugc.appcontext.c_2
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.a_2
import com.bytedance.jedi.arch.aa
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ad
import com.bytedance.jedi.arch.ah
import com.bytedance.jedi.arch.ai
import com.bytedance.jedi.arch.aj
import com.bytedance.jedi.arch.ak
import com.bytedance.jedi.arch.an
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.bytedance.jedi.arch.s
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.ReflectViewModelFactory
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.convertToJsonObject
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuData
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfo
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuInfoDTO
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuMobParam
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.model.SkuResponse
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view.ButtonWidget
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view.CountWidget
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view.HeaderWidget
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view.SkuWidget
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuState
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuViewModel
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.utils.CommodityTracker
import com.ss.android.ugc.aweme.commerce.sdk.events.ProductDetailEvent
import com.ss.android.ugc.aweme.commerce.sdk.preview.JsonValidator
import com.ss.android.ugc.aweme.commerce.sdk.preview.pops.FixedDialog
import com.ss.android.ugc.aweme.commerce.sdk.util.AnchorLogger
import com.ss.android.ugc.aweme.commerce.service.animation.ScreenHelper
import com.ss.android.ugc.aweme.search.SearchIdProvider
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.reflect.KProperty1

/**
 * Hosts the panel and acts as a JediView, so the view model subscriptions below are tied to this
 * fragment's lifecycle owner.
 */
class ECSkuPanelFragment : BottomSheetDialogFragment(), JediView,
    an {
    companion object Companion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A fresh panel instance is built once, when the companion initializes, and is held only
         * weakly.
         */
        @JvmField
        var instanceRef: WeakReference<BottomSheetDialogFragment> = WeakReference(
            ECSkuPanelFragment()
        )
    }

    /**
     * Set from the dialog's show listener in onActivityCreated, so it stays null until the sheet
     * has been shown at least once.
     */
    @JvmField
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Invoked with true at the start of show and with false in onDismiss, letting the opener track
     * visibility.
     */
    @JvmField
    var shownCallback: ((Boolean) -> Unit)? = null

    /**
     * Written in show before the 200 ms delay, so the durations reported in onDismiss include that
     * delay.
     */
    private var showStartTime: Long = 0L

    /**
     * Read from the "mob_param" argument in onCreate; when it is null, onDismiss reports nothing.
     */
    private var mobParam: SkuMobParam? = null //打点参数

    /**
     * Keyed by the view model class name and built with the factory from a(), so repeated reads
     * give the same ECSkuViewModel for this fragment.
     */
    private val viewModel: lifecycleAwareLazy<ECSkuViewModel> =
        lifecycleAwareLazy(this, { ECSkuViewModel::class.java.name }) {
            ViewModelProvider(this, a()).get(ECSkuViewModel::class.java.name, ECSkuViewModel::class.java)
        }
    /**
     * Each widget is created lazily and only once per fragment, so the instance attached in
     * onViewCreated is the one used again in onDismiss.
     */
    private val headerWidget = lazy { HeaderWidget() }
    private val skuWidget = lazy { SkuWidget() }
    private val countWidget = lazy { CountWidget() }
    private val buttonWidget = lazy { ButtonWidget() }

    /**
     * Shared accessor so that onViewCreated and onDismiss both work on the same SkuWidget
     * instance.
     */
    private fun getSkuWidget() : SkuWidget {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66807)
        return if (result.isSupported) {
            result.result as SkuWidget
        } else {
            skuWidget.value
        }
    }

    /**
     * Maps view ids to views found in the current view hierarchy; onDestroyView clears it so views
     * from a destroyed hierarchy are never returned.
     */
    private var viewIdCache: HashMap<Int, View?>? = null
    /**
     * Returns the cached view, or looks it up in the fragment's root view and caches it; returns
     * null without caching while the fragment has no view.
     */
    fun getCachedView(id: Int): View?{
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 66794)
        if (result.isSupported) return result.result as View?
        if (viewIdCache == null)
            viewIdCache = HashMap()
        var view: View? = viewIdCache!![id]
        // A stored null is treated like a miss, so an id absent from the layout is looked up again
        // on every call.
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            viewIdCache!![id] = view
        }
        return view
    }

    /**
     * Supplies the factory the viewModel lazy passes to ViewModelProvider; a new
     * ReflectViewModelFactory is made on each call.
     */
    override fun a(): ViewModelProvider.Factory {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66790)
        return if (result.isSupported) {
            result.result as ReflectViewModelFactory
        } else {
            ReflectViewModelFactory()
        }
    }

    /**
     * This and the following overloads only forward to the JediView defaults (subscribe,
     * selectSubscribe, asyncSubscribe) with the same arguments, unless a patch takes over.
     */
    override fun <S : ab> JediViewModel<S>.a(config: ad<S>,
                                             subscriber: IdentitySubscriber.(S) -> Unit): Disposable {
        val result = PatchProxy.proxy(arrayOf(this, config, subscriber), this@ECSkuPanelFragment, changeQuickRedirect, false, 66805)
        return if (result.isSupported) {
            result.result as Disposable
        } else {
            subscribe(this, config, subscriber)
        }
    }

    /**
     * Watches a single state property and calls subscriber with its value.
     */
    override fun <S : ab, A> JediViewModel<S>.a(prop1: KProperty1<S, A>,
                                                config: ad<ah<A>>,
                                                subscriber: IdentitySubscriber.(A) -> Unit): Disposable {
        val result = PatchProxy.proxy(arrayOf(this, prop1, config, subscriber), this@ECSkuPanelFragment, changeQuickRedirect, false, 66800)
        return if (result.isSupported) {
            result.result as Disposable
        } else {
            selectSubscribe(this, prop1, config, subscriber)
        }
    }

    /**
     * Watches an async property of the state and routes it to onError, onLoading or onSuccess, any
     * of which may be null.
     */
    override fun <S : ab, T> JediViewModel<S>.a(prop: KProperty1<S, a_2<T>>,
                                                config: ad<ah<a_2<T>>>,
                                                onError: (IdentitySubscriber.(Throwable) -> Unit)?,
                                                onLoading: (IdentitySubscriber.() -> Unit)?,
                                                onSuccess: (IdentitySubscriber.(T) -> Unit)?): Disposable {
        val result = PatchProxy.proxy(arrayOf(this, prop, config, onError, onLoading, onSuccess), this@ECSkuPanelFragment, changeQuickRedirect, false, 66812)
        return if (result.isSupported) {
            result.result as Disposable
        } else {
            asyncSubscribe(this, prop, config, onError, onLoading, onSuccess)
        }
    }

    /**
     * The two-, three- and four-property overloads deliver the selected values together to one
     * subscriber.
     */
    override fun <S : ab, A, B> JediViewModel<S>.a(prop1: KProperty1<S, A>,
                                                   prop2: KProperty1<S, B>,
                                                   config: ad<ai<A, B>>,
                                                   subscriber: IdentitySubscriber.(A, B) -> Unit): Disposable {
        val result = PatchProxy.proxy(arrayOf(this, prop1, prop2, config, subscriber), this@ECSkuPanelFragment, changeQuickRedirect, false, 66799)
        return if (result.isSupported) {
            result.result as Disposable
        } else {
            selectSubscribe(this, prop1, prop2, config, subscriber)
        }
    }

    override fun <S : ab, A, B, C> JediViewModel<S>.a(prop1: KProperty1<S, A>,
                                                      prop2: KProperty1<S, B>,
                                                      prop3: KProperty1<S, C>,
                                                      config: ad<aj<A, B, C>>,
                                                      subscriber: IdentitySubscriber.(A, B, C) -> Unit): Disposable {
        val result = PatchProxy.proxy(arrayOf(this, prop1, prop2, prop3, config, subscriber), this@ECSkuPanelFragment, changeQuickRedirect, false, 66782)
        return if (result.isSupported) {
            result.result as Disposable
        } else {
            selectSubscribe(this, prop1, prop2, prop3, config, subscriber)
        }
    }

    override fun <S : ab, A, B, C, D> JediViewModel<S>.a(prop1: KProperty1<S, A>,
                                                         prop2: KProperty1<S, B>,
                                                         prop3: KProperty1<S, C>,
                                                         prop4: KProperty1<S, D>,
                                                         config: ad<ak<A, B, C, D>>,
                                                         subscriber: IdentitySubscriber.(A, B, C, D) -> Unit): Disposable {
        val result = PatchProxy.proxy(arrayOf(this, prop1, prop2, prop3, prop4, config, subscriber), this@ECSkuPanelFragment, changeQuickRedirect, false, 66817)
        return if (result.isSupported) {
            result.result as Disposable
        } else {
            selectSubscribe(this, prop1, prop2, prop3, prop4, config, subscriber)
        }
    }

    /**
     * Runs block against the view model's state through the JediView default; TouchDownListener
     * uses it to reach the view model.
     */
    override fun <VM1 : JediViewModel<S1>, S1 : ab, R> a(viewModel1: VM1, block: (S1) -> R): R {
        val result = PatchProxy.proxy(arrayOf(viewModel1, block), this, changeQuickRedirect, false, 66810)
        return if (result.isSupported) {
            result.result as R
        } else {
            super.a(viewModel1, block)
        }
    }

    /**
     * Public accessor for the lazily created view model, used by onCreate, onViewCreated and
     * TouchDownListener.
     */
    val ViewModel: ECSkuViewModel
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66819)
            return if (result.isSupported) {
                result.result as ECSkuViewModel
            } else {
                viewModel.value
            }
        }


    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host has
     * saved its state, which can happen when the dismissal is posted.
     */
    fun dismissSafely() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66822).isSupported) {
            return
        }
        dismissAllowingStateLoss()
    }

    /**
     * e, f, g, h and i keep the JediView defaults and only add the patch check.
     */
    override fun e(): LifecycleOwner {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66792)
        return if (result.isSupported) {
            result.result as LifecycleOwner
        } else {
            super.e()
        }
    }

    override fun f(): s {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66787)
        return if (result.isSupported) {
            result.result as s
        } else {
            super.f()
        }
    }

    override fun g(): IdentitySubscriber {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66783)
        return if (result.isSupported) {
            result.result as IdentitySubscriber
        } else {
            super.g()
        }
    }

    override fun h(): aa<IdentitySubscriber> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66814)
        return if (result.isSupported) {
            result.result as aa<IdentitySubscriber>
        } else {
            super.h()
        }
    }

    override fun i(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66816)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            super.i()
        }
    }

    /**
     * The sheet is sized in the show listener, because the design_bottom_sheet container exists
     * only once the BottomSheetDialog has been shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 66797).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // The !! assumes the dialog from onCreateDialog already exists when the activity is
        // created.
        dialog!!.setOnShowListener { dialog ->
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                // Height and peek height are both set to the panel height, so the sheet opens
                // fully at that size, and skipCollapsed stops it from settling in a collapsed
                // state.
                layoutParams.height = ScreenHelper.getPanelHeight()
                // Assigning layoutParams back to itself makes the view pick up the changed height.
                layoutParams = layoutParams
                BottomSheetBehavior.from(this).apply {
                    peekHeight = ScreenHelper.getPanelHeight()
                    skipCollapsed = true
                    this.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {

                        }

                        // Whenever a drag starts, the state is set back to expanded, so the user
                        // cannot drag the panel down.
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // 拖动时保持展开状态
                            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                                this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        }

                    })
                    // Keeps the behavior so other code can read or change the sheet state later.
                    this@ECSkuPanelFragment.behavior = this@apply

                }
            }
        }
    }

    /**
     * Both data_collection and sku_info must be present and of the right type, or the view model
     * is left unfed; mob_param is optional.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 66779).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Sets the style whose theme onCreateDialog passes to FixedDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ECSDK_SkuDialogAnim)

        // A second patch index guards only the argument parsing, so a patch can replace it while
        // setStyle still runs.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66815).isSupported) {
            return
        }
        val dataCollection = arguments?.getSerializable("data_collection") as? SkuData
            ?: return
        val skuInfo = arguments?.getSerializable("sku_info") as? SkuInfo
            ?: return
        val skuMobParam = arguments?.getSerializable("mob_param") as? SkuMobParam
        this.mobParam = skuMobParam
        // validateSkuParams runs before onSkuEvent, and both are skipped when no mob param was
        // passed.
        skuMobParam?.let {
            val viewModel = ViewModel
            viewModel.validateSkuParams(dataCollection, it)
            viewModel.onSkuEvent(skuInfo)
        }

    }

    /**
     * Uses the theme set in onCreate; context!! requires the fragment to be attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 66818)
        return if (result.isSupported) {
            result.result as Dialog
        } else {
            FixedDialog(context!!, theme)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 66789)
        return if (result.isSupported) {
            result.result as View?
        } else {
            inflater.inflate(R.layout.ecsdk_fragment_sku_panel_v3, container, false)
        }
    }

    /**
     * Clears the view cache after the view is destroyed, so a later view hierarchy repopulates it.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66821).isSupported) {
            return
        }
        super.onDestroyView()
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66801).isSupported) {
            return
        }
        // The map itself is kept and only emptied; it stays null if no view was ever looked up.
        viewIdCache?.apply {
            clear()
        }
    }

    /**
     * The event is built only when mob params exist, but the widget call, the shown callback and
     * super.onDismiss run whatever the mob params are.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (PatchProxy.proxy(arrayOf(dialog), this, changeQuickRedirect, false, 66798).isSupported) {
            return
        }
        // The event copies its identifying fields from the mob params, labels the page
        // "product_detail" and sets panelType to 1.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66795).isSupported) {
            mobParam?.apply {
                ProductDetailEvent().also { event ->
                    event.pageName = "product_detail"
                    event.sourcePage = this.sourcePage
                    event.enterMethod = this.enterMethod
                    event.authorId = this.authorId
                    event.groupId = this.groupId
                    event.followStatus = this.followStatus
                    event.promotionId = this.promotionId
                    event.productId = this.productId

                    // A null promotionSource is reported as 0.
                    event.promotionSource = this.promotionSource?.toLong() ?: 0L
                    // Both sources are read from entranceInfo parsed as JSON; if it does not
                    // parse, both fields stay null.
                    event.carrierSource = entranceInfo.convertToJsonObject()?.optString("carrier_source")
                    event.sourceMethod = entranceInfo.convertToJsonObject()?.optString("source_method")
                    event.entranceInfo = entranceInfo
                    event.panelType = 1

                    // Elapsed time since show: shown at 1000 and dismissed at 4500 gives 3500 ms.
                    // A search id is attached only when sourcePage is exactly
                    // "search_result_card"; TextUtils.equals also accepts null without throwing.
                    event.duration = System.currentTimeMillis() - showStartTime
                    //动态获取搜索setId
                    event.searchId = if (TextUtils.equals(this.sourcePage, "search_result_card")) {
                        SearchIdProvider.getSearchId("ecommerce")
                    } else {
                        null
                    }

                }.post()


                // Sends the same elapsed time, computed again, as the "product_params_duration"
                // metric with these mob params.
                CommodityTracker.track(
                    "product_params_duration",
                    this,
                    System.currentTimeMillis() - showStartTime
                )

            }
        }

        // Uses the same SkuWidget instance that was attached in onViewCreated, passing it a
        // SkuWidget.StockCountUpdater.
        val widget = getSkuWidget()
        widget.a(widget.getViewModel(), SkuWidget.StockCountUpdater(widget))
        // Reports hidden before the base class finishes the dismissal.
        shownCallback?.invoke(false)
        super.onDismiss(dialog)
    }

    /**
     * Widgets are attached only after the layout exists, because they are bound to container ids
     * in this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 66806).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // Binds the four widgets to their container ids one by one through the object from
        // com.bytedance.widget.a_2.e.a; each widget has its own patch index like the rest of the
        // class.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66778).isSupported) {
            // layout完毕后挂接widget
            com.bytedance.widget.a_2.e.a(this, this.view).run {
                val headerResult = PatchProxy.proxy(arrayOf<Any>(), this@ECSkuPanelFragment, changeQuickRedirect, false, 66793)
                val header = if (headerResult.isSupported) headerResult.result as HeaderWidget else headerWidget.value
                this.a(R.id.header, header, false)
                this.a(R.id.skuWidget, getSkuWidget(), false)
                val countResult = PatchProxy.proxy(arrayOf<Any>(), this@ECSkuPanelFragment, changeQuickRedirect, false, 66785)
                val count = if (countResult.isSupported) countResult.result as CountWidget else countWidget.value
                this.a(R.id.countWidget, count, false)
                val buttonResult = PatchProxy.proxy(arrayOf<Any>(), this@ECSkuPanelFragment, changeQuickRedirect, false, 66780)
                val button = if (buttonResult.isSupported) buttonResult.result as ButtonWidget else buttonWidget.value
                this.a(R.id.buttonWidget, button, false)
            }

            (getCachedView(R.id.closeBtn) as LinearLayout).setOnClickListener(CloseClickListener(this))
            (getCachedView(R.id.scrollSku) as ScrollView).setOnTouchListener(TouchDownListener(this))
        }

        // Subscribes to the dismissPanel state flag; only an explicit true closes the panel, and
        // false or null do nothing.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 66786).isSupported) {
            ViewModel.a(ECSkuState::dismissPanel) { dismissPanel ->
                if (dismissPanel == true) {
                    // Posting to the view's queue defers the dismissal until after the state
                    // update has been delivered, and nothing is posted when the view is already
                    // gone.
                    this@ECSkuPanelFragment.view?.post(DismissRunnable(this@ECSkuPanelFragment))
                }
            }
        }
    }

    /**
     * Shows the panel 200 ms after the call instead of at once; errors from the callback or the
     * scheduling are only logged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (PatchProxy.proxy(arrayOf(manager, tag), this, changeQuickRedirect, false, 66796).isSupported) {
            return
        }
        // Start time for the durations reported in onDismiss.
        showStartTime = System.currentTimeMillis()
        try {
            shownCallback?.invoke(true)
            // The Handler binds to the looper of the calling thread, so show must be called from a
            // thread that has a looper.
            Handler().postDelayed(object:Runnable{
                override fun run() {
                    try {
                        // 先移除已添加的面板再重新显示
                        manager?.beginTransaction()?.remove(this@ECSkuPanelFragment)?.commitAllowingStateLoss()
                        // Skips showing when c_2.j() gives null or its isFinishing is true.
                        val activityE = c_2.j() ?: return
                        if (activityE.isFinishing) {
                            return
                        }
                        // Goes through the helper so the base show runs; calling show here would
                        // schedule yet another delayed show.
                        showInternalSuper(manager, tag)
                    } catch (e: java.lang.Exception) {
                        AnchorLogger.logError(e.toString())
                    }
                }
            }, 200)
        } catch (e: Exception) {
            AnchorLogger.logError(e.toString())
        }

    }

    /**
     * Calls the base BottomSheetDialogFragment.show, bypassing the delayed override above.
     */
    private fun showInternalSuper(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }


    /**
     * Adapts an Rx stream of SkuResponse into a single onSuccess or onError callback per emission.
     */
    class SkuInfoObserver(
        private val onSuccess: (SkuInfo) -> Unit,
        private val onError: (String?) -> Unit,
    ) : Observer<SkuResponse> {
        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onSubscribe(d: Disposable) {
            if (PatchProxy.proxy(arrayOf(d), this, patchRedirect, false, 66757).isSupported) {
                return
            }
        }

        /**
         * Only a non-null string that JsonValidator accepts is parsed with Gson; a null or invalid
         * string ends in onError with the response's message.
         */
        override fun onNext(t: SkuResponse) {
            if (!PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 66758).isSupported) {
                t.skuJsonString?.let { jsonStr ->
                    jsonStr.takeIf {
                        JsonValidator.isValidJson(it)
                    }
                }?.let { jsonStr ->
                    val skuInfoDTO = Gson().fromJson(jsonStr, SkuInfoDTO::class.java)
                    // Copies the DTO's six fields into the SkuInfo given to onSuccess, and the
                    // early return keeps onError from also firing.
                    val skuInfoVO = SkuInfo(
                        skuInfoDTO.defaultLimit,
                        skuInfoDTO.skuList,
                        skuInfoDTO.pictureMap,
                        skuInfoDTO.specificInfoList,
                        skuInfoDTO.onePic,
                        skuInfoDTO.status
                    )
                    onSuccess.invoke(skuInfoVO) // 转换成功

                    return
                }
                onError.invoke(t.message)
            }
        }

        /**
         * Stream failures reach the caller as a null message, which tells them apart from server
         * responses that carry message.
         */
        override fun onError(e: Throwable) {
            if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 66756).isSupported) {
                return
            }
            onError.invoke(null)
        }

        /**
         * Completion needs no action, because each onNext already reported success or error.
         */
        override fun onComplete() {
        }
    }


    /**
     * Fills the arguments of the panel held in fragment.element once SkuInfo arrives, then shows
     * it; the reference is read when the callback runs, not when it is built.
     */
    class ShowSkuPanelCallback(
        private val fragment: Ref.ObjectRef<BottomSheetDialogFragment>,
        private val dataCollection: SkuData,
        private val skuMobParam: SkuMobParam,
        private val cb: ((Boolean) -> Unit)?,
        private val manager: FragmentManager
    ) : (SkuInfo) -> Unit {
        companion object {
            @JvmStatic
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun invoke(p1: SkuInfo) {
            if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 66760).isSupported) {
                return
            }
            // Writes the same three keys that onCreate reads, reusing an existing arguments bundle
            // or creating one when there is none.
            fragment.element.apply {
                if (arguments == null) {
                    Bundle().run {
                        this.putSerializable("data_collection", dataCollection)
                        this.putSerializable("mob_param", skuMobParam)
                        this.putSerializable("sku_info", p1)
                        this@apply.arguments = this
                    }
                } else {
                    arguments?.apply {
                        this.putSerializable("data_collection", dataCollection)
                        this.putSerializable("mob_param", skuMobParam)
                        this.putSerializable("sku_info", p1)
                    }
                }

                (this as? ECSkuPanelFragment)?.apply {
                    // The callback is set only when the held fragment is an ECSkuPanelFragment,
                    // because shownCallback lives only on this class.
                    this.shownCallback = cb
                }
                // For an ECSkuPanelFragment this is the overridden show, so the panel appears
                // after the 200 ms delay under the tag "EC_SKU_FRAGMENT".
                show(manager, "EC_SKU_FRAGMENT")
            }
        }

    }

    /**
     * Posted from the dismissPanel subscription so that the dismissal runs on a later turn of the
     * view's message queue.
     */
    class DismissRunnable(
        private val fragment: ECSkuPanelFragment
    ) : Runnable {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 66765).isSupported) {
                return
            }
            fragment.dismissSafely()
        }
    }


    /**
     * Handles taps on the close button; ClickAgent.onClick records the click before the panel is
     * dismissed.
     */
    class CloseClickListener(
        private val fragment: ECSkuPanelFragment
    ) : View.OnClickListener {
        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View) {
            if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 66767).isSupported) {
                return
            }
            ClickAgent.onClick(view)
            fragment.dismissSafely()
        }

    }


    /**
     * On a touch-down inside the SKU scroll view, hides the keyboard through the view model.
     */
    class TouchDownListener(
        private val fragment: ECSkuPanelFragment
    ) : View.OnTouchListener {
        companion object {
            private var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            val result = PatchProxy.proxy(arrayOf(view, motionEvent), this, patchRedirect, false, 66769)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Only ACTION_DOWN triggers this, so a drag or scroll hides the keyboard once and not
            // on every move event.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                fragment.a(fragment.ViewModel) { _ ->
                    fragment.ViewModel.setKeyboardVisible(false)
                }
            }
            // Returning false leaves the event unconsumed, so the ScrollView still scrolls and its
            // children still receive taps.
            return false
        }

    }

}
