// Stand-in for the Jedi MVVM library's view model (com.bytedance.jedi.arch), which no registry serves.
// A real state store: setState reduces the state, withState reads it, views subscribe to changes.
package com.bytedance.jedi.arch

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** A piece of logic that a view model runs with (list paging, for one). */
interface u<S : JediState> {
    /** Called once when the model adds the middleware. */
    fun attach(model: JediViewModel<S>)

    /** Called when the model is cleared: stop what still runs. */
    fun detach() {
    }
}

typealias Middleware<S> = u<S>

/** Generated per view model class (`<ViewModel>_MiddlewareBinding`) to wire its middlewares. */
interface MiddlewareBinding<S : JediState, VM : JediViewModel<S>> {
    fun binding(model: VM)
}

/** Finds the generated MiddlewareBinding of a view model class by its name. */
class BinderProvider<S : JediState> internal constructor() {
    private val cache = HashMap<Class<*>, MiddlewareBinding<S, JediViewModel<S>>?>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun findBinder(viewModelClass: Class<*>): MiddlewareBinding<S, JediViewModel<S>>? =
        cache.getOrPut(viewModelClass) {
            try {
                Class.forName(viewModelClass.name + "_MiddlewareBinding")
                    .getDeclaredConstructor().newInstance() as MiddlewareBinding<S, JediViewModel<S>>
            } catch (e: ReflectiveOperationException) {
                null
            }
        }

    fun a(viewModelClass: Class<*>) = findBinder(viewModelClass)
}

abstract class JediViewModel<S : JediState> : ViewModel() {
    private val lock = Any()
    private var subject: BehaviorSubject<S>? = null
    private var pendingInit: ((S) -> S)? = null
    private val middlewares = ArrayList<u<S>>()

    val binderProvider: BinderProvider<S> = BinderProvider()
    val binders: BinderProvider<S> get() = binderProvider
    val j: BinderProvider<S> get() = binderProvider
    val j_3: BinderProvider<S> get() = binderProvider

    /** The first state. Subclasses override this one or initialState(). */
    open fun a(): JediState = initialState()

    open fun initialState(): S =
        throw IllegalStateException("${javaClass.name} gives no initial state")

    /** Runs once, right after the first state is made; subclasses bind their middlewares here. */
    open fun cF_() {
    }

    /** The state subject, made on first use from a() and the pending initialize reducers. */
    private fun store(): BehaviorSubject<S> {
        var created = false
        val s = synchronized(lock) {
            subject ?: run {
                @Suppress("UNCHECKED_CAST")
                var first = a() as S
                pendingInit?.let { first = it(first) }
                pendingInit = null
                created = true
                BehaviorSubject.createDefault(first).also { subject = it }
            }
        }
        if (created) cF_()
        return s
    }

    /** Makes sure the first state exists and cF_ has run. */
    fun ensureStarted() {
        store()
    }

    /** Changes the initial state (arguments of the screen); runs at once if the state exists. */
    fun initialize(reducer: (S) -> S) {
        val apply = synchronized(lock) {
            if (subject == null) {
                val old = pendingInit
                pendingInit = if (old == null) reducer else { s -> reducer(old(s)) }
                false
            } else true
        }
        if (apply) setState(reducer)
    }

    fun a(reducer: (S) -> S) = initialize(reducer)

    val state: S get() = store().value!!

    /** Emits the current state, then every changed one. */
    val stateObservable: Observable<S> get() = store().hide().distinctUntilChanged()

    fun setState(reducer: S.() -> S) {
        val s = store()
        synchronized(lock) {
            val old = s.value!!
            val new = old.reducer()
            if (new != old) s.onNext(new)
        }
    }

    fun c(reducer: S.() -> S) = setState(reducer)

    fun <R> withState(block: (S) -> R): R = block(state)

    fun <R> b(block: (S) -> R): R = withState(block)

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /** Keeps the subscription until the view model is cleared. */
    fun a(disposable: io.reactivex.disposables.Disposable): io.reactivex.disposables.Disposable {
        disposables.add(disposable)
        return disposable
    }

    fun addMiddleware(middleware: u<S>) {
        synchronized(middlewares) { middlewares.add(middleware) }
        middleware.attach(this)
    }

    fun a(middleware: u<S>) = addMiddleware(middleware)

    override fun onCleared() {
        val all = synchronized(middlewares) { ArrayList(middlewares).also { middlewares.clear() } }
        all.forEach { it.detach() }
        disposables.dispose()
        super.onCleared()
    }
}
