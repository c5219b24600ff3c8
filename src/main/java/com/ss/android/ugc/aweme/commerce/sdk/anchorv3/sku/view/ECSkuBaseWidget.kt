package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.ad
import com.bytedance.widget.Widget
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.ECSkuPanelFragment
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.sku.viewmodel.ECSkuViewModel
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

/**
 * A piece of the SKU panel (header, specs, count, button) over the panel's view model. Once its
 * layout is in place it finds its views (onCreateView, bindViews), then subscribes to the state
 * (observeViewModel, bindViewModel); unbindViews runs when the panel's view goes.
 */
abstract class ECSkuBaseWidget : Widget(), JediView {

    /** The panel's view model (a widget may name its own viewModel; this one stays reachable). */
    @JvmName("getSkuViewModel")
    fun getViewModel(): ECSkuViewModel = (fragment as ECSkuPanelFragment).ViewModel

    fun skuViewModel(): ECSkuViewModel = getViewModel()

    fun context(): Context = container.context

    fun hostActivity(): FragmentActivity = fragment.requireActivity()

    override fun onCreate() {
        super.onCreate()
        onCreateView()
        bindViews()
        observeViewModel()
        bindViewModel()
    }

    override fun onDestroy() {
        unbindViews()
        super.onDestroy()
    }

    open fun onCreateView() {
    }

    open fun bindViews() {
    }

    open fun unbindViews() {
    }

    open fun observeViewModel() {
    }

    open fun bindViewModel() {
    }

    /** Hears each change of one property of the state. */
    fun <S : ab, A> a(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        subscriber: IdentitySubscriber.(A) -> Unit
    ): Disposable = selectSubscribe(viewModel, prop1, ad(), subscriber)

    /** Runs block once with the current state. */
    fun <S : ab> subscribe(viewModel: JediViewModel<S>, block: (S) -> Unit) = withState(viewModel, block)
}

/** The panel's view model, for the widgets that name no view model of their own. */
val ECSkuBaseWidget.viewModel: ECSkuViewModel
    get() = skuViewModel()
