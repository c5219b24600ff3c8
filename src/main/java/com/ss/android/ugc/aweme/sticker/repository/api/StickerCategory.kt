/*
 * Describes one sticker category: its index, category model, events, an optional fetcher and a
 * refresh action.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.aweme.sticker.repository.data.model.CategoryEffectEvent
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryModel

interface StickerCategory {
  val index: Int

  val categoryModel: EffectCategoryModel

  val effects: List<CategoryEffectEvent>

  val fetcher: CategoryEffectFetcher?

  fun refresh()

  /**
   * The companion is empty, so it serves only as a receiver for extension members.
   */
  companion object
}
