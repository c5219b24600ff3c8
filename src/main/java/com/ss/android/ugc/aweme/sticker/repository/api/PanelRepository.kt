/*
 * Looks up panels by id; each panel exposes its listeners, a chainable setListener and clear.
 */
package com.ss.android.ugc.aweme.sticker.repository.api

interface PanelRepository {
  fun getPanel(panelId: String): Panel
  interface Panel {
    val panelId: String

    val listeners: List<EffectListCallback>

    fun setListener(listener: EffectListCallback): Panel

    fun clear()
  }
}
