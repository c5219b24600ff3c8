/*
 * Adds nothing to LottieAnimationView: its three constructors pass their arguments straight to
 * Lottie's matching ones, so it behaves as Lottie's view under the app's class name.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The app's Lottie animation view. */
public class AnimationImageView extends LottieAnimationView {
    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
