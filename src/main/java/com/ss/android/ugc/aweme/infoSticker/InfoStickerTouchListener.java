/*
 * Touch listener that flags a touch on the info sticker panel state, which is looked up through
 * the fragment's activity, and then lets the event go on to other handlers. Two hot-fix hooks, one
 * on the listener and one on the fragment, can each replace all of this. A claiming hook's result
 * becomes the return value.
 */
package com.ss.android.ugc.aweme.infoSticker;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class InfoStickerTouchListener implements OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private final InfoStickerFragment fragment;

    InfoStickerTouchListener(InfoStickerFragment infoStickerFragment) {
        this.fragment = infoStickerFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, motionEvent}, this, patchRedirect, false, 126937);
        Object result;
        if (proxyResult.isSupported) {
            result = proxyResult.result;
        } else {
            InfoStickerFragment fragment = this.fragment;
            PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{view, motionEvent}, fragment, InfoStickerFragment.patchRedirect, false, 126951);
            if (!fragmentResult.isSupported) {
                // Report the touch and let the event pass through
                InfoStickerPanelState.of(fragment.getActivity()).getTouchEvent().setValue(Boolean.TRUE);
                return false;
            }
            result = fragmentResult.result;
        }
        // The patch result is cast and unboxed here, so a claiming patch must return a non-null
        // Boolean or this line throws.
        return (Boolean) result;
    }
}
