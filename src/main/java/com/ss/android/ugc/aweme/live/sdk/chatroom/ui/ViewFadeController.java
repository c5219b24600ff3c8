/*
 * Drives a 300 ms linear cross-fade between a container and a list of views, with the int state
 * choosing the direction and side effects. startFadeAnimation cancels any running animator and
 * builds a new one. It attaches FadeUpdateListener, which writes each frame into alpha and the
 * view alphas, plus a listener for start, end and cancel. StateCallback hears onCancel when a
 * state 1 fade starts and onConfirm when a state 2 fade ends uncanceled.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.port.internal.BroadcastPanelPort.StateCallback;

import java.util.LinkedList;

public final class ViewFadeController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The running animation, kept so the next start can cancel it before replacing it.
     */
    private ValueAnimator animator;
    public ViewGroup container;
    /**
     * Last value written by FadeUpdateListener; stays between 0.5 and 1.0 because both animator
     * ranges do.
     */
    float alpha;
    public StateCallback listener;
    /**
     * Views faded opposite to the container; each frame sets their alpha to (1 - alpha) / 0.5.
     */
    LinkedList<View> views = new LinkedList<>();
    /**
     * Read at each callback rather than captured at start. A value of 2 fades from 1.0 to 0.5, any
     * other value from 0.5 to 1.0, and 0 makes frame updates change nothing.
     */
    public int state;

    public ViewFadeController(ViewGroup container2) {
        this.container = container2;
    }

    public final void startFadeAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132028).isSupported) {
            // Cancelling a running animator fires its listener's cancel and then end callbacks,
            // and those act on whatever state is set at that moment.
            if (this.animator != null) {
                this.animator.cancel();
                this.animator = null;
            }
            // State 2 runs 1.0 to 0.5, which takes the container from 1 to 0 and the views from 0
            // to 1; other states run the reverse.
            if (this.state == 2) {
                this.animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.5f});
            } else {
                this.animator = ValueAnimator.ofFloat(new float[]{0.5f, 1.0f});
            }
            this.animator.setDuration(300);
            this.animator.setInterpolator(new LinearInterpolator());
            this.animator.addUpdateListener(new FadeUpdateListener(this));
            this.animator.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect patchRedirect;
                // A new listener, and so a fresh flag, is made per start, so cancelling an earlier
                // animation never changes how the next one ends.
                private boolean canceled;

                public final void onAnimationRepeat(Animator animator) {
                }

                public final void onAnimationEnd(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 132022).isSupported) {
                        // The container is re-enabled on every end, including after a cancel,
                        // undoing the disable applied at start.
                        ViewFadeController.this.container.setEnabled(true);
                        // Only a state 2 fade that ran to completion hides the container and
                        // confirms; a cancelled one leaves the container visible.
                        if (ViewFadeController.this.state == 2 && !this.canceled) {
                            ViewFadeController.this.container.setVisibility(View.GONE);
                            if (ViewFadeController.this.listener != null) {
                                ViewFadeController.this.listener.onConfirm();
                            }
                        }
                        // Snaps the views to exactly 0 or 1 so setViewsAlpha also updates their
                        // enabled flag. Intermediate frame values never do that, and other states
                        // leave the views as the last frame set them.
                        switch (ViewFadeController.this.state) {
                            case 1:
                                ViewFadeController.this.setViewsAlpha(0.0f);
                                return;
                            case 2:
                                ViewFadeController.this.setViewsAlpha(1.0f);
                                return;
                        }
                    }
                }

                public final void onAnimationStart(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 132021).isSupported) {
                        // A container hidden by an earlier state 2 run shows again before it fades.
                        ViewFadeController.this.container.setEnabled(false);
                        ViewFadeController.this.container.setVisibility(View.VISIBLE);
                        // State 1 reports onCancel as soon as its fade starts, not when it
                        // finishes.
                        if (ViewFadeController.this.state == 1 && ViewFadeController.this.listener != null) {
                            ViewFadeController.this.listener.onCancel();
                        }
                    }
                }

                public final void onAnimationCancel(Animator animator) {
                    if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 132020).isSupported) {
                        // Set before onAnimationEnd follows, so the end handler skips hiding the
                        // container and calling onConfirm.
                        this.canceled = true;
                        switch (ViewFadeController.this.state) {
                            case 1:
                                ViewFadeController.this.setViewsAlpha(0.0f);
                                return;
                            case 2:
                                ViewFadeController.this.setViewsAlpha(1.0f);
                                return;
                            default:
                                return;
                        }
                    }
                }
            });
            this.animator.start();
        }
    }

    /**
     * Example: 0.5 only sets alpha and leaves each view's enabled flag unchanged. 0 sets alpha and
     * disables the view, and 1 sets alpha and enables it.
     */
    public final void setViewsAlpha(float alpha2) {
        if (!PatchProxy.proxy(new Object[]{Float.valueOf(alpha2)}, this, patchRedirect, false, 132023).isSupported) {
            for (View view : this.views) {
                view.setAlpha(alpha2);
                if (alpha2 == 0.0f) {
                    view.setEnabled(false);
                }
                if (alpha2 == 1.0f) {
                    view.setEnabled(true);
                }
            }
        }
    }
}
