package com.ss.android.ugc.aweme.base.arch

import androidx.fragment.app.Fragment
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModelProvider
import com.bytedance.jedi.arch.an

/**
 * Base of the app's Jedi screens: a Fragment whose subscriptions follow its view's lifecycle and
 * whose view models come from a ReflectViewModelFactory.
 */
open class JediBaseFragment : Fragment(), JediView, JediViewModelProvider<ReflectViewModelFactory>,
    an<ReflectViewModelFactory> {

    override val viewModelFactory: ReflectViewModelFactory = ReflectViewModelFactory()

    override fun a(): ReflectViewModelFactory = viewModelFactory
}
