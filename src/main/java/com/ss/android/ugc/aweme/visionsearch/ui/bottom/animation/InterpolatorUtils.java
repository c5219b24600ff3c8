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
     * Linear interpolation from i to i2 by fraction f, rounded to the nearest int. For example,
     * lerp(100, 200, 0.25f) = round(25.0) + 100 = 125. f = 0 gives i and f = 1 gives i2. Values of
     * f outside 0..1 extrapolate past the ends.
     */
    public static int lerp(int i, int i2, float f) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f)}, null, changeQuickRedirect, true, 201930);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Math.round(f * ((float) (i2 - i))) + i;
    }
}
