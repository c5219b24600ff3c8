/*
 * Holds the tag data, using an empty list when given null, and has subclasses make one view per
 * item for a TagFlowLayout.
 */
package com.ss.android.ugc.aweme.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes the tag views of a TagFlowLayout from its data. */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        // Never null after this, so null data gives a count of 0.
        this.data = data != null ? data : new ArrayList<T>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
