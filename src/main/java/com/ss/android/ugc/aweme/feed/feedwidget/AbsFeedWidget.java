package com.ss.android.ugc.aweme.feed.feedwidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.feed.ui.TrabeculaInfo;

/** A widget of a feed's video item: its layout and the presenter made over it. */
public abstract class AbsFeedWidget {

    public abstract int getLayoutId();

    public abstract TrabeculaInfo createPresenter(View view);

    /** Inflates the widget's layout into parent and makes its presenter over it. */
    public TrabeculaInfo create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        parent.addView(view);
        return createPresenter(view);
    }
}
