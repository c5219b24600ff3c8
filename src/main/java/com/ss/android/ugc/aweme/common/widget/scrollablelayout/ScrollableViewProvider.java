package com.ss.android.ugc.aweme.common.widget.scrollablelayout;

import android.view.View;

/** Gives the view that scrolls now (e.g. the list of the selected tab). */
public interface ScrollableViewProvider {
    View getScrollableView();
}
