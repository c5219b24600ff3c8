/*
 * Row view for one recommended place that, once its XML children are inflated, keeps its title and
 * subtitle TextViews in package-visible fields for code in this package to fill.
 */
package com.ss.android.ugc.aweme.poi.ui.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpeedRecommendPoiItemView extends LinearLayout {

    TextView titleView;

    TextView subtitleView;

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpeedRecommendPoiItemView(Context context) {
        super(context);
    }

    public SpeedRecommendPoiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecommendPoiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // When a patch handles this call, super.onFinishInflate and both lookups are skipped, and
        // the fields stay null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 154010).isSupported) {
            return;
        }
        super.onFinishInflate();
        // The lookups only work after inflation has added the children, which is why they sit here
        // and not in the constructors.
        titleView = findViewById(R.id.pi2);
        subtitleView = findViewById(R.id.pi1);
    }
}
