package com.ss.android.ugc.aweme.poi.ui.detail.tab;

/**
 * What the grid adapter reads of its tab: whether the tab is shown to the user (read as a
 * property), and marks it hidden when its data changes. The same two members as {@link
 * TabVisibilityHost}; the tab fragments implement both.
 */
public interface TabVisibilityCallback {
    void setUserVisible(boolean visible);

    boolean getUserVisibleHint();
}
