/*
 * Gives a view a rounded-rectangle outline that covers its full current size, with the corner
 * radius fixed at construction.
 */
package com.ss.android.ugc.aweme.views;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect patchRedirect;
    private int radius;

    public RoundRectOutlineProvider(int i) {
        this.radius = i;
    }

    public final void getOutline(View view, Outline outline) {
        if (!PatchProxy.proxy(new Object[]{view, outline}, this, patchRedirect, false, 201320).isSupported) {
            // Bounds are read on each call, so a resize is followed. For example, a 200 by 100
            // view with radius 16 gets the rect 0,0,200,100 with 16 px corners.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) this.radius);
        }
    }
}
