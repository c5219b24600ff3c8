package com.ss.android.ugc.aweme.visionsearch.ui.bottom.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shared interpolator instances, so callers can reuse them instead of creating their own.
 */
public final class InterpolatorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();

    /**
     * Linear interpolation from start to end by fraction, rounded to the nearest int. For example,
     * lerp(100, 200, 0.25f) = round(25.0) + 100 = 125. fraction = 0 gives start and fraction = 1
     * gives end. Values of fraction outside 0..1 extrapolate past the ends.
     */
    public static int lerp(int start, int end, float fraction) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(fraction)}, null, changeQuickRedirect, true, 201930);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Math.round(fraction * ((float) (end - start))) + start;
    }
}
