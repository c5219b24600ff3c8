/*
 * Holds the view it is given, the StaticIconView in FeatureContainerView's explain mode, and
 * returns it unchanged from getView as a FeatureItemView.
 */
package com.bytedance.android.livesdk.livecommerce.view;

import android.view.View;

public final class StaticIconHolder implements FeatureItemView {
    private View view;

    @Override
    public final View getView() {
        return this.view;
    }

    public StaticIconHolder(View view) {
        this.view = view;
    }
}
