/*
 * An otherwise empty view that serves as a guide layer placed by a rectangle. setData turns the
 * rect into FrameLayout params sized to the rect and offset by its left and top, and getView
 * returns the view itself, so ECFunctionGuideView.addLayer adds this view with those params.
 */
package com.bytedance.android.livesdk.livecommerce.view.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideLayerView extends View implements ECFunctionGuideView.GuideLayer {
    public static ChangeQuickRedirect redirector;
    /**
     * Stays null until setData gets a non-null rect, and addLayer skips a layer whose params are
     * null.
     */
    private FrameLayout.LayoutParams layerParams;

    public GuideLayerView(Context context) {
        super(context);
    }

    @Override // com.bytedance.android.livesdk.livecommerce.view.guide.ECFunctionGuideView.GuideLayer
    public final FrameLayout.LayoutParams getLayerParams() {
        return this.layerParams;
    }

    @Override // com.bytedance.android.livesdk.livecommerce.view.guide.ECFunctionGuideView.GuideLayer
    public final View getView() {
        return this;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, redirector, false, 34480).isSupported) {
            super.onDraw(canvas);
        }
    }

    public final void setData(Rect rect) {
        if (!PatchProxy.proxy(new Object[]{rect}, this, redirector, false, 34479).isSupported) {
            if (rect != null) {
                // Example: rect (10, 20, 110, 70) gives a 100 by 50 layer at left margin 10 and
                // top margin 20.
                this.layerParams = new FrameLayout.LayoutParams(rect.right - rect.left, rect.bottom - rect.top);
                this.layerParams.leftMargin = rect.left;
                this.layerParams.topMargin = rect.top;
            }
        }
    }
}
