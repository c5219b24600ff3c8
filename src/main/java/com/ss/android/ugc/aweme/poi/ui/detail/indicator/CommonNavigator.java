/*
 * Lays out the tab titles and an indicator supplied by a NavigatorAdapter inside a horizontal
 * scroll view. setAdapter registers build as the adapter's observer and runs it, so titles and
 * indicator are rebuilt whenever the adapter reports a change. After each layout, onLayout
 * measures every title into PositionData and hands the list to the indicator, which the pager
 * callbacks then move. selected is kept across rebuilds, so the selection mark survives them.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tab titles with the selection mark under them. In adjust mode the titles share the
 * width; otherwise the strip scrolls, keeping the selected title in view (or at its start when
 * aligned to titles).
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    /**
     * Null means an empty strip.
     */
    private NavigatorAdapter adapter;
    private IndicatorView indicator;
    private final List<PositionData> positions = new ArrayList<>();
    /**
     * build and onPageSelected read this. setAdjustMode triggers no rebuild, so the layout change
     * shows only at the next build.
     */
    private boolean adjustMode;
    /**
     * True scrolls the selected title's left edge to the strip's start, less leftPadding; false
     * centres the title in the view.
     */
    private boolean alignToTitle = true;
    private int leftPadding;
    private int rightPadding;
    /**
     * Starts at tab 0.
     */
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean getAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAlignToTitle(boolean alignToTitle) {
        this.alignToTitle = alignToTitle;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
        // The padding goes on the title container, so it shifts every title and the positions
        // recorded for them.
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public NavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NavigatorAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // build runs again whenever the adapter notifies its observer; a null adapter clears
            // the strip.
            adapter.setObserver(this::build);
        }
        build();
    }

    /** The title view of tab index, or null. */
    public View getTitleView(int index) {
        // Out-of-range indexes, including any asked before the first build, return null.
        return index >= 0 && index < titleContainer.getChildCount() ? titleContainer.getChildAt(index) : null;
    }

    public int getTitleCount() {
        return titleContainer.getChildCount();
    }

    private void build() {
        // The old titles and indicator are removed first, so a rebuild never duplicates them.
        titleContainer.removeAllViews();
        if (indicator instanceof View) {
            content.removeView((View) indicator);
        }
        indicator = null;
        if (adapter == null) {
            return;
        }
        // The viewport is filled only in adjust mode, so weighted titles stretch to the strip's
        // width; otherwise the content keeps its natural width and can scroll.
        scrollView.setFillViewport(adjustMode);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so if any are skipped, child indexes no
            // longer match adapter positions.
            if (!(title instanceof View)) {
                continue;
            }
            // In adjust mode each title gets width 0 and weight 1, an equal share: three titles on
            // a 360px strip get 120px each, before padding.
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, params);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            // The indicator shares the FrameLayout with the titles and is added after them, so it
            // draws on top.
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reapplies the remembered selection to the new titles.
        markSelection();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions are recomputed after every layout. onPageSelected reads them, so it cannot
        // scroll before the first layout.
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            // Child bounds are relative to titleContainer; adding its left puts them in the
            // content's coordinates, which the scroll offsets use.
            data.left = titleContainer.getLeft() + child.getLeft();
            data.top = child.getTop();
            data.right = titleContainer.getLeft() + child.getRight();
            data.bottom = child.getBottom();
            // Only ColorTitleView reports where its text sits; other titles use their full bounds
            // as content.
            if (child instanceof ColorTitleView) {
                data.contentLeft = titleContainer.getLeft() + ((ColorTitleView) child).getContentLeft();
                data.contentRight = titleContainer.getLeft() + ((ColorTitleView) child).getContentRight();
            } else {
                data.contentLeft = data.left;
                data.contentRight = data.right;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            // Re-sends the selection so the indicator moves to the new positions.
            indicator.onPageSelected(selected);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        markSelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // In adjust mode every title fits the width, so only the scrolling strip moves.
        if (!adjustMode && position >= 0 && position < positions.size()) {
            PositionData data = positions.get(position);
            // Aligned example: a title at left 300 with leftPadding 20 scrolls to 280. Centred
            // example: horizontalCenter() 500 in a 400-wide view scrolls to 300. Negative targets
            // clamp to 0.
            int target = alignToTitle ? data.left - leftPadding : data.horizontalCenter() - getWidth() / 2;
            scrollView.smoothScrollTo(Math.max(target, 0), 0);
        }
    }

    /**
     * Scroll-state changes are ignored.
     */
    public void onPageScrollStateChanged(int state) {
    }

    private void markSelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titleContainer.getChildAt(i);
            if (child instanceof TitleView) {
                if (i == selected) {
                    ((TitleView) child).onSelected(i, count);
                } else {
                    ((TitleView) child).onDeselected(i, count);
                }
            }
        }
    }
}
