/*
 * A number picker whose wheel stops at the first and last values instead of wrapping around.
 * initItemPositions lays the items out in rows of itemHeight around currentIndex. scrollItemsBy
 * moves every item by a clamped offset and recycles items that leave the range to the other end.
 * It then makes the item within a quarter row of the center the selection and notifies listeners
 * when the value changes. Items whose index falls outside values are still positioned and recycled
 * but are never selected.
 */
package com.ss.android.ugc.aweme.common.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NonRecurrNumberPicker extends NumberPicker {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Slot in items that holds the selected value; scrollItemsBy reads its y for the end clamps
     * and moves it when another slot reaches the center.
     */
    int selectedItemIndex;

    public NonRecurrNumberPicker(Context context) {
        super(context);
    }

    public NonRecurrNumberPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NonRecurrNumberPicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // com.ss.android.ugc.aweme.common.widget.datepicker.NumberPicker
    public final void initItemPositions() {
        // When an installed Robust patch supports this method, the patch runs instead and the body
        // is skipped.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 78360).isSupported) {
            return;
        }
        // The middle slot is the selected one. With seven items that is slot 3, and slot 3 gets
        // currentIndex because indices start at currentIndex - 3 (the middle slot's number).
        this.selectedItemIndex = this.items.length / 2;
        for (int i = 0; i < this.items.length; i++) {
            // Row i sits at topY + i * itemHeight, so with currentIndex 5 and seven items the
            // indices run from 2 to 8, top to bottom.
            this.items[i] = new NumberPicker.Item((this.currentIndex - this.selectedItemIndex) + i, this.topY + (this.itemHeight * i));
        }
    }

    @Override // com.ss.android.ugc.aweme.common.widget.datepicker.NumberPicker
    public final void scrollItemsBy(int offset) {
        int dy;
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(offset)}, this, quickRedirect, false, 78359).isSupported) {
            return;
        }
        int index = 0;
        // The first and last values must not scroll past the center line
        if (this.currentIndex == 0 && this.items[this.selectedItemIndex].y + offset > this.viewHeight / 2) {
            // dy is chosen so the first value lands exactly on the center: with viewHeight 300, y
            // 140 and offset 20, dy is 150 - 140 = 10, not 20.
            dy = (this.viewHeight / 2) - this.items[this.selectedItemIndex].y;
        } else if (this.currentIndex != this.values.length - 1 || this.items[this.selectedItemIndex].y + offset >= this.viewHeight / 2) {
            dy = offset;
        } else {
            dy = (this.viewHeight / 2) - this.items[this.selectedItemIndex].y;
        }
        while (index < this.items.length) {
            this.items[index].y += dy;
            // Items leaving the visible range are moved around to the other end
            if (this.items[index].y >= this.bottomY + this.itemHeight) {
                NumberPicker.Item item = this.items[index];
                // The item jumps up by visibleItemCount + 2 rows, and its index drops by the same
                // count, so it keeps its place in the sequence.
                item.y -= this.itemHeight * (this.visibleItemCount + 2);
                this.items[index].index -= this.visibleItemCount + 2;
            }
            if (this.items[index].y <= this.topY - this.itemHeight) {
                NumberPicker.Item item = this.items[index];
                item.y += this.itemHeight * (this.visibleItemCount + 2);
                this.items[index].index += this.visibleItemCount + 2;
            }
            // The center window is strictly under a quarter row, so with itemHeight 40 an item
            // must be within 9 pixels of the center.
            if (Math.abs(this.items[index].y - (this.viewHeight / 2)) < this.itemHeight / 4) {
                int oldValue = this.currentValue;
                // Indices beyond the first or last value leave the selection as it was, so the
                // comparison below then finds no change.
                if (this.items[index].index >= 0 && this.items[index].index < this.values.length) {
                    this.selectedItemIndex = index;
                    this.currentIndex = this.items[index].index;
                    this.currentValue = this.values[this.currentIndex];
                }
                if (oldValue != this.currentValue) {
                    if (this.onValueChangeListener != null) {
                        this.onValueChangeListener.onValueChange(this, oldValue, this.currentValue);
                    }
                    // valueChangedCallback also needs notifyValueChanged set, while
                    // onValueChangeListener fires on every change.
                    if (this.valueChangedCallback != null && this.notifyValueChanged) {
                        this.valueChangedCallback.onValueChanged();
                    }
                }
            }
            index++;
        }
    }
}
