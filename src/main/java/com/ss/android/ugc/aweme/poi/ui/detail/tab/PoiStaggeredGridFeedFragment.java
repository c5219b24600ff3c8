package com.ss.android.ugc.aweme.poi.ui.detail.tab;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.poi.model.PoiAwemeFlowModel;
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel;
import com.ss.android.ugc.aweme.poi.ui.PoiAwemeFlowPresenter;
import com.ss.android.ugc.aweme.poi.ui.PoiFeedBasePresenter;

/**
 * A POI detail tab of videos in two staggered columns. The first tab (KEY_USE_CACHE) starts from
 * the videos its page loaded already ({@link PoiAwemeFlowCache}), once.
 */
public class PoiStaggeredGridFeedFragment extends PoiFlowFeedFragment {

    @Override
    protected PoiFeedBasePresenter<?> createPresenter() {
        return new PoiAwemeFlowPresenter(this);
    }

    @Override
    protected PoiFeedModel createModel() {
        return new PoiAwemeFlowModel(0);
    }

    @Override
    public void loadData() {
        Bundle args = getArguments();
        PoiAwemeFlowCache.CachedData data = args != null && args.getBoolean(KEY_USE_CACHE)
                ? PoiAwemeFlowCache.getCachedData() : null;
        if (data != null) {
            PoiAwemeFlowCache.clearCachedData();
            ((PoiAwemeFlowModel) getFeedModel()).setItems(data.getItems(), data.getCursor(), data.isHasMore());
            return;
        }
        super.loadData();
    }

    /** The view of the fragment's layout with the id. */
    public View findCachedViewById(int id) {
        return getCachedView(id);
    }

    /** The error view's retry: the first page loads again. */
    public void handleClick() {
        reloadData();
    }

    @Override
    protected View.OnClickListener createRetryListener() {
        return new ClickListener(this);
    }

    @Override
    protected RecyclerView.OnScrollListener createScrollListener() {
        return new ScrollListener(this);
    }
}
