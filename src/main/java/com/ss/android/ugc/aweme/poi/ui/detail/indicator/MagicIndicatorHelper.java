/*
 * Links a ViewPager to a MagicIndicator by registering a listener that passes each page callback
 * on unchanged.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

import androidx.viewpager.widget.ViewPager;

/** Joins a tab strip to its pager. */
public final class MagicIndicatorHelper {
    private MagicIndicatorHelper() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        // The listener only fires on later page changes. Pushing the current item once here lets
        // the strip mark the selected tab before the first swipe.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
