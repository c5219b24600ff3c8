package com.ss.android.ugc.aweme.poi.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.common.BaseModel;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.list.BaseListModel;
import com.ss.android.ugc.aweme.poi.model.PoiActivity;
import com.ss.android.ugc.aweme.poi.model.PoiFeedModel;

/**
 * Loads a POI feed page's videos through its model and shows them in its {@link PoiFeedView}:
 * the first page (query type 1) and the pages after it (4). A page may also run a campaign
 * ({@link PoiActivity}), which subclasses that know one report.
 */
public abstract class PoiFeedBasePresenter<M extends PoiFeedModel> extends BasePresenter<M, PoiFeedView> {

    /** Told when the page's campaign is ready to show. */
    public interface ActivityListener {
        void onActivityReady();
    }

    /** What a presenter is made of: its page, the page's view and who hears of its campaign. */
    public static class PoiFeedBasePresenterArgs {
        public final Fragment fragment;
        public final PoiFeedView view;
        public final ActivityListener listener;

        public PoiFeedBasePresenterArgs(Fragment fragment, PoiFeedView view, ActivityListener listener) {
            this.fragment = fragment;
            this.view = view;
            this.listener = listener;
        }
    }

    protected ActivityListener listener;
    private final Fragment fragment;

    public PoiFeedBasePresenter(PoiFeedBasePresenterArgs args) {
        fragment = args.fragment;
        listener = args.listener;
        bindView(args.view);
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** Loads the first page of the place's videos. */
    public boolean refresh(String poiId) {
        return sendRequest(BaseListModel.TYPE_REFRESH, poiId);
    }

    /** Loads the next page while the model has more. */
    public boolean loadMore(String poiId) {
        return mModel != null && mModel.isHasMore() && sendRequest(BaseListModel.TYPE_LOAD_MORE, poiId);
    }

    @Override
    public void showLoading() {
        if (mView != null && mView.isViewValid()) {
            mView.setLoading(true);
        }
    }

    @Override
    public void onSuccess() {
        if (mModel == null || mView == null || !mView.isViewValid()) {
            return;
        }
        mView.setLoading(false);
        if (mModel.mListQueryType == BaseListModel.TYPE_REFRESH) {
            mView.onFirstPageLoaded(mModel.getItems(), mModel.isHasMore());
        } else {
            mView.onPageLoaded(mModel.getItems(), mModel.isHasMore() && !mModel.isNewDataEmpty());
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (mModel == null || mView == null || !mView.isViewValid()) {
            return;
        }
        mView.setLoading(false);
        if (mModel.mListQueryType == BaseListModel.TYPE_REFRESH) {
            mView.showFirstPageError(BaseListModel.TYPE_REFRESH);
        } else {
            mView.showPagingError(mModel.mListQueryType);
        }
    }

    /** Whether the page may show its campaign now. */
    public abstract boolean canShowActivity();

    public abstract boolean hasValidActivity();

    public abstract PoiActivity getPoiActivity();

    public abstract BaseModel getModel();

    public abstract BaseListModel getListModel();

    /** Shows the error of the page's answer, if it had one. */
    public abstract void handleError(Activity activity);
}
