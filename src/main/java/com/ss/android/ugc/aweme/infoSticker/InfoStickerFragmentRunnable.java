/*
 * Runnable whose run calls the fragment's runDeferredTask unless its own hot-fix hook claims the
 * call. It holds a strong reference to the fragment, so a posted instance keeps that fragment
 * reachable until it runs.
 */
package com.ss.android.ugc.aweme.infoSticker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InfoStickerFragmentRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerFragment fragment;

    InfoStickerFragmentRunnable(InfoStickerFragment infoStickerFragment) {
        this.fragment = infoStickerFragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 126935).isSupported) {
            return;
        }
        this.fragment.runDeferredTask();
    }
}
