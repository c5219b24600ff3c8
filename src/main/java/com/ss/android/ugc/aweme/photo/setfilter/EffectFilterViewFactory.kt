/*
 * Builds the filter controller for the photo filter screen from a tab layout and a recycler view,
 * acting as an RxJava BiFunction. apply first checks two redirects, its own and then the
 * activity's, and returns their controller when either reports support. Otherwise it picks a list
 * view based on activity.useFilterListView. It wraps that view, the tab layout and stateHolder in
 * a FilterListPresenterImpl. It subscribes an ActivityStateConsumer for the activity to the
 * presenter's filter events and returns the presenter. The presenter is the controller.
 */
package com.ss.android.ugc.aweme.photo.setfilter

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.filter.repository.model.FilterRepository
import com.ss.android.ugc.aweme.filter.view.internal.FilterEffectLoader
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListPresenterImpl
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListView
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListViewSelectionViewModel
import com.ss.android.ugc.aweme.filter.view.internal.main.FilterListViewStateViewModel
import com.ss.android.ugc.aweme.filter.view.internal.selection.FilterListItemView
import com.ss.android.ugc.aweme.filter.view.list.FilterController
import com.ss.android.ugc.aweme.filter.view.list.FilterSelectionContract
import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions

class EffectFilterViewFactory internal constructor(
    private val activity: EffectPhotoSetFilterActivity,
    private val repository: FilterRepository,
    private val stateHolder: FilterEffectLoader
) : BiFunction<TabLayout, RecyclerView, FilterController> {

    override fun apply(first: TabLayout, second: RecyclerView): FilterController {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(
                first,
                second
            ), this, changeQuickRedirect, false, 147676
        )
        if (patchRet.isSupported) return patchRet.result as FilterController
        val activityRet = PatchProxy.proxy(
            arrayOf<Any?>(
                repository,
                stateHolder,
                first,
                second
            ), activity, EffectPhotoSetFilterActivity.changeQuickRedirect, false, 147691
        )
        if (activityRet.isSupported) return activityRet.result as FilterController
        // When the flag is true, FilterListView gets a selection model over repository and
        // stateHolder and a state model over repository alone, unless its companion redirect
        // supplies the view. When the flag is false, FilterListItemView takes repository and
        // stateHolder directly.
        val filterView = if (activity.useFilterListView) {
            val createRet = PatchProxy.proxy(
                arrayOf<Any?>(
                    second,
                    activity,
                    repository,
                    stateHolder
                ), FilterListView.Companion, FilterListView.Companion.changeQuickRedirect, false, 108500
            )
            if (createRet.isSupported) {
                createRet.result as FilterListView
            } else {
                FilterListView(
                    second,
                    activity,
                    FilterListViewSelectionViewModel(activity, repository, stateHolder),
                    FilterListViewStateViewModel(activity, repository)
                )
            }
        } else {
            FilterListItemView(second, activity, repository, stateHolder)
        }
        val presenter: FilterListPresenterImpl = FilterListPresenterImpl(filterView, first, stateHolder)
        // Errors on the event stream go to an empty consumer, so they are dropped and never reach
        // the activity consumer.
        presenter.filterEvents()
            .subscribe(
                ActivityStateConsumer(
                    activity
                ), Functions.emptyConsumer()
            )
        return presenter
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
