/*
 * Forwards each callback to the current delegate and keeps the latest argument of each kind. A
 * delegate set later through setDelegate still receives what already happened. Only the most
 * recent effect, selection, status and result are kept; earlier ones are overwritten.
 */
package com.ss.android.ugc.aweme.music.ui

import com.ss.android.ugc.effectmanager.effect.model.Effect

class BufferedEffectListener(@JvmField var delegate: EffectListener?) : EffectListener {
    private var pendingEffect: Effect? = null
    /**
     * The flags tell "never called" apart from "called with null", since effect and value can be
     * null.
     */
    private var hasEffect: Boolean = false
    private var cachedResult: EffectResult? = null
    private var hasResult: Boolean = false
    private var cachedStatus: EffectResult? = null
    private var hasStatus: Boolean = false
    private var lastType: Int = 0
    private var lastEffect: Effect? = null
    private var lastValue: Long? = 0
    private var hasLast: Boolean = false

    override fun onEffect(effect: Effect?) {
        pendingEffect = effect
        hasEffect = true
        delegate?.onEffect(effect)
    }

    override fun onSelected(type: Int, effect: Effect?, value: Long?) {
        lastType = type
        lastEffect = effect
        lastValue = value
        hasLast = true
        delegate?.onSelected(type, effect, value)
    }

    override fun onResult(result: EffectResult) {
        cachedResult = result
        hasResult = true
        delegate?.onResult(result)
    }

    override fun onStatus(status: EffectResult) {
        cachedStatus = status
        hasStatus = true
        delegate?.onStatus(status)
    }

    /**
     * Replays in a fixed order (effect, selection, status, result) whatever order they arrived in,
     * then stores the delegate. The replay repeats on every call. Writing the delegate field
     * directly skips the replay.
     */
    fun setDelegate(delegate: EffectListener?) {
        if (hasEffect && delegate != null) {
            delegate.onEffect(pendingEffect)
        }

        if (hasLast && delegate != null) {
            delegate.onSelected(lastType, lastEffect, lastValue)
        }

        if (hasStatus && delegate != null) {
            delegate.onStatus(cachedStatus!!)
        }

        if (hasResult && delegate != null) {
            delegate.onResult(cachedResult!!)
        }

        this.delegate = delegate
    }
}
