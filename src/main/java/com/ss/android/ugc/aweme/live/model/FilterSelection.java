/*
 * Holds a filter item together with an int position; both public fields start from the constructor
 * arguments and can be reassigned later.
 */
package com.ss.android.ugc.aweme.live.model;

import com.ss.android.ugc.aweme.filter.FilterItem;

public final class FilterSelection {
    public FilterItem filter;
    public int position;

    public FilterSelection(FilterItem filter2, int position2) {
        this.filter = filter2;
        this.position = position2;
    }
}
