package com.ss.android.ugc.tools.effect.page

import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.tools.effect.api.DataSource
import com.ss.android.ugc.tools.platform.api.IEffectPlatform
import io.reactivex.Single

/**
 * The constructor is private, so only code inside this class can create a page, and count stays
 * fixed for every load.
 */
class EffectListPage private constructor(
    effectPlatform: () -> IEffectPlatform,
    panel: String,
    private val count: Int,
    startCursor: EffectStartCursor = EffectStartCursor.Start
) : CategoryPageLoader(effectPlatform, panel, startCursor), DataSource<Effect> {

    override fun load(): Single<List<Effect>> = loadPage(count)
}
