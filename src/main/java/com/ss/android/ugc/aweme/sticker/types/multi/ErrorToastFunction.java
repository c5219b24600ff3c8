/*
 * Shows the multi-sticker fetch failure toast for a MultiStickerPanel, as the Function1 that the
 * panel's onErrorEvent passes to StateContainer.handle. invoke first lets PatchProxy override the
 * whole call, then lets the panel's own redirect supply a Unit. Otherwise it shows a short toast
 * on the panel's activity and returns null.
 */
package com.ss.android.ugc.aweme.sticker.types.multi;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.view.widget.ToastHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorToastFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MultiStickerPanel owner;

    ErrorToastFunction(MultiStickerPanel multiStickerPanel) {
        this.owner = multiStickerPanel;
    }

    @Override
    public final Object invoke(Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 187403);
        if (result.isSupported) {
            return result.result;
        }
        MultiStickerPanel multiStickerPanel = this.owner;
        // The argument is cast to Effect for the panel redirect, but the toast text does not
        // depend on it.
        Effect effect = (Effect) value;
        PatchProxyResult panelResult = PatchProxy.proxy(new Object[]{effect}, multiStickerPanel, MultiStickerPanel.patchRedirect, false, 187411);
        if (panelResult.isSupported) {
            return (Unit) panelResult.result;
        }
        FragmentActivity activity = multiStickerPanel.activity;
        ToastHelper.Companion.makeText(activity, R.string.multi_sticker_fetch_failed, Toast.LENGTH_SHORT).show();
        return null;
    }
}
