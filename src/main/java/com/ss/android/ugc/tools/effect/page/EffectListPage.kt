/*
 * Adapts CategoryPageLoader to the DataSource contract for Effect items. This class keeps no
 * cursor of its own, so the paging state and the starting cursor both live in the inherited
 * loader.
 */
package com.ss.android.ugc.tools.effect.page

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.api.DataSource
import com.ss.android.ugc.tools.platform.api.IEffectPlatform
import io.reactivex.Single

/**
 * Count stays fixed for every load.
 */
class EffectListPage(
    effectPlatform: () -> IEffectPlatform,
    panel: String,
    private val count: Int,
    startCursor: EffectStartCursor = EffectStartCursor.Start
) : CategoryPageLoader(effectPlatform, panel, startCursor), DataSource<Effect> {

    /**
     * Each call passes the constructor count to the inherited loadPage, so the result of
     * successive calls depends only on the loader's state.
     */
    override fun load(): Single<List<Effect>> = loadPage(count)
}
