/*
 * A FrameLayout that carries public state fields and a callback slot.
 * setOnAttachedToWindowCallback only stores the callback, replacing any earlier one, and the
 * OnAttachedToWindowCallback interface declares no methods.
 */
package com.ss.android.ugc.aweme.visionsearch.ui.bottom;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

public final class AttachCallbackLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean attached;
    public View anchorView;
    public OnAttachedToWindowCallback attachCallback;
    public int[] location;

    public AttachCallbackLayout(Context context) {
        super(context);
    }

    public interface OnAttachedToWindowCallback {
    }

    public final void setOnAttachedToWindowCallback(OnAttachedToWindowCallback onAttachedToWindowCallback) {
        this.attachCallback = onAttachedToWindowCallback;
    }
}
