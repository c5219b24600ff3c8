/*
 * A non-wrapping picker that shows a list of strings. setData sets the range to 0..size-1 and
 * three visible rows, then rebuilds values and items and stores the strings as displayed values.
 * items holds one slot per value plus an empty placeholder with index -1 at each end, so the whole
 * list is laid out at once and scrolling recycles nothing. onMeasure sizes the view and, on its
 * first pass only, builds the row geometry so that currentIndex sits at the center. scrollItemsBy
 * keeps both placeholders out of the center row, and onDraw paints every real item, drawing the
 * selected one with selectedTextPaint.
 */
package com.ss.android.ugc.aweme.common.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class NonRecurrNumberPickerForString extends NumberPicker {
    public static ChangeQuickRedirect quickRedirect;

    public NonRecurrNumberPickerForString(Context context) {
        super(context);
    }

    public NonRecurrNumberPickerForString(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NonRecurrNumberPickerForString(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Returns the widest tight text bound among texts, measured with selectedTextPaint; an empty
     * array gives 0.
     */
    private int measureMaxTextWidth(String[] texts) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{texts}, this, quickRedirect, false, 78365);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        Rect rect = new Rect();
        int maxWidth = 0;
        for (int i = 0; i < texts.length; i++) {
            this.selectedTextPaint.getTextBounds(texts[i], 0, texts[i].length(), rect);
            maxWidth = Math.max(rect.width(), maxWidth);
        }
        return maxWidth;
    }

    @Override // com.ss.android.ugc.aweme.common.widget.datepicker.NumberPicker
    public final void initItemPositions() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 78362).isSupported) {
            return;
        }
        // Empty placeholder items at both ends
        this.items[0] = new NumberPicker.Item(-1, this.topY);
        for (int i = 1; i < this.items.length - 1; i++) {
            // Slot i holds index i - 1, so value 0 sits in slot 1, one row below the top
            // placeholder.
            NumberPicker.Item item = new NumberPicker.Item(i - 1, this.topY + (this.itemHeight * i));
            // When items was sized by initItems, i - 1 already lies in 0..values.length - 1, so
            // the modulo leaves it unchanged.
            item.index = (item.index + this.values.length) % this.values.length;
            this.items[i] = item;
        }
        NumberPicker.Item[] itemArray = this.items;
        // onMeasure sets bottomY = topY + (items.length - 1) * itemHeight, which is exactly the
        // last slot's row.
        itemArray[itemArray.length - 1] = new NumberPicker.Item(-1, this.bottomY);
    }

    @Override // com.ss.android.ugc.aweme.common.widget.datepicker.NumberPicker
    public final void scrollItemsBy(int offset) {
        int dy;
        int newValue;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(offset)}, this, quickRedirect, false, 78361).isSupported) {
            return;
        }
        int index = 0;
        // Keep the placeholder items from moving into the center row
        if (this.items[0].y + offset > (this.viewHeight / 2) - this.itemHeight) {
            // The top placeholder stops one row above the center, so value 0 is the highest item
            // that can reach it: with viewHeight 300 and itemHeight 40 the placeholder is capped
            // at y 110.
            dy = ((this.viewHeight / 2) - this.itemHeight) - this.items[0].y;
        } else if (this.items[this.items.length - 1].y + offset < (this.viewHeight / 2) + this.itemHeight) {
            // The bottom placeholder stops one row below the center, so the last value is the
            // lowest item that can be selected.
            dy = ((this.viewHeight / 2) + this.itemHeight) - this.items[this.items.length - 1].y;
        } else {
            dy = offset;
        }
        while (index < this.items.length) {
            this.items[index].y += dy;
            // Any item within a quarter row of the center becomes current, and currentIndex is set
            // before the value comparison.
            if (Math.abs(this.items[index].y - (this.viewHeight / 2)) < this.itemHeight / 4) {
                this.currentIndex = this.items[index].index;
                int oldValue = this.currentValue;
                if (this.currentIndex >= 0) {
                    newValue = this.values[this.currentIndex];
                } else {
                    // A placeholder (index -1) maps to value -1 instead of indexing values.
                    newValue = -1;
                }
                this.currentValue = newValue;
                if (oldValue != this.currentValue) {
                    if (this.onValueChangeListener != null) {
                        this.onValueChangeListener.onValueChange(this, oldValue, this.currentValue);
                    }
                    if (this.valueChangedCallback != null && this.notifyValueChanged) {
                        this.valueChangedCallback.onValueChanged();
                    }
                }
            }
            index++;
        }
    }

    @Override // com.ss.android.ugc.aweme.common.widget.datepicker.NumberPicker
    public final void initItems() {
        // Sized from values.length, so it must run after initValues; setData calls them in that
        // order.
        this.items = new NumberPicker.Item[(this.values.length + 2)];
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, quickRedirect, false, 78366).isSupported) {
            return;
        }
        // selectionRect is created in onMeasure, so this needs at least one measure pass before
        // the first draw.
        canvas.drawColor(this.backgroundColor);
        canvas.drawLine(0.0f, this.selectionRect.top, (float) this.viewWidth, this.selectionRect.top, this.dividerPaint);
        canvas.drawLine(0.0f, this.selectionRect.bottom, (float) this.viewWidth, this.selectionRect.bottom, this.dividerPaint);
        if (this.label != null) {
            // The label is drawn to the right of the centered text, at x = (viewWidth + text width
            // + 6) / 2, on the vertical center.
            canvas.drawText(this.label, (float) ((this.viewWidth + this.textBounds.width() + 6) / 2), (float) (this.viewHeight / 2), this.labelPaint);
        }
        for (int i = 0; i < this.items.length; i++) {
            // Skips both placeholders (index -1) and any index past maxValue - minValue.
            if (this.items[i].index >= 0 && this.items[i].index <= this.maxValue - this.minValue) {
                // Displayed strings take precedence; without them the numeric value from values is
                // shown.
                String valueOf = String.valueOf(this.displayedValues != null ? this.displayedValues[this.items[i].index] : this.items[i].index >= 0 ? this.values[this.items[i].index] : "");
                // Adding half the text height to the item's y centers the text vertically on its
                // row.
                canvas.drawText(valueOf, (float) (this.viewWidth / 2), (float) (this.items[i].y + this.textBounds.height() / 2), this.items[i].index == this.currentIndex ? this.selectedTextPaint : this.normalTextPaint);
                this.drawnTexts.add(valueOf);
            }
        }
        // drawnTexts is cleared after every frame, so it only holds the texts drawn in the current
        // frame.
        this.drawnTexts.clear();
        // When scrollState is 1 and the scroller has finished, onScrollFinished runs from the draw
        // pass.
        if (1 == this.scrollState && this.scroller.isFinished()) {
            onScrollFinished();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, quickRedirect, false, 78364).isSupported) {
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // An exact spec's size is taken as is.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            this.viewWidth = widthSize;
        } else if (this.displayedValues == null || this.displayedValues.length <= 0) {
            this.viewWidth = getPaddingLeft() + this.textBounds.width() + getPaddingRight() + this.labelBounds.width() + 6;
        } else {
            // With displayed strings, the width is the widest string alone, with no padding or
            // label added.
            this.viewWidth = measureMaxTextWidth(this.displayedValues);
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            this.viewHeight = heightSize;
        } else {
            // Fits visibleItemCount text rows with itemSpacing between them: three 20 px rows with
            // 10 px spacing give 80 px plus the vertical padding.
            this.viewHeight = (this.visibleItemCount * this.textBounds.height()) + ((this.visibleItemCount - 1) * this.itemSpacing) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(this.viewWidth, this.viewHeight);
        // Geometry is built only while selectionRect is null, so later measure passes keep the
        // first layout.
        if (this.selectionRect == null) {
            this.selectionRect = new RectF();
            this.selectionRect.left = 0.0f;
            this.selectionRect.right = (float) this.viewWidth;
            // The selection band is one row tall (text height plus spacing) and centered on the
            // view.
            this.selectionRect.top = (float) (((this.viewHeight - this.textBounds.height()) - this.itemSpacing) / 2);
            this.selectionRect.bottom = (float) (((this.viewHeight + this.textBounds.height()) + this.itemSpacing) / 2);
            this.itemHeight = this.itemSpacing + this.textBounds.height();
            // Places slot currentIndex + 1 on the center: viewHeight 300, itemHeight 40 and
            // currentIndex 2 give topY 30, and slot 3 sits at 30 + 120 = 150.
            this.topY = (this.viewHeight / 2) - ((this.currentIndex + 1) * this.itemHeight);
            // items must already be allocated here, so setData has to run before the first
            // measure.
            this.bottomY = this.topY + ((this.items.length - 1) * this.itemHeight);
            initItemPositions();
        }
    }

    public void setData(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 78363).isSupported) {
            return;
        }
        // A null or empty list leaves the picker unchanged.
        if (!CollectionUtils.isEmpty(list)) {
            setMinValue(0);
            setMaxValue(list.size() - 1);
            setVisibleItemCount(3);
            // initValues runs after the range is set and before initItems, which sizes items from
            // values.length.
            initValues();
            initItems();
            setDisplayedValues(list.toArray(new String[0]));
        }
    }
}
