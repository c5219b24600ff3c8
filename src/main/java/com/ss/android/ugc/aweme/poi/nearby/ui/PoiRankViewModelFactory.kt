/*
 * Builds the rank list view model for an activity and seeds its starting state from the launching
 * intent. invoke fetches the view model through ViewModelProviders, using inlinedViewModelClass's
 * name as the key and viewModelClass as the class to create. It then calls binding on what
 * viewModel.j.a returns for PoiRankListViewModel, if that is non-null. Finally it passes the
 * current state and the intent extras to argumentsAcceptor.
 */
package com.ss.android.ugc.aweme.poi.nearby.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.an
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListState
import com.ss.android.ugc.aweme.poi.nearby.viewmodel.PoiRankListViewModel
import kotlin.reflect.KClass

class PoiRankViewModelFactory(private val activity: AppCompatActivity,
                              private val viewModelClass: KClass<out JediViewModel<PoiRankListState>>,
                              private val argumentsAcceptor: (PoiRankListState, Bundle?) -> PoiRankListState,
                              private val inlinedViewModelClass: KClass<out JediViewModel<PoiRankListState>>) : Function0<JediViewModel<PoiRankListState>> {

    override fun invoke(): JediViewModel<PoiRankListState> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 150926)
        if (result.isSupported) {
            return result.result as JediViewModel<PoiRankListState>
        }
        // The activity must implement an, or this cast throws ClassCastException. Because
        // ViewModelProvider stores instances by key, repeated calls for the same activity and key
        // return the stored view model rather than a new one.
        val viewModel = ViewModelProviders.of(activity, (activity as an).a())
            .get(inlinedViewModelClass.java.name, viewModelClass.java) as JediViewModel<PoiRankListState>
        viewModel.j.a(PoiRankListViewModel::class.java)
            ?.binding(viewModel)
        // Seed the initial state from the launching intent's extras
        viewModel.a {
            val initResult: PatchProxyResult = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 150925)
            if (initResult.isSupported) {
                return@a initResult.result as PoiRankListState
            }
            val intent = activity.intent
            // argumentsAcceptor's return value becomes the new state. Null extras are passed
            // through as they are.
            argumentsAcceptor(it, intent.extras)
        }
        return viewModel
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
