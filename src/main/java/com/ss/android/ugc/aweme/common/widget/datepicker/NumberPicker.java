/*
 * Draws a vertical wheel of numbers and turns drags and flings into row movement. initValues
 * builds values from minValue and maxValue and sizes the text. onMeasure derives the row height,
 * the centred selection band and the first row's y, then places the rows around the current index.
 * A drag moves the rows through scrollItemsBy; on release a Scroller fling starts, computeScroll
 * feeds its position deltas into scrollItemsBy, and the first draw after the fling ends calls
 * onScrollFinished to snap the nearest row onto the centre. Changing the range takes setMinValue
 * or setMaxValue followed by initValues.
 */
package com.ss.android.ugc.aweme.common.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawn wheel of numbers (or of display strings standing for them) from minValue to maxValue.
 * Rows are {@link Item}s: a value index and a y position. Dragging or flinging moves the rows;
 * the row that reaches the center line becomes the current value, and when scrolling stops the
 * nearest row is brought onto the center line. This wheel wraps around at its ends; subclasses
 * that must not wrap override initItems, initItemPositions and scrollItemsBy.
 */
public class NumberPicker extends View {
    /** Told of each change of the current value while scrolling. */
    public interface OnValueChangedListener {
        /**
         * Called from scrollItemsBy before the ValueChangedCallback; setSelectedIndex and
         * setCurrentNumber do not call it.
         */
        void onValueChange(NumberPicker picker, int oldValue, int newValue);
    }

    /** Told that the current value changed, when notifyValueChanged is on. */
    public interface ValueChangedCallback {
        void onValueChanged();
    }

    /** One row: the index into values, and its y position (the text baseline centre). */
    public static class Item {
        /**
         * onDraw and onScrollFinished skip a row whose index is negative.
         */
        public int index;
        public int y;

        public Item(int index, int y) {
            this.index = index;
            this.y = y;
        }
    }

    /**
     * IDLE when nothing moves; FLING from finger release until onDraw sees the scroller finished;
     * SETTLING while the snap scroll from onScrollFinished runs, until computeScroll returns the
     * state to IDLE.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_FLING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /** Default range when none is set: years, the wheel's first use. */
    public static final int DEFAULT_MIN_VALUE = 1900;
    public static final int DEFAULT_MAX_VALUE = 2100;

    /**
     * Read only by initValues and setCurrentNumber; the setters just store them.
     */
    protected int minValue = DEFAULT_MIN_VALUE;
    protected int maxValue = DEFAULT_MAX_VALUE;
    protected int[] values;
    protected String[] displayedValues;
    /**
     * Every method here that moves currentIndex also sets currentValue to values[currentIndex].
     */
    protected int currentIndex;
    protected int currentValue;
    /**
     * Only stored by its setter; initItems sizes the row array from it, and onMeasure reads it for
     * the wrap-content height.
     */
    protected int visibleItemCount = 5;
    protected Item[] items;
    protected int itemSpacing;
    /**
     * Stays 0 until the first measure, and scrollItemsBy does nothing while it is 0.
     */
    protected int itemHeight;
    protected int topY;
    protected int bottomY;
    protected int viewWidth;
    protected int viewHeight;
    protected String label;
    protected final Rect textBounds = new Rect();
    protected final Rect labelBounds = new Rect();
    /**
     * The band between the two dividers. Null means onMeasure must lay the rows out again, and
     * onDraw draws only the background meanwhile.
     */
    protected RectF selectionRect;
    protected final Paint selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint normalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int backgroundColor = Color.TRANSPARENT;
    /** Texts drawn in the current frame. */
    protected final List<String> drawnTexts = new ArrayList<>();
    protected int scrollState = SCROLL_STATE_IDLE;
    protected final Scroller scroller;
    protected OnValueChangedListener onValueChangeListener;
    protected ValueChangedCallback valueChangedCallback;
    /**
     * Gates only valueChangedCallback; onValueChangeListener is told regardless.
     */
    protected boolean notifyValueChanged = true;

    private VelocityTracker velocityTracker;
    /**
     * Advanced by the whole pixels applied, so the rounded-off fraction of a move carries into the
     * next one.
     */
    private float lastTouchY;
    /**
     * Both the fling and the settle scroll start at scroller y 0, so this is reset to 0 before
     * each.
     */
    private int lastScrollerY;
    /**
     * -1 makes the first measure lay the rows out.
     */
    private int laidOutHeight = -1;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NumberPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        scroller = new Scroller(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(Color.BLACK);
        selectedTextPaint.setFakeBoldText(true);
        normalTextPaint.setTextSize(textSize);
        normalTextPaint.setTextAlign(Paint.Align.CENTER);
        normalTextPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(textSize * 0.8f);
        labelPaint.setColor(Color.BLACK);
        dividerPaint.setColor(Color.LTGRAY);
        // One dp wide, but never under 1 pixel.
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        itemSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        // initValues runs while items is still null, so it skips row placement; the rows get their
        // positions in the first onMeasure, once itemHeight and topY exist.
        initValues();
        initItems();
        currentIndex = 0;
        currentValue = values[0];
    }

