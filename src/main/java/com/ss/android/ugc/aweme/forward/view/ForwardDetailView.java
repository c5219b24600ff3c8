/*
 * View callbacks for a forward detail screen: show a comment, show an error with its comment, or
 * show the loaded detail.
 */
package com.ss.android.ugc.aweme.forward.view;

import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.forward.model.ForwardDetail;

public interface ForwardDetailView extends BaseView {
    void showComment(Comment comment);

    void showError(Exception exc, Comment comment);

    void showForwardDetail(ForwardDetail forwardDetail);
}
