package com.ss.android.ugc.aweme.music.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A favorite/collect icon that flips with a shrink-and-grow animation. The callback hears the
 * start, state 1 at the middle (when the owner swaps the image) and the end.
 */
public class CheckableImageView extends AppCompatImageView {
    /** Listens to the flip; every method is optional. */
    public interface CheckableStateCallback {
        default void onStateChangeStart() {
        }

        default void onAnimationStart() {
        }

        /** state 1: the icon is hidden and its image may be swapped. */
        default void onStateChange(int state) {
        }

        default void onStateChanged(int state) {
        }

        default void onAnimationEnd() {
        }

        default void onStateReset() {
        }

        default void onCancel() {
        }

        default void onFavoriteActionClick(int poiCollectStatus) {
        }
    }

    public static final int STATE_START = 0;
    public static final int STATE_SWAP = 1;
    public static final int STATE_END = 2;
    private static final long HALF_DURATION_MS = 150L;

    private CheckableStateCallback callback;
    private boolean animating;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnStateChangeListener(CheckableStateCallback callback) {
        this.callback = callback;
    }

    /** Flips the icon, keeping its current alpha. */
    public void switchState() {
        startCheckAnimation(getAlpha());
    }

    /** Animates the switch to the other state from the given alpha. */
    public void animateStateChange(float alpha) {
        startCheckAnimation(alpha);
    }

    /** Flips the icon and leaves it at alpha at the end. Ignored while a flip runs. */
    public void startCheckAnimation(final float alpha) {
        if (animating) {
            return;
        }
        animating = true;
        final CheckableStateCallback cb = callback;
        if (cb != null) {
            cb.onStateChangeStart();
            cb.onAnimationStart();
            cb.onStateChange(STATE_START);
            cb.onStateChanged(STATE_START);
            cb.onFavoriteActionClick(STATE_SWAP);
        }
        animate().cancel();
        animate().scaleX(0f).scaleY(0f).setDuration(HALF_DURATION_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cb != null) {
                    cb.onStateChange(STATE_SWAP);
                    cb.onStateChanged(STATE_SWAP);
                }
                animate().scaleX(1f).scaleY(1f).alpha(alpha).setDuration(HALF_DURATION_MS).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        if (cb != null) {
                            cb.onStateChange(STATE_END);
                            cb.onStateChanged(STATE_END);
                            cb.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                        if (cb != null) {
                            cb.onCancel();
                        }
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                if (cb != null) {
                    cb.onCancel();
                }
            }
        });
    }

    /** Puts the icon back to full size at once, ending any flip. */
    public void resetState() {
        animate().setListener(null).cancel();
        setScaleX(1f);
        setScaleY(1f);
        animating = false;
        if (callback != null) {
            callback.onStateReset();
        }
    }
}
