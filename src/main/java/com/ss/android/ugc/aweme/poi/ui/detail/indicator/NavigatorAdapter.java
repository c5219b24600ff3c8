package com.ss.android.ugc.aweme.poi.ui.detail.indicator;

import android.content.Context;

/** Gives a {@link CommonNavigator} its tabs: how many, each title view, and the indicator. */
public abstract class NavigatorAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract TitleView getTitleView(Context context, int index);

    /** The selection mark; null for none. */
    public abstract IndicatorView getIndicator(Context context);

    /** The tabs changed: the navigator builds its titles again. */
    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }

    final void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
