package com.ss.android.ugc.aweme.base.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bytedance.jedi.arch.JediViewModel

/**
 * Builds any view model through its no-argument constructor, and starts Jedi view models so their
 * middlewares are bound before the first use.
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
