package com.ss.android.ugc.aweme.transition;

/**
 * Hears a panel's show and hide animation. Progress calls carry the animated fraction (0 to 1)
 * and the end and start offsets in pixels. Panels of different kits name the same moments
 * differently (enter/exit, show/hide …); a listener overrides the names its host calls, the rest
 * do nothing.
 */
public interface TransitionListener {
    default void onEnterStart() {
    }

    default void onEnterProgress(float fraction, int to, int from) {
    }

    default void onEnterEnd() {
    }

    default void onExitStart() {
    }

    default void onExitProgress(float fraction, int to, int from) {
    }

    default void onExitEnd() {
    }

    default void onPreShow() {
    }

    default void onShowing(float fraction, int to, int from) {
    }

    default void onShowProgress(float fraction, int to, int from) {
    }

    default void onShown() {
    }

    default void onPreHide() {
    }

    default void onHiding(float fraction, int to, int from) {
    }

    default void onHideProgress(float fraction, int to, int from) {
    }

    default void onHidden() {
    }

    default void onShowStart() {
    }

    default void onShowEnd() {
    }

    default void onHideStart() {
    }

    default void onHideEnd() {
    }

    /** A listener that ignores everything; extend it and override what matters. */
    class TransitionListenerAdapter implements TransitionListener {
    }
}
