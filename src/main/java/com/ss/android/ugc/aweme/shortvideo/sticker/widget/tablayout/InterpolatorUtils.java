/*
 * Holds shared, package-visible interpolator instances and an integer linear interpolation helper.
 * The static fields are created once, when the class loads, and any caller in the package can
 * reuse them.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InterpolatorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Interpolator linearInterpolator = new LinearInterpolator();
    static final Interpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    static final Interpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    static final Interpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Moves from a toward b by fraction t and rounds to the nearest int. For example, a=10, b=20,
     * t=0.25 gives 10 + round(2.5) = 13. A t of 0 returns a, a t of 1 returns b, and a t outside
     * 0..1 extrapolates past either end. When the patch proxy reports support, its result is
     * returned instead.
     */
    static int lerp(int a, int b, float t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{a, b, t}, null, changeQuickRedirect, true, 179593);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return a + Math.round(t * (b - a));
    }
}
