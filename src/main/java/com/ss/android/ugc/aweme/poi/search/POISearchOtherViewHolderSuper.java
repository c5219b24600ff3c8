/*
 * Binds one row of a POI search list and turns its taps into PoiEntry events. The row layout must
 * contain every view id looked up in the constructor. Taps on the item, the cancel button and the
 * guide each post a different PoiEntry through EventBusUtils. For an item tap, the keyword and
 * position set on the holder are first written into its PoiStruct.
 */
package com.ss.android.ugc.aweme.poi.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.widget.AlphaTouchListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.click.util.ClickGuard;
import com.ss.android.ugc.aweme.poi.model.PoiStruct;
import com.ss.android.ugc.aweme.poi.pagekey.PoiEntry;
import com.ss.android.ugc.aweme.poi.utils.PoiUtils;
import com.ss.android.ugc.aweme.utils.EventBusUtils;

public class POISearchOtherViewHolderSuper extends RecyclerView.ViewHolder implements View.OnClickListener {
	public static ChangeQuickRedirect redirect;

	/**
	 * Starts from the constructor argument but is forced to true when
	 * PoiUtils.shouldAlwaysShowAddress returns true.
	 */
	boolean showAddress;

	TextView titleView;

	TextView subtitleView;

	TextView distanceView;

	View dividerView;

	View bottomDivider;

	View cancelView;

	TextView guideText;

	LinearLayout guideLayout;

	private LinearLayout itemLayout;

	/**
	 * Stays -1 until it is set; it is sent as the order value, so a holder that was never set
	 * reports order "-1".
	 */
	int position = -1;

	String keyword;

	PoiStruct poiStruct;

	/**
	 * The guide, item and cancel views must exist in the given view, because listeners are set on
	 * them right away and findViewById returns null for a missing id.
	 */
	public POISearchOtherViewHolderSuper(View view, boolean showAddress) {
		super(view);
		this.showAddress = showAddress;
		this.titleView = (TextView) view.findViewById(R.id.poi_search_title);
		this.subtitleView = (TextView) view.findViewById(R.id.poi_search_subtitle);
		this.distanceView = (TextView) view.findViewById(R.id.poi_search_distance);
		this.dividerView = view.findViewById(R.id.poi_search_divider);
		this.bottomDivider = view.findViewById(R.id.poi_search_bottom_divider);
		this.itemLayout = (LinearLayout) view.findViewById(R.id.poi_search_item);
		this.cancelView = view.findViewById(R.id.poi_search_cancel);
		this.guideText = (TextView) view.findViewById(R.id.poi_search_guide_text);
		this.guideLayout = (LinearLayout) view.findViewById(R.id.poi_search_guide);
		this.guideLayout.setOnClickListener(this);
		this.itemLayout.setOnClickListener(this);
		this.cancelView.setOnClickListener(this);
		// Dims the item to half alpha while pressed.
		AlphaTouchListener alphaTouchListener = new AlphaTouchListener(0.5F, 1.0F);
		this.itemLayout.setOnTouchListener(alphaTouchListener);
		if (PoiUtils.shouldAlwaysShowAddress()) {
			this.showAddress = true;
		}
	}

	@Override
	public void onClick(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 151964).isSupported) {
			return;
		}
		ClickAgent.onClick(view);
		int id = view.getId();
		// For position 4 and keyword "cafe", the struct gets keyword "cafe" and order "4" before
		// PoiEntry(2, struct) is posted. With no struct, the entry is still posted and carries
		// null.
		if (id == R.id.poi_search_item) {
			PoiStruct struct = this.poiStruct;
			if (struct != null) {
				struct.put("keyword", this.keyword);
				this.poiStruct.put("order", String.valueOf(this.position));
			}
			EventBusUtils.post(new PoiEntry(2, this.poiStruct));
		} else if (id == R.id.poi_search_cancel) {
			EventBusUtils.post(new PoiEntry(1));
		} else if (id == R.id.poi_search_guide) {
			// Only the guide tap is guarded against rapid double clicks; item and cancel taps post
			// an event on every click.
			if (ClickGuard.isFastDoubleClick(view)) {
				return;
			}
			EventBusUtils.post(new PoiEntry(3));
		}
	}
}
