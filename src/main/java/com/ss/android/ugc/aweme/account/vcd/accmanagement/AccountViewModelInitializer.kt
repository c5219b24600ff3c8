/*
 * Function0 that lazily creates a JediViewModel scoped to the given activity. It gets a
 * ViewModelProvider using the factory from the activity's a(). The instance is keyed by
 * viewModelClassInlined's name, so repeated calls return the same object. It calls binding on the
 * result of j_3.a when that is non-null. It then passes viewModel.a a lambda that maps its
 * argument through argumentsAcceptor together with the intent's extras.
 */
package com.ss.android.ugc.aweme.account.vcd.accmanagement

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ab
import com.bytedance.jedi.arch.an
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass

class AccountViewModelInitializer constructor(private val activity : AppCompatActivity, private val viewModelClass : KClass<out JediViewModel<ab>>, private val argumentsAcceptor : Function2<ab, Bundle?, ab>, private val viewModelClassInlined : KClass<out JediViewModel<ab>>) : Function0<JediViewModel<ab>> {
    override fun invoke() : JediViewModel<ab> {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 49934)
        if (patchRedirectResult.isSupported) {
            return (patchRedirectResult.result as JediViewModel<ab>)
        }
        // The cast throws ClassCastException when the activity does not implement an.
        val viewModelProvider = ViewModelProviders.of(activity, (activity as an).a())
        val viewModel = viewModelProvider.get(viewModelClassInlined.java.name, viewModelClass.java)
        val monoOuter = viewModel.j_3.a(AccountManagementViewModel::class.java)
        if (monoOuter != null) {
            monoOuter.binding(viewModel)
        }
        viewModel.a {
            val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(it), this@AccountViewModelInitializer, patchRedirect, false, 49933)
            if (patchRedirectResult.isSupported) {
                return@a patchRedirectResult.result as ab
            }
            val intent = activity.intent
            // getExtras() can return null, which is why argumentsAcceptor takes a nullable Bundle.
            argumentsAcceptor(it, intent.getExtras())
        }
        return viewModel
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
