package com.ss.android.ugc.aweme.commerce.sdk.widget.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Makes the views of a TagFlowLayout, one per item of its list. */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    @SafeVarargs
    public TagAdapter(T... data) {
        this(new ArrayList<>(Arrays.asList(data)));
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The view of the item at position; the layout adds it itself. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the layout's views after the list changed. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }
}
