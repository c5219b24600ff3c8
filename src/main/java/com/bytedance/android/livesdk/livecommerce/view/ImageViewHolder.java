/*
 * Wraps the view it is given so it can serve as a FeatureItemView, and returns it unchanged from
 * getView.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.view.View;

public final class ImageViewHolder implements FeatureItemView {
    private View view;

    @Override
    public final View getView() {
        return this.view;
    }

    public ImageViewHolder(View view) {
        this.view = view;
    }
}
