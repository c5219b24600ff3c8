package com.ss.android.ugc.aweme.base.arch

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModelProvider
import com.bytedance.jedi.arch.an
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.bytedance.jedi.arch.obtainViewModel
import kotlin.reflect.KClass

/**
 * Base of the app's Jedi screens: a Fragment whose subscriptions follow its view's lifecycle and
 * whose view models come from a ReflectViewModelFactory.
 */
open class JediBaseFragment : Fragment(), JediView, JediViewModelProvider<ReflectViewModelFactory>, an {

    override val viewModelFactory: ReflectViewModelFactory = ReflectViewModelFactory()

    override fun a(): ReflectViewModelFactory = viewModelFactory

    /** This fragment's own view model of the given class, made on first use (or at ON_CREATE). */
    fun <VM : ViewModel> fragmentViewModel(viewModelClass: KClass<VM>): lifecycleAwareLazy<VM> =
        lifecycleAwareLazy(this, { viewModelClass.java.name }) {
            obtainViewModel(this, viewModelClass.java, viewModelClass.java.name)
        }
}
