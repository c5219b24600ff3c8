/*
 * A single entry point that accepts a PinStickerRequest and returns nothing.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

import com.ss.android.ugc.aweme.sticker.repository.request.PinStickerRequest

interface RequestHandler {

  fun handleRequest(request: PinStickerRequest)
}
