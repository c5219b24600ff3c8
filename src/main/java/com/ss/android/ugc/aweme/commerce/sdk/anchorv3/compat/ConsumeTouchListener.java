/*
 * Touch listener that claims every event handed to it, so a view that uses it keeps touches from
 * reaching that view's own default handling. It holds no state, so one shared instance serves all
 * users.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.compat;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Shared instance for this package; the private constructor means no other instances are made.
     */
    static final View.OnTouchListener consumer = new ConsumeTouchListener();

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent}, this, patchRedirect, false, 66059);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return true;
    }

    private ConsumeTouchListener() {
    }
}
