package com.ss.android.ugc.effectmanager.effect.listener;

/**
 * Hears whether an item (an effect or a category) has tags newer than those last seen. The fetcher
 * tells onTagChanged or onTagUnchanged; each of the other names stands for the same news, so a
 * listener overrides the pair it knows: a change shows the item's mark (showProgress,
 * onDownloadStart, onStart), no change hides it (hideProgress, onDownloadFinish, onFinish).
 */
public interface DownloadListener2 {
    default void onTagChanged() {
        showProgress();
    }

    default void onTagUnchanged() {
        hideProgress();
    }

    default void showProgress() {
        onDownloadStart();
    }

    default void hideProgress() {
        onDownloadFinish();
    }

    default void onDownloadStart() {
        onStart();
    }

    default void onDownloadFinish() {
        onFinish();
    }

    default void onStart() {
    }

    default void onFinish() {
    }
}
