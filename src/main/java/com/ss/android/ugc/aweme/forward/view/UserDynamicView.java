package com.ss.android.ugc.aweme.forward.view;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.forward.model.ForwardDetail;

/** Shows one repost of a user's activity once its detail is loaded, or why it could not be. */
public interface UserDynamicView extends BaseView {
    void onForwardDetailLoaded(ForwardDetail detail);

    void onForwardDetailFailed(Exception e);
}
