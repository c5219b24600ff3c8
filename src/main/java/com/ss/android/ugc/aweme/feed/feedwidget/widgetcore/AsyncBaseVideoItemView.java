package com.ss.android.ugc.aweme.feed.feedwidget.widgetcore;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.arch.widgets.base.DataEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.VideoItemParams;

/**
 * One view of a feed's video item (a bar, an overlay …) over its own part of the item's layout: it
 * finds its views once, is bound to each item the layout shows, and hears the item's events through
 * the page's DataCenter.
 *
 * Views name some of these calls in one of two ways (initViews / bindView, observeDataCenter /
 * registerObservers, onDataChanged / onEvent); each first name's default forwards to the second, so
 * a view overrides whichever one it likes.
 */
public abstract class AsyncBaseVideoItemView implements Observer<DataEvent> {
    protected final View mView;
    protected final View mRootView;
    protected final Context mContext;
    protected Aweme mAweme;
    protected Aweme mCurrentAweme;
    protected String mEventType;
    protected Fragment mFragment;
    protected DataCenter mDataCenter;

    public AsyncBaseVideoItemView(View view) {
        mView = view;
        mRootView = view;
        mContext = view.getContext();
        initViews(view);
    }

    /** Finds the views, once. */
    public void initViews(View view) {
        bindView(view);
    }

    public void bindView(View view) {
    }

    /** Binds the item; the first bind also starts hearing the page's DataCenter. */
    public void bindParams(VideoItemParams params) {
        if (params == null) {
            return;
        }
        mAweme = params.aweme;
        mCurrentAweme = params.aweme;
        mEventType = params.eventType;
        mFragment = params.fragment;
        if (params.dataCenter != null && params.dataCenter != mDataCenter) {
            if (mDataCenter != null) {
                mDataCenter.removeObserver(this);
            }
            mDataCenter = params.dataCenter;
            observeDataCenter(mDataCenter);
        }
    }

    public void observeDataCenter(DataCenter dataCenter) {
        registerObservers(dataCenter);
    }

    public void registerObservers(DataCenter dataCenter) {
    }

    @Override
    public void onChanged(DataEvent event) {
        onDataChanged(event);
    }

    public void onDataChanged(DataEvent event) {
        onEvent(event);
    }

    public void onEvent(DataEvent event) {
    }

    /** The item came on screen. */
    public void onShow() {
    }
}
