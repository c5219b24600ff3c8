// Stand-in for the live SDK's image view (com.bytedance.android.live.core.widget.HSImageView), which no
// registry serves: a Fresco drawee view; the first one made starts Fresco.
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.aweme.base.FrescoHelper;

public class HSImageView extends SimpleDraweeView {
    public HSImageView(Context context) {
        super(FrescoHelper.ensureInitialized(context));
    }

    public HSImageView(Context context, AttributeSet attrs) {
        super(FrescoHelper.ensureInitialized(context), attrs);
    }
}
