/*
 * Slides a content view up into a container on enter and down out of it on exit, moving a partner
 * transition in step. enter clears the container, re-parents the host view into it and, when
 * animated, posts a 490 ms eased animation from the content's measured height to 0. exit runs a
 * 250 ms animation from 0 to that height and then removes the host. On each frame the listener
 * gets the progress before this view and the partner are translated. With animated off, both
 * directions jump straight to their end callbacks and final positions.
 */
package com.ss.android.ugc.aweme.tools.beauty.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.anim.EaseInterpolator;
import com.ss.android.ugc.aweme.transition.ITransition;
import com.ss.android.ugc.aweme.transition.TransitionHost;
import com.ss.android.ugc.aweme.transition.TransitionListener;
import com.ss.android.ugc.aweme.transition.TransitionListener.TransitionListenerAdapter;

public final class SlideViewTransition implements ITransition, TransitionHost {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The view that gets translated; hostView is the one added to and removed from the container.
     */
    public View contentView;
    /**
     * When false, enter and exit apply their end state at once, without animators.
     */
    public boolean animated = true;
    private ViewGroup container;
    private View hostView;
    /**
     * Starts as a no-op adapter, so listener calls need no null check unless null is set.
     */
    public TransitionListener listener = new TransitionListenerAdapter();

    public SlideViewTransition(ViewGroup container, View hostView, View contentView) {
        this.container = container;
        this.hostView = hostView;
        this.contentView = contentView;
    }

