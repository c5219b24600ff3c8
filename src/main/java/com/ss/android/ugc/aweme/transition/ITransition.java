package com.ss.android.ugc.aweme.transition;

/**
 * The other side of a panel animation: what moves along with the panel (an overlay, the views
 * behind it). The host drives it through the same moments it reports to its listener; every step
 * does nothing unless overridden.
 */
public interface ITransition {
    default void showViews() {
    }

    default void setTranslationProgress(float fraction, int to, int from) {
    }

    default void applyTranslationProgress(float fraction, int to, int from) {
    }

    default void resetTranslation() {
    }

    default void onTransitionCompleted() {
    }

    default void removeOverlay() {
    }

    default void preShow() {
    }

    default void onShowing(float fraction, int to, int from) {
    }

    default void shown() {
    }

    default void preHide() {
    }

    default void onHiding(float fraction, int to, int from) {
    }

    default void hidden() {
    }

    default void onPreShow() {
    }

    default void onShowProgress(float fraction, int to, int from) {
    }

    default void onShown() {
    }

    default void onPreHide() {
    }

    default void onHideProgress(float fraction, int to, int from) {
    }

    default void onHidden() {
    }
}
