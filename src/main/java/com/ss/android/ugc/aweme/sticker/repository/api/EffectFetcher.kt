/*
 * Declares callback-based effect fetching, either for one effect through EffectFetchListener or
 * for lists of effect ids through PanelListener or IFetchEffectListListener.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.effectmanager.effect.listener.EffectFetchListener
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener
import com.ss.android.ugc.effectmanager.effect.listener.PanelListener
import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectFetcher {
  fun fetchEffect(effect: Effect, listener: EffectFetchListener)

  fun fetchEffectList(ids: List<String>, extraParams: Map<String, String>?, listener: PanelListener)

  /**
   * Unlike fetchEffectList, this takes a fetchCache flag and allows null values in the optional
   * extraParams map.
   */
  fun fetchEffectListFiltered(
    ids: List<String>, fetchCache: Boolean, extraParams: Map<String, String?>?, listener: IFetchEffectListListener
  )
}
