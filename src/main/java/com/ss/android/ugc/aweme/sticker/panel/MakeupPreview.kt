package com.ss.android.ugc.aweme.sticker.panel

import com.ss.android.ugc.asve.recorder.effect.ComposerInfo
import com.ss.android.ugc.asve.recorder.effect.ComposerListener
import com.ss.android.ugc.asve.recorder.effect.ComposerStatus

/**
 * The camera's composer in the host that stands for the camera page (the video engine is not part
 * of this app): it keeps the composer's effects and the value last set on each node, by tag.
 */
class MakeupPreview : ComposerListener {
    private val effects = mutableListOf<ComposerInfo>()
    private val values = mutableMapOf<String, Float>()
    private var enabled = true

    /** The value last set on the node of tag, null when none was. */
    fun nodeValue(tag: String): Float? = values[tag]

    override fun updateNodeValue(index: Int, path: String, tag: String, value: Float) {
        values[tag] = value
    }

    override fun getStatus(): ComposerStatus = if (enabled) ComposerStatus.READY else ComposerStatus.UNAVAILABLE

    override fun addEffects(effects: List<ComposerInfo>) {
        this.effects.addAll(effects)
    }

    override fun addEffectsAt(effects: List<ComposerInfo>, index: Int) {
        this.effects.addAll(index.coerceIn(0, this.effects.size), effects)
    }

    override fun replaceEffects(old: List<ComposerInfo>, new: List<ComposerInfo>, index: Int) {
        effects.removeAll(old)
        addEffectsAt(new, index)
    }

    override fun clearEffects() {
        effects.clear()
        values.clear()
    }

    override fun removeEffects(effects: List<ComposerInfo>, index: Int) {
        this.effects.removeAll(effects)
    }

    override fun updateEffects(effect: List<ComposerInfo>, index: Int) {
        effects.removeAll(effect)
        addEffectsAt(effect, index)
    }

    override fun restoreEffects(effects: List<ComposerInfo>, index: Int) = updateEffects(effects, index)

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
