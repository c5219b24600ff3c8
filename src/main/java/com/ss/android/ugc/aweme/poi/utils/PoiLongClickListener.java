/*
 * Long-press handler that passes its stored context, type, text, place detail and tracking
 * strings, together with the pressed view, to CoordinateUtils.showLongClickMenu, and returns that
 * call's result.
 */
package com.ss.android.ugc.aweme.poi.utils;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.poi.model.PoiDetail;

public final class PoiLongClickListener implements View.OnLongClickListener {

	public static ChangeQuickRedirect changeQuickRedirect;
	private final Context context;
	/**
	 * Passed on unchanged; showLongClickMenu decides what it selects.
	 */
	private final int type;
	private final CharSequence content;
	private final PoiDetail poiDetail;
	private final String enterFrom;
	private final String previousPage;

	PoiLongClickListener(Context context, int type, CharSequence content,
			PoiDetail poiDetail, String enterFrom, String previousPage) {
		this.context = context;
		this.type = type;
		this.content = content;
		this.poiDetail = poiDetail;
		this.enterFrom = enterFrom;
		this.previousPage = previousPage;
	}

	@Override
	public boolean onLongClick(View v) {
		// A supported patch result replaces the menu call entirely.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 154292);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}
		// Returning true tells Android the long press was consumed, so no click follows; the value
		// comes straight from showLongClickMenu.
		return CoordinateUtils.showLongClickMenu(context, type, content, poiDetail, enterFrom, previousPage, v);
	}
}
