/*
 * Extends StickerRepository with observable outputs: a panel stream plus category, panel-info and
 * effect results as Result<*>. The panel results are paired with a String key.
 */
package com.ss.android.ugc.aweme.sticker.repository.internals

import com.ss.android.ugc.aweme.sticker.repository.api.PanelRepository
import com.ss.android.ugc.aweme.sticker.repository.api.Result
import com.ss.android.ugc.aweme.sticker.repository.api.StickerRepository
import io.reactivex.Observable
import kotlin.Pair

interface StickerRepositoryStreams : StickerRepository {

  val panelStream: Observable<PanelRepository.Panel>

  val categoryResults: Observable<Result<*>>

  val panelResultsByKey: Observable<Pair<String, Result<*>>>

  val panelInfoResults: Observable<Result<*>>

  val effectResults: Observable<Result<*>>
}
