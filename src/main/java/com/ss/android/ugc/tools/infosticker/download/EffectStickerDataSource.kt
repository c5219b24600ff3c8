/*
 * Builds fresh paged sources of provider effects from the stored fetcher supplier and sizes: one
 * lists the provider's full effect set and one searches it by name.
 */
package com.ss.android.ugc.tools.infosticker.download

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect
import com.ss.android.ugc.tools.download.api.DataSource2
import com.ss.android.ugc.tools.effect.fetch.EffectFetcher
import com.ss.android.ugc.tools.effect.page.ProviderEffectListPage
import com.ss.android.ugc.tools.effect.page.ProviderQueryPage
import com.ss.android.ugc.tools.infosticker.callback.ProviderEffectSource

class EffectStickerDataSource(
    private val effectPlatform: () -> EffectFetcher,
    private val providerNameSupplier: () -> String,
    private val pageSize: Int,
    private val querySize: Int
) : ProviderEffectSource {

  /**
   * Each call builds a new page object. The provider name is read from its supplier at this
   * moment, so a later change to it only shows in sources built after that.
   */
  override fun getProviderEffects(): DataSource2<ProviderEffect> {
    return ProviderEffectListPage(
        effectPlatform,
        providerNameSupplier(),
        pageSize
    )
  }

  /**
   * This uses querySize rather than pageSize, so name search can page differently from the full
   * list.
   */
  override fun getProviderEffectsByName(query: String): DataSource2<ProviderEffect> {
    return ProviderQueryPage(
        effectPlatform,
        providerNameSupplier(),
        query,
        querySize
    )
  }
}
