package com.bytedance.android.ec.core.jedi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.jedi.arch.JediViewModel

/**
 * Builds any view model of the store pages through its no-argument constructor; Jedi view models
 * are started so their middlewares are bound before the first use.
 */
class ReflectViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.getDeclaredConstructor()
        constructor.isAccessible = true
        val model = constructor.newInstance()
        (model as? JediViewModel<*>)?.ensureStarted()
        return model
    }
}
