/*
 * Produces the collect list's JediViewModel for a fragment. It gets a factory from the fragment
 * cast to an, then looks up a view model in ViewModelProviders using the key from keyFactory and
 * the given class. It binds the result through j_3 with PoiCollectListViewModel. Last, it calls
 * a() with a function that maps a state through argumentsAcceptor together with the fragment's
 * arguments.
 */
package com.ss.android.ugc.aweme.favorites.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.an
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.favorites.model.PoiCollectListViewModel

import kotlin.reflect.KClass

class PoiCollectViewModelProvider(
        private val fragment: Fragment,
        private val keyFactory: () -> String,
        private val viewModelClass: KClass<out JediViewModel<ab>>,
        private val argumentsAcceptor: (ab, Bundle?) -> ab
) : () -> JediViewModel<ab> {

    override fun invoke(): JediViewModel<ab> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 96985)
        if (result.isSupported) {
            return result.result as JediViewModel<ab>
        } else {
            // Throws ClassCastException if the fragment does not implement an.
            val factory = (fragment as an).a()
            val viewModelProvider = ViewModelProviders.of(fragment, factory)
            val key = keyFactory()
            // ViewModelProvider.get returns the stored instance for an existing key, so repeated
            // invokes reuse one view model and run both also blocks on it again each time.
            return (viewModelProvider.get(key, viewModelClass.java) as JediViewModel<ab>)
                    .also {
                        // The safe call skips binding when the lookup on j_3 returns null.
                        it.j_3.a(PoiCollectListViewModel::class.java)?.binding(it)
                    }.also {
                        it.a { tempState: ab ->
                            val stateResult = PatchProxy.proxy(arrayOf<Any?>(tempState), this, changeQuickRedirect, false, 96984)
                            if (stateResult.isSupported) {
                                return@a stateResult.result as ab
                            }
                            // fragment.arguments may be null, and argumentsAcceptor receives it as
                            // is.
                            argumentsAcceptor(tempState, fragment.arguments)
                        }
                    }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
