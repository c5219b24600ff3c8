/*
 * A FrameLayout that holds a CommonNavigator filling its whole area and forwards the three pager
 * callbacks to it. Calls that arrive while no navigator is set are dropped. setNavigator swaps the
 * child. getVisibleItems asks the navigator for each title view and reports which of them are on
 * screen.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Holds the tab strip ({@link CommonNavigator}) of a pager and hands it the pager's movements. */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so it is not removed and added back.
        if (this.navigator == navigator) {
            return;
        }
        // Removes every child, not only the previous navigator. Passing null leaves the frame
        // empty.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }

    /** The indices of the tabs whose titles show on screen now. */
    public List<Integer> getVisibleItems() {
        List<Integer> visible = new ArrayList<>();
        // Returns an empty list when no navigator is set or when this view or an ancestor is not
        // shown.
        if (navigator == null || !isShown()) {
            return visible;
        }
        Rect rect = new Rect();
        // Indices come out in ascending order, so visible tabs form a list such as [1, 2, 3].
        for (int i = 0; i < navigator.getTitleCount(); i++) {
            View title = navigator.getTitleView(i);
            // A title counts when any part of it is on screen with a width above zero.
            // getGlobalVisibleRect returns false when the title is clipped away completely.
            if (title != null && title.getGlobalVisibleRect(rect) && rect.width() > 0) {
                visible.add(i);
            }
        }
        return visible;
    }
}
