package com.ss.android.ugc.aweme.base.image.callback;

/**
 * Receives a decoded bitmap (null when loading failed). The loader calls {@link #onResult}; the
 * pages implement whichever of the three names they know, so each one falls through to the next.
 */
public interface BitmapLoadCallback<T> {
    default void onResult(T result) {
        onLoaded(result);
    }

    default void onLoaded(T result) {
        accept(result);
    }

    default void accept(T result) {
    }
}
