/*
 * A single contract that exposes one StickerRepository through the repository property.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

interface RepositoryProvider {

  val repository: StickerRepository
}
