/*
 * Keeps a GradientDrawable together with its stroke width and color, because the drawable's
 * setStroke takes both at once; each method reapplies the stroke from the stored pair.
 */
package com.ss.android.ugc.aweme.tools.mvtemplate.view.circleanimate;

import android.graphics.drawable.GradientDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CircleStyle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GradientDrawable drawable;
    public int strokeWidth;
    public int strokeColor;

    public CircleStyle(GradientDrawable gradientDrawable) {
        this.drawable = gradientDrawable;
    }

    /**
     * Drops the stroke width to zero but keeps the stored color, so later calls to setStrokeColor
     * draw no visible stroke.
     */
    public final void resetStroke(int i) {
        if (PatchProxy.proxy(new Object[]{0}, this, changeQuickRedirect, false, 196552).isSupported) {
            return;
        }
        this.strokeWidth = 0;
        this.drawable.setStroke(0, this.strokeColor);
    }

    /**
     * The "strokeColor" property animator calls this by name, so renaming it breaks that
     * animation.
     */
    public final void setStrokeColor(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 196553).isSupported) {
            return;
        }
        this.strokeColor = i;
        this.drawable.setStroke(this.strokeWidth, i);
    }
}
