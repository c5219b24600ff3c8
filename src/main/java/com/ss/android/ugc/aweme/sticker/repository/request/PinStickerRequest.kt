/*
 * A request to pin effects at an index; as a data class, it gets value equality and copy.
 */
package com.ss.android.ugc.aweme.sticker.repository.request

import com.ss.android.ugc.effectmanager.effect.model.Effect

data class PinStickerRequest(
  val effects: List<Effect>,
  val pinIndex: Int,
  val priority: Int = 0,
  val extraParam: Map<String, String>? = null
)
