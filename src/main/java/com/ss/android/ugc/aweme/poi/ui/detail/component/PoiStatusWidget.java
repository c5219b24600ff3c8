package com.ss.android.ugc.aweme.poi.ui.detail.component;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.ies.dmt.ui.widget.DmtStatusView;

/**
 * The status view of a POI detail tab: loading, an error with a retry, or nothing over the list.
 */
public class PoiStatusWidget extends DmtStatusView {
    public PoiStatusWidget(Context context) {
        super(context);
    }

    public PoiStatusWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends the loading state; an error or empty state shown meanwhile stays. */
    public void hideLoading() {
        if (isLoading()) {
            reset(false);
        }
    }
}
