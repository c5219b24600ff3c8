package com.ss.android.ugc.aweme.interpolator;

import android.view.animation.Interpolator;

/** A press feel: fast at first, easing into the end (a quadratic ease-out). */
public class PressInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
