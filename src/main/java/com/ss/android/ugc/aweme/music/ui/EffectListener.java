package com.ss.android.ugc.aweme.music.ui;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * Hears the loading of a music (or of an effect with its music) for the editor's music panel. The
 * panel's listener hears start, progress, success and failure; the buffering listener (which replays
 * to a listener set later) hears the effect, the selection, the result and the status. Every callback
 * is optional.
 */
public interface EffectListener {
    default void onStart(Effect effect) {
    }

    default void onProgress(int progress, Effect effect, Long size) {
    }

    default void onSuccess(EffectResult result) {
    }

    default void onFailed(EffectResult result) {
    }

    default void onEffect(Effect effect) {
    }

    default void onSelected(int type, Effect effect, Long value) {
    }

    default void onResult(EffectResult result) {
    }

    default void onStatus(EffectResult status) {
    }
}
