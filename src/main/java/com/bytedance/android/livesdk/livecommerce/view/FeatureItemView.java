package com.bytedance.android.livesdk.livecommerce.view;

import android.view.View;

/**
 * One way of drawing a live-room feature entry inside FeatureContainerView.
 */
public interface FeatureItemView {
    View getView();
}
