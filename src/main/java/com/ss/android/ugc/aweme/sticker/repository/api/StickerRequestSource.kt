/*
 * A request handler that can also be bound to StickerRepositoryStreams and that exposes an
 * Observable of PinStickerRequest values.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.aweme.sticker.repository.internals.StickerRepositoryStreams
import com.ss.android.ugc.aweme.sticker.repository.request.PinStickerRequest
import io.reactivex.Observable

interface StickerRequestSource : RequestHandler {

  fun bindStreams(streams: StickerRepositoryStreams)

  val requests: Observable<PinStickerRequest>
}