    /**
     * Detaches the host view from the current container; runs at the end of exit.
     */
    @Override
    public final void removeOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192871).isSupported) {
            return;
        }
        this.container.removeView(this.hostView);
    }

    @Override
    public final void setListener(TransitionListener transitionListener) {
        this.listener = transitionListener;
    }

    /**
     * Makes both views visible at the start of an animated enter.
     */
    @Override
    public final void showViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192873).isSupported) {
            return;
        }
        this.hostView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the content back at rest, clearing any offset left by the last animation frame.
     */
    @Override
    public final void resetTranslation() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192877).isSupported) {
            return;
        }
        this.contentView.setTranslationY(0.0f);
    }

    /**
     * Called on each frame of enter; with to 0 and from the measured height, it moves the content
     * up into place.
     */
    @Override
    public final void setTranslationProgress(float fraction, int to, int from) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(fraction), Integer.valueOf(to), Integer.valueOf(from)}, this, changeRedirect, false, 192874).isSupported) {
            return;
        }
        // Moves linearly from `from` at fraction = 0 to `to` at fraction = 1. Called with (fraction, 0, 600), fraction = 0.25 gives
        // 600 - 150 = 450. Values below 0 are clamped, so the content never rises above its rest
        // position.
        float translationY = ((float) from) + (((float) (to - from)) * fraction);
        if (translationY < 0.0f) {
            translationY = 0.0f;
        }
        this.contentView.setTranslationY(translationY);
    }

    /**
     * Called on each frame of exit. Unlike setTranslationProgress, it starts from 0 and does not
     * clamp, so a to greater than from would move the content upward.
     */
    @Override
    public final void applyTranslationProgress(float fraction, int to, int from) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(fraction), Integer.valueOf(to), Integer.valueOf(from)}, this, changeRedirect, false, 192875).isSupported) {
            return;
        }
        // Moves linearly from 0 at fraction = 0 to from - to at fraction = 1. With (fraction, 0, 600), fraction = 0.5 gives 300,
        // pushing the content down by half its height.
        this.contentView.setTranslationY(((float) (from - to)) * fraction);
    }

    /**
     * Adds the host to the container and plays the enter slide together with the partner.
     */
    @Override
    public final void enter(ITransition partner) {
        if (PatchProxy.proxy(new Object[]{partner}, this, changeRedirect, false, 192872).isSupported) {
            return;
        }
        // Empties the container first, so the host ends up as its only child.
        this.container.removeAllViews();
        // A view can have only one parent, and addView throws for a child that is still attached,
        // so the host is detached from any previous parent first.
        ViewParent parent = this.hostView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this.hostView);
        }
        this.container.addView(this.hostView);
        if (this.animated) {
            // The animation runs in a task posted to the container, after the current message, and
            // reads the content's measured height there.
            this.container.post(new Runnable() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 192868).isSupported) {
                        return;
                    }
                    SlideViewTransition.this.listener.onEnterStart();
                    SlideViewTransition.this.showViews();
                    partner.showViews();
                    // The height sets the slide distance; a content view not yet measured reports
                    // 0, and the slide then does not move it.
                    final int measuredHeight = SlideViewTransition.this.contentView.getMeasuredHeight();
                    // Runs for 490 ms with an ease interpolator, as the fraction goes from 0 to 1.
                    ValueAnimator slideAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}).setDuration(490);
                    slideAnimator.setInterpolator(new EaseInterpolator());
                    slideAnimator.addUpdateListener(new AnimatorUpdateListener() {
                        public static ChangeQuickRedirect changeRedirect;

                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeRedirect, false, 192866).isSupported) {
                                return;
                            }
                            // The listener is told first, then both views move by the same
                            // fraction; at fraction 0.5 with height 400, each sits at 200.
                            SlideViewTransition.this.listener.onEnterProgress(valueAnimator.getAnimatedFraction(), 0, measuredHeight);
                            SlideViewTransition.this.setTranslationProgress(valueAnimator.getAnimatedFraction(), 0, measuredHeight);
                            partner.setTranslationProgress(valueAnimator.getAnimatedFraction(), 0, measuredHeight);
                        }
                    });
                    slideAnimator.addListener(new AnimatorListenerAdapter() {
                        public static ChangeQuickRedirect changeRedirect;

                        // At the end onEnterEnd fires, and both translations are reset to exactly
                        // 0, so the rest position does not depend on the last frame's fraction.
                        @Override
                        public final void onAnimationEnd(Animator animator) {
                            if (PatchProxy.proxy(new Object[]{animator}, this, changeRedirect, false, 192867).isSupported) {
                                return;
                            }
                            super.onAnimationEnd(animator);
                            SlideViewTransition.this.listener.onEnterEnd();
                            SlideViewTransition.this.resetTranslation();
                            partner.resetTranslation();
                        }
                    });
                    slideAnimator.start();
                }
            });
            return;
        }
        // Without animation only onEnterEnd fires (no onEnterStart), and both views are placed at
        // rest immediately.
        this.listener.onEnterEnd();
        resetTranslation();
        partner.resetTranslation();
    }

    /**
     * Plays the exit slide and removes the host view when it ends.
     */
    @Override
    public final void exit(ITransition partner) {
        if (PatchProxy.proxy(new Object[]{partner}, this, changeRedirect, false, 192876).isSupported) {
            return;
        }
        this.listener.onExitStart();
        // Both transitions' completion hooks run before the slide starts; here
        // onTransitionCompleted does nothing.
        onTransitionCompleted();
        partner.onTransitionCompleted();
        if (this.animated) {
            // Read now, from the current layout, as the distance to slide down.
            final int measuredHeight = this.contentView.getMeasuredHeight();
            // Runs for 250 ms with no interpolator set, so the animator's default applies.
            ValueAnimator slideAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f}).setDuration(250);
            slideAnimator.addUpdateListener(new AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeRedirect;

                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeRedirect, false, 192869).isSupported) {
                        return;
                    }
                    SlideViewTransition.this.listener.onExitProgress(valueAnimator.getAnimatedFraction(), 0, measuredHeight);
                    // At fraction 0.5 with height 400, applyTranslationProgress moves each view
                    // down by 200.
                    SlideViewTransition.this.applyTranslationProgress(valueAnimator.getAnimatedFraction(), 0, measuredHeight);
                    partner.applyTranslationProgress(valueAnimator.getAnimatedFraction(), 0, measuredHeight);
                }
            });
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onAnimationEnd(Animator animator) {
                    if (PatchProxy.proxy(new Object[]{animator}, this, changeRedirect, false, 192870).isSupported) {
                        return;
                    }
                    // After onExitEnd, the host and the partner's overlay are removed, so the
                    // panel leaves the container only once the slide has finished.
                    SlideViewTransition.this.listener.onExitEnd();
                    SlideViewTransition.this.removeOverlay();
                    partner.removeOverlay();
                }
            });
            slideAnimator.start();
            return;
        }
        // Without animation, the end callback and the removal happen at once; onExitStart was
        // already sent above.
        this.listener.onExitEnd();
        removeOverlay();
        partner.removeOverlay();
    }

    @Override
    public final void onTransitionCompleted() {
    }
}
