package com.ss.android.ugc.aweme.transition;

/**
 * Animates a panel in and out, driving an {@link ITransition} along and reporting to one
 * {@link TransitionListener}. Each host implements the pair of names its panels call
 * (enter/exit, animateIn/animateOut, show/hide or startShow/startHide); the others do nothing.
 */
public interface TransitionHost {
    void setListener(TransitionListener listener);

    default void enter(ITransition transition) {
    }

    default void exit(ITransition transition) {
    }

    default void animateIn(ITransition transition) {
    }

    default void animateOut(ITransition transition) {
    }

    default void show(ITransition transition) {
    }

    default void hide(ITransition transition) {
    }

    default void startShow(ITransition transition) {
    }

    default void startHide(ITransition transition) {
    }
}
