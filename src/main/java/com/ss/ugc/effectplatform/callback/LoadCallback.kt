/*
 * Adds start and finish notifications to an EffectListener's success and failure results.
 */
package com.ss.ugc.effectplatform.callback

interface LoadCallback<T> : EffectListener<T> {
    fun onStart()
    fun onFinish()
}
