/*
 * Gathers the sticker components behind one interface and declares request methods that return
 * Unit. Their outcomes therefore surface elsewhere, for example on the result streams that
 * StickerRepositoryStreams adds.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.aweme.sticker.repository.request.CategoryRequest
import com.ss.android.ugc.aweme.sticker.repository.request.PanelInfoRequest
import com.ss.android.ugc.aweme.sticker.repository.request.EffectListRequest
import com.ss.android.ugc.aweme.sticker.repository.request.PanelRequest
import io.reactivex.Completable

interface StickerRepository {

  /**
   * This is the only nullable component, so callers must handle its absence.
   */
  val categoryCache: EffectCache?

  val effectFetcher: EffectFetcher

  val effectListener: DataSource2

  val panelCache: PanelCache

  val requestHandler: RequestHandler

  val panelRepository: PanelRepository

  val postProcessor: PostProcessor

  val effectStore: EffectStore

  val stickerSource: EffectCategoryRepository

  /**
   * Takes the new and previous panel ids; the outcome arrives through the Completable.
   */
  fun updatePanel(panelId: String, lastPanelId: String): Completable

  fun refresh()

  fun requestCategoryEffects(request: CategoryRequest)

  fun requestPanel(request: PanelRequest)

  fun requestEffectList(request: EffectListRequest)

  fun requestPanelInfo(request: PanelInfoRequest)
}
