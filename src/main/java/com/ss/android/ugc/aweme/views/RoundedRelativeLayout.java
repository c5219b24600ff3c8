/*
 * Gives the layout a rounded-rectangle outline and clips drawing to it, so the layout and its
 * children show rounded corners.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is clipped to rounded corners (4dp).
 */
public class RoundedRelativeLayout extends RelativeLayout {
    public RoundedRelativeLayout(Context context) {
        // Passes null attributes so that both constructors share the outline setup.
        this(context, null);
    }

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Final so the anonymous provider can capture it. At density 1.5 the radius is 6 px.
        final float radius = 4 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rectangle covers the whole view, from its origin to its current width and
                // height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
