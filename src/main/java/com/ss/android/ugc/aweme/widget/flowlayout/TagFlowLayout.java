/*
 * Fills the flow layout with one child per adapter item. Setting an adapter removes all current
 * children and adds the view the adapter makes for each position, in order.
 */
package com.ss.android.ugc.aweme.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A FlowLayout of the tags its TagAdapter makes. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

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
        this.adapter = adapter;
        // Children from the previous adapter are removed even when the new adapter is null, which
        // leaves the layout empty.
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(tagAt(adapter, i));
            }
        }
    }

    /**
     * Binds the wildcard type to T, so the result of getItem can be passed back to getView.
     */
    private <T> View tagAt(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
