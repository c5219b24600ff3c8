/*
 * Stacks guide layers in a FrameLayout and hides itself once the user touches it. Callers chain
 * addLayer calls, each adding a GuideLayer's view with that layer's own params. dispatchTouchEvent
 * lets children handle the event first, then sets the view GONE on an unhandled down or on any up.
 * Each method first asks PatchProxy whether the redirector takes the call, and if so returns its
 * result instead of running the body.
 */
package com.bytedance.android.livesdk.livecommerce.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ECFunctionGuideView extends FrameLayout {
    public static ChangeQuickRedirect redirector;

    /**
     * A layer supplies both the view to add and the params that place it inside the overlay.
     */
    public interface GuideLayer {
        FrameLayout.LayoutParams getLayerParams();

        View getView();
    }

    public ECFunctionGuideView(Context context) {
        super(context);
    }

    public ECFunctionGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ECFunctionGuideView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public final ECFunctionGuideView addLayer(GuideLayer guideLayer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{guideLayer}, this, redirector, false, 34486);
        if (proxyResult.isSupported) {
            return (ECFunctionGuideView) proxyResult.result;
        }
        View view = guideLayer.getView();
        FrameLayout.LayoutParams layerParams = guideLayer.getLayerParams();
        // A layer whose view or params is null is dropped without notice, yet this is still
        // returned so a chain of calls goes on.
        if (view != null && layerParams != null) {
            addView(view, layerParams);
        }
        return this;
    }

    @Override // android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, redirector, false, 34485);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Children see the event before the visibility check, so a child that consumes the down
        // keeps the overlay shown until the up arrives.
        boolean handled = super.dispatchTouchEvent(motionEvent);
        if (motionEvent != null) {
            // Masking drops the pointer index, so a down or an up of any finger counts.
            int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            // Hide on a down that no child handled, or on any up
            if (action == MotionEvent.ACTION_DOWN && !handled) {
                setVisibility(View.GONE);
            }
            if (action == MotionEvent.ACTION_UP) {
                setVisibility(View.GONE);
            }
        }
        return handled;
    }
}
