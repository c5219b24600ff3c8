package com.ss.android.ugc.aweme.forward.presenter;

import com.ss.android.ugc.aweme.comment.params.CommentPublishParams;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.forward.model.CreateForwardModel;
import com.ss.android.ugc.aweme.forward.view.ForwardDetailView;

/** Publishes reposts and shows the outcome on its ForwardDetailView. */
public abstract class ForwardItemPresenterBase extends BasePresenter<CreateForwardModel, ForwardDetailView> {
    /** Reposts the video of params with its text; type says what is reposted (1: a video). */
    public abstract boolean publish(CommentPublishParams params, int type);
}
