/*
 * Bridges POI selection from the POI service to the caller. When a place is chosen, the PoiStruct
 * is converted with toStickerPoiStruct and passed, with its log data, to the OnPoiSelectedListener
 * captured from AVServiceProxyImpl.PoiServiceProxy.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.poi.IPOIService;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.port.in.PoiPort;

public final class AVServiceProxyImpl$PoiServiceProxy$1 implements IPOIService.PoiSelectCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PoiPort.OnPoiSelectedListener val$callback;
    final AVServiceProxyImpl.PoiServiceProxy this$0;

    AVServiceProxyImpl$PoiServiceProxy$1(AVServiceProxyImpl.PoiServiceProxy poiService, PoiPort.OnPoiSelectedListener listener) {
        this.this$0 = poiService;
        this.val$callback = listener;
    }

    /**
     * Start and cancel do nothing, so the listener hears only about completed selections.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPoiSelected(IPOIService.SelectParams params, PoiStruct poiStruct, String logExtra) {
        // A null listener turns a selection into a no-op. poiStruct must be non-null because it is
        // converted before the listener sees it.
        if (!PatchProxy.proxy(new Object[]{params, poiStruct, logExtra}, this, changeQuickRedirect, false, 127775).isSupported && this.val$callback != null) {
            this.val$callback.onPoiSelected(poiStruct.toStickerPoiStruct(), logExtra);
        }
    }
}
