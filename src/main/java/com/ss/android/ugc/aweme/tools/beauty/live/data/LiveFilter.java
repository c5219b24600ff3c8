package com.ss.android.ugc.aweme.tools.beauty.live.data;

import com.ss.android.ugc.aweme.filter.FilterItem;

/** A filter of the live room's filter panel: the filter's fields, and whether it shows a red dot (new). */
public class LiveFilter extends FilterItem {
    private boolean showRedDot;

    public LiveFilter(FilterItem source) {
        super(source);
    }

    public boolean getShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }
}
