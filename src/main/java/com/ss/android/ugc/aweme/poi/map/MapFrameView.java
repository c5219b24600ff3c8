/*
 * Subclass of FrameLayout that only adds a public ContainerListener field for callers to set;
 * nothing in this class calls it.
 */
package com.ss.android.ugc.aweme.poi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapFrameView extends FrameLayout {
    public ContainerListener containerListener;

    public MapFrameView(Context context) {
        super(context);
    }

    public MapFrameView(Context context, AttributeSet attributeSet) {
        // Delegates with a default style attribute of 0, the constructor Android uses when
        // inflating from XML.
        this(context, attributeSet, 0);
    }

    public MapFrameView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
