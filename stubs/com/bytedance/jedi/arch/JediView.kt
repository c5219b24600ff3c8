// Stand-in for the Jedi MVVM library's view side (com.bytedance.jedi.arch), which no registry serves.
// A JediView reads view model state and subscribes to its changes for as long as its lifecycle lives.
package com.bytedance.jedi.arch

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.reflect.KProperty1

/** Something that owns view models and receives their state (a view, a view holder). */
interface JediViewStore

typealias f = JediViewStore

/** The lifecycle that a view's subscriptions follow. */
class JediLifecycleScope(val lifecycleOwner: LifecycleOwner)

typealias s = JediLifecycleScope

/** The receiver handed to a view's subscribers. */
class JediSubscriptions<R>(val receiver: R)

typealias aa<R> = JediSubscriptions<R>

/** The receiver of subscription callbacks: it reads state like the view that subscribed. */
class IdentitySubscriber(private val view: JediView) : JediView by view, JediViewStore

/** Owner of the factory that builds its view models (obfuscated form). */
interface an {
    fun a(): ViewModelProvider.Factory
}

/** Owner of the factory (of type F) that builds its view models. */
interface JediViewModelProvider<F : ViewModelProvider.Factory> {
    val viewModelFactory: ViewModelProvider.Factory
}

interface ViewModelFactoryOwner {
    fun getViewModelFactory(): ViewModelProvider.Factory
}

/** Anything that receives view model state (a view, or the receiver of its subscriptions). */
interface BaseJediView

interface JediView : BaseJediView {
    fun getLifecycleOwner(): LifecycleOwner = when {
        this is Fragment && view != null -> viewLifecycleOwner
        this is LifecycleOwner -> this
        else -> throw IllegalStateException("${javaClass.name} has no lifecycle")
    }

    fun e(): LifecycleOwner = getLifecycleOwner()

    fun getRenderContainer(): JediLifecycleScope = JediLifecycleScope(e())

    fun f(): s = getRenderContainer()

    fun g(): IdentitySubscriber = this as? IdentitySubscriber ?: IdentitySubscriber(this)

    fun getEventHub(): JediViewStore = g()

    fun getStateObserver(): JediSubscriptions<IdentitySubscriber> = JediSubscriptions(g())

    fun h(): aa<IdentitySubscriber> = getStateObserver()

    /** False stops new subscriptions from delivering (nothing is subscribed). */
    fun isSubscriptionEnabled(): Boolean = true

    /** Whether list subscriptions of this view hear only of changed lists (the pages pass it on). */
    fun subscriptionConfig(): Boolean = false

    fun getSubscriber(): Boolean = subscriptionConfig()

    fun i(): Boolean = isSubscriptionEnabled()

    fun <VM : JediViewModel<S1>, S1 : JediState, R> withState(viewModel1: VM, block: (S1) -> R): R =
        block(viewModel1.state)

    fun <VM1 : JediViewModel<S1>, S1 : ab, R> a(viewModel1: VM1, block: (S1) -> R): R =
        withState(viewModel1, block)

    fun <VM : JediViewModel<S1>, S1 : JediState, R> withViewModel(viewModel1: VM, block: (S1) -> R): R =
        withState(viewModel1, block)

    fun <S : JediState> subscribe(
        viewModel: JediViewModel<S>,
        config: JediSubscribeConfig<S> = JediSubscribeConfig(),
        subscriber: (IdentitySubscriber, S) -> Unit
    ): Disposable = JediSubscribing.observe(this, viewModel.stateObservable, config) {
        subscriber(it, this)
    }

