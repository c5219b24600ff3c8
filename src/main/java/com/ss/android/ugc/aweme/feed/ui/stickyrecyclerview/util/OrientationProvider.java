/*
 * Reads the orientation from a LinearLayoutManager or a subclass of it, and throws
 * IllegalStateException for any other layout manager, including none, since instanceof is false
 * for null.
 */
package com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The orientation of a list's layout manager: 1 vertical, 0 horizontal. */
public class OrientationProvider {
    public int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation();
        }
        throw new IllegalStateException("sticky headers need a LinearLayoutManager");
    }
}
