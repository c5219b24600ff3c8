/*
 * Calls invokeOriginal on the given activity, then on API 21 and above forces a pre-draw pass over
 * its decor view tree, ignoring any exception from that dispatch.
 */
package com.android.ttcjpaysdk.authorization.activity;

import android.os.Build;

public final class PreDrawHelper {

    public static void forcePreDraw(final TTCJPayRealNameAuthActivity root) {
        root.invokeOriginal();
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                root.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable t) {
                // failures while dispatching the pre-draw pass are ignored
            }
        }
    }
}
