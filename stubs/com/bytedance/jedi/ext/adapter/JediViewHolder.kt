// Stand-in for the Jedi MVVM library's view holders (com.bytedance.jedi.ext.adapter), which no registry serves.
// A view holder with its own lifecycle (live while attached) that reads view models.
package com.bytedance.jedi.ext.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.JediViewStore
import com.bytedance.jedi.arch.ai
import com.bytedance.jedi.arch.obtainViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

abstract class JediViewHolder<R : JediViewStore, T>(itemView: View) :
    RecyclerView.ViewHolder(itemView), LifecycleOwner, JediViewStore {

    private var registry = LifecycleRegistry(this)

    /** The fragment or activity whose view models the holder reads; set by the adapter. */
    var jediHost: LifecycleOwner? = null

    override fun getLifecycle(): Lifecycle = registry

    private var viewsSetUp = false

    private var boundItem: Any? = null

    /** The item bound last. */
    @Suppress("UNCHECKED_CAST")
    fun n(): T = boundItem as T

    /** Binds item at position; called by the adapter. The first bind sets the views up first. */
    fun dispatchBind(item: T, position: Int, payloads: List<Any>) {
        if (registry.currentState == Lifecycle.State.DESTROYED) registry = LifecycleRegistry(this)
        if (registry.currentState == Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.CREATED
        if (!viewsSetUp) {
            viewsSetUp = true
            setupViews()
        }
        boundItem = item
        a(item, position, payloads)
    }

    /** Runs once, before the first bind. */
    open fun setupViews() {
    }

    // Binding goes a(item, position, payloads) -> a(item) -> bindItem -> bind -> bindData; a
    // holder overrides the one step it needs.
    open fun a(item: T, position: Int, payloads: List<Any>) = a(item)

    open fun a(item: T) = bindItem(item)

    open fun bindItem(item: T) = bind(item)

    open fun bind(item: T) = bindData(item)

    open fun bindData(item: T) {
    }

    /** The holder's view was attached: its lifecycle resumes. */
    open fun g() {
        if (registry.currentState == Lifecycle.State.DESTROYED) registry = LifecycleRegistry(this)
        registry.currentState = Lifecycle.State.RESUMED
    }

    /** The holder's view is shown (after g): what runs while shown starts. */
    open fun j() {
    }

    /** The holder's view was detached: its lifecycle stops. */
    open fun k() {
        if (registry.currentState.isAtLeast(Lifecycle.State.STARTED)) registry.currentState = Lifecycle.State.CREATED
    }

    /** The holder was recycled: its lifecycle ends and subscriptions are disposed. */
    open fun l() {
        if (registry.currentState != Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.DESTROYED
    }

    fun <VM : JediViewModel<S>, S : JediState, R1> withState(viewModel: VM, block: (S) -> R1): R1 =
        block(viewModel.state)

    fun <VM : JediViewModel<S>, S : JediState, R1> a(viewModel: VM, block: (S) -> R1): R1 =
        withState(viewModel, block)

    fun <VM : JediViewModel<S>, S : JediState, R1> invokeOnSelfState(viewModel: VM, block: (S) -> R1): R1 =
        withState(viewModel, block)

    /**
     * Calls action on the holder (as R) with prop1 and prop2 of the view model's state, now and
     * whenever either changes, on the main thread, until the holder's lifecycle ends.
     */
    fun <S : JediState, A, B> JediViewModel<S>.bindSelf(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        action: R.(A, B) -> Unit
    ): Disposable = observeSelf(stateObservable.map { ai(prop1.get(it), prop2.get(it)) }) {
        action(it, a, b)
    }

    private fun <V : Any> observeSelf(source: Observable<V>, deliver: V.(R) -> Unit): Disposable {
        val lifecycle = registry
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return Disposables.disposed()
        @Suppress("UNCHECKED_CAST")
        val receiver = this as R
        val disposable = source.distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) value.deliver(receiver)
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

    fun hostOwner(): LifecycleOwner = jediHost
        ?: (itemView.context as? FragmentActivity)
        ?: throw IllegalStateException("view holder has no host")

    /** The host's view model of class viewModelClass, keyed by keyClass's name. */
    fun <VM : ViewModel> createViewModel(viewModelClass: KClass<VM>, keyClass: KClass<*>): VM =
        obtainViewModel(hostOwner(), viewModelClass.java, keyClass.java.name)

    /** The same for a view model class known only at run time. */
    @JvmName("createJediViewModel")
    fun createViewModel(viewModelClass: KClass<*>, keyClass: KClass<*>): JediViewModel<*> {
        @Suppress("UNCHECKED_CAST")
        val cls = viewModelClass.java as Class<out JediViewModel<*>>
        return obtainViewModel(hostOwner(), cls, keyClass.java.name)
    }

    fun <VM : ViewModel> createViewModel(holder: JediViewHolder<*, *>, viewModelClass: KClass<VM>): VM =
        holder.createViewModel(viewModelClass, viewModelClass)

    fun <VM : ViewModel> viewModel(viewModelClass: KClass<VM>, keyClass: KClass<*> = viewModelClass): Lazy<VM> =
        lazy(LazyThreadSafetyMode.NONE) { createViewModel(viewModelClass, keyClass) }

    fun <VM : ViewModel> lazyViewModel(viewModelClass: KClass<VM>): Lazy<VM> = viewModel(viewModelClass)

    fun <VM : ViewModel> createJediViewModelLazy(viewModelClass: KClass<VM>): Lazy<VM> = viewModel(viewModelClass)

    /** Calls action on the holder with prop of the view model's state, now and on each change, until the holder's lifecycle ends. */
    fun <S : JediState, A> a(viewModel: JediViewModel<S>, prop: KProperty1<S, A>, action: R.(A) -> Unit): Disposable =
        observeSelf(viewModel.stateObservable.map { com.bytedance.jedi.arch.ah(prop.get(it)) }) { action(it, a) }
}

/** The host's view model of type VM, keyed by its class name. */
inline fun <reified VM : ViewModel> JediViewHolder<*, *>.hostViewModel(): Lazy<VM> = viewModel(VM::class)