    fun <S : JediState, A> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        config: JediSubscribeConfig<JediSelectConfig<A>> = JediSubscribeConfig(),
        subscriber: (IdentitySubscriber, A) -> Unit
    ): Disposable = JediSubscribing.observe(this, viewModel.stateObservable.map { ah(prop1.get(it)) },
        config) { subscriber(it, a) }

    fun <S : JediState, A, B> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        config: JediSubscribeConfig<JediSelectConfig2<A, B>> = JediSubscribeConfig(),
        subscriber: Function3<IdentitySubscriber, A, B, Unit>
    ): Disposable = JediSubscribing.observe(this,
        viewModel.stateObservable.map { ai(prop1.get(it), prop2.get(it)) },
        config) { subscriber(it, a, b) }

    fun <S : JediState, A, B, C> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        config: JediSubscribeConfig<JediSelectConfig3<A, B, C>> = JediSubscribeConfig(),
        subscriber: Function4<IdentitySubscriber, A, B, C, Unit>
    ): Disposable = JediSubscribing.observe(this,
        viewModel.stateObservable.map { aj(prop1.get(it), prop2.get(it), prop3.get(it)) },
        config) { subscriber(it, a, b, c) }

    fun <S : JediState, A, B, C, D> selectSubscribe(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        config: JediSubscribeConfig<JediSelectConfig4<A, B, C, D>> = JediSubscribeConfig(),
        subscriber: Function5<IdentitySubscriber, A, B, C, D, Unit>
    ): Disposable = JediSubscribing.observe(this,
        viewModel.stateObservable.map { ak(prop1.get(it), prop2.get(it), prop3.get(it), prop4.get(it)) },
        config) { subscriber(it, a, b, c, d) }

    /** Calls onLoading, onSuccess or onError as the Async property changes. */
    fun <S : JediState, T> asyncSubscribe(
        viewModel: JediViewModel<S>,
        prop: KProperty1<S, Async<T>>,
        config: JediSubscribeConfig<JediSelectConfig<Async<T>>> = JediSubscribeConfig(),
        onError: Function2<IdentitySubscriber, Throwable, Unit>? = null,
        onLoading: Function1<IdentitySubscriber, Unit>? = null,
        onSuccess: Function2<IdentitySubscriber, T, Unit>? = null
    ): Disposable = selectSubscribe(viewModel, prop, config) { receiver, async ->
        when (async) {
            is Loading -> onLoading?.invoke(receiver)
            is Success -> onSuccess?.invoke(receiver, async.value)
            is Fail -> onError?.invoke(receiver, async.error)
            else -> Unit
        }
    }

    fun <S : ab> JediViewModel<S>.a(
        config: ad<S> = ad(),
        subscriber: IdentitySubscriber.(S) -> Unit
    ): Disposable = subscribe(this, config, subscriber)

    fun <S : ab, A> JediViewModel<S>.a(
        prop1: KProperty1<S, A>,
        config: ad<ah<A>> = ad(),
        subscriber: IdentitySubscriber.(A) -> Unit
    ): Disposable = selectSubscribe(this, prop1, config, subscriber)

    fun <S : ab, T> JediViewModel<S>.a(
        prop: KProperty1<S, a_2<T>>,
        config: ad<ah<a_2<T>>> = ad(),
        onError: (IdentitySubscriber.(Throwable) -> Unit)? = null,
        onLoading: (IdentitySubscriber.() -> Unit)? = null,
        onSuccess: (IdentitySubscriber.(T) -> Unit)? = null
    ): Disposable = asyncSubscribe(this, prop, config, onError, onLoading, onSuccess)

    fun <S : ab, A, B> JediViewModel<S>.a(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        config: ad<ai<A, B>> = ad(),
        subscriber: IdentitySubscriber.(A, B) -> Unit
    ): Disposable = selectSubscribe(this, prop1, prop2, config, subscriber)

    fun <S : ab, A, B, C> JediViewModel<S>.a(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        config: ad<aj<A, B, C>> = ad(),
        subscriber: IdentitySubscriber.(A, B, C) -> Unit
    ): Disposable = selectSubscribe(this, prop1, prop2, prop3, config, subscriber)

    fun <S : ab, A, B, C, D> JediViewModel<S>.a(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        config: ad<ak<A, B, C, D>> = ad(),
        subscriber: IdentitySubscriber.(A, B, C, D) -> Unit
    ): Disposable = selectSubscribe(this, prop1, prop2, prop3, prop4, config, subscriber)

    /** Selects two properties of a view model's state by position (view-side shorthand). */
    fun <S : ab, A, B> a(
        viewModel: JediViewModel<S>,
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        subscriber: IdentitySubscriber.(A, B) -> Unit
    ): Disposable = selectSubscribe(viewModel, prop1, prop2, ad(), subscriber)
}

internal object JediSubscribing {
    /**
     * Delivers each changed value on the main thread to the view's receiver (every subscription
     * skips values equal to the one it delivered last), and disposes when the view's lifecycle
     * reaches ON_DESTROY. Nothing is delivered after that.
     */
    fun <T : Any> observe(
        view: JediView,
        source: Observable<T>,
        @Suppress("UNUSED_PARAMETER") config: ad<*>,
        action: T.(IdentitySubscriber) -> Unit
    ): Disposable {
        if (!view.i()) return Disposables.disposed()
        val lifecycle = view.e().lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return Disposables.disposed()
        val receiver = view.h().receiver
        val disposable = source.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) value.action(receiver)
            }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
        return disposable
    }
}
