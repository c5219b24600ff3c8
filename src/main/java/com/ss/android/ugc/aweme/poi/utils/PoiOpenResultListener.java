/*
 * Result callback that opens the place detail page with the stored context and place once the flow
 * reports OK; a cancelled result takes no action.
 */
package com.ss.android.ugc.aweme.poi.utils;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.component.ResultCallback;
import com.ss.android.ugc.aweme.poi.model.PoiDetail;

public final class PoiOpenResultListener implements ResultCallback {

	public static ChangeQuickRedirect changeQuickRedirect;
	private final Context context;
	private final PoiDetail poiDetail;

	PoiOpenResultListener(Context context, PoiDetail poiDetail) {
		this.context = context;
		this.poiDetail = poiDetail;
	}

	@Override
    public void onResultCancelled(Bundle bundle) {
		if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 154290).isSupported) {
			return;
		}
    }

	@Override
    public void onResultOK() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154291).isSupported) {
			return;
		}

		// The CoordinateUtils patch check runs before openPoiDetail, so a patch registered there
		// can replace the open; the context is held from construction and must still be usable
		// when the result arrives.
		if (!PatchProxy.proxy(new Object[]{context, poiDetail}, null, CoordinateUtils.changeQuickRedirect, true, 154297).isSupported) {
			CoordinateUtils.openPoiDetail(context, poiDetail);
		}
    }
}
