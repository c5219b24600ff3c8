/*
 * Builds a Jedi view model for a fragment each time it is invoked as a function. It fetches the
 * model from the fragment's ViewModelProvider under the key that keyFactory returns. It attaches a
 * binder if one is registered for ChallengeDetailJediViewModel, then seeds the model's state from
 * the fragment's arguments.
 */
package com.ss.android.ugc.aweme.challenge.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.challenge.viewmodel.ChallengeDetailJediViewModel
import kotlin.reflect.KClass

/**
 * 为Fragment提供ViewModel提供工具类
 */
class ChallengeViewModelProvider(
    internal val fragment: Fragment,
    internal val keyFactory: () -> String,
    internal val viewModelClass: KClass<out JediViewModel<*>>,
    internal val argumentsAcceptor: (JediState, Bundle?) -> JediState
) : () -> JediViewModel<*> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): JediViewModel<*> {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this,
            changeQuickRedirect, false, 60427)
        if (result.isSupported) {
            return result.result as JediViewModel<*>
        }
        // The cast requires the fragment to implement ViewModelFactoryOwner; any other Fragment
        // throws ClassCastException here.
        val theProvider = ViewModelProviders.of(fragment, (fragment as ViewModelFactoryOwner).getViewModelFactory())
        //获取ViewModel
        val model = theProvider[keyFactory(), viewModelClass.java] as JediViewModel<JediState>
        //存在对应的binder时绑定model
        model.binders.findBinder(ChallengeDetailJediViewModel::class.java)?.apply {
            binding(model)
        }
        // Runs after binding: the current state and the fragment's arguments, which may be null,
        // go through argumentsAcceptor to produce the starting state.
        model.initialize { argumentsAcceptor(it, fragment.arguments) }

        return model
    }
}
