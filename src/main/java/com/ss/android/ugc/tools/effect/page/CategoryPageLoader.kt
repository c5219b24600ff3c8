/*
 * Loads pages of effects for one panel through the effect platform and turns each reply into the
 * next CategoryCursor plus that page's effects. The first request has no category key and a cursor
 * of 0, so it uses combineFetchPanelInfo. Every later request asks fetchCategoryPage for the
 * category stored in the cursor. Both callback APIs are wrapped in a Single, and one shared map
 * turns the result into the cursor and effects pair. CursorPageLoader.loadPage supplies the count
 * and the current cursor and stores the cursor this returns.
 */
package com.ss.android.ugc.tools.effect.page

import com.bytedance.jedi.model.c.f
import com.bytedance.jedi.model.c.g
import com.ss.android.ugc.effectmanager.common.task.d
import com.ss.android.ugc.effectmanager.effect.listener.m
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.fetch.combine.CategoryPageListener
import com.ss.android.ugc.tools.effect.fetch.combine.combineFetchPanelInfo
import com.ss.android.ugc.tools.effect.fetch.combine.toFetchException
import com.ss.android.ugc.tools.utils.ListUtils2
import io.reactivex.Observable
import io.reactivex.Single

open class CategoryPageLoader(
        val effectPlatform: () -> EffectFetcher,
        val panel: String,
        startCursor: CategoryCursor
) :
        CursorPageLoader<Effect, CategoryCursor>(startCursor) {

    final override fun requestActual(req: Pair<Int, CategoryCursor>): Observable<Pair<CategoryCursor, List<Effect>>> {
        val (count, cursorData) = req
        // An empty category key means no category has been learned yet; together with a zero
        // cursor this marks the very first request.
        val isFirstTab = cursorData.categoryKey.isEmpty()
        val isFirstPage = cursorData.cursor == 0

        val single: Single<f<CategoryEffectModel>> = if (isFirstTab && isFirstPage) {
            Single.create<f<CategoryEffectModel>> { event ->
                with (effectPlatform()) {
                    combineFetchPanelInfo(panel, true, "", count, 0, object : m {
                        override fun a(e: d?) {
                            event.onError(e.toFetchException())
                        }

                        override fun onSuccess(obj: Any?) {
                            // A null PanelInfoModel or a null categoryEffectModel is passed on as
                            // an empty value, and the map below turns it into a last, empty page.
                            event.onSuccess(g.a((obj as PanelInfoModel?)?.categoryEffectModel))
                        }
                    })
                }
            }
        } else {
            Single.create<f<CategoryEffectModel>> { event ->
                with (effectPlatform()) {
                    // The count and cursor fields are sent to fetchCategoryPage and also handed to
                    // CategoryPageListener, so both get the same request values.
                    fetchCategoryPage(panel, cursorData.categoryKey,
                            count, cursorData.cursor, cursorData.sortingPosition, cursorData.version,
                            true, CategoryPageListener(this, object : com.ss.android.ugc.effectmanager.effect.listener.f {
                                override fun onSuccess(obj: CategoryPageModel?) {
                                    event.onSuccess(g.a((obj as CategoryPageModel?)?.categoryEffects))
                                }

                                override fun a(e: d?) {
                                    event.onError(e.toFetchException())
                                }
                            }, panel, cursorData.categoryKey,
                            count, cursorData.cursor, cursorData.sortingPosition, cursorData.version))
                }
            }
        }

        return single.map {
            val categoryEffectModel = it.some()
            // An empty page ends paging at the requested cursor
            if (categoryEffectModel == null || ListUtils2.isEmpty(categoryEffectModel.effects)) {
                // The requested cursor, sorting position, version and key are kept, and hasMore
                // becomes false, so hasMore() reports the end after an empty reply.
                return@map CategoryCursor(cursorData.cursor, cursorData.sortingPosition,
                        cursorData.version, false, cursorData.categoryKey) to emptyList<Effect>()
            }
            // Only the first request takes the category key from the reply, and later pages keep
            // the key already in the cursor. For example, a start cursor with an empty key and
            // cursor 0 gets back key K with cursor 20. The next request then goes through
            // fetchCategoryPage for K from cursor 20.
            val updatedCategory = if (isFirstTab && isFirstPage) categoryEffectModel.categoryKey else cursorData.categoryKey
            CategoryCursor(categoryEffectModel.cursor, categoryEffectModel.sortingPosition,
                categoryEffectModel.version, categoryEffectModel.hasMore(),
                updatedCategory) to categoryEffectModel.effects
        }.toObservable()
    }

    fun hasMore(): Boolean {
        return cursor.get().hasMore
    }

    /**
     * Only the cursor position is compared, so a change in category, version or sorting position
     * alone does not count as a moved cursor.
     */
    override fun isSameCursor(oldCursor: CategoryCursor, newCursor: CategoryCursor): Boolean {
        return oldCursor.cursor == newCursor.cursor
    }
}
