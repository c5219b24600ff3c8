package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

import java.util.List;

/** What marks the selected tab of a {@link CommonNavigator} (a line under its title). */
public interface IndicatorView {
    /** Where the titles stand, in the navigator's coordinates, one Rect-like entry a tab. */
    void onPositionDataProvide(List<PositionData> positions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
