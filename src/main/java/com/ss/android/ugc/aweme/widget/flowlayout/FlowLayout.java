package com.ss.android.ugc.aweme.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/** Lays its children out in rows, wrapping to a new row when one is full (the commerce pages' layout). */
public class FlowLayout extends com.ss.android.ugc.aweme.commerce.sdk.widget.flow.FlowLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
