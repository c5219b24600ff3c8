/*
 * Paints one anti-aliased filled circle in the given color, centred vertically in its bounds and
 * inset 1dp from the left edge. Its intrinsic size is two radii tall and four wide.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.UnitUtils;

public final class DotDrawable extends Drawable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Computed once when the class loads.
     */
    private static final float dotRadius = UnitUtils.dp2px(2.5d);
    private Paint paint = new Paint();

    public DotDrawable(int i) {
        this.paint.setColor(i);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 104787).isSupported) {
            return;
        }
        // The centre x is left + radius + 1dp, so the dot's left edge sits 1dp in from the bounds.
        canvas.drawCircle(getBounds().left + dotRadius + ((float) UnitUtils.dp2px(1.0d)), getBounds().exactCenterY(), dotRadius, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        // The radius is truncated before doubling: 7.5 px at density 3 gives height 14, while
        // width is (int) 30.0 = 30.
        return ((int) dotRadius) * 2;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        return (int) (dotRadius * 4.0f);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * Alpha and color filters are ignored; the paint keeps the color set in the constructor.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
