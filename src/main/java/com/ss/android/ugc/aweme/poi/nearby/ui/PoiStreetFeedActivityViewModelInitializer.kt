/*
 * Each call to invoke produces the JediViewModel for an activity. It looks the model up in the
 * activity's ViewModelProvider and passes it to a binding call. It then hands the model a block
 * that builds a new state value from the current one and the activity's intent extras through
 * argumentsAcceptor, and returns the model.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.an
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiStreetFeedsViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class PoiStreetFeedActivityViewModelInitializer(
    private val thisViewModel: AppCompatActivity,
    private val viewModelClass: KClass<out ViewModel>,
    private val argumentsAcceptor: (ab, Bundle?) -> ab,
    private val viewModelClassInlined: KClass<*>) : Lambda<JediViewModel<ab>>(0), () -> JediViewModel<ab> {

    override fun invoke(): JediViewModel<ab> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 151094)
        if (proxyResult.isSupported) {
            return proxyResult.result as JediViewModel<ab>
        }

        // The store key is viewModelClassInlined's class name, not viewModelClass, so repeated
        // invokes on the same activity return the instance already stored under that key. The
        // activity must implement an, or the cast throws.
        val viewModelProvider = ViewModelProviders.of(thisViewModel, (thisViewModel as an).a())
            .get(viewModelClassInlined.java.name, viewModelClass.java) as JediViewModel<ab>

        // The safe call skips binding when the lookup returns null.
        viewModelProvider.j_3.a(PoiStreetFeedsViewModel::class.java)?.binding(viewModelProvider)

        // Initializes the state from the activity's intent extras
        viewModelProvider.a {
            val initializeResult = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 151093)
            if (initializeResult.isSupported) {
                initializeResult.result as ab
            } else {
                // extras is null when the intent carries none, and argumentsAcceptor receives that
                // null unchanged.
                argumentsAcceptor(it, thisViewModel.intent.extras)
            }
        }

        return viewModelProvider
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
