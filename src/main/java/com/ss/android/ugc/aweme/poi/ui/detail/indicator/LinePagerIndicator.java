/*
 * Draws a rounded bar near the bottom of the view whose ends move between the current tab's bounds
 * and the next tab's as the pager scrolls. The navigator first passes in the per-tab PositionData
 * list. Each onPageScrolled call then builds lineRect from two neighbouring entries, using left
 * and right to pick the edges for the current mode, and picks the paint colour by position. onDraw
 * only paints the stored rect. onPageSelected is a scroll with zero offset, so the bar jumps to
 * that tab.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * A rounded line under the selected title that slides with the pager. Mode 0 spans the whole
 * title view, mode 1 just its text, mode 2 a fixed width (the line width) centred on it.
 */
public class LinePagerIndicator extends View implements IndicatorView {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * onPageScrolled writes paint and lineRect, and onDraw reads them. getLineRect returns this
     * same RectF, so callers see it change on every scroll.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Empty until onPositionDataProvide runs. While it is empty, scroll calls return early and the
     * rect keeps its last value, which is all zeros at first.
     */
    private List<PositionData> positions = Collections.emptyList();
    private int mode = MODE_MATCH_EDGE;
    /**
     * Never empty, because setColors only replaces it with a non-null, non-empty array. The
     * clamped index in onPageScrolled therefore always finds an entry.
     */
    private int[] colors = new int[]{0xFFFE2C55};
    private float lineHeight;
    private float lineWidth;
    private float yOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults in pixels: 2 dp tall, 16 dp wide (the width is read only in MODE_EXACTLY), and
        // 2 dp above the view's bottom edge.
        lineHeight = dp(2);
        lineWidth = dp(16);
        yOffset = dp(2);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Any value other than 1 or 2 falls to the default branches and spans the whole title.
     * invalidate only repaints the old rect; the new mode shows from the next scroll or selection.
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    /** The line's colour; with several, the line takes the colour of the tab it stands under. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
    }

    /**
     * Does not invalidate. The new height applies when onPageScrolled next rebuilds the rect.
     */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public RectF getLineRect() {
        return lineRect;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> positions) {
        this.positions = positions;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) {
            return;
        }
        // Both indices are clamped into the list. On the last tab, next is the same entry as
        // current, so the bar stays put whatever the offset.
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        // Linear blend of the edges. With current left 0, next left 100 and offset 0.25, left is
        // 25.
        float left = left(current) + (left(next) - left(current)) * positionOffset;
        float right = right(current) + (right(next) - right(current)) * positionOffset;
        // Depends on getHeight(). Before layout the height is 0, so the bar lands above the view's
        // top.
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        // The colour changes at whole positions and is not blended. With fewer colours than tabs,
        // later tabs reuse the last colour; a single colour serves every tab.
        paint.setColor(colors[Math.min(Math.max(position, 0), colors.length - 1)]);
        invalidate();
    }

    private float left(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.contentLeft;
            case MODE_EXACTLY:
                // Centres lineWidth on the title. A 100 px title at left 40 with a 16 px line
                // gives left 82 and right 98.
                return data.left + (data.width() - lineWidth) / 2;
            default:
                return data.left;
        }
    }

    private float right(PositionData data) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return data.contentRight;
            case MODE_EXACTLY:
                return data.left + (data.width() + lineWidth) / 2;
            default:
                return data.right;
        }
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float radius = lineHeight / 2;
        canvas.drawRoundRect(lineRect, radius, radius, paint);
    }
}
