/*
 * Presenter for a POI activity feed. It routes model results to a PoiFeedView by list query type
 * and holds a PoiResponse that describes an activity. setResponse stores that response, tells the
 * listener when a valid activity can be shown, and reports the response's exception through
 * ApiServerException when the fragment has an activity. canShowActivity, hasValidActivity and
 * getPoiActivity all read the stored response and treat null as no activity.
 */
package com.ss.android.ugc.aweme.poi.ui.presenter;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.list.BaseListModel;
import com.ss.android.ugc.aweme.newfollow.model.FollowItem;
import com.ss.android.ugc.aweme.poi.model.PoiActivity;
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel;
import com.ss.android.ugc.aweme.poi.model.PoiResponse;
import com.ss.android.ugc.aweme.poi.ui.PoiFeedBasePresenter;
import com.ss.android.ugc.aweme.poi.ui.PoiFeedView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动页拉取和分页数据的 Presenter
 */
public final class PoiPureAwemeFeedPresenter extends PoiFeedBasePresenter<PoiFeedModel> {

    public static ChangeQuickRedirect ChangeQuickRedirect2;
    /**
     * Set true when a first-page load fails and false when one succeeds; paging results leave it
     * unchanged.
     */
    public boolean failed;

    /**
     * Null until setResponse is called; while it is null, the activity checks return false or
     * null.
     */
    private PoiResponse response;

    public PoiPureAwemeFeedPresenter(PoiFeedBasePresenter.PoiFeedBasePresenterArgs args) {
        super(args);
    }

    public final void setResponse(PoiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, ChangeQuickRedirect2, false, 152774).isSupported) {
            return;
        }

        this.response = response;

        // Without a listener the response is still stored, but neither the activity callback nor
        // error handling runs.
        if (listener == null) {
            return;
        }

        // The listener is notified only for a response that has no exception and holds a valid
        // activity.
        if (canShowActivity()) {
            listener.onActivityReady();
        }

        // Error handling needs an Activity, so a response exception is not shown while the
        // fragment has none.
        if (getFragment().getActivity() != null) {
            handleError(getFragment().getActivity());
        }
    }

    @Override
    public final void onFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, ChangeQuickRedirect2, false, 152773).isSupported) {
            return;
        }

        if (mModel == null || mView == null) {
            return;
        }
        // Results that arrive after the view becomes invalid are ignored, so no UI is touched.
        if (!((PoiFeedView) mView).isViewValid()) {
            return;
        }

        ((PoiFeedView) mView).setLoading(false);
        int queryType = ((PoiFeedModel) mModel).mListQueryType;
        // Query type 1 is a first-page load and marks the presenter failed. Type 4 shows paging
        // error 1 and type 5 shows paging error 5. Any other type only clears the loading state.
        switch (queryType) {
            case 1:
                ((PoiFeedView) mView).showFirstPageError(1);
                failed = true;
                break;
            case 4:
                ((PoiFeedView) mView).showPagingError(1);
                break;
            case 5:
                ((PoiFeedView) mView).showPagingError(5);
                break;
        }
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect2, false, 152767).isSupported) {
            return;
        }

        if (mModel == null || mView == null) {
            return;
        }
        if (!((PoiFeedView) mView).isViewValid()) {
            return;
        }

        // On success, type 1 resets failed and delivers the first page, while types 4 and 5
        // deliver a further page. Other types are ignored.
        switch (((PoiFeedModel) mModel).mListQueryType) {
            case 1:
                failed = false;
                ((PoiFeedView) mView).onFirstPageLoaded(((PoiFeedModel) mModel).getItems(), ((PoiFeedModel) mModel).isHasMore());
                break;
            // More pages are offered only if the model has more and the latest page was not empty.
            // For example, hasMore true with an empty new page stops paging.
            case 4:
            case 5:
                ((PoiFeedView) mView).onPageLoaded(((PoiFeedModel) mModel).getItems(),
                        ((PoiFeedModel) mModel).isHasMore() && !((PoiFeedModel) mModel).isNewDataEmpty());
                break;
        }
    }

    @Override
    public final boolean canShowActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect2, false, 152769);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Requires all three: a stored response, no exception in it, and a valid activity.
        return response != null && response.getException() == null && hasValidActivity();
    }

    @Override
    public final boolean hasValidActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect2, false, 152770);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PoiActivity activity = this.response != null ? response.getActivity() : null;
        return activity != null && activity.isValid();
    }

    @Override
    public final PoiActivity getPoiActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect2, false, 152772);
        if (result.isSupported) {
            return (PoiActivity) result.result;
        }
        return response != null ? response.getActivity() : null;
    }

    /**
     * getModel and getListModel both return the same PoiFeedModel held in mModel.
     */
    @Override
    public final BaseModel getModel() {
        return getModel2();
    }

    @Override
    public final BaseListModel getListModel() {
        return getModel2();
    }

    public final PoiFeedModel getModel2() {
        return (PoiFeedModel) mModel;
    }

    public final List<FollowItem> getItems2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, ChangeQuickRedirect2, false, 152771);
        if (result.isSupported) {
            return (List<FollowItem>) result.result;
        }
        // Returns a fresh empty list when no model is set, so callers need no null check. Items
        // added to that list are not kept anywhere.
        return mModel != null ? ((PoiFeedModel)mModel).getItems() : new ArrayList<FollowItem>();
    }

    public final void setItems2(List<FollowItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, ChangeQuickRedirect2, false, 152768).isSupported) {
            return;
        }
        // When no model is set, the given items are dropped without notice.
        if (mModel != null) {
            ((PoiFeedModel)mModel).setItems(items);
        }
    }

    @Override
    public final void handleError(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, ChangeQuickRedirect2, false, 152775).isSupported) {
            return;
        }

        // Does nothing when there is no stored response or it carries no exception.
        PoiResponse resp = response;
        if (resp == null) {
            return;
        }

        Exception e = response.getException();
        if (e == null) {
            return;
        }

        ApiServerException.handleException(activity, e);
    }
}