    /** values becomes minValue … maxValue, and the text bounds fit the widest of them. */
    public void initValues() {
        // maxValue below minValue still yields one value: min 5, max 3 gives max(1, -1) = 1 and
        // values {5}.
        int count = Math.max(1, maxValue - minValue + 1);
        values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = minValue + i;
        }
        // Picks by character count, with maxValue winning ties; a minus sign counts, so -100 is
        // measured rather than 50.
        String widest = String.valueOf(maxValue).length() >= String.valueOf(minValue).length()
                ? String.valueOf(maxValue) : String.valueOf(minValue);
        selectedTextPaint.getTextBounds(widest, 0, widest.length(), textBounds);
        if (label != null) {
            labelPaint.getTextBounds(label, 0, label.length(), labelBounds);
        }
        // The index is kept, not the value: with index 10, moving minValue from 1900 to 2000 turns
        // 1910 into 2010.
        currentIndex = Math.max(0, Math.min(currentIndex, values.length - 1));
        currentValue = values[currentIndex];
        if (items != null) {
            initItemPositions();
            relayout();
        }
    }

    /** The visible rows plus one hidden row above and below. */
    public void initItems() {
        items = new Item[visibleItemCount + 2];
    }

    /** Lays the rows out from topY, the current value in the middle row, wrapping the indices. */
    public void initItemPositions() {
        // For 7 rows the middle is items[3], the row that holds currentIndex.
        int middle = items.length / 2;
        for (int i = 0; i < items.length; i++) {
            // floorMod wraps the indices: with 201 values (1900 to 2100) and currentIndex 0, the
            // rows read 2098, 2099, 2100, 1900, 1901, 1902 and 1903.
            int index = Math.floorMod(currentIndex - middle + i, values.length);
            items[i] = new Item(index, topY + itemHeight * i);
        }
    }

    /**
     * Only stored; values keeps its old range until initValues runs.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setVisibleItemCount(int count) {
        this.visibleItemCount = count;
    }

    /**
     * textBounds still comes from the numbers, so the wrap-content width does not follow these
     * strings.
     */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        relayout();
    }

    public void setLabel(String label) {
        this.label = label;
        if (label != null) {
            labelPaint.getTextBounds(label, 0, label.length(), labelBounds);
        }
        relayout();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.onValueChangeListener = listener;
    }

    public void setValueChangedCallback(ValueChangedCallback callback) {
        this.valueChangedCallback = callback;
    }

    public int getCurrentNumber() {
        return currentValue;
    }

    /** Shows value as current; a value outside the range is pulled to its nearer end. */
    public void setCurrentNumber(int value) {
        // With 1900 to 2100, a value of 2200 becomes 2100, which is index 200.
        setSelectedIndex(Math.max(minValue, Math.min(maxValue, value)) - minValue);
    }

    public void setSelectedIndex(int index) {
        if (values == null || values.length == 0) {
            return;
        }
        // The listeners are not told; the rows are placed around the new index at the next
        // measure.
        currentIndex = Math.max(0, Math.min(index, values.length - 1));
        currentValue = values[currentIndex];
        relayout();
    }

    /** Drops the row geometry, so the next measure lays the rows out again. */
    private void relayout() {
        selectionRect = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The 6 pixels are the gap before the label, and onDraw uses the same gap.
        viewWidth = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : getPaddingLeft() + textBounds.width() + getPaddingRight() + labelBounds.width() + 6;
        // With 5 rows, a text height of 40 and a spacing of 50, this gives 5·40 + 4·50 = 450 plus
        // the padding.
        viewHeight = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : visibleItemCount * textBounds.height() + (visibleItemCount - 1) * itemSpacing
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(viewWidth, viewHeight);
        // Rows are laid out again whenever the height changes, so the current row stays centred.
        if (selectionRect == null || viewHeight != laidOutHeight) {
            laidOutHeight = viewHeight;
            // One row tall and centred: with height 300, text 30 and spacing 20, the band runs
            // from 125 to 175.
            selectionRect = new RectF(0, (viewHeight - textBounds.height() - itemSpacing) / 2f,
                    viewWidth, (viewHeight + textBounds.height() + itemSpacing) / 2f);
            itemHeight = itemSpacing + textBounds.height();
            // With height 300, 7 rows and itemHeight 50, topY is 150 − 3·50 = 0 and bottomY is
            // 300, so the middle row sits at 150.
            topY = viewHeight / 2 - (items.length / 2) * itemHeight;
            bottomY = topY + (items.length - 1) * itemHeight;
            initItemPositions();
        }
    }

    protected String textAt(int index) {
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        // Any index outside both arrays draws as empty text.
        return index >= 0 && index < values.length ? String.valueOf(values[index]) : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        if (selectionRect == null || items == null) {
            return;
        }
        canvas.drawLine(0, selectionRect.top, viewWidth, selectionRect.top, dividerPaint);
        canvas.drawLine(0, selectionRect.bottom, viewWidth, selectionRect.bottom, dividerPaint);
        if (label != null) {
            // The label starts 3 pixels right of the centred number's half-width, on the centre
            // line.
            canvas.drawText(label, (viewWidth + textBounds.width() + 6) / 2f, viewHeight / 2f, labelPaint);
        }
        for (Item item : items) {
            if (item == null || item.index < 0) {
                continue;
            }
            String text = textAt(item.index);
            // Every row whose index equals currentIndex uses the selected paint, so a wheel with
            // fewer values than rows can highlight more than one row.
            canvas.drawText(text, viewWidth / 2f, item.y + textBounds.height() / 2f,
                    item.index == currentIndex ? selectedTextPaint : normalTextPaint);
            drawnTexts.add(text);
        }
        drawnTexts.clear();
        // computeScroll only advances the scroller, so the end of a fling is caught here, on the
        // first draw after it finishes.
        if (scrollState == SCROLL_STATE_FLING && scroller.isFinished()) {
            onScrollFinished();
        }
    }

    /**
     * Moves every row by offset pixels. Rows leaving past the hidden ends re-enter at the other
     * end with their index moved by the row count, so the wheel wraps. The row within a quarter
     * row of the center line becomes current.
     */
    public void scrollItemsBy(int offset) {
        if (items == null || itemHeight == 0) {
            return;
        }
        int span = itemHeight * items.length;
        for (Item item : items) {
            item.y += offset;
            // With 7 rows of 50, the span is 350. A row reaching 350 moves to 0 and takes an index
            // 7 lower, one below the row it now sits above.
            if (item.y >= bottomY + itemHeight) {
                item.y -= span;
                item.index = Math.floorMod(item.index - items.length, values.length);
            }
            if (item.y <= topY - itemHeight) {
                item.y += span;
                item.index = Math.floorMod(item.index + items.length, values.length);
            }
            // Rows are a full itemHeight apart, so at most one falls within the quarter-row
            // window; with itemHeight 50 that window is 12 pixels on either side of the centre.
            if (Math.abs(item.y - viewHeight / 2) < itemHeight / 4) {
                int oldValue = currentValue;
                currentIndex = item.index;
                currentValue = values[currentIndex];
                if (oldValue != currentValue) {
                    if (onValueChangeListener != null) {
                        onValueChangeListener.onValueChange(this, oldValue, currentValue);
                    }
                    if (valueChangedCallback != null && notifyValueChanged) {
                        valueChangedCallback.onValueChanged();
                    }
                }
            }
        }
        invalidate();
    }

    /** A fling has ended: the row nearest the center line settles onto it. */
    protected void onScrollFinished() {
        // Set first so that computeScroll turns the state to IDLE once the snap scroll ends.
        scrollState = SCROLL_STATE_SETTLING;
        if (items == null) {
            return;
        }
        int center = viewHeight / 2;
        int best = Integer.MAX_VALUE;
        for (Item item : items) {
            // Keeps the signed distance to the centre of the closest row: with the centre at 150
            // and rows at 130 and 180, best is 20, which moves the rows down.
            if (item != null && item.index >= 0 && Math.abs(center - item.y) < Math.abs(best)) {
                best = center - item.y;
            }
        }
        // With no usable row, or a row already centred, the wheel goes straight to IDLE.
        if (best != Integer.MAX_VALUE && best != 0) {
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, best, 200);
            invalidate();
        } else {
            scrollState = SCROLL_STATE_IDLE;
        }
    }

    @Override
    public void computeScroll() {
        // Rows move by the change since the last frame: scroller positions 0, 14 and 27 move them
        // by 14 and then 13.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollItemsBy(y - lastScrollerY);
            lastScrollerY = y;
            invalidate();
        } else if (scrollState == SCROLL_STATE_SETTLING) {
            scrollState = SCROLL_STATE_IDLE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets the parent handle touches while the wheel is disabled.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a fling or settle where it is, leaving the rows mid-way until the finger
                // lifts.
                scroller.forceFinished(true);
                scrollState = SCROLL_STATE_IDLE;
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(event.getY() - lastTouchY);
                if (dy != 0) {
                    scrollItemsBy(dy);
                    lastTouchY += dy;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = Math.round(velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                // The bounds allow at most one full turn of values: 50 × 201 = 10050 pixels either
                // way.
                scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * values.length, itemHeight * values.length);
                // Set even at zero velocity, so the next draw finds the scroller finished and
                // snaps the nearest row after a slow drag too.
                scrollState = SCROLL_STATE_FLING;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
