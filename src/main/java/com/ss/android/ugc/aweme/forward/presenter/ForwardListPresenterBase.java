package com.ss.android.ugc.aweme.forward.presenter;

import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.forward.model.DeleteForwardModel;
import com.ss.android.ugc.aweme.forward.view.ForwardEventView;

/** Deletes reposts of a list and tells its ForwardEventView. */
public abstract class ForwardListPresenterBase extends BasePresenter<DeleteForwardModel, ForwardEventView> {
    /** The event type of a deleted repost (1 is a published one). */
    public static final int TYPE_DELETED = 2;

    public abstract boolean deleteForward(String itemId);
}
