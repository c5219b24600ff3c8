package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

/** The title of one tab of a {@link CommonNavigator}. */
public interface TitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
