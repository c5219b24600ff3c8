package com.ss.ugc.effectplatform.fetcher

import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.task.SyncTask
import com.ss.ugc.effectplatform.task.model.EffectList

/** Downloads an effect's package: the task it answers runs when started. */
interface EffectFetchable {
    fun fetchEffect(arguments: ItemHost): SyncTask<EffectList>
}

/** What a package download is about: the effect. */
class ItemHost(val params: Effect)
