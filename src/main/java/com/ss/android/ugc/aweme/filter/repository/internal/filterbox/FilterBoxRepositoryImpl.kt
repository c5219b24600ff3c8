package com.ss.android.ugc.aweme.filter.repository.internal.filterbox

import android.net.Uri
import com.google.common.base.Supplier
import com.ss.android.ugc.aweme.filter.repository.internal.FilterLocalStore
import com.ss.android.ugc.aweme.filter.repository.model.FilterBoxData
import com.ss.android.ugc.aweme.filter.repository.model.FilterMeta
import com.ss.android.ugc.aweme.filter.repository.model.ItemHost
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The filter box: every filter of the server by category, each checked when the user keeps it in
 * the filter panel; checking and unchecking are saved on the server.
 */
class FilterBoxRepositoryImpl(
    private val store: FilterLocalStore,
    private val filterBoxApi: Supplier<FilterBoxApi>,
    private val effectFetcher: Supplier<EffectFetcher>,
    private val dependencies: FilterBoxDependencies
) {
    fun fetchFilterBox(panel: String): Observable<FilterBoxData> =
        filterBoxApi.get().listFilterBox(
            panel, dependencies.deviceIdSupplier.get(), dependencies.appIdSupplier.get(),
            dependencies.accountUserIdSupplier.get(), dependencies.accountRegionSupplier.get()
        ).map { toData(it) }

    /** Keeps (or drops) the filters in the panel; a filter already on the device is always kept. */
    fun updateFilterBox(panel: String, checked: List<FilterMeta>, unchecked: List<FilterMeta>): Completable {
        val dropped = unchecked.filter { !store.containsFilter(it) }
        return filterBoxApi.get().updateFilterBox(
            panel, dependencies.deviceIdSupplier.get(),
            checked.joinToString(",") { it.resId }, dropped.joinToString(",") { it.resId }
        ).ignoreElements()
    }

    /** The effect fetcher that downloads the filters checked. */
    fun effectFetcher(): EffectFetcher = effectFetcher.get()

    private fun toData(response: FilterBoxResponse): FilterBoxData {
        if (response.status_code != 0) throw IllegalStateException("filter box answered ${response.status_code}")
        val table = response.data.orEmpty().map { category ->
            val checked = category.checked.orEmpty().toSet()
            category.category!! to category.effects.orEmpty().map { ItemHost(toFilterMeta(it), it.id in checked) }
        }
        return FilterBoxData(table.flatMap { it.second }, table)
    }

    private fun toFilterMeta(effect: Effect) = FilterMeta(
        effect.effectId?.toIntOrNull() ?: 0, effect.id ?: "", effect.name ?: "", effect.name, null,
        effect.tags ?: emptyList(), effect.tagsUpdatedAt,
        effect.iconUrl?.urlList?.firstOrNull()?.let { Uri.parse(it) }, effect.extra
    )
}
