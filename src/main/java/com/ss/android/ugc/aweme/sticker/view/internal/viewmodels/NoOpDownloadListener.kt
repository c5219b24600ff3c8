/*
 * Completion listener whose callback does nothing, for fetches whose result is ignored.
 */
package com.ss.android.ugc.aweme.sticker.view.internal.viewmodels

import com.ss.android.ugc.effectmanager.effect.listener.EffectCompleteListener

internal object NoOpDownloadListener : EffectCompleteListener {
    override fun onComplete() {
    }
}
