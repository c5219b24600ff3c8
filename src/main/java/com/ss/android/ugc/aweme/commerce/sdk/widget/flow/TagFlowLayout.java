/*
 * Fills a FlowLayout from a TagAdapter. setAdapter moves the change listener from the old adapter
 * to the new one and rebuilds, and each later notifyDataChanged rebuilds again. A rebuild removes
 * every child, asks the adapter for one view per item, and wires each view's click to the tag
 * listener with that item's position.
 */
package com.ss.android.ugc.aweme.commerce.sdk.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A FlowLayout of tags made by a TagAdapter; a tap on a tag goes to the OnTagClickListener. */
public class TagFlowLayout extends FlowLayout {

    /** Hears taps on tags. */
    public interface OnTagClickListener {
        /** Returns whether the tap was handled. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        // Detaching the old adapter stops its notifyDataChanged from rebuilding this layout's
        // tags.
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnDataChangedListener(this::rebuild);
        }
        rebuild();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = viewAt(adapter, i);
            // A null view skips that item, so a child's index can fall behind its item position.
            // The click still reports the item position.
            if (tag == null) {
                continue;
            }
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            addView(tag, lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            final int position = i;
            // The listener field is read at tap time, so a listener set before or after setAdapter
            // is the one that gets called.
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
        }
    }

    private <T> View viewAt(TagAdapter<T> tagAdapter, int position) {
        return tagAdapter.getView(this, position, tagAdapter.getItem(position));
    }
}
