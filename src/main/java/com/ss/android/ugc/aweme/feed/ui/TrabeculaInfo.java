package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.view.View;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.VideoItemParams;

/**
 * The presenter of a feed widget (the name is the maker's obfuscated one): it holds the widget's
 * view and the video item it is bound to, and publishes the widget's events on the item's bus.
 */
public abstract class TrabeculaInfo implements BaseView {
    protected final View mView;
    protected final Context mContext;
    protected Aweme mAweme;
    protected String mEventType;
    protected Fragment mFragment;
    /** The item's bus; a widget bound without one gets a bus of its own. */
    protected DataCenter eventCenter = new DataCenter();
    /** The view at the end of the widget, when it has one. */
    protected View rightView;

    public TrabeculaInfo(View view) {
        mView = view;
        mContext = view.getContext();
    }

    public void bindVideoItem(VideoItemParams params) {
        if (params == null) {
            return;
        }
        mAweme = params.aweme;
        mEventType = params.eventType;
        mFragment = params.fragment;
        if (params.dataCenter != null) {
            eventCenter = params.dataCenter;
        }
    }

    /** What kind of widget this is, for the page that holds several. */
    public int getViewType() {
        return 0;
    }

    /** A like (digg) request of the item succeeded: the item's id and the request's type (1 like, 0 undo). */
    public void updateDiggCount(Pair<String, Integer> pair) {
    }
}
