/*
 * Holds the transfer layout and the system's density-scaled edge slop, read once in the
 * constructor. threshold keeps its default of zero here.
 */
package com.ss.android.ugc.aweme.poi.preview.transfer;

import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;

public final class TouchSlopHelper {

    public static ChangeQuickRedirect redirect;
    Transfer layout;
    float threshold;
    int edgeSlop;

    TouchSlopHelper(Transfer layout) {
        this.layout = layout;
        edgeSlop = ViewConfiguration.get(layout.getContext()).getScaledEdgeSlop();
    }

}
