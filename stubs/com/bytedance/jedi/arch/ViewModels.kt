// Stand-in for the Jedi MVVM library's view model lookup (com.bytedance.jedi.arch), which no registry serves.
// Lazily gets a view model from the owner's ViewModelStore and starts it.
package com.bytedance.jedi.arch

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import kotlin.reflect.KClass

/**
 * A Lazy that also initializes itself when the owner reaches ON_CREATE, so the view model exists
 * before the view subscribes. keyFactory names the instance for callers that key by it.
 */
class lifecycleAwareLazy<out T>(
    owner: LifecycleOwner,
    val keyFactory: (() -> String)? = null,
    initializer: () -> T
) : Lazy<T> {
    private var initializer: (() -> T)? = initializer
    private var value_: Any? = NotSet

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    if (!isInitialized()) value
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        @Synchronized get() {
            if (value_ === NotSet) {
                val v = initializer!!()
                (v as? JediViewModel<*>)?.ensureStarted()
                value_ = v
                initializer = null
            }
            return value_ as T
        }

    override fun isInitialized(): Boolean = value_ !== NotSet

    override fun toString(): String = if (isInitialized()) value.toString() else "not initialized"

    private object NotSet
}

/** The factory a view's owner gives for its view models, or the default one. */
internal fun factoryOf(owner: Any?): ViewModelProvider.Factory? = when (owner) {
    is JediViewModelProvider<*> -> owner.viewModelFactory
    is an -> owner.a()
    is ViewModelFactoryOwner -> owner.getViewModelFactory()
    else -> null
}

/** Gets (or makes) the view model keyed `key` in the owner's store and starts it. */
fun <VM : ViewModel> obtainViewModel(owner: LifecycleOwner, viewModelClass: Class<VM>, key: String): VM {
    val factory = factoryOf(owner)
    val provider = when (owner) {
        is Fragment -> if (factory != null) ViewModelProviders.of(owner, factory) else ViewModelProviders.of(owner)
        is FragmentActivity -> if (factory != null) ViewModelProviders.of(owner, factory) else ViewModelProviders.of(owner)
        else -> throw IllegalArgumentException("${owner.javaClass.name} holds no view models")
    }
    val vm = provider.get(key, viewModelClass)
    (vm as? JediViewModel<*>)?.ensureStarted()
    return vm
}

/**
 * A Fragment's view model, keyed by keyFactory; argumentsAcceptor sets the first state from the
 * fragment's arguments.
 */
fun <T, VM : JediViewModel<S>, S : JediState> T.viewModel(
    viewModelClass: KClass<VM>,
    keyFactory: () -> String = { viewModelClass.java.name },
    argumentsAcceptor: S.(Bundle?) -> S = { this }
): lifecycleAwareLazy<VM> where T : Fragment, T : JediView = lifecycleAwareLazy(this, keyFactory) {
    val factory = factoryOf(this)
    val provider = if (factory != null) ViewModelProviders.of(this, factory) else ViewModelProviders.of(this)
    val vm = provider.get(keyFactory(), viewModelClass.java)
    vm.binderProvider.findBinder(viewModelClass.java)?.binding(vm)
    vm.initialize { it.argumentsAcceptor(arguments) }
    vm.ensureStarted()
    vm
}

/** An Activity's view model, keyed by keyFactory, first state from the intent's extras. */
@JvmName("activityViewModel")
fun <T, VM : JediViewModel<S>, S : JediState> T.viewModel(
    viewModelClass: KClass<VM>,
    keyFactory: () -> String = { viewModelClass.java.name },
    argumentsAcceptor: S.(Bundle?) -> S = { this }
): lifecycleAwareLazy<VM> where T : FragmentActivity, T : JediView = lifecycleAwareLazy(this, keyFactory) {
    val factory = factoryOf(this)
    val provider = if (factory != null) ViewModelProviders.of(this, factory) else ViewModelProviders.of(this)
    val vm = provider.get(keyFactory(), viewModelClass.java)
    vm.binderProvider.findBinder(viewModelClass.java)?.binding(vm)
    vm.initialize { it.argumentsAcceptor(intent?.extras) }
    vm.ensureStarted()
    vm
}
