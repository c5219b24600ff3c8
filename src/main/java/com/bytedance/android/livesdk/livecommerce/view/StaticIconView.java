package com.bytedance.android.livesdk.livecommerce.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * A feature entry drawn by a still icon instead of an animation.
 */
public final class StaticIconView extends ImageView {
    public StaticIconView(Context context) {
        super(context);
    }

    /** Shows the drawable iconRes; a later call replaces the earlier icon. */
    public final void setStaticIcon(int iconRes) {
        setImageResource(iconRes);
    }
}
