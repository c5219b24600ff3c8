package com.ss.android.ugc.aweme.common;

/**
 * Joins a model and a view: sends the view's requests to the model and hears the model's
 * outcome. Subclasses show the outcome in onSuccess and onFailed.
 */
public class BasePresenter<M extends BaseModel, V extends BaseView> implements LoadListener {
    protected M mModel;
    public V mView;

    public BasePresenter() {
    }

    /** A presenter over this model and view; it hears the model once added as its listener. */
    public BasePresenter(M model, V view) {
        mModel = model;
        mView = view;
    }

    public void bindModel(M model) {
        if (mModel != null) {
            mModel.removeNotifyListener(this);
        }
        mModel = model;
        if (model != null) {
            model.addNotifyListener(this);
        }
    }

    public void unBindModel() {
        if (mModel != null) {
            mModel.removeNotifyListener(this);
        }
    }

    public void bindView(V view) {
        mView = view;
    }

    public void unBindView() {
        mView = null;
    }

    public boolean isBindView() {
        return mView != null;
    }

    /** Sends the request to the model; false when it did not start (no model, busy, bad params). */
    public boolean sendRequest(Object... params) {
        if (mModel == null) {
            return false;
        }
        boolean started = mModel.sendRequest(params);
        if (started) {
            showLoading();
        }
        return started;
    }

    /** A request has started. */
    public void showLoading() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(Exception e) {
    }
}
